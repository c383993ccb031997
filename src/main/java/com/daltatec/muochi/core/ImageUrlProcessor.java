/*
 * Rewrites URLs on one particular image host into size-variant URLs and returns every other URL
 * unchanged; getInstance hands out one lazily created shared instance.
 */
package com.daltatec.muochi.core;

import android.text.TextUtils;

public class ImageUrlProcessor {

    public enum Type {

        square,
        square2,
        square3,
        thumb,
    }

    private static ImageUrlProcessor instance = null;

    public static ImageUrlProcessor getInstance() {
        if (instance == null) {
            instance = new ImageUrlProcessor();
        }
        return instance;
    }

    /**
     * For a matching URL, -scale is appended and then stripped again by the end-anchored pattern,
     * so the result is the input plus ! and the type name; for example x-thumb with square becomes
     * x-thumb!square.
     */
    public String getUrl(String url, Type type) {
        String ret = url;

        if (ret.startsWith("http://yun.mochi.shufawu.com")) {
            ret += "-scale";
            if (!TextUtils.isEmpty(ret)) {
                ret = ret.replaceAll("-(scale|thumb|180)$", "") + "!" + getTypeName(type);
            }
        }

        return ret;
    }

    private String getTypeName(Type type) {
        String ret = "";


        switch (type) {
            case square:
                ret = "square";
                break;

            case square2:
                ret = "square2";
                break;

            case square3:
                ret = "square3";
                break;

            case thumb:
                ret = "thumb";
                break;
        }

        return ret;
    }

}
