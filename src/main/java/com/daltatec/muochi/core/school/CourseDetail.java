/*
 * Holds the introduction a course page shows. The getters return the lists as held, not copies, so
 * a change made through one is seen by every holder of the same CourseDetail.
 */
package com.daltatec.muochi.core.school;

import java.util.List;

/**
 * The introduction of a course: summary, rating, features (attributes), FAQ and what its materials
 * hold.
 */
public class CourseDetail {

    private String summary;
    /**
     * A whole-number rating, with star_desc as its text.
     */
    private int star;
    private String star_desc;
    private List<Attributes> attributes;
    private List<CourseFaq> faqs;
    /**
     * Plain strings, one for each item the materials hold.
     */
    private List<String> material_contents;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getStar_desc() {
        return star_desc;
    }

    public void setStar_desc(String star_desc) {
        this.star_desc = star_desc;
    }

    public List<Attributes> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Attributes> attributes) {
        this.attributes = attributes;
    }

    public List<CourseFaq> getFaqs() {
        return faqs;
    }

    public void setFaqs(List<CourseFaq> faqs) {
        this.faqs = faqs;
    }

    public List<String> getMaterial_contents() {
        return material_contents;
    }

    public void setMaterial_contents(List<String> material_contents) {
        this.material_contents = material_contents;
    }

   /**
    * One feature of the course: a name, desc text, an icon picture and a url. Unlike the other
    * three fields, url has a getter but no setter, so code that builds an Attributes by hand
    * cannot fill it.
    */
   public static class Attributes {
        private String name;
        private String desc;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
