/*
 * Stores a course voice note as a Realm row with a String primary key. The public getters and
 * setters call the proxy-interface pairs d, e and f, which hold id, voice_url and voice_length; a
 * managed proxy overrides those pairs to reach the stored row. The length is held as a String, so
 * it must be parsed before any arithmetic.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.CourseRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A voice note of a course (the "OpenCourseVoiceRecord" table): its id, url and length.
 */
public class CourseRecord extends RealmObject implements CourseRecordRealmProxyInterface {

    @PrimaryKey
    private String id;
    private String voice_url;
    private String voice_length;

    /**
     * Proxy instances get their Realm context here; a plain new CourseRecord() stays unmanaged.
     */
    public CourseRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return d();
    }

    public void setId(String id) {
        d(id);
    }

    public String getVoice_url() {
        return e();
    }

    public void setVoice_url(String voice_url) {
        e(voice_url);
    }

    public String getVoice_length() {
        return f();
    }

    public void setVoice_length(String voice_length) {
        f(voice_length);
    }

    @Override
    public String d() {
        return id;
    }

    @Override
    public void d(String id) {
        this.id = id;
    }

    @Override
    public String e() {
        return voice_url;
    }

    @Override
    public void e(String url) {
        this.voice_url = url;
    }

    @Override
    public String f() {
        return voice_length;
    }

    @Override
    public void f(String length) {
        this.voice_length = length;
    }
}
