package com.daltatec.muochi.core.mall;

/**
 * A goods item of the mall; prices are text in yuan as the server formats them ("0.00" means
 * none).
 */
public class Commodity {

    private int num_iid;
    private String title;
    private String thumb;
    private String price;
    private String origin_price;

    public int getNum_iid() {
        return num_iid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigin_price() {
        return origin_price;
    }
}
