/*
 * Gives every screen the state it shares through static fields: a one-time call guarded by a
 * static flag, the sign-in account and the round-end count. Each activity builds its own sign-in
 * client in onCreate, and trySilentSignIn uses that client only when the Play services package is
 * present. The balance history is a text file of one integer per line, appended by saveHistory and
 * read back by loadHistory.
 */
package cz.daldelia.okobere;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import c.c.b.b.a.l;
import c.c.b.b.i.a.yl2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: the shared typeface and ads state, sign-in, this game's balance history
 * and the full-version state.
 */
public class BaseActivity extends Activity {

    public static Typeface fontTypeface = Typeface.DEFAULT;

    public static l interstitialAd;
    // Round end screens shown, counted across activities.
    public static int roundEndCount = 0;
    public static boolean initialized = false;

    public c.c.b.b.b.a.d.a_2 signInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is static, so this call runs once per process rather than once per screen, and
        // later activities skip it.
        if (!initialized) {
            yl2.c().a(getApplicationContext());
            initialized = true;
        }
        signInClient = new c.c.b.b.b.a.d.a_2(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    public boolean isGmsInstalled() {
        try {
            getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean hasSignedInAccount() {
        return c.b.k0.a_2.l(this) != null;
    }

    public void trySilentSignIn() {
        if (isGmsInstalled())
            signInClient.f().a(new c.c.b.b.l.c_2() {
                @Override
                public void a(Object account) {
                    onAccountSignedIn((GoogleSignInAccount) account);
                }
            });
    }

    /**
     * Stores the account in a static field, so it outlives this activity; GameTestSupport clears
     * it before each test.
     */
    public void onAccountSignedIn(GoogleSignInAccount account) {
        c.b.k0.a_2.a = account;
    }

    /**
     * Appends a balance to this game's history, one line a round.
     */
    public void saveHistory(int balance) {
        // Only opening the file can throw here, because PrintWriter records write errors instead
        // of raising them.
        try (PrintWriter writer = new PrintWriter(openFileOutput("history.dat", MODE_APPEND))) {
            writer.println(balance);
        } catch (IOException e) {
            // The history stays as it was
        }
    }

    public List<Integer> loadHistory() {
        List<Integer> history = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openFileInput("history.dat")))) {
            // Reading stops at the first unreadable line, so a file of 1000, 1500, x, 200 yields
            // [1000, 1500]; a missing file yields an empty list.
            for (String line = reader.readLine(); line != null; line = reader.readLine())
                history.add(Integer.parseInt(line));
        } catch (IOException | NumberFormatException e) {
            // A missing or broken file gives what was read so far
        }
        return history;
    }

    /**
     * Stores the full-version state: 7 owned (no ads), 8 not.
     */
    public void saveBalance(int state) {
        // apply() writes asynchronously; the tests read this with a default of 8, so an unset
        // value counts as not owned.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("asdggbapm", state).apply();
    }
}
