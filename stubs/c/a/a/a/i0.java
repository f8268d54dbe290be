// Stand-in for Google Play Billing's buy-intent call with extra parameters: answers billing unavailable.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class i0 implements Callable<Bundle> {
    public i0(d_2 client, int apiVersion, SkuDetails sku, String skuType, f params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", u.c_4.a);
        answer.putString("DEBUG_MESSAGE", u.c_4.b);
        return answer;
    }
}
