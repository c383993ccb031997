/*
 * Holds a price, a discount price and a discount reason as plain ints and a string. Nothing is
 * derived here, so a saving such as 100 - 80 = 20 is left to callers.
 */
package com.daltatec.muochi.core.school;

public class CoursePayInfo {
    private int discount_price;
    private int price;
    private String discount_reason;

    public int getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(int discount_price) {
        this.discount_price = discount_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getDiscount_reason() {
        return discount_reason;
    }

    public void setDiscount_reason(String discount_reason) {
        this.discount_reason = discount_reason;
    }

}
