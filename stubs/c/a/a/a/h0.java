// Stand-in for Google Play Billing's buy-intent call for a subscription update: answers billing unavailable.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class h0 implements Callable<Bundle> {
    public h0(d_2 client, f params, SkuDetails sku) {
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", u.c_4.a);
        answer.putString("DEBUG_MESSAGE", u.c_4.b);
        return answer;
    }
}
