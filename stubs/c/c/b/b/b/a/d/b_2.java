// Stand-in for Google sign-in's result (GoogleSignInResult): the account, if any, and the status.
package c.c.b.b.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class b_2 {
    public final GoogleSignInAccount c;
    public final Status b;

    public b_2(GoogleSignInAccount account, Status status) {
        c = account;
        b = status;
    }
}
