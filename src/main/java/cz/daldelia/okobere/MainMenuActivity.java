/*
 * Runs the game's main menu: it sends the buttons to the game, rules, highscores and leaderboard
 * screens, stores the sound setting, and handles buying the full-version product through Google
 * Play Billing. onCreate connects the billing client, and when the connection reports code 0 it
 * queries the owned in-app purchases. A paid purchase of the full-version product calls
 * saveBalance(7) and hides the full-version button; purchase updates delivered later to j go
 * through the same steps. click_fullversion looks up the product and launches the purchase flow,
 * the leaderboard button signs in with Google first and onActivityResult finishes that sign-in,
 * and onDestroy closes the billing client and frees the shared sound pool.
 */
package cz.daldelia.okobere;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import c.a.a.a.b_2;
import c.a.a.a.c_2;
import c.a.a.a.d_2;
import c.a.a.a.e;
import c.a.a.a.f;
import c.a.a.a.g;
import c.a.a.a.h;
import c.a.a.a.h0;
import c.a.a.a.i0;
import c.a.a.a.j;
import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.u;
import c.a.a.a.x;
import c.a.a.a.y;
import c.c.b.b.i.j.a_2;
import c.c.b.b.l.r;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import app.cards.EasterEggClickListener;
import app.cards.Feedback;
import app.cards.IntentResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements h so the billing client built in onCreate can hand it lists of purchases
 * through j, which works alongside the startup purchase query.
 */
public class MainMenuActivity extends BaseActivity implements h {

    /**
     * Menu buttons bound in onCreate; fullVersionButton is set to GONE by hideFullVersionButton
     * once the purchase is confirmed, and highscoresButton is GONE until a highscores.xml file
     * exists.
     */
    public Button newGameButton, highscoresButton, leaderboardsButton, rulesButton, fullVersionButton, exitButton;
    /**
     * Title click counter, set back to 0 by a runnable posted 500 ms after onCreate.
     */
    public byte titleClickCount;
    /**
     * Shake animation played on the full-version button when the menu settles, loaded once in
     * onCreate and reused.
     */
    public Animation shakeAnimation;
    /**
     * Billing client created in onCreate; onDestroy uses it to end the connection and sets its
     * state to 3, so one instance serves exactly one activity lifetime.
     */
    public c_2 billingClient;
    public boolean easterEggShown = false;

    /**
     * Attached to the slide-in animation shared by all menu buttons, so its end callback runs once
     * the staggered start-up animation is over.
     */
    public class MenuAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Shakes the full-version button only while it still shows, then gives focus back to
            // New Game so the shake does not leave focus on the purchase button.
            if (fullVersionButton.getVisibility() != View.GONE) {
                fullVersionButton.startAnimation(shakeAnimation);
                newGameButton.requestFocus();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Sets up the menu in a fixed order: theme, layout and links first, then the billing
     * connection and purchase check, then the start-up button animation, Google sign-in and the
     * title click listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be applied before super.onCreate and setContentView, or the inflated
        // views would use the default theme.
        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);

        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);

        setContentView(R.layout.mainmenu);

        TextView privacy = findViewById(R.id.tv_privacy);
        // Builds an HTML anchor from the privacy URL and label strings, so the TextView shows only
        // the label as a link.
        privacy.setText(Html.fromHtml(String.format(
                "<a href=\"%1$s\">%2$s</a>", getString(R.string.privacy_url),
                getString(R.string.privacy))));
        // Without LinkMovementMethod the anchor is drawn but taps on it do nothing.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());

        shakeAnimation = AnimationUtils.loadAnimation(this,
                R.anim.shake_google);

        newGameButton = findViewById(R.id.btn_newgame);
        highscoresButton = findViewById(R.id.btn_highscores);
        leaderboardsButton = findViewById(R.id.btn_leaderboards);
        // Highscores stay hidden until a game has written highscores.xml; onResume shows the
        // button again once that file appears.
        if (!new File(getFilesDir(), "highscores.xml").exists()) {
            highscoresButton.setVisibility(View.GONE);
        }
        rulesButton = findViewById(R.id.btn_rules);
        fullVersionButton = findViewById(R.id.btn_fullversion);

        // The activity is passed as the purchase-update receiver, which is why purchases completed
        // in the billing flow land in j.
        d_2 client = new d_2(true, this, this);
        billingClient = client;
        e billingClientStateListener =
                new e() {
                    // Runs once the connection attempt below has a result; it may be called
                    // synchronously from onCreate itself when the client is already connected or
                    // can't connect.
                    public void a(g billingResult) {

                    // Response code 0 means the connection succeeded; any other code skips the
                    // purchase check, so the full-version button stays visible.
                    if (billingResult.a ==  0) {
                        // Query the in-app purchases already owned
                        d_2 billingClientImpl = (d_2) billingClient;
                        Purchase.a_2 purchasesResult;
                        // A client that is not connected yields a result with u.m and no purchase
                        // list.
                        if (!billingClientImpl.b()) {
                            purchasesResult = new Purchase.a_2(u.m, null);
                        } else if (TextUtils.isEmpty("inapp")) {
                            a_2.f("BillingClient", "Please provide a valid SKU type.");
                            purchasesResult = new Purchase.a_2(u.g_3, null);
                        } else {
                            // The purchase query runs on the client's executor through e, and get
                            // waits at most 5000 ms on the calling thread for its result.
                            Future<?> future = billingClientImpl.e(new l(billingClientImpl, "inapp"), 5000L, null);
                            try {
                                purchasesResult = (Purchase.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                            } catch (TimeoutException | CancellationException ex) {
                                purchasesResult = new Purchase.a_2(u.n, null);
                            } catch (Exception ex) {
                                purchasesResult = new Purchase.a_2(u.k, null);
                            }
                        }
                        List<Purchase> purchases = purchasesResult.a;
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {
                                // Only the full-version product id unlocks the menu; each other
                                // product met before it in the list calls saveBalance(8) instead.
                                if (purchase.c.optString("productId").equals("cz.daldelia.okobere.purchase")) {
                                    // Pending purchases (state 4) are not paid yet
                                    if (purchase.c.optInt("purchaseState", 0) == 4) {
                                        continue;
                                    }
                                    // optBoolean defaults to true, so a purchase JSON without an
                                    // acknowledged field counts as already acknowledged and
                                    // unlocks at once.
                                    if (!purchase.c.optBoolean("acknowledged", true)) {
                                        c_2 bc =
                                                billingClient;
                                        String purchaseToken = purchase.a();
                                        // Acknowledging needs the purchase token; a purchase
                                        // without one throws here, inside the billing callback.
                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        } else {
                                            c.a.a.a.a_2 aar = new c.a.a.a.a_2(null);
                                            aar.a = purchaseToken;
                                            // The unlock for a new purchase waits for the
                                            // acknowledgement callback and happens only when it
                                            // reports code 0.
                                            bc.a(aar, new b_2() {
                                                @Override
                                                public void a(g billingResult) {
                                                    if (billingResult.a ==  0) {
                                                        saveBalance(7);
                                                        hideFullVersionButton(MainMenuActivity.this);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // An acknowledged purchase unlocks directly; break stops
                                        // the loop, so purchases after it are not examined,
                                        // including other products that would have called
                                        // saveBalance(8).
                                        saveBalance(7);
                                        hideFullVersionButton(MainMenuActivity.this);
                                        break;
                                    }
                                } else {
                                    saveBalance(8);
                                }
                            }
                        }
                    }
                }
        };

        // Connect to the billing service
        if (client.b()) {
            // An already connected client calls the listener right away with u.l, so the purchase
            // query runs on this thread during onCreate.
            a_2.c("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClientStateListener.a(u.l);
        } else {
            // Connection state as used here: 0 after a failed setup, 1 while connecting, 3 once
            // closed by onDestroy.
            int connectionState = client.a;
            if (connectionState == 1) {
                a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
                billingClientStateListener.a(u.d);
            } else if (connectionState == 3) {
                a_2.f("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                billingClientStateListener.a(u.m);
            } else {
                // Marking the client as connecting before binding makes a second attempt take the
                // state-1 branch instead of binding twice.
                client.a = 1;
                x broadcastManager = client.d;
                y broadcastReceiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag b keeps the purchases-updated receiver from being registered twice on
                // the same broadcast manager.
                if (!broadcastReceiver.b) {
                    context.registerReceiver(broadcastReceiver.c_4.b, filter);
                    broadcastReceiver.b = true;
                }
                a_2.c("BillingClient", "Starting in-app billing setup.");
                // client.h holds the connection built around the listener; it is passed to
                // bindService here and to unbindService in onDestroy, which nulls it afterwards.
                client.h = client.new a_2(billingClientStateListener, null);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                // Resolves the billing bind action limited to the com.android.vending package; an
                // empty or null result means no billing service is on the device.
                List<ResolveInfo> services = client.f.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        // Only a service from com.android.vending with a class name is bound; any
                        // other match resets the state to 0 and reports u.c_4.
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent bindIntent = new Intent(serviceIntent);
                            bindIntent.setComponent(componentName);
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Flag 1 is Context.BIND_AUTO_CREATE; when bindService returns false
                            // the state goes back to 0, so a later attempt can try again.
                            if (client.f.bindService(bindIntent, client.h, 1)) {
                                a_2.c("BillingClient", "Service was bonded successfully.");
                            } else {
                                a_2.f("BillingClient", "Connection to Billing service is blocked.");
                                client.a = 0;
                                a_2.c("BillingClient", "Billing service unavailable on device.");
                                billingClientStateListener.a(u.c_4);
                            }
                        } else {
                            a_2.f("BillingClient", "The device doesn't have valid Play Store.");
                            client.a = 0;
                            a_2.c("BillingClient", "Billing service unavailable on device.");
                            billingClientStateListener.a(u.c_4);
                        }
                    } else {
                        client.a = 0;
                        a_2.c("BillingClient", "Billing service unavailable on device.");
                        billingClientStateListener.a(u.c_4);
                    }
                } else {
                    client.a = 0;
                    a_2.c("BillingClient", "Billing service unavailable on device.");
                    billingClientStateListener.a(u.c_4);
                }
            }
        }

        // The array order sets nothing but which buttons are animated; GONE buttons stay out of
        // both the animation and the restore step.
        exitButton = findViewById(R.id.btn_exit);
        final Button[] buttonArray = {newGameButton, highscoresButton, leaderboardsButton, rulesButton,
                fullVersionButton, exitButton};
        // Animate buttons on startup
        if (savedInstanceState == null) {
            // Keep buttons invisible at start, but not hidden
            for (final Button b : buttonArray) {
                // INVISIBLE keeps each button's place in the layout so the slide-in does not shift
                // the menu, while GONE buttons stay hidden.
                if (b.getVisibility() != View.GONE)
                    b.setVisibility(View.INVISIBLE);
            }
            // The buttons slide in 1500 ms after creation, after the activity's fade-in
            // transition.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (buttonArray != null) {
                        // One animation instance is started on all visible buttons, so its single
                        // listener runs after they have all finished together.
                        final Animation slidein = AnimationUtils.loadAnimation(MainMenuActivity.this,
                                android.R.anim.slide_in_left);
                        for (Button b : buttonArray) {
                            if (b.getVisibility() != View.GONE) {
                                b.setVisibility(View.VISIBLE);
                                b.startAnimation(slidein);
                            }
                        }
                        slidein.setAnimationListener(new MenuAnimationListener());
                    }
                }
            }, 1500);
        } else {
            // On recreation, such as a rotation, the start-up animation is skipped and the buttons
            // are shown at once with the shake started straight away.
            for (Button b : buttonArray) {
                if (b.getVisibility() != View.GONE)
                    b.setVisibility(View.VISIBLE);
            }
            newGameButton.requestFocus();
            if (fullVersionButton.getVisibility() == View.VISIBLE)
                fullVersionButton.startAnimation(shakeAnimation);
        }

        // Attempts a Google sign-in without UI so the leaderboard button can later skip the
        // sign-in screen.
        trySilentSignIn();

        findViewById(R.id.title).setOnClickListener(new EasterEggClickListener(this));

        // The reset runnable is posted once, so titleClickCount returns to 0 only 500 ms after
        // creation and not after later taps.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            @Override
            public void run() {
                titleClickCount = 0;
            }
        };
        handler.removeCallbacks(r);
        handler.postDelayed(r, 500);

    }

    /**
     * Starts a new game: deletes any saved history.dat, calls saveHistory(1000), then opens the
     * rules first until the firstrun2 preference is true.
     */
    public void click_newgame(View v) {
        new File(getFilesDir(), "history.dat").delete();
        saveHistory(1000);

        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "firstrun2", false)) {
            // Start Rules activity

            startActivity(new Intent(this, RulesActivity.class));
        } else {
            // Start game
            startActivity(new Intent(this, GameActivity.class));
        }
        // The click feedback comes after startActivity, so it plays while the next screen opens.
        Feedback.playFeedback(this, R.raw.click);
    }

    public void click_highscores(View v) {
        // Start highscores activity
        startActivity(new Intent(this, HighscoresActivity.class));
        Feedback.playFeedback(this, R.raw.click);
    }

    /**
     * Opens the leaderboards: without Google Play services it offers to install them, without a
     * signed-in account it starts sign-in with request code 9000, and otherwise it asks for the
     * leaderboard intent.
     */
    public void click_leaderboards(View v) {
        Feedback.playFeedback(this, R.raw.click);
        if (isGmsInstalled())
            if (!hasSignedInAccount()) {
                // Build the sign-in intent matching the available implementation
                c.c.b.b.b.a.d.a_2 client = signInClient;
                Context context = client.a;
                Intent signInIntent;
                // Picks how the sign-in intent is built from client.e() through the lookup table
                // h.a; each case uses the same builder and only the first and the default set a
                // different intent action.
                switch (c.c.b.b.b.a.d.h.a[client.e() - 1]) {
                    case 1: {
                        GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                        c.c.b.b.b.a.d.c.i.a.a("getFallbackSignInIntent()");
                        signInIntent = c.c.b.b.b.a.d.c.i.a(context, options);
                        signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        break;
                    }
                    case 2:
                        signInIntent = c.c.b.b.b.a.d.c.i.a(context, (GoogleSignInOptions) client.c_4);
                        break;
                    default: {
                        GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                        c.c.b.b.b.a.d.c.i.a.a("getNoImplementationSignInIntent()");
                        signInIntent = c.c.b.b.b.a.d.c.i.a(context, options);
                        signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                        break;
                    }
                }
                // Request code 9000 is the one onActivityResult handles; the result there
                // completes the sign-in and opens the leaderboards.
                startActivityForResult(
                        signInIntent,
                        9000);
            } else {
                ((c.c.b.b.i.h.j) c.c.b.b.h.c_2.a(this, c.b.k0.a_2.l(this))).f()
                        .a(
                                new c.c.b.b.l.c_2() {
                                    @Override
                                    public void a(Object o) {
                                        // The task result is cast to the Intent to launch; request
                                        // code 9001 is not handled in onActivityResult, so
                                        // returning from the leaderboards needs no extra step.
                                        Intent intent = (Intent) o;
                                        startActivityForResult(intent, 9001);
                                    }
                                });
            }
        else {
            // Asks whether to install Google Play services; No and cancelling only close the
            // dialog.
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.gms_missing_title);
            b.setIcon(R.drawable.ic_google_games);
            b.setMessage(R.string.gms_missing_msg);
            b.setCancelable(true);
            b.setNegativeButton(R.string.no, null);
            b.setPositiveButton(R.string.yes,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse(getString(R.string.gms_package, "market://details?id="))));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(getString(R.string.gms_package, "https://play.google.com/store/apps/details?id="))));
                            }

                        }
                    });
            AlertDialog d = b.create();
            d.setCanceledOnTouchOutside(true);
            d.show();

        }
    }

    /**
     * The btn extra tells RulesActivity it was opened from this button rather than from a new game
     * on first run.
     */
    public void click_rules(View v) {
        // Start rules activity
        startActivity(new Intent(this, RulesActivity.class).putExtra("btn", true));
        Feedback.playFeedback(this, R.raw.click);
    }

    /**
     * Saves the sound checkbox state at once; apply writes it asynchronously, and onResume reads
     * it back with a default of true.
     */
    public void click_sounds(View v) {
        // Update settings
        boolean sound = ((CheckBox) v).isChecked();
        SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(this).edit();
        e.putBoolean("sounds", sound);
        e.apply();
        Feedback.playFeedback(this, R.raw.click);
    }

    /**
     * Starts buying the full-version product: looks up its details, checks the client can handle
     * the request, builds the buy intent in a bundle and launches it through ProxyBillingActivity.
     */
    public void click_fullversion(View v) {
        List<String> skuList = new ArrayList<>();
        skuList.add("cz.daldelia.okobere.purchase");
        // The details request asks for one in-app product, the full-version id.
        final c.a.a.a.i sdp = new c.a.a.a.i();
        sdp.a = "inapp";
        sdp.b = new ArrayList<>(skuList);
        final MainMenuActivity activity = this;
        // Both detail queries are asynchronous; the first is used only to check for code 0 before
        // the same query is sent again and its list is used.
        billingClient.c(sdp, new j() {
            @Override
            public void a(g billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.a ==  0) {
                    billingClient.c(sdp, new j() {
                        @Override
                        public void a(g billingResult, List<SkuDetails> skuDetailsList) {

                            c_2 billingClient0 = billingClient;
                            // Takes the first returned product only, so the flow always launches
                            // for one product.
                            SkuDetails skuDetails = skuDetailsList.get(0);
                            ArrayList<SkuDetails> skuDetailsList0 = new ArrayList<>();
                            skuDetailsList0.add(skuDetails);
                            if (skuDetailsList0.isEmpty()) {
                                throw new IllegalArgumentException("SkuDetails must be provided.");
                            }
                            for (SkuDetails skuDetails0 : skuDetailsList0) {
                                if (skuDetails0 == null) {
                                    throw new IllegalArgumentException("SKU cannot be null.");
                                }
                            }
                            // With more than one product, all must share the first product's type
                            // and package name or an IllegalArgumentException is thrown.
                            if (skuDetailsList0.size() > 1) {
                                SkuDetails skuDetails1 =
                                        skuDetailsList0.get(0);
                                String type = skuDetails1.b();
                                for (int i = skuDetailsList0.size(), j = 0 ; j < i ; j++) {
                                    SkuDetails skuDetails2 = skuDetailsList0.get(j);
                                    if (!type.equals(skuDetails2.b())) {
                                        throw new IllegalArgumentException(
                                                "SKUs should have the same type.");
                                    }
                                }
                                String packageName = skuDetails1.c();
                                for (int i = skuDetailsList0.size(), j = 0 ; j < i ; j++) {
                                    SkuDetails skuDetails2 =
                                            skuDetailsList0.get(j);
                                    if (!packageName.equals(skuDetails2.c())) {
                                        throw new IllegalArgumentException(
                                                "All SKUs must have the same package name.");
                                    }
                                }
                            }

                            // The flow parameters carry only the product list; a is true whenever
                            // the product's package name is non-empty, every other field is null,
                            // 0 or false.
                            f bfp = new f(null);

                            bfp.a = !skuDetailsList0.get(0).c().isEmpty();
                            bfp.b = null;
                            bfp.e = null;
                            bfp.c = null;
                            bfp.d = null;
                            bfp.f = 0;
                            bfp.g = skuDetailsList0;
                            bfp.h = false;

                            d_2 billingClient = (d_2) billingClient0;
                            Future<?> future0;

                            String accountId = null;
                            // Every check that fails reports its result through d and returns
                            // without launching anything.
                            if (!billingClient.b()) {
                                billingClient.d(u.m);
                            } else {
                                List<SkuDetails> skuDetailsList1 = new ArrayList<>();
                                skuDetailsList1.addAll(bfp.g);
                                SkuDetails selectedSku = skuDetailsList1.get(0);
                                String skuType = selectedSku.b();

                                // Capability checks run in order: subscriptions, subscription
                                // updates, extra buy-intent params, multi-item purchases; the
                                // first one missing decides the error code.
                                if (skuType.equals("subs") && !billingClient.i) {
                                    a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                    billingClient.d(u.o);
                                } else if (((bfp.c != null) ? true : false) && !billingClient.j) {
                                    a_2.f("BillingClient", "Current client doesn't support subscriptions update.");
                                    billingClient.d(u.p);
                                } else if ((bfp.h || bfp.b != null || bfp.e != null ||
                                        bfp.f != 0 || bfp.a) && !billingClient.l) {
                                    a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                    billingClient.d(u.h);
                                } else if (skuDetailsList1.size() > 1 && !billingClient.p) {
                                    a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                    billingClient.d(u.q);
                                } else {
                                    // Joins the products' string forms with ", " for the log, so
                                    // for two products the result is the first, a comma and space,
                                    // then the second.
                                    String sSkuTypesLog = "";
                                    for (int j = 0; j < skuDetailsList1.size(); j++) {
                                        sSkuTypesLog = String.valueOf(sSkuTypesLog);
                                        String s = String.valueOf(skuDetailsList1.get(j));
                                        sSkuTypesLog = c.a.c.a.a_2.j(s.length() + sSkuTypesLog.length(), sSkuTypesLog, s);
                                        if (j < skuDetailsList1.size() - 1) {
                                            sSkuTypesLog = String.valueOf(sSkuTypesLog).concat(", ");
                                        }
                                    }
                                    a_2.c(
                                            "BillingClient",
                                            c.a.c.a.a_2.l(skuType.length() + c.a.c.a.a_2.a(sSkuTypesLog, 41),
                                                    "Constructing buy intent for ", sSkuTypesLog, ", item type: ", skuType));
                                    // With the l capability the buy intent gets a bundle of extra
                                    // parameters; without it a plainer task is used.
                                    if (billingClient.l) {
                                        boolean pendingPurchasesEnabled = billingClient.m;
                                        boolean pendingPurchasesSupported = billingClient.q;
                                        int fpm = bfp.f;
                                        String skuDetailsToken = selectedSku.d();
                                        String obfuscatedAccountId = bfp.b;
                                        String obfuscatedProfileId = bfp.e;
                                        String skuPackageName = selectedSku.c();
                                        boolean vrPurchaseFlow = bfp.h;
                                        List<SkuDetails> skudetaillist = bfp.g;
                                        String clientv = billingClient.b;
                                        // Each optional bundle entry is added only when it has a
                                        // value, so empty strings, 0 and false leave keys out.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", clientv);
                                        if (fpm != 0) {
                                            bundle.putInt("prorationMode", fpm);
                                        }
                                        if (!TextUtils.isEmpty(obfuscatedAccountId)) {
                                            bundle.putString("accountId", obfuscatedAccountId);
                                        }
                                        if (!TextUtils.isEmpty(obfuscatedProfileId)) {
                                            bundle.putString("obfuscatedProfileId", obfuscatedProfileId);
                                        }
                                        if (vrPurchaseFlow) {
                                            bundle.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(bfp.c)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{bfp.c})));
                                        }
                                        if (!TextUtils.isEmpty(bfp.d)) {
                                            bundle.putString("oldSkuPurchaseToken",
                                                    bfp.d);
                                        }
                                        // Pending purchases are enabled only when the client both
                                        // allows them (m) and supports them (q).
                                        if (pendingPurchasesEnabled && pendingPurchasesSupported) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (!skuDetailsToken.isEmpty()) {
                                            bundle.putString("skuDetailsToken", skuDetailsToken);
                                        }
                                        ArrayList<String> skuDetailsTokens =
                                                new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        boolean hasOfferIds = false;
                                        // offerIds gets one entry per product, an empty string
                                        // when there is no offer token or the JSON fails to parse,
                                        // so indexes line up with skuDetailsList1.
                                        for (int detailsCount = skuDetailsList1.size(), index = 0; index < detailsCount; index++) {
                                            SkuDetails details = skuDetailsList1.get(index);
                                            if (!details.d().isEmpty()) {
                                                skuDetailsTokens.add(details.d());
                                            }
                                            JSONObject detailsJson;
                                            try {
                                                detailsJson = new JSONObject(details.a);
                                            } catch (JSONException e) {
                                                detailsJson = null;
                                            }
                                            String offerId = "";
                                            if (detailsJson != null) {
                                                offerId = detailsJson.optString("offer_id_token");
                                            }
                                            offerIds.add(offerId);
                                            hasOfferIds |= !TextUtils.isEmpty(offerId);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        // Offer tokens need the multi-item capability p; without
                                        // it the result u.i is reported and nothing is launched.
                                        if (hasOfferIds) {
                                            if (!billingClient.p) {
                                                billingClient.d(u.i);
                                                return;
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIds);
                                        }
                                        if (!TextUtils.isEmpty(skuPackageName)) {
                                            bundle.putString("skuPackageName", skuPackageName);
                                        }
                                        if (!TextUtils.isEmpty(accountId)) {
                                            bundle.putString("accountName", accountId);
                                        }
                                        // Products after the first go into additionalSkus, so with
                                        // three products the list holds the second and third.
                                        if (skuDetailsList1.size() > 1) {
                                            ArrayList<String> arraylist2 = new ArrayList<>(skuDetailsList1.size() - 1);
                                            for (int i = 1; i <
                                                    skuDetailsList1.size(); i++) {
                                                arraylist2.add(skuDetailsList1.get(i).a());
                                            }
                                            bundle.putStringArrayList("additionalSkus", arraylist2);
                                        }
                                        // A PROXY_PACKAGE extra on the intent that started this
                                        // activity is passed on with its installed versionName, or
                                        // the text package not found.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String packageName = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", packageName);
                                            try {
                                                bundle.putString(
                                                        "proxyPackageVersion",
                                                        billingClient.e.getPackageManager()
                                                                .getPackageInfo(packageName, 0)
                                                                .versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }

                                        // The version number given to the task is 9 when m is set,
                                        // else 7 when bfp.h is set, else 6; here bfp.h is false,
                                        // so without m it is 6.
                                        future0 = billingClient.e(
                                                new i0(billingClient, billingClient.m ? 9 : (bfp.h ? 7 : 6), selectedSku, skuType,
                                                        bfp, bundle),
                                                5000L,
                                                null);
                                    } else {
                                        // bfp.c was set to null above, so this path always builds
                                        // the m task for the chosen product and type.
                                        if (bfp.c != null) {
                                            future0 = billingClient
                                                    .e(new h0(billingClient, bfp,
                                                                    selectedSku),
                                                            5000L,
                                                            null);
                                        } else {
                                            final String skuType1 = skuType;
                                            future0 =
                                                    billingClient.e(
                                                            new m(billingClient, selectedSku, skuType1),
                                                            5000L,
                                                            null);
                                        }
                                    }
                                    // Waits at most 5000 ms for the buy-intent bundle on the
                                    // calling thread.
                                    try {
                                        Bundle w = (Bundle) future0.get(5000L, TimeUnit.MILLISECONDS);
                                        // A non-zero response code is turned into a result
                                        // carrying that code and message and reported through d
                                        // instead of launching the flow.
                                        int first = a_2.a(w, "BillingClient");
                                        String second = a_2.e(w, "BillingClient");
                                        if (first != 0) {
                                            a_2.f("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(first).toString());
                                            g.a_2 resultBuilder = g.a();
                                            resultBuilder.a = first;
                                            resultBuilder.b = second;
                                            billingClient.d(resultBuilder.a());
                                            return;
                                        } else {

                                            // The PendingIntent from the bundle is launched by
                                            // ProxyBillingActivity.
                                            final Intent intentu = new Intent(activity, ProxyBillingActivity.class);

                                            intentu.putExtra("BUY_INTENT", (PendingIntent) w.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intentu);
                                        }
                                    } catch (TimeoutException | CancellationException e) {
                                        a_2.f("BillingClient", new StringBuilder(c.a.c.a.a_2.a(sSkuTypesLog, 68)).append("Time out while launching billing flow: ; for sku: ").append(sSkuTypesLog).append("; try to reconnect").toString());
                                        billingClient.d(u.n);
                                        return;
                                    } catch (Exception e) {
                                        a_2.f("BillingClient", new StringBuilder(c.a.c.a.a_2.a(sSkuTypesLog, 69)).append("Exception while launching billing flow: ; for sku: ").append(sSkuTypesLog).append("; try to reconnect").toString());
                                        billingClient.d(u.m);
                                        return;
                                    }
                                    g result = u.l;
                                }
                            }
                        }
                    });
                }
            }
        });

        // Runs right after the first query is sent, before any billing callback, so the click is
        // heard without waiting for billing.
        Feedback.playFeedback(this, R.raw.click);
    }

    public void click_exit(View v) {
        Feedback.playFeedback(this, R.raw.click);
        // Finishing the menu triggers onDestroy, which closes billing and frees the sound pool.
        this.finish();
    }

    /**
     * Runs on every return to the menu, so the checkbox matches the stored setting and a
     * highscores file written by a game shows the button.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Restore sound setting
        CheckBox chbox = findViewById(R.id.chbox_sounds);
        chbox.setChecked(
                PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                        "sounds", true));

        if (new File(getFilesDir(), "highscores.xml").exists()
                && highscoresButton.getVisibility() == View.GONE) {
            highscoresButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends the billing connection in the order the client needs: clear the connection's listener,
     * unbind, then stop the executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (billingClient != null && billingClient.b()) {
            // Close the billing connection
            d_2 client = (d_2) billingClient;
            try {
                client.d.a();
                d_2.a_2 connection = client.h;
                if (connection != null) {
                    // Under the lock on connection.a the connection drops its c_4 reference and
                    // sets b.
                    synchronized (connection.a) {
                        connection.c_4 = null;
                        connection.b = true;
                    }
                }
                // Unbinds only when both the connection and g are set, then clears h so a second
                // close does not unbind again.
                if (client.h != null && client.g != null) {
                    a_2.c("BillingClient", "Unbinding from service.");
                    client.f.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService executor = client.r;
                if (executor != null) {
                    // shutdownNow interrupts running query tasks, and clearing r stops new ones
                    // from being submitted to it.
                    executor.shutdownNow();
                    client.r = null;
                }
            } catch (Exception ex) {
                String message = String.valueOf(ex);
                a_2.f("BillingClient",
                        new StringBuilder(message.length() + 48).append("There was an exception while ending connection: ")
                                .append(message).toString());
            } finally {
                // Even if closing throws, the state becomes 3, so onCreate's connect steps treat
                // this client as closed.
                client.a = 3;
            }
        }

        // The sound pool is a static field shared with other screens; setting it to null after
        // release stops later calls from using a released pool.
        if (Feedback.soundPool != null) {
            Feedback.soundPool.release();
            Feedback.soundPool = null;
        }

        System.gc();
    }

    @Override
    public void onBackPressed() {
        // The click feedback runs after super.onBackPressed, while the activity is finishing.
        super.onBackPressed();
        Feedback.playFeedback(this, R.raw.click);
    }

    /**
     * Handles purchase updates with the same rules as the start-up check: skip pending ones,
     * acknowledge new ones before unlocking, unlock acknowledged ones at once.
     */
    @Override
    public void j(g billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;
        // A non-zero code, such as a cancelled purchase flow, changes nothing and the button stays
        // visible.
        if (responseCode ==  0) {
            if (purchases != null) {
                for (Purchase p : purchases) {
                    if (p.c.optString("productId").equals("cz.daldelia.okobere.purchase")) {
                        // Pending purchases (state 4) are not paid yet
                        if (p.c.optInt("purchaseState", 0) == 4) {
                            continue;
                        }
                        if (!p.c.optBoolean("acknowledged", true)) {
                            c_2 bc =
                                    billingClient;
                            String purchaseToken = p.a();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            } else {
                                c.a.a.a.a_2 aar = new c.a.a.a.a_2(null);
                                aar.a = purchaseToken;
                                bc.a(aar, new b_2() {
                                    @Override
                                    public void a(g billingResult) {
                                        if (billingResult.a ==  0) {
                                            saveBalance(7);
                                            hideFullVersionButton(MainMenuActivity.this);
                                        }
                                    }
                                });
                            }
                        } else {
                            saveBalance(7);
                            hideFullVersionButton(this);
                            // return ends the handling at the first acknowledged full-version
                            // purchase, so later entries in the list are not looked at.
                            return;
                        }
                    } else {
                        saveBalance(8);
                    }
                }
            }
        }
    }

    /**
     * Static so the billing callbacks can reach the button through the activity; the null check
     * covers a call made before the buttons are bound.
     */
    public static void hideFullVersionButton(MainMenuActivity activity) {
        if(activity.fullVersionButton != null) {
            // Clearing the attached animation first stops the shake from keeping the view on
            // screen after it is set to GONE.
            activity.fullVersionButton.setAnimation(null);
            activity.fullVersionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only request code 9000, the sign-in started by the leaderboard button, is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        if (requestCode == 9000) {
            // Read the sign-in result delivered by the sign-in activity
            c.c.b.b.d.o.a_2 signInLogger = c.c.b.b.b.a.d.c.i.a;
            Status canceledStatus = Status.i;
            c.c.b.b.b.a.d.b_2 signInResult;
            // A missing intent counts as a cancelled sign-in, using the status in canceledStatus.
            if (intent == null) {
                signInResult = new c.c.b.b.b.a.d.b_2(null, canceledStatus);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                // With no account the result keeps the returned status, or canceledStatus when
                // there is none.
                if (signedAccount == null) {
                    signInResult = new c.c.b.b.b.a.d.b_2(null, status != null ? status : canceledStatus);
                } else {
                    signInResult = new c.c.b.b.b.a.d.b_2(signedAccount, Status.g);
                }
            }
            GoogleSignInAccount account = signInResult.c;
            r task;
            // The task succeeds only when the status is a success and an account is present;
            // otherwise it fails with an exception built from the status.
            if (signInResult.b.z() && account != null) {
                task = new r<>();
                task.e(account);
            } else {
                c.c.b.b.d.l.b_2 exc = c.c.b.b.c.a_2.u(signInResult.b);
                task = new r<>();
                task.d(exc);
            }
            // Only success is listened for, so a failed or cancelled sign-in returns to the menu
            // without a message; on success the account is stored through onAccountSignedIn and
            // the leaderboard intent is opened by IntentResultCallback.
            task.a(new c.c.b.b.l.c_2() {
                @Override
                public void a(Object o) {
                    GoogleSignInAccount signedInAccount = (GoogleSignInAccount) o;
                    onAccountSignedIn(signedInAccount);
                    ((c.c.b.b.i.h.j) c.c.b.b.h.c_2.a(MainMenuActivity.this, signedInAccount)).f()
                            .a(new IntentResultCallback(MainMenuActivity.this));
                }
            });
        }
    }
}
