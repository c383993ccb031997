/*
 * Keeps one HD library item in a form two stores can persist: Realm through the
 * realmGet$/realmSet$ accessors, and ORMLite through the @DatabaseField annotations on the same
 * fields. Each public getter and setter of a stored field goes through the matching realmGet$ or
 * realmSet$ method. On a Realm-managed proxy that call reaches the database, and on a plain
 * instance it reaches the field. comments_number and is_favourite skip this path and live only on
 * the instance and in the ORMLite table.
 */
package com.daltatec.muochi.core.hd;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.HdDataInfoRealmProxyInterface;

import java.io.Serializable;

/**
 * One item of the HD copybook library, as the API sends it; downloaded items are kept in Realm (the "HdDataInfo" table), and the ORMLite cache of HdLibraryDao stores them too.
 */
@DatabaseTable(tableName = "hd_data_info")
public class HdDataInfo extends RealmObject implements HdDataInfoRealmProxyInterface, Serializable {

    /**
     * id is both Realm's primary key and ORMLite's id column, so each id can appear only once in
     * each store.
     */
    @PrimaryKey
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String thumb;
    @DatabaseField
    private String author_name;
    @DatabaseField
    private String dynasty;
    @DatabaseField
    private String topic;
    @DatabaseField
    private String image_size;
    /**
     * A boolean that defaults to false, so an item whose source never sets it counts as unlocked.
     */
    @DatabaseField
    private boolean is_locked;
    @DatabaseField
    private String min_image_url;
    @DatabaseField
    private int type;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String url;
    @DatabaseField
    private long save_time;

    @Ignore
    @DatabaseField
    private String comments_number;
    /**
     * Same split as comments_number: stored by ORMLite, skipped by Realm, and false on a
     * Realm-managed copy until it is set.
     */
    @Ignore
    @DatabaseField
    private boolean is_favourite;

    /**
     * Realm builds managed objects as proxy subclasses through this no-argument constructor. The
     * instanceof check lets such a proxy attach its Realm context, while a plain new HdDataInfo()
     * skips it.
     */
    public HdDataInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Plain field access here; Realm's proxy overrides each realmGet$/realmSet$ pair to read and
     * write the stored row. This is why the public accessors below call these methods instead of
     * touching the fields.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String value) {
        this.title = value;
    }

    @Override
    public String realmGet$thumb() {
        return thumb;
    }

    @Override
    public void realmSet$thumb(String value) {
        this.thumb = value;
    }

    @Override
    public String realmGet$author_name() {
        return author_name;
    }

    @Override
    public void realmSet$author_name(String value) {
        this.author_name = value;
    }

    @Override
    public String realmGet$dynasty() {
        return dynasty;
    }

    @Override
    public void realmSet$dynasty(String value) {
        this.dynasty = value;
    }

    @Override
    public String realmGet$topic() {
        return topic;
    }

    @Override
    public void realmSet$topic(String value) {
        this.topic = value;
    }

    @Override
    public String realmGet$image_size() {
        return image_size;
    }

    @Override
    public void realmSet$image_size(String value) {
        this.image_size = value;
    }

    @Override
    public boolean realmGet$is_locked() {
        return is_locked;
    }

    @Override
    public void realmSet$is_locked(boolean value) {
        this.is_locked = value;
    }

    @Override
    public String realmGet$min_image_url() {
        return min_image_url;
    }

    @Override
    public void realmSet$min_image_url(String value) {
        this.min_image_url = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public void realmSet$desc(String value) {
        this.desc = value;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }

    @Override
    public long realmGet$save_time() {
        return save_time;
    }

    @Override
    public void realmSet$save_time(long value) {
        this.save_time = value;
    }

    /**
     * Reads the field directly, not through a realm accessor, because this value has no Realm
     * column.
     */
    public String getComments_number() {
        return comments_number;
    }

    public void setComments_number(String comments_number) {
        this.comments_number = comments_number;
    }

    public boolean is_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    /**
     * Goes through realmGet$id so that a managed proxy returns the stored id. Like any managed
     * read, it fails if called on another thread or after that Realm is closed.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getThumb() {
        return realmGet$thumb();
    }

    public void setThumb(String thumb) {
        realmSet$thumb(thumb);
    }

    public String getAuthor_name() {
        return realmGet$author_name();
    }

    public void setAuthor_name(String author_name) {
        realmSet$author_name(author_name);
    }

    public String getDynasty() {
        return realmGet$dynasty();
    }

    public void setDynasty(String dynasty) {
        realmSet$dynasty(dynasty);
    }

    public String getTopic() {
        return realmGet$topic();
    }

    public void setTopic(String topic) {
        realmSet$topic(topic);
    }

    public String getImage_size() {
        return realmGet$image_size();
    }

    public void setImage_size(String image_size) {
        realmSet$image_size(image_size);
    }

    public boolean is_locked() {
        return realmGet$is_locked();
    }

    public void setIs_locked(boolean is_locked) {
        realmSet$is_locked(is_locked);
    }

    public String getMin_image_url() {
        return realmGet$min_image_url();
    }

    public void setMin_image_url(String min_image_url) {
        realmSet$min_image_url(min_image_url);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getDesc() {
        return realmGet$desc();
    }

    public void setDesc(String desc) {
        realmSet$desc(desc);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public long getSave_time() {
        return realmGet$save_time();
    }

    public void setSave_time(long save_time) {
        realmSet$save_time(save_time);
    }
}
