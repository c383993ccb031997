/*
 * Declares a matching get and set accessor for each cached user field, so code holding this
 * interface type can read and write the id, profile text, counters and flags without touching
 * fields directly. Each getter returns the same type its setter takes.
 */
package io.realm;

/**
 * One getter and one setter per field. The int and boolean fields are primitives and can never be
 * null; only the String fields can.
 */
public interface UserCacheRealmProxyInterface {

    /**
     * The id is an int, so the accessor itself has no unset state apart from a value such as 0.
     */
    public int realmGet$id();

    public void realmSet$id(int value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$city();

    public void realmSet$city(String value);

    public String realmGet$description();

    public void realmSet$description(String value);

    public String realmGet$home_url();

    public void realmSet$home_url(String value);

    public String realmGet$face();

    public void realmSet$face(String value);

    public int realmGet$posts_number();

    public void realmSet$posts_number(int value);

    public int realmGet$follows_number();

    public void realmSet$follows_number(int value);

    /**
     * The four flags before phone and the recommend-post permission are plain booleans, each read
     * and written on its own.
     */
    public boolean realmGet$is_admin();

    public void realmSet$is_admin(boolean value);

    public boolean realmGet$followed();

    public void realmSet$followed(boolean value);

    public boolean realmGet$followme();

    public void realmSet$followme(boolean value);

    public boolean realmGet$is_famous();

    public void realmSet$is_famous(boolean value);

    public boolean realmGet$permission_recommend_post();

    public void realmSet$permission_recommend_post(boolean value);

    public String realmGet$phone();

    public void realmSet$phone(String value);
}
