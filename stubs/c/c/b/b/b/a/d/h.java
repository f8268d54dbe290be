// Stand-in for a shrunk switch table of Google sign-in: the case for each sign-in implementation
// (1 fallback, 2 Play services, 3 none), indexed by the client's e() - 1.
package c.c.b.b.b.a.d;

public class h {
    public static final int[] a = {1, 2, 3};
}
