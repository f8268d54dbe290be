// Stand-in for Google Mobile Ads' ad request (AdRequest), built from its builder.
package c.c.b.b.a;

public class e {
    public e(a_2 builder, Object unused) {
    }

    /** The ad request builder. */
    public static class a_2 {
    }
}
