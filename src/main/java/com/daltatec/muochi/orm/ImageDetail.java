/*
 * Maps one picture of a publish draft to the db_publish_image_detail table. Each row pairs the
 * local file path with the small and large URLs and the server's id.
 */
package com.daltatec.muochi.orm;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "db_publish_image_detail")
public class ImageDetail {
    /**
     * 数据库id
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int _id;

    /**
     * 原图本地地址
     */
    @DatabaseField
    public String imagePath;

    /**
     * 小图url
     */
    @DatabaseField
    public String smallImageUrl;

    /**
     * 大图URL
     */
    @DatabaseField
    public String largeImageUrl;

    /**
     * 每张图片在服务器那边对应的coverID
     */
    @DatabaseField
    public String serverid;

    /**
     * Links the image to its draft. No unique constraint is set, so several images can share one
     * draftId.
     */
    @DatabaseField
    public long draftId;

    @DatabaseField
    public int isUploaded;
}
