/*
 * Declares three methods returning arrays of immutable start/end int pairs and three returning
 * plain int arrays.
 */
package io.realm;

public interface av {
    public static class a_2 {
        public final int a;
        public final int b;

        public a_2(final int start, final int end) {
            this.a = start;
            this.b = end;
        }
    }

    public a_2[] d();
    public a_2[] e();
    public a_2[] f();

    public int[] a();
    public int[] b();
    public int[] c();
}
