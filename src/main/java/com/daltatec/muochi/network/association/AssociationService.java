/*
 * Declares the Retrofit interface used by the requests in this package. Each method maps one HTTP
 * path to a typed reply: @Query arguments are appended to the URL and @Body arguments are
 * serialized as the request body. Request classes call these methods through getService() inside
 * loadDataFromNetwork, so a return type is the nested Response of the request that uses it, or
 * plain BaseResponse where none is named. Methods return the parsed reply directly, so each call
 * blocks its thread until the exchange finishes, and failures surface as exceptions.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AddMemberTitleBean;
import com.daltatec.muochi.core.association.AnnouncementPublish;
import com.daltatec.muochi.core.association.ApplyInfo;
import com.daltatec.muochi.core.association.Association;
import com.daltatec.muochi.core.association.AssociationAgreeInfo;
import com.daltatec.muochi.core.association.AssociationApply;
import com.daltatec.muochi.core.association.AssociationDeleteTitleBean;
import com.daltatec.muochi.core.association.AssociationInviteUserBean;
import com.daltatec.muochi.core.association.AssociationPublish;
import com.daltatec.muochi.core.association.AssociationRemove;
import com.daltatec.muochi.core.association.AssociationTitleBean;
import com.daltatec.muochi.core.association.DeleteMember;
import com.daltatec.muochi.core.association.IsAgreeInviteBean;
import com.daltatec.muochi.core.association.TitleRankBean;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedOutput;

/**
 * Two methods named getListData differ only in parameters: the int-only form hits the entrance
 * list and the String-plus-int form hits the applied list. Several query names differ from the
 * Java parameter names, such as the id query fed from association_id in getPagerData, or the
 * association_id query fed from apply_id in update. The server receives the annotation value, not
 * the parameter name. announcementDelete takes a raw TypedOutput body, so the caller supplies both
 * the bytes and their MIME type.
 */
public interface AssociationService {

    // 社团详细信息
    @GET("/association/info/")
    FetchAssociationInfoRequest.Response getAssociationInfo(@Query("association_id") String association_id);

    // 注册失败后查看申请信息
    @GET("/association/applyInfo/")
    FetchRegisterFailedAssociationInfoRequest.Response getFailedAssociationInfo(@Query("apply_id") String apply_id);

    // 创建社团
    @POST("/association/applyCreate/")
    CreateAssociationRequest.Response applyCreate(@Query("apply_id") String apply_id, @Body AssociationApply body);

    // 申请加入社团
    @POST("/association/userApplyAssociation/")
    AssociationApplyRequest.Response sendApplyBody(@Query("association_id") String association_id, @Body ApplyInfo body);

    // 社团入口列表
    @GET("/association/")
    AssociationEntranceRequest.Response getListData(@Query("page") int page);

    // 申请列表
    @GET("/association/appliedList/")
    AssociationUserApplyRequest.Response getListData(@Query("association_id") String association_id, @Query("page") int page);

    // 首页信息
    @GET("/association/view/")
    AssociationHomePagerRequest.Response getPagerData(@Query("id") String association_id);

    // 搜索
    @GET("/association/search/")
    AssociationSearchRequest.Response getSearchData(@Query("name") String search_data);

    // 社团职位
    @GET("/association/title/")
    AssociationTitleListRequest.Response getTitleList(@Query("association_id") String association_id);

    // 社团职位成员
    @GET("/association/titleMember/")
    AssociationTitleMemberRequest.Response getTitleMember(@Query("association_id") String association_id, @Query("association_title_id") String association_title_id);

    // 搜索其他职位成员
    @GET("/association/searchOtherTitleMember/")
    AssociationSearchOtherRequest.Response getOtherTitleMember(@Query("association_id") String association_id, @Query("association_title_id") String association_title_id, @Query("user_name") String user_name, @Query("page") int page);

    // 社团新闻请求
    @GET("/association/news/")
    AssociationNewsListRequest.Response getNewsListData(@Query("association_id") String association_id, @Query("page") int page);

    // 社团发布新闻
    @POST("/association/newsPublish/")
    AssociationNewsPublishRequest.Response publshNews(@Body AssociationPublish association);

    // 社团删除新闻
    @POST("/association/newsDelete/")
    AssociationNewsRemoveRequest.Response removeItem(@Query("association_id") String association_id, @Body AssociationRemove association);

    // 新闻动态
    @GET("/association/postFeed/")
    AssociationHomeFeedRequest.Response newNotifications(@Query("id") String association_id, @Query("max_id") String max_id, @Query("since_id") String since_id);

    /**
     * Same path, query names and signature as newNotifications. The two names only let
     * AssociationHomeFeedRequest choose by direction: DOWN passes the post id as max_id with
     * since_id "0", and UP does the reverse. Since both share one endpoint, renaming a query on
     * one method and not the other makes the two directions send different parameters for the same
     * feed.
     */
    @GET("/association/postFeed/")
    AssociationHomeFeedRequest.Response previousNotifications(@Query("id") String association_id, @Query("max_id") String max_id, @Query("since_id") String since_id);

    //首页页面编辑
    @POST("/association/update/")
    BaseResponse update(@Query("association_id") String apply_id, @Body Association association);

    // 加入社团
    @POST("/association/addMember/")
    AssociationAgreeJoinRequest.Response agreeJoin(@Body AssociationAgreeInfo association);

    // 退出社团
    @POST("/association/memberQuit/")
    BaseResponse memberQuit(@Body Association association);

    // 删除成员
    @POST("/association/deleteMember/")
    BaseResponse deleteMembers(@Body DeleteMember member);

    // 编辑职位
    @POST("/association/updateTitle/")
    AssociationEditTitleRequest.Response sendEditTitle(@Query("id") String title_id, @Body AssociationTitleBean title);

    // 设置职位管理
    @POST("/association/setMemberTitle/")
    AssociationAddTitleMemberRequest.Response sendAddTitleMember(@Body AddMemberTitleBean titleMember);

    //  职位排行
    @POST("/association/setTitleRank/")
    AssociationTitleRankRequest.Response sendTitleRank(@Query("association_id") String association_id, @Body TitleRankBean title);

    //  社团职位删除
    @POST("/association/deleteMemberTitle/")
    AssociationDeleteTitleMemberRequest.Response sendDeleteTitleMember(@Query("association_id") String association_id, @Body AssociationDeleteTitleBean title);

    // 发布公告
    @POST("/association/announcementPublish/")
    BaseResponse publshiAnnouncement(@Body AnnouncementPublish association);

    // 所有公告
    @GET("/association/announcement/")
    AnnouncementListRequest.Response AllAnnouncement(@Query("association_id") String association_id, @Query("page") int page);

    // 公告详情
    @GET("/association/announcementView/")
    AnnouncementDetailRequest.Response announcementDetail(@Query("announcement_id") String announcement_id);

    // 更新公告
    @POST("/association/announcementUpdate/")
    BaseResponse announcementUpdate(@Query("announcement_id") String announcement_id, @Body AnnouncementPublish association);

    // 删除公告
    @POST("/association/announcementDelete/")
    BaseResponse announcementDelete(@Query("announcement_id") String announcement_id, @Body TypedOutput body);

    // 邀请
    @GET("/association/myInvitedList/")
    AssociationInviteListRequest.Response inviteJoin(@Query("page") int page);

    // 邀请用户
    @POST("/association/inviteUser/")
    AssociationInviteUserRequest.Response inviteUser(@Body AssociationInviteUserBean bean);

    // 是否接受邀请
    @POST("/association/isAgreeInvited/")
    AssociationIsAgreeInvitedRequest.Response isAgreeInvited(@Body IsAgreeInviteBean bean);

    // 社团成员
    @GET("/association/member/")
    MembersRequest.Response getMember(@Query("association_id") String association_id, @Query("page") int page);

}
