// Stand-in for a shrunk Google Play services helper: error and warning logs, and the API exception for a
// failed status.
package c.c.b.b.c;

import android.util.Log;

import com.google.android.gms.common.api.Status;

public class a_2 {
    public static void n2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void g2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    /** The API exception for a failed status. */
    public static c.c.b.b.d.l.b_2 u(Status status) {
        return new c.c.b.b.d.l.b_2(status);
    }
}
