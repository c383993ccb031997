/*
 * Declares the HTTP calls for login, registration, following, user search, profiles, account
 * binding and user lists as a Retrofit interface. Retrofit builds the implementation and turns
 * each annotation into a path, each @Query into a query parameter, each @Path into a URL segment
 * and each @Body into the serialized request body. Request classes such as WeiboLoginRequest get
 * the service through getService() and call one method per load. Because the methods return the
 * response type directly instead of taking a callback, each call runs synchronously on the
 * caller's thread.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.misc.SendPhoneVerifyNumberRequest;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserService {
    // 登录
    @POST("/user/l/")
    LoginRequest.Response login(@Body Map<String, String> options);

    // 微博登录
    @POST("/user/weiboLogin/")
    WeiboLoginRequest.Response loginWeibo(@Body Map<String, String> options);

    // 注册
    @POST("/user/register/")
    RegisterRequest.Response register(@Body Map<String, String> options);

    // 关注用户
    @POST("/user/follow/")
    BaseResponse follow(@Query("userid") int userId);

    // 取消关注
    @POST("/user/unfollow/")
    BaseResponse unfollow(@Query("userid") int userId);

    // 批量关注用户
    @POST("/user/batchFollow/")
    BatchFollowRequest.Response batchFollow(@Body List<Integer> array);

    // 搜索用户
    @GET("/user/search/")
    User.List search(@Query("query") String query);

    // 搜索建议
    @GET("/user/suggest/")
    UserSearchSuggestRequest.Response suggest(@Query("query") String query);

    // 个人或他人纪录
    @GET("/user/{userid}")
    UserInfoRequest.Response getInfo(@Path("userid") int id, @Query("posts") boolean posts);

    // 关注的人
    @GET("/user/followed/")
    User.Array followed(@Query("user_id") int id, @Query("page") int page);

    // 粉丝
    @GET("/user/fans/")
    User.Array fans(@Query("user_id") int id, @Query("page") int page);

    // 批量用户信息
    @GET("/user/batchGetInfo")
    User.Array batchGetInfo(@Query("ids[]") List<Integer> ids);

    // 修改用户信息
    @POST("/user/update")
    UpdateUserInfoRequest.Response update(@Body Map<String, String> options);

    // checkConflict
    @GET("/user/checkConflict/")
    CheckNameConflictRequest.Response checkConflict(@Query("name") String name);

    // 忘记密码
    @POST("/user/forgetPassword/")
    UpdatePasswordRequest.Response updatePassword(@Body Map<String, String> options);

    // 获取绑定的账号
    @GET("/user/getBindedPlatform/")
    GetBindedPlatfromRequest.Response getBindedPlatform();

    // 反馈
    @POST("/feedback/submit/")
    FeedbackRequest.Response feedback(@Body Map<String, String> options);

    // 创建手机验证码
    @POST("/user/createVerificationCode/")
    SendPhoneVerifyNumberRequest.Response verifyPhone(@Body Map<String, String> options);

    /**
     * Returns only the shared BaseResponse, so callers receive no registration-specific payload
     * from this call.
     */
    @POST("/user/phoneRegister/")
    BaseResponse phoneRegister(@Body Map<String, String> options);

    // UserBasicInfo
    @GET("/user/baseinfo/")
    UserBasicInfoRequest.Response requestBasicInfo(@Query("id") int id);

    @GET("/user/admin")
    User.Array adminList(@Query("page") int page);

    // 成就页的数据
    @GET("/user/achievement")
    UserAchievementRequest.Response achievement();

    /**
     * The binding fields travel as a string map in the body, like the login and register calls.
     */
    @POST("/user/bind/")
    BindAccountRequest.Response bind(@Body Map<String, String> options);

    /**
     * The platform name goes in the query string rather than the body.
     */
    @POST("/user/unbind/")
    UnbindAccountRequest.Response unbind(@Query("platform") String platform);

    @GET("/user/famous")
    User.Array getFamous(@Query("page") int page);

    /**
     * The fixed type=famous is part of the annotated path, and this method adds no further
     * parameters.
     */
    @GET("/user/count/?type=famous")
    GetFamousUserNumberRequest.Response getFamousNumber();

    @GET("/user/city")
    User.Array getCityUser(@Query("city") String city, @Query("page") int page);

    /**
     * The fixed type=city stays in the path, and the city argument is appended after it, so the
     * query carries both type=city and city=<name>.
     */
    @GET("/user/count/?type=city")
    GetCityUserNumberRequest.Response getCityUserNumber(@Query("city") String city);

    /**
     * Overloads getInfo so a profile can be fetched by name instead of by id; it returns the same
     * response type.
     */
    @GET("/user/viewByName")
    UserInfoRequest.Response getInfo(@Query("name") String query);

}
