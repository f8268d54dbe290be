// Stand-in for Google Play Billing's buy-intent call for a subscription update: answers unpaid, as m.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

public class h0 extends m {
    public h0(d_2 client, f params, SkuDetails sku) {
        super(client, sku, null);
    }
}
