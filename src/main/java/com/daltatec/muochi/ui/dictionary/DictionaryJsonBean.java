/*
 * Gson target for the dictionary page's JSON: query text, a selected number and labelled filter
 * URLs.
 */
package com.daltatec.muochi.ui.dictionary;

import java.util.List;

public class DictionaryJsonBean {
    public String query;
    public int selected;
    public List<Filter> filter;

    public static class Filter {
        public String label;
        public String url;
    }
}
