// Stand-in for Google Play Billing's product details listener.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface j {
    void a(g billingResult, List<SkuDetails> skuDetailsList);
}
