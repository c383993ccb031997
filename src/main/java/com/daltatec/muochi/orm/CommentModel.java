/*
 * Maps one comment to the comments table through ORMLite. The generated local _id is kept apart
 * from the server id, and status records whether the server holds the row, so a comment can be
 * stored before it exists on the server.
 */
package com.daltatec.muochi.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "comments")
public class CommentModel {
    /**
     * 数据库id
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int _id;

    /**
     * 评论服务器id
     */
    @DatabaseField
    public int id;

    /**
     * 作者名称
     */
    @DatabaseField
    public String author_name;

    /**
     * 作者服务器id
     */
    @DatabaseField
    public int author_id;


    /**
     * 作者头像url
     */
    @DatabaseField
    public String author_face;

    /**
     * 评论所针对帖子的服务器id
     */
    @DatabaseField
    public int postid;

    /**
     * 评论的内容
     */
    @DatabaseField
    public String content;

    /**
     * 评论创建的时间
     */
    @DatabaseField
    public int ctime;

    /**
     * 被回复人的id
     */
    @DatabaseField
    public int reply_id;

    /**
     * 被回复人的姓名
     */
    @DatabaseField
    public String replied_user;

    /**
     * 数据同步状态 0：服务器有此条数据，1：服务器不包含此条数据
     */
    @DatabaseField
    public int status;

    public static final int STATUS_IS_SYNCED = 0;
    public static final int STATUS_IS_LOCAL = 1;
}
