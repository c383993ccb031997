/*
 * Stores a voice message, as a URL string and a length string, in a Realm model. The public
 * getters and setters call the realmGet$ and realmSet$ accessors rather than the fields. When
 * Realm's proxy subclass overrides those accessors, a managed instance reads and writes the
 * database.
 */
package com.daltatec.muochi.core.openCourse;

import io.realm.OpenCourseVoiceRealmInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class OpenCourseVoice extends RealmObject implements OpenCourseVoiceRealmInterface {
    private String voice_url;
    private String voice_length;

    /**
     * Only a proxy instance passes the instanceof check and gets its Realm context here; a plain
     * new OpenCourseVoice() stays unmanaged.
     */
    public OpenCourseVoice() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getVoice_length() {
        return realmGet$voice_length();
    }

    public String getVoice_url() {
        return realmGet$voice_url();
    }

    public void setVoice_url(String voice_url) {
        realmSet$voice_url(voice_url);
    }

    public void setVoice_length(String voice_length) {
        realmSet$voice_length(voice_length);
    }

    @Override
    public String realmGet$voice_length() {
        return voice_length;
    }

    @Override
    public String realmGet$voice_url() {
        return voice_url;
    }

    @Override
    public void realmSet$voice_length(String voice_length) {
        this.voice_length = voice_length;
    }

    @Override
    public void realmSet$voice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
