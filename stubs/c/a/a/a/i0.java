// Stand-in for Google Play Billing's buy-intent call with extra parameters: answers unpaid, as m.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

public class i0 extends m {
    public i0(d_2 client, int apiVersion, SkuDetails sku, String skuType, f params, Bundle extras) {
        super(client, sku, skuType);
    }
}
