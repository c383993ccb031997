/*
 * Declares a Realm proxy contract with int and String setters, three String getters f, g, h and
 * two int getters i, j.
 */
package io.realm;

public interface ChatUserRealmProxyInterface {
    public void c(int unread);

    public void d(int type);

    public void d(String userId);

    public void e(String nickname);

    public void f(String avatar);

    public String f();

    public String g();

    public String h();

    public int i();

    int j();
}
