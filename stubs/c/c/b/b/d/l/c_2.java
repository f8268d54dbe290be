// Stand-in for Google Play services' API client (GoogleApi): runs the calls handed to it.
package c.c.b.b.d.l;

import c.c.b.b.d.l.n.p;

public class c_2 {
    /** Runs a call (kind 1: a write). */
    public void c(int kind, p<?> call) {
        // Runs synchronously; kind ignored.
        call.run();
    }
}
