// Stand-in for Google Play services' API description, with its client key type g.
package c.c.b.b.d.l;

public class a_2 {
    /** The key of an API's client. */
    public static final class g<C> {
    }
}
