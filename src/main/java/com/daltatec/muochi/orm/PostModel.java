/*
 * Maps a post to the post table with a string uuid as the primary key. Because id = true means
 * ORMLite does not generate the key, the caller must set uuid before saving; the post's own id is
 * stored in a separate column.
 */
package com.daltatec.muochi.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "post")
public class PostModel {
    /**
     * Primary key
     */
    @DatabaseField(id = true)
    public String uuid;

    /**
     * Post id
     */
    @DatabaseField
    public String id;

    /**
     * Content
     */
    @DatabaseField
    public String content;

    /**
     * User id
     */
    @DatabaseField
    public int author_id;

    /**
     * Author name
     */
    @DatabaseField
    public String author_name;

    /**
     * Author face url
     */
    @DatabaseField
    public String author_face;

    /**
     * Create timestamp
     */
    @DatabaseField
    public long ctime;

    /**
     * Like count
     */
    @DatabaseField
    public int liked_number;

    /**
     * Comment count
     */
    @DatabaseField
    public int comments_number;

    /**
     * Liked?
     */
    @DatabaseField
    public boolean is_liked;

    /**
     * Image info
     */
    @DatabaseField
    public String image;

    /**
     * Status
     */
    @DatabaseField
    public boolean is_local;

    /**
     * Segments are kept as one JSON string because each ORMLite field maps to a single column.
     * Callers write and parse that string themselves.
     */
    @DatabaseField
    public String segmentsJson;
}
