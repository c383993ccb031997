/*
 * Holds one material record with its images and passes it between Android components as a
 * Parcelable; it is declared as an ORMLite table, but only id is annotated as a column. The nested
 * Item carries one image's URLs at three sizes and travels inside images, and getIntroUrl supplies
 * an introduction link, building a search page from the name when none is stored. writeToParcel
 * and CREATOR must keep the same field order.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "hdMater")
public class HDMaterial implements Parcelable {
    /**
     * Primary key taken from the object rather than generated, so it has to be set before the row
     * is written.
     */
    @DatabaseField(id = true)
    public String id;

    public String name;

    public String author;

    public String dynasty;

    public String style;

    public String intro_url;

    public String topic;

    public List<Item> images;

    public String cover;

    public int ctime;

    /**
     * Falls back only when intro_url is null or empty, encoding the name as UTF-8 so that a b
     * becomes a+b. If encoding throws, including for a null name, the error is swallowed and an
     * empty string is returned.
     */
    public String getIntroUrl() {
        String url = "";
        if (TextUtils.isEmpty(intro_url)) {
            try {
                url = "http://baike.baidu.com/search/word?word=" + URLEncoder.encode(name, "utf-8");
            } catch (Exception x) {
            }
        } else {
            url = intro_url;
        }
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(dynasty);
        dest.writeString(style);
        dest.writeString(intro_url);
        dest.writeString(topic);
        // images is written between topic and cover, and createFromParcel reads it at the same
        // position.
        dest.writeList(images);
        dest.writeString(cover);
        dest.writeInt(ctime);
    }

    public static final Parcelable.Creator<HDMaterial> CREATOR = new Parcelable.Creator<HDMaterial>() {

        @Override
        public HDMaterial createFromParcel(Parcel source) {
            HDMaterial t = new HDMaterial();
            t.id = source.readString();
            t.name = source.readString();
            t.author = source.readString();
            t.dynasty = source.readString();
            t.style = source.readString();
            t.intro_url = source.readString();
            t.topic = source.readString();
            // Item's class loader lets the nested Items be rebuilt through their own CREATOR.
            t.images = source.readArrayList(Item.class.getClassLoader());
            t.cover = source.readString();
            t.ctime = source.readInt();

            return t;
        }

        @Override
        public HDMaterial[] newArray(int size) {
            return new HDMaterial[size];
        }

    };

    /**
     * Parcelled in thumb, image, large_image order by both writeToParcel and its CREATOR.
     */
    public static class Item implements Parcelable {
        public String thumb;
        public String image;
        public String large_image;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLarge_image() {
            return large_image;
        }

        public void setLarge_image(String large_image) {
            this.large_image = large_image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(thumb);
            dest.writeString(image);
            dest.writeString(large_image);
        }


        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {

            @Override
            public Item createFromParcel(Parcel source) {
                Item entity = new Item();
                entity.thumb = source.readString();
                entity.image = source.readString();
                entity.large_image = source.readString();
                return entity;
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }

        };
    }

    /**
     * Its superclass records HDMaterial as the element type, which reflection on this class can
     * recover.
     */
    public static class Array extends ArrayList<HDMaterial> {

    }

}
