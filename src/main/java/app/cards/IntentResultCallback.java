/*
 * Hands the result object to MainMenuActivity.startActivityForResult with request code 9001; the
 * object must be an Intent, or the cast throws ClassCastException.
 */
package app.cards;

import android.content.Intent;

import cz.daldelia.okobere.MainMenuActivity;

/**
 * Starts the received intent for a result.
 */
public class IntentResultCallback implements c.c.b.b.l.c_2 {

    public final MainMenuActivity host;
    public IntentResultCallback(MainMenuActivity _host) {
        host = _host;
    }

    @Override
    public void a(Object result) {
        Intent intent = (Intent) result;
        host.startActivityForResult(intent, 9001);
    }
}
