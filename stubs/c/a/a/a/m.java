// Stand-in for Google Play Billing's buy-intent call: no store here, so it answers billing unavailable.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    public m(d_2 client, SkuDetails sku, String skuType) {
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", u.c_4.a);
        answer.putString("DEBUG_MESSAGE", u.c_4.b);
        return answer;
    }
}
