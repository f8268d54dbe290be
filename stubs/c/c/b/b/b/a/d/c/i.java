// Stand-in for Google sign-in's intent factory: the intent for the sign-in screen (nothing here handles it).
package c.c.b.b.b.a.d.c;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class i {
    public static final c.c.b.b.d.o.a_2 a = new c.c.b.b.d.o.a_2("GoogleSignInCommon");

    public static Intent a(Context context, GoogleSignInOptions options) {
        // Ignores both arguments, unlike the real factory.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
