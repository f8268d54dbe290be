// Stand-in for Google Play Billing's purchases-updated listener.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h {
    void j(g billingResult, List<Purchase> purchases);
}
