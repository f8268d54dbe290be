// Stand-in for Google Play Billing's purchases-updated broadcast receiver.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class y extends BroadcastReceiver {
    /** Whether the receiver is registered. */
    public boolean b;
    /** Its manager, which holds this receiver in b. */
    public final x c_4;
    final h a;

    y(x manager, h listener) {
        c_4 = manager;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the result is passed on: no purchase is read from a broadcast.
        g.a_2 builder = g.a();
        builder.a = c.c.b.b.i.j.a_2.a(intent.getExtras(), "BillingBroadcastManager");
        builder.b = c.c.b.b.i.j.a_2.e(intent.getExtras(), "BillingBroadcastManager");
        a.j(builder.a(), null);
    }
}
