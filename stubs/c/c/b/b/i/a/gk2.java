// Stand-in for Google Mobile Ads' proxy to a loaded ad: one exists only while its ad is loaded and unshown.
package c.c.b.b.i.a;

import android.os.RemoteException;

public class gk2 {
    /** Whether the ad is loaded. */
    public boolean r() throws RemoteException {
        return true;
    }
}
