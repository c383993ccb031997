/*
 * Declares the accessor and mutator pairs for the two string properties, voice_url and
 * voice_length.
 */
package io.realm;

public interface OpenCourseVoiceRealmInterface {
    public String realmGet$voice_url();

    public void realmSet$voice_url(String value);

    public String realmGet$voice_length();

    public void realmSet$voice_length(String value);
}
