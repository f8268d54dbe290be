// Stand-in for Google Play services' task call (TaskApiCall) and its builder.
package c.c.b.b.d.l.n;

public class p<T> implements Runnable {
    private final Runnable call;

    private p(Runnable call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.run();
    }

    public static class a_2<T> {
        /** The remote call. */
        public Runnable a;

        public a_2(Object unused) {
        }

        public p<T> a() {
            return new p<>(a);
        }
    }
}
