/*
 * Loads the detail view of one course. setCourseID stores the id, and loadDataFromNetwork either
 * calls CourseService.courseDetail with it or, when Config.isFake is set, builds the whole
 * response locally in loadFakeData. The Response treats code 0 as success and exposes a Data
 * pairing a Course with its CourseDetail.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.core.school.CourseDetail;
import com.daltatec.muochi.core.school.CourseFaq;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailRequest extends BaseRequest<CourseDetailRequest.Response, CourseService>  {

    /**
     * Null until setCourseID is called; the load reads it when it runs.
     */
    private String courseID;

    public CourseDetailRequest() {
        super(Response.class, CourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeData() : getService().courseDetail(courseID);
    }

    /**
     * Fills a Course with its tutor, then a CourseDetail with summary, rating, attributes, FAQs
     * and material lines, and attaches both through one Data.
     */
    public Response loadFakeData() {
        Response response = new Response();

        Data data = new Data();

        Course course = new Course();
        course.setIs_in_study(false);
        course.setName("安师大");

        User user = new User();
        user.setName("哈哈");
        user.setFace("http://images.example/@/large/20150626/20144/8d83dfaf-5c15-4565-8c1e-baf3f3593d97");
        user.setIsAdmin(true);
        user.setId(0);

        course.setTutor(user);

        data.setCourse(course);

        CourseDetail courseDetail = new CourseDetail();

        courseDetail.setSummary("撒打算打算打算的hi放假哈维尔和ui问起我i等哈说的哈角度看哈斯就得看哈师大卷卡式带哈就开始的撒udal");
        courseDetail.setStar(3);
        courseDetail.setStar_desc("描述star");

        List<CourseDetail.Attributes> attributesList=new ArrayList<>();
        // This one Attributes object is added three times below, so the list holds three
        // references to the same object and a change to one entry shows in all of them.
        CourseDetail.Attributes attributes=new CourseDetail.Attributes();
        attributes.setName("xxx");
        attributes.setDesc("大师的撒");
        attributes.setIcon("http://images.example/@/large/20150626/20144/8d83dfaf-5c15-4565-8c1e-baf3f3593d97");
        attributesList.clear();
        attributesList.add(attributes);
        attributesList.add(attributes);
        attributesList.add(attributes);
        courseDetail.setAttributes(attributesList);

        List<CourseFaq> faqList=new ArrayList<>();
        // Likewise one CourseFaq object fills all five list slots.
        CourseFaq faq=new CourseFaq();
        faq.setSummary("三大的撒打算打算打算");
        faq.setTitle("萨达苏");
        faqList.clear();
        faqList.add(faq);
        faqList.add(faq);
        faqList.add(faq);
        faqList.add(faq);
        faqList.add(faq);
        courseDetail.setFaqs(faqList);

        // Ten copies of the same string.
        List<String> mList=new ArrayList<>();
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        mList.add("adsa");
        courseDetail.setMaterial_contents(mList);

        data.setCourseDetail(courseDetail);
        response.setData(data);
        return response;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }


    public static class Response extends BaseResponse {
        private Data data;

        @Override
        public boolean isSuccess() {
            return (code == 0);
        }

        /**
         * Returns the message field inherited from BaseResponse.
         */
        public String getMessage() {
            return message;
        }

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public static class Data {
        private Course course;
        /**
         * Set through setCourseDetail, not a setDetail, though read through getDetail.
         */
        private CourseDetail detail;

        public Course getCourse() {
            return course;
        }

        public void setCourse(Course course) {
            this.course = course;
        }

        public CourseDetail getDetail() {
            return detail;
        }

        public void setCourseDetail(CourseDetail detail) {
            this.detail = detail;
        }
    }
}
