// Stand-in for Google Play Billing's owned-purchases query call: the store here owns nothing for the app.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class l implements Callable<Purchase.a_2> {
    public l(d_2 client, String skuType) {
    }

    @Override
    public Purchase.a_2 call() {
        return new Purchase.a_2(u.l, new ArrayList<Purchase>());
    }
}
