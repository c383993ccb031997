/*
 * Declares plain get/set pairs, without the realmGet$ and realmSet$ prefixes, for a cached lesson
 * entry: lesson and next-lesson ids, a watch flag, comments, title, description, image, url and an
 * int status.
 */
package io.realm;

import com.daltatec.muochi.realm.objects.LessonRecord;
import com.daltatec.muochi.realm.objects.OpenCourseMessageCache;

/**
 * Accessors of DownloadTask that OpenCourseCacheRealmProxy reads and writes through; plain DownloadTask objects hold them in fields.
 */
public interface OpenCourseCacheRealmInterface {
    public String getLessonId();

    public void setLessonId(String value);

    public boolean getIsEnableWatch();

    public void setIsEnableWatch(boolean value);

    public String getNextLessonId();

    public void setNextLessonId(String value);

    /**
     * Lesson details are a single LessonRecord link, while messages are a RealmList of
     * OpenCourseMessageCache.
     */
    public LessonRecord getLessonInfo();

    public void setLessonInfo(LessonRecord value);

    public RealmList<OpenCourseMessageCache> getMessages();

    public void setMessages(RealmList<OpenCourseMessageCache> value);

    public String getComments();

    public void setComments(String value);

    public String getTitle();

    public void setTitle(String value);

    public String getDescription();

    public void setDescription(String value);

    public String getImage();

    public void setImage(String value);

    public String getUrl();

    public void setUrl(String value);

    public int getStatus();

    public void setStatus(int value);
}
