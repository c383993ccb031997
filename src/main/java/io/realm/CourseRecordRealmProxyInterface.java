package io.realm;

// Accessors of the "OpenCourseVoiceRecord" fields.
public interface CourseRecordRealmProxyInterface {
    // id
    public String d();

    /**
     * On CourseRecordRealmProxy, this throws unless d.f() is true.
     */
    public void d(String id);

    // voice_url
    public String e();

    public void e(String url);

    // voice_length
    public String f();

    public void f(String length);
}
