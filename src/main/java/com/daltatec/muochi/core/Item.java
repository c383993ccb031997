/*
 * Maps one exhibition work to the exhibition_item table through ORMLite annotations and passes it
 * between screens as a Parcelable. The Parcel carries the seven plain fields in a fixed order. An
 * Item rebuilt from a Parcel therefore keeps its local row key, but its exihibition is null until
 * setExihibition sets it again.
 */
package com.daltatec.muochi.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

/**
 * One work shown in an exhibition, stored locally with a reference to its exhibition
 * (column exhibition_id). id is the post the work comes from; position is its place in the post's
 * image list. The exhibition reference is not written to the Parcel.
 */
@DatabaseTable(tableName = "exhibition_item")
public class Item implements Parcelable {

    /**
     * The database assigns this row key on insert (generatedId). The Expose flags stop a Gson that
     * honours Expose from reading or writing it, so such a Gson leaves it out of JSON both ways.
     */
    @Expose(serialize = false, deserialize = false)
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public long id;

    @DatabaseField
    public String thumb;

    @DatabaseField
    public String image;

    @DatabaseField
    public String name;

    @DatabaseField
    public String description;

    @DatabaseField
    public int position;

    /**
     * ORMLite stores only the referenced exhibition's id in the exhibition_id column; because the
     * field is transient, Gson's default configuration skips it as well.
     */
    @Expose(serialize = false, deserialize = false)
    @DatabaseField(foreign = true, columnName = "exhibition_id")
    public transient Exhibition exihibition;

    public Item() {
    }

    protected Item(Parcel in) {
        // _id is read first as an int and id second as a long, the order writeToParcel uses;
        // swapping the two reads would misalign every field after them.
        _id = in.readInt();
        id = in.readLong();
        thumb = in.readString();
        image = in.readString();
        name = in.readString();
        description = in.readString();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeLong(id);
        dest.writeString(thumb);
        dest.writeString(image);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * This is the only setter for the exhibition link; neither constructor sets it.
     */
    public void setExihibition(Exhibition exihibition) {
        this.exihibition = exihibition;
    }

    public static class Array extends ArrayList<Item> {
    }
}
