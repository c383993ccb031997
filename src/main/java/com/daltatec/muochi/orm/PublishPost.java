/*
 * Maps one row of the db_publish_post table through ORMLite annotations, holding a post's text,
 * image, share and mention data and its upload status.
 */
package com.daltatec.muochi.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "db_publish_post")
public class PublishPost {
    /**
     * The database assigns this id, but ORMLite inserts a nonzero id set by the caller as given.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int _id;
    @DatabaseField
    public String serverid;
    @DatabaseField(columnName = "draft_id")
    public long draftId;
    @DatabaseField
    public int upStatus;
    @DatabaseField
    public String content;
    @DatabaseField
    public boolean isShareToWeixin;
    @DatabaseField
    public boolean isShareToWeibo;
    @DatabaseField
    public boolean isShareToQzone;
    @DatabaseField
    public String imagesList;
    @DatabaseField
    public String shares;
    @DatabaseField
    public String atList;
}
