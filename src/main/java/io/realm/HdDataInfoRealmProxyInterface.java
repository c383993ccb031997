/*
 * Declares getter and setter pairs for the stored fields of one record type: a long save time, an
 * int type, a boolean lock flag and ten string fields. Each realmGet$ method has a matching
 * realmSet$ method taking the same type, so an implementer exposes every field for both reading
 * and writing.
 */
package io.realm;

public interface HdDataInfoRealmProxyInterface {
    public long realmGet$save_time();
    public String realmGet$min_image_url();
    public String realmGet$id();
    public String realmGet$author_name();
    public String realmGet$desc();
    public String realmGet$image_size();
    public int realmGet$type();
    public String realmGet$dynasty();
    public String realmGet$title();
    public String realmGet$thumb();
    public String realmGet$url();
    public String realmGet$topic();
    public boolean realmGet$is_locked();
    public void realmSet$save_time(long value);
    public void realmSet$min_image_url(String value);
    public void realmSet$id(String value);
    public void realmSet$author_name(String value);
    public void realmSet$desc(String value);
    public void realmSet$image_size(String value);
    public void realmSet$type(int value);
    public void realmSet$dynasty(String value);
    public void realmSet$title(String value);
    public void realmSet$thumb(String value);
    public void realmSet$url(String value);
    public void realmSet$topic(String value);
    public void realmSet$is_locked(boolean value);
}
