// Stand-in for Google Play Billing's owned-purchases query call, answering unpaid: the store owns nothing for
// the app unless a test puts a purchase in owned.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class l implements Callable<Purchase.a_2> {
    /** The purchases the store holds for the app. */
    public static final List<Purchase> owned = new ArrayList<>();

    public l(d_2 client, String skuType) {
    }

    @Override
    public Purchase.a_2 call() {
        // Ignores the asked type, unlike Play Billing, which queries per type.
        return new Purchase.a_2(u.l, new ArrayList<>(owned));
    }
}
