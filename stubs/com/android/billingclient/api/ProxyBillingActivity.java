// Stand-in for Google Play Billing's proxy activity that would show the store's buy screen, answering unpaid:
// it shows nothing, answers the purchase as not made (user cancelled) to the purchases receiver, and finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Answers at once, whatever extras started the activity.
        sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName())
                .putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "User canceled."));
        finish();
    }
}
