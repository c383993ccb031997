/*
 * Fetches a page of topic categories, each with its own topics, from the topic service.
 * loadDataFromNetworkFake instead builds four categories locally, each holding the same two sample
 * Topic objects, and makes no network call. getCacheKey returns a fixed key that does not depend
 * on the page and matches the one TopicListRequest uses.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.core.TopicCategory;
import com.daltatec.muochi.network.BaseRequest;

public class TopicCategoryRequest extends BaseRequest<TopicCategory.Array, TopicService> {
    /**
     * Protected so that subclasses can read and set it; defaults to 0, the first page.
     */
    protected int page = 0;

    public TopicCategoryRequest() {
        super(TopicCategory.Array.class, TopicService.class);
    }

    @Override
    public TopicCategory.Array loadDataFromNetwork() throws Exception {
        return getService().getCategory(this.page);
    }

    public TopicCategory.Array loadDataFromNetworkFake() throws Exception {
        TopicCategory.Array array=new TopicCategory.Array();
        Topic topic1=new Topic();
        topic1.setName("是不是这样的夜晚你才会这样的想起我");
        topic1.setUpdateTime(1425994378);
        topic1.setNumber(39);
        topic1.setContributorNumbers(9);
        topic1.setCover("http://static.cdn.example/uploads/image/2015_03_19/15_38_47_000000_1579989632.jpg");
        topic1.setCoverAuthorName("是不是这样的夜晚你才会这样的想起我的作者");
        Topic topic2=new Topic();
        topic2.setName("我们连觉也没睡决定连夜赶去拜访艾立克克莱普顿");
        topic2.setUpdateTime(1425994378);
        topic2.setNumber(39000);
        topic2.setContributorNumbers(10000);
        topic2.setCover("http://static.cdn.example/uploads/image/2015_03_19/15_35_47_000000_75628553.jpg");
        topic2.setCoverAuthorName("我们连觉也没睡决定连夜赶去拜访艾立克克莱普顿作者");
        TopicCategory s1=new TopicCategory();

        s1.setName("官方活动1");
        // topic1 and topic2 are shared instances, so a change made to one of them through any
        // category shows in all four.
        s1.getTopics().add(topic1);
        s1.getTopics().add(topic2);
        s1.setId("1");
        array.add(s1);

        TopicCategory s2=new TopicCategory();
        s2.setName("官方活动2");
        s2.getTopics().add(topic1);
        s2.getTopics().add(topic2);
        s2.setId("2");
        array.add(s2);

        TopicCategory s3=new TopicCategory();
        s3.setName("官方活动3");
        s3.getTopics().add(topic1);
        s3.getTopics().add(topic2);
        s3.setId("3");
        array.add(s3);

        TopicCategory s4=new TopicCategory();
        s4.setName("官方活动4");
        s4.getTopics().add(topic1);
        s4.getTopics().add(topic2);
        s4.setId("4");
        array.add(s4);

        return array;
    }

    /**
     * Constant key, the same for every page and the same string TopicListRequest returns.
     */
    public String getCacheKey() {
        return "topic_list";
    }

    public void setPage(int page) {
        this.page = page;
    }
}
