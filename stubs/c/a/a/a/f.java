// Stand-in for Google Play Billing's billing flow parameters.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class f {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public List<SkuDetails> g;
    public boolean h;

    public f(Object unused) {
    }
}
