/*
 * Holds one exhibition record that ORMLite maps to the exhibition table and that Android passes
 * between components as a Parcelable. Only fields annotated with DatabaseField become columns; id,
 * thumb and items exist only in memory and in parcels, while exhibitionItems is the child
 * collection ORMLite supplies. getThumb derives a cover picture from the exhibition or its first
 * item, and writeToParcel and CREATOR must keep the same field order.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "exhibition")
public class Exhibition implements Parcelable {
    /**
     * Evaluated once when the class is first loaded, so it holds whatever getApiBase returned at
     * that moment; the field is not final and can be reassigned.
     */
    public static String PREVIEW_URL = com.daltatec.muochi.network.RoboSpiceService.getApiBase() + "/exhibition/preview/";

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    /**
     * Tries the exhibition's own thumb, then the first item's thumb, then the first item's image,
     * and returns an empty string rather than null when all are empty or items is null or empty.
     * For example, with thumb unset and a first item that has only an image, that image URL is
     * returned.
     */
    public String getThumb() {
        String ret = "";
        if (!TextUtils.isEmpty(thumb)) {
            ret = thumb;
        } else {
            if (items != null && items.size() != 0) {
                if (!TextUtils.isEmpty(items.get(0).thumb)) {
                    ret = items.get(0).thumb;
                } else if (!TextUtils.isEmpty(items.get(0).image)) {
                    ret = items.get(0).image;
                }
            }
        }

        return ret;
    }

    /**
     * A null id is concatenated as the text null; the trailing question mark means anything
     * appended starts the query string.
     */
    public String getUrl() {
        return "http://" + Config.SHARE_PAGE_DOMAIN + "/exhibition/" + id + "?";
    }

    /**
     * Local key generated by the database; allowGeneratedIdInsert lets an insert keep a nonzero
     * value already set here, while the default 0 leaves generation to the database.
     */
    @Expose(serialize = false, deserialize = false)
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public long _id = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * Server-side identifier; without DatabaseField it is not a table column, so it survives only
     * in memory and through parcels.
     */
    public String id;

    @DatabaseField(columnName = "name")
    public String name;

    @DatabaseField(columnName = "subtitle")
    public String subtitle;
    public String thumb;

    @DatabaseField(columnName = "desc_before")
    public String desc_before;

    @DatabaseField(columnName = "desc_end")
    public String desc_end;

    @DatabaseField(columnName = "visitors_number")
    public int visitors_number;

    @DatabaseField(columnName = "create_time")
    public long create_time;

    @DatabaseField(columnName = "update_time")
    public long update_time;

    @DatabaseField(columnName = "author_name")
    public String author_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDesc_before() {
        return desc_before;
    }

    public void setDesc_before(String desc_before) {
        this.desc_before = desc_before;
    }

    public String getDesc_end() {
        return desc_end;
    }

    public void setDesc_end(String desc_end) {
        this.desc_end = desc_end;
    }

    public int getVisitors_number() {
        return visitors_number;
    }

    public void setVisitors_number(int visitors_number) {
        this.visitors_number = visitors_number;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Item rows linked to this exhibition, filled in by ORMLite when the row is loaded; the parcel
     * carries items instead, so this is null on a copy built by CREATOR.
     */
    @Expose(serialize = false, deserialize = false)
    @ForeignCollectionField
    public ForeignCollection<Item> exhibitionItems;

    public ForeignCollection<Item> getExhibitionItems() {
        return exhibitionItems;
    }

    public void setExhibitionItems(ForeignCollection<Item> exhibitionItems) {
        this.exhibitionItems = exhibitionItems;
    }

    /**
     * Separate from exhibitionItems; getThumb and the parcel read this list.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public Exhibition() {
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Its superclass is ArrayList<Exhibition>, so reflection on this class recovers Exhibition as
     * the element type, which a raw ArrayList class cannot provide.
     */
    public static class Array extends ArrayList<Exhibition> {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match createFromParcel one for one; reordering or adding a field on
     * one side only makes every later read land in the wrong field. writeList requires each Item
     * to be a type Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(_id);
        dest.writeString(author_name);
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subtitle);
        dest.writeString(desc_before);
        dest.writeString(desc_end);
        dest.writeString(thumb);
        dest.writeInt(visitors_number);
        dest.writeLong(create_time);
        dest.writeLong(update_time);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<Exhibition> CREATOR = new Parcelable.Creator<Exhibition>() {

        @Override
        public Exhibition createFromParcel(Parcel source) {
            Exhibition entity = new Exhibition();
            entity._id = source.readLong();
            entity.author_name = source.readString();
            entity.id = source.readString();
            entity.name = source.readString();
            entity.subtitle = source.readString();
            entity.desc_before = source.readString();
            entity.desc_end = source.readString();
            entity.thumb = source.readString();
            entity.visitors_number = source.readInt();
            entity.create_time = source.readLong();
            entity.update_time = source.readLong();
            // Item's class loader is needed to instantiate the elements; a list written as null is
            // read back as null.
            entity.items = source.readArrayList(Item.class.getClassLoader());
            return entity;
        }

        @Override
        public Exhibition[] newArray(int size) {
            return new Exhibition[size];
        }

    };
}
