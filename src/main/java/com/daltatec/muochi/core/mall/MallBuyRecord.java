package com.daltatec.muochi.core.mall;

/**
 * A recent purchase shown under the mall: who bought what, when (seconds).
 */
public class MallBuyRecord {

    private int num_iid;
    private String user_name;
    private String title;
    private String thumb;
    private int ctime;

    public int getNum_iid() {
        return num_iid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getCtime() {
        return ctime;
    }
}
