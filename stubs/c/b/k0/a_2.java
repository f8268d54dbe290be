// Stand-in for Google sign-in's store of the last signed-in account (GoogleSignIn.getLastSignedInAccount).
package c.b.k0;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class a_2 {
    /** The last signed-in account; null: none. */
    public static GoogleSignInAccount a;

    public static GoogleSignInAccount l(Context context) {
        return a;
    }
}
