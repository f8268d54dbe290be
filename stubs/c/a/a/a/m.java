// Stand-in for Google Play Billing's buy-intent call, answering unpaid: a connected store answers OK, and its
// buy screen (ProxyBillingActivity) takes no payment.
package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    private final d_2 client;

    public m(d_2 client, SkuDetails sku, String skuType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        g result = client.b() ? u.l : u.m;
        // No BUY_INTENT is included, unlike Play's answer, which carries one.
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", result.a);
        answer.putString("DEBUG_MESSAGE", result.b);
        return answer;
    }
}
