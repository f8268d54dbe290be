/*
 * Builds the main menu under Robolectric and checks its delayed button animation and the
 * rules-then-game path of the first new game. It also checks the full-version purchase through a
 * simulated Play Store billing service, the install offer when Play services are missing, and the
 * fifth title click.
 */
package cz.daldelia.okobere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import java.io.File;
import java.util.List;

/**
 * The main menu and what its buttons start.
 */
public class MainMenuTest extends GameTestSupport {

    private static MainMenuActivity menu() {
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /**
     * Consumes the next started intent and returns its short class name, or null when nothing was
     * started.
     */
    private static String next(MainMenuActivity menu) {
        Intent started = shadowOf(menu).getNextStartedActivity();
        return started == null ? null : started.getComponent().getShortClassName();
    }

    @Test
    public void buttonsSlideInHighscoresOnlyWhenKeptAndSoundsAreStored() throws Exception {
        MainMenuActivity menu = menu();
        assertEquals(View.INVISIBLE, menu.newGameButton.getVisibility());
        assertEquals(View.GONE, menu.highscoresButton.getVisibility());
        // The 2 second idle covers the menu's start-up delay, after which the sliding buttons are
        // visible while highscores stays gone.
        idle(2000);
        assertEquals(View.VISIBLE, menu.newGameButton.getVisibility());
        assertEquals(View.VISIBLE, menu.exitButton.getVisibility());
        assertEquals(View.GONE, menu.highscoresButton.getVisibility());

        // The checkbox writes its state straight to the default preferences under sounds, which is
        // read back with a default of true.
        menu.findViewById(R.id.chbox_sounds).performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("sounds", true));

        // An empty highscores.xml in the files directory is enough: the new menu shows the button
        // when the file exists.
        assertTrue(new File(menu.getFilesDir(), "highscores.xml").createNewFile());
        menu = menu();
        idle(2000);
        assertEquals(View.VISIBLE, menu.highscoresButton.getVisibility());
    }

    @Test
    public void firstNewGameGoesThroughTheRulesThenStraightToTheGame() {
        MainMenuActivity menu = menu();
        menu.newGameButton.performClick();
        Intent rulesIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(".RulesActivity", rulesIntent.getComponent().getShortClassName());
        // The first new game also starts the history over at a single balance of 1000.
        assertEquals(List.of(1000), menu.loadHistory());

        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class, rulesIntent).setup().get();
        // Rules opened on the way to a first game ignore Back and close only through their OK
        // button, which then starts the game.
        rules.onBackPressed();
        assertFalse(rules.isFinishing());
        rules.findViewById(R.id.btn_aboutOk).performClick();
        assertTrue(rules.isFinishing());
        assertEquals(".GameActivity", shadowOf(rules).getNextStartedActivity().getComponent().getShortClassName());

        menu.newGameButton.performClick();
        assertEquals(".GameActivity", next(menu));

        // the rules from the menu only close
        menu.rulesButton.performClick();
        // Opened from the menu, the rules finish on Back.
        rules = Robolectric.buildActivity(RulesActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        rules.onBackPressed();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void fullVersionIsBoughtOnlyWhenTheStoreOwnsIt() throws Exception {
        // a Play Store whose billing service resolves and answers the bind
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo store = new ResolveInfo();
        store.serviceInfo = new ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        // The resolve info lets the bind intent find a service, and the Binder answers bindService
        // for that component, so the billing client can connect.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, store);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", store.serviceInfo.name), new Binder());

        MainMenuActivity menu = menu();
        idle(2000);
        assertTrue(menu.billingClient.b());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(menu);
        assertEquals(View.VISIBLE, menu.fullVersionButton.getVisibility());
        // Reading with a default of 8 treats an unset state as not owned.
        assertNotEquals(7, preferences.getInt("asdggbapm", 8));

        // the buy flow reaches the store's screen, which takes no payment
        menu.fullVersionButton.performClick();
        Intent buy = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buy.getComponent().getClassName());
        // ProxyBillingActivity finishes at once here and reports no purchase, so the menu keeps
        // the button and the state.
        assertTrue(Robolectric.buildActivity(ProxyBillingActivity.class, buy).setup().get().isFinishing());
        idle(100);
        assertEquals(View.VISIBLE, menu.fullVersionButton.getVisibility());
        assertNotEquals(7, preferences.getInt("asdggbapm", 8));

        // Adding an acknowledged purchase of the app's product to owned lets the next menu find it
        // when it starts.
        c.a.a.a.l.owned.add(new Purchase("{\"productId\":\"cz.daldelia.okobere.purchase\",\"purchaseState\":1,"
                + "\"acknowledged\":true,\"purchaseToken\":\"token\"}", ""));
        menu = menu();
        idle(2000);
        assertEquals(View.GONE, menu.fullVersionButton.getVisibility());
        assertEquals(7, preferences.getInt("asdggbapm", 8));
        // With roundEndCount 1 the same deal loads an ad in GameLifecycleTest; here the full
        // version leaves interstitialAd null.
        BaseActivity.roundEndCount = 1;
        bet(startGame(), 100, "zx");
        idle(2000);
        assertNull(BaseActivity.interstitialAd);
    }

    @Test
    public void leaderboardsWithoutPlayServicesOfferTheInstall() {
        MainMenuActivity menu = menu();
        // Robolectric's package manager has no Play services package, so the leaderboards button
        // first offers to install it.
        menu.leaderboardsButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("com.google.android.gms"));
    }

    @Test
    public void fifthTitleClickAddsTheImageAndAToast() {
        MainMenuActivity menu = menu();
        ViewGroup root = menu.findViewById(R.id.root);
        int children = root.getChildCount();
        // Four clicks leave the layout alone; the fifth adds one view, found by the id the menu
        // gives it, and shows a toast.
        for (int i = 0; i < 4; i++)
            menu.findViewById(R.id.title).performClick();
        assertEquals(children, root.getChildCount());
        menu.findViewById(R.id.title).performClick();
        assertEquals(children + 1, root.getChildCount());
        assertNotNull(root.findViewById(48422));
        assertNotNull(ShadowToast.getLatestToast());
    }
}
