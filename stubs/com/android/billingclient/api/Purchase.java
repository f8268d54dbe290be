// Stand-in for Google Play Billing's Purchase: a purchase read from its JSON (productId, purchaseState,
// acknowledged, purchaseToken). Nothing here makes one; a test may build one from JSON.
package com.android.billingclient.api;

import c.a.a.a.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final JSONObject c;

    /** A purchase from its JSON and its signature (not checked here). */
    public Purchase(String json, String signature) throws JSONException {
        // The signature is ignored; the real class keeps it for getSignature.
        c = new JSONObject(json);
    }

    /** The purchase token, null when the JSON has none. */
    public String a() {
        return c.optString("purchaseToken", null);
    }

    /** The answer of a purchases query. */
    public static class a_2 {
        public final List<Purchase> a;

        public a_2(g result, List<Purchase> purchases) {
            // Result ignored.
            a = purchases;
        }
    }
}
