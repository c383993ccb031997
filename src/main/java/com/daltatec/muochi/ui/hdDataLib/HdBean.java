/*
 * Holds parsed records in public fields: each record in Json has an id, descriptive text, a cover,
 * a timestamp and a list of image URL sets.
 */
package com.daltatec.muochi.ui.hdDataLib;

import java.util.List;

public class HdBean {

    public List<JSON> Json;

    public static class JSON {
        public String id;
        public String name;
        public String author;
        public String cover;
        public String intro_url;
        public String style;
        public String dynasty;
        public int ctime;
        public String topic;
        public List<Item> images;

    }

    public static class Item {
        public String image;
        public String thumb;
        public String large_image;

    }
}
