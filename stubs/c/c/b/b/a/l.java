// Stand-in for Google Mobile Ads' interstitial ad (InterstitialAd): loading makes it loaded, showing shows
// nothing and uses the ad up.
package c.c.b.b.a;

import android.content.Context;
import android.os.RemoteException;

import c.c.b.b.a.x.b.o0;
import c.c.b.b.i.a.gk2;
import c.c.b.b.i.a.zl2;

public class l {
    public final zl2 a = new zl2();
    private String adUnitId;

    public l(Context context) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        try {
            return a.e != null && a.e.r();
        } catch (RemoteException ex) {
            c.c.b.b.c.a_2.n2("#007 Could not call remote method.", ex);
            return false;
        }
    }

    /** Loads an ad. */
    public void b(e request) {
        o0.m(adUnitId != null, "The ad unit ID must be set on InterstitialAd before loadAd is called.");
        // Loaded at once with no request sent, while Mobile Ads loads over the network.
        a.e = new gk2();
    }

    /** Sets the ad unit id. */
    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Shows the loaded ad: nothing is shown here, and the ad is used up. */
    public void e() {
        if (!a()) {
            c.c.b.b.c.a_2.g2("The interstitial has not loaded.", null);
            return;
        }
        a.e = null;
    }
}
