// Stand-in for Play Games' connection for a signed-in account.
package c.c.b.b.h.j;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class k {
    public k(GoogleSignInAccount account) {
    }
}
