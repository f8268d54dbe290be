// Stand-in for Google Play Billing's SkuDetails: product details read from their JSON string.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    private final JSONObject json;

    public SkuDetails(String json) throws JSONException {
        a = json;
        // Accepts an empty product id or type, which the real constructor rejects.
        this.json = new JSONObject(json);
    }

    /** Product id. */
    public String a() {
        return json.optString("productId");
    }

    /** Product type ("inapp" or "subs"). */
    public String b() {
        return json.optString("type");
    }

    /** Package name. */
    public String c() {
        return json.optString("packageName");
    }

    /** Details token. */
    public String d() {
        return json.optString("skuDetailsToken");
    }
}
