/*
 * Accessor contract for CourseImageItemRealmProxy, where a getter and its setter use different
 * letters: e() reads what d(String) writes.
 */
package io.realm;

public interface CourseImageItemRealmProxyInterface {
    // uploadStatus
    public int h();

    public void b(int uploadStatus);

    public void d(String id);

    // id
    public String e();

    public void e(String imageFilePath);

    // imageFilePath
    public String f();

    public void f(String imageUrl);

    // imageUrl
    public String g();
}
