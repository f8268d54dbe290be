// Stand-in for Google Play Billing's broadcast manager: the context and the purchases-updated receiver.
package c.a.a.a;

import android.content.Context;

public class x {
    public final Context a;
    public final y b;

    x(Context context, h listener) {
        a = context;
        b = new y(this, listener);
    }

    /** Unregisters the receiver if it is registered. */
    public void a() {
        if (b.b) {
            a.unregisterReceiver(b);
            b.b = false;
        }
    }
}
