/*
 * Realm model caching a user's public profile, keyed by its numeric id, and Parcelable so it can
 * be handed between Android components. It stores profile strings, post and follow counts, and
 * five relationship or role flags. Each of these is read and written through a realmGet$/realmSet$
 * pair that the public getters and setters forward to. Both constructors clear the five flags
 * first, and writeToParcel and the Parcel constructor move all fifteen fields in one fixed order,
 * with booleans as single bytes.
 */
package com.daltatec.muochi.realm.objects;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.UserCacheRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserCache extends RealmObject implements Parcelable, UserCacheRealmProxyInterface {

    /**
     * Primary key, which copyToRealmOrUpdate matches rows on. The fields are public, but the
     * getters go through the realmGet$ methods, and on a Realm-managed instance those methods, not
     * these fields, carry the stored values.
     */
    @PrimaryKey
    public int id;
    public String name;
    public String face;
    public int posts_number;
    public int follows_number;

    /**
     * Relationship and role flags; both constructors reset them to false through the setters.
     */
    public boolean permission_recommend_post;
    public boolean followed;
    public boolean followme;
    public boolean is_famous;
    public boolean is_admin;

    public String description;
    public String city;
    /**
     * Unlike the fields above these are private, so outside code reaches them only through the
     * getters and setters.
     */
    private String home_url;
    private String phone;
    private String title;

    public UserCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Writes go through the realmSet$ methods, which a Realm proxy subclass can override,
        // rather than straight to the fields.
        realmSet$permission_recommend_post(false);
        realmSet$followed(false);
        realmSet$followme(false);
        realmSet$is_famous(false);
        realmSet$is_admin(false);
    }

    public int getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getFace() {
        return realmGet$face();
    }

    public int getPosts_number() {
        return realmGet$posts_number();
    }

    public int getFollows_number() {
        return realmGet$follows_number();
    }

    public boolean isPermission_recommend_post() {
        return realmGet$permission_recommend_post();
    }

    public boolean isFollowed() {
        return realmGet$followed();
    }

    public boolean isFollowme() {
        return realmGet$followme();
    }

    /**
     * This getter keeps the field's name instead of an isX form; is_admin below does the same.
     */
    public boolean is_famous() {
        return realmGet$is_famous();
    }

    public boolean is_admin() {
        return realmGet$is_admin();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getHome_url() {
        return realmGet$home_url();
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setFace(String face) {
        realmSet$face(face);
    }

    public void setPosts_number(int posts_number) {
        realmSet$posts_number(posts_number);
    }

    public void setFollows_number(int follows_number) {
        realmSet$follows_number(follows_number);
    }

    public void setPermission_recommend_post(boolean permission_recommend_post) {
        realmSet$permission_recommend_post(permission_recommend_post);
    }

    public void setFollowed(boolean followed) {
        realmSet$followed(followed);
    }

    public void setFollowme(boolean followme) {
        realmSet$followme(followme);
    }

    public void setIs_famous(boolean is_famous) {
        realmSet$is_famous(is_famous);
    }

    public void setIs_admin(boolean is_admin) {
        realmSet$is_admin(is_admin);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public void setHome_url(String home_url) {
        realmSet$home_url(home_url);
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the contract with the Parcel constructor: id, name, face, the two counts, the
        // five flags, then description, city, home_url, phone and title. A new field must go in at
        // the same position on both sides.
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeString(this.realmGet$face());
        dest.writeInt(this.realmGet$posts_number());
        dest.writeInt(this.realmGet$follows_number());
        // Each boolean is written as one byte, 1 for true and 0 for false; for example, followed
        // true and followme false become bytes 1 then 0.
        dest.writeByte(this.realmGet$permission_recommend_post() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$followed() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$followme() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$is_famous() ? (byte) 1 : (byte) 0);
        dest.writeByte(this.realmGet$is_admin() ? (byte) 1 : (byte) 0);
        dest.writeString(this.realmGet$description());
        dest.writeString(this.realmGet$city());
        dest.writeString(this.realmGet$home_url());
        dest.writeString(this.realmGet$phone());
        dest.writeString(this.realmGet$title());
    }

    /**
     * Rebuilds a plain unmanaged UserCache from a parcel written by writeToParcel; the result
     * belongs to no Realm until it is copied in.
     */
    protected UserCache(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These are the same defaults as the no-arg constructor, and each is overwritten a few
        // lines down by the value read from the parcel.
        realmSet$permission_recommend_post(false);
        realmSet$followed(false);
        realmSet$followme(false);
        realmSet$is_famous(false);
        realmSet$is_admin(false);
        // Reads must follow writeToParcel's order exactly; a Parcel stores no field names, so a
        // skipped or swapped read shifts every later value.
        this.realmSet$id(in.readInt());
        this.realmSet$name(in.readString());
        this.realmSet$face(in.readString());
        this.realmSet$posts_number(in.readInt());
        this.realmSet$follows_number(in.readInt());
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        this.realmSet$permission_recommend_post(in.readByte() != 0);
        this.realmSet$followed(in.readByte() != 0);
        this.realmSet$followme(in.readByte() != 0);
        this.realmSet$is_famous(in.readByte() != 0);
        this.realmSet$is_admin(in.readByte() != 0);
        this.realmSet$description(in.readString());
        this.realmSet$city(in.readString());
        this.realmSet$home_url(in.readString());
        this.realmSet$phone(in.readString());
        this.realmSet$title(in.readString());
    }

    /**
     * Android finds this static field by name when unparcelling, for example from an Intent extra,
     * so it must keep its name and stay public static final.
     */
    public static final Parcelable.Creator<UserCache> CREATOR = new Parcelable.Creator<UserCache>() {
        @Override
        public UserCache createFromParcel(Parcel source) {
            return new UserCache(source);
        }

        @Override
        public UserCache[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new UserCache[size];
        }
    };

    /**
     * The accessor methods from here on read and write the fields directly; the public getters and
     * setters above route all access through them.
     */
    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$face() {
        return face;
    }

    @Override
    public boolean realmGet$followed() {
        return followed;
    }

    @Override
    public boolean realmGet$followme() {
        return followme;
    }

    @Override
    public int realmGet$follows_number() {
        return follows_number;
    }

    @Override
    public String realmGet$home_url() {
        return home_url;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$is_admin() {
        return is_admin;
    }

    @Override
    public boolean realmGet$is_famous() {
        return is_famous;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$permission_recommend_post() {
        return permission_recommend_post;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public int realmGet$posts_number() {
        return posts_number;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$face(String face) {
        this.face = face;
    }

    @Override
    public void realmSet$followed(boolean followed) {
        this.followed = followed;
    }

    @Override
    public void realmSet$followme(boolean followme) {
        this.followme = followme;
    }

    @Override
    public void realmSet$follows_number(int follows_number) {
        this.follows_number = follows_number;
    }

    @Override
    public void realmSet$home_url(String home_url) {
        this.home_url = home_url;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    @Override
    public void realmSet$is_famous(boolean is_famous) {
        this.is_famous = is_famous;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$permission_recommend_post(boolean permission_recommend_post) {
        this.permission_recommend_post = permission_recommend_post;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$posts_number(int posts_number) {
        this.posts_number = posts_number;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
