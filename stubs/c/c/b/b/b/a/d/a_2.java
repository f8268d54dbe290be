// Stand-in for Google sign-in's client (GoogleSignInClient): its context and options, which sign-in
// implementation the device has, and silent sign-in.
package c.c.b.b.b.a.d;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public class a_2 {
    public final Context a;
    public final GoogleSignInOptions c_4;

    public a_2(Context context, GoogleSignInOptions options) {
        a = context;
        c_4 = options;
    }

    /** The sign-in implementation, a 1-based index into h.a: 2 with Play services installed, else 3 (none). */
    public int e() {
        try {
            a.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 2;
        } catch (PackageManager.NameNotFoundException ex) {
            return 3;
        }
    }

    /** Silent sign-in: succeeds with the last signed-in account, else fails (sign-in required). */
    public c.c.b.b.l.r<GoogleSignInAccount> f() {
        c.c.b.b.l.r<GoogleSignInAccount> task = new c.c.b.b.l.r<>();
        // Unlike the real client, which asks Play services, this reads a stored account and
        // completes the task at once, before returning it.
        GoogleSignInAccount account = c.b.k0.a_2.a;
        if (account != null) {
            task.e(account);
        } else {
            task.d(c.c.b.b.c.a_2.u(new Status(4)));
        }
        return task;
    }
}
