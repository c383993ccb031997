package com.daltatec.muochi.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML of course texts into styled text for a TextView.
 */
public class HtmlUtil {
    public static Spanned htmlToSpanned(String html) {
        return Html.fromHtml(html == null ? "" : html);
    }
}
