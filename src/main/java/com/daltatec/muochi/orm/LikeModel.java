/*
 * Maps one like on a post to the likes table. A generated local _id sits next to the server id,
 * and status says whether the server holds the row.
 */
package com.daltatec.muochi.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 点赞记录
 */
@DatabaseTable(tableName = "likes")
public class LikeModel {
    /**
     * 数据库id
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int _id;

    /**
     * 服务器id
     */
    @DatabaseField
    public int id;

    /**
     * 人(喜欢┏(＾0＾)┛)的名称
     */
    @DatabaseField
    public String author_name;

    /**
     * 人的id
     */
    @DatabaseField
    public int author_id;

    /**
     * 作者头像链接
     */
    @DatabaseField
    public String author_face;

    /**
     * 帖子的id
     */
    @DatabaseField
    public int postid;

    /**
     * 创建时间戳
     */
    @DatabaseField
    public int ctime;

    /**
     * 数据同步状态 0：服务器有此条数据，1：服务器不包含此条数据
     */
    @DatabaseField
    public int status;

    /**
     * These are the named values for status. Being static and unannotated, they are not stored as
     * columns.
     */
    static public final int STATUS_IS_SYNCED = 0;
    static public final int STATUS_IS_LOCAL = 1;
}
