// Stand-in for Google Play services' API exception: a call that failed with a status.
package c.c.b.b.d.l;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public b_2(Status status) {
        super(String.valueOf(status));
    }
}
