/*
 * Declares accessors for one record's int, float, long and String values; most getters and setters
 * use different names, so which ones pair up can't be read from the names.
 */
package io.realm;

public interface cg {
    public int A();

    public String B();

    public float C();

    public String D();

    public long E();

    public void b(float value);

    public void b(long value);

    public void e(int value);

    public void f(int value);

    public void g(int value);

    public void h(int value);

    public void j(String value);

    public void k(String value);

    public void l(String value);

    public void m(String value);

    public void n(String value);

    public void o(String value);

    public void p(String value);

    public String q();

    public void q(String value);

    /**
     * r() returns an int while r(String) takes a String, so these two share a name but not a type.
     */
    public int r();

    public void r(String value);

    public int s();

    public String t();

    public String u();

    public String v();

    public String w();

    public String x();

    public String y();

    public int z();
}
