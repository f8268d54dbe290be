// Stand-in for Play Games' entry point (Games): the games client key and the clients for an account.
package c.c.b.b.h;

import android.content.Context;

import c.c.b.b.h.j.k;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class c_2 {
    public static final c.c.b.b.d.l.a_2.g<k> a = new c.c.b.b.d.l.a_2.g<>();

    /** The leaderboards client of the account. */
    public static e a(Context context, GoogleSignInAccount account) {
        return new c.c.b.b.i.h.j(context, b(account));
    }

    /** The games connection of the account. */
    public static k b(GoogleSignInAccount account) {
        return new k(account);
    }
}
