// Stand-in for Google Mobile Ads' interstitial manager: holds the loaded ad's proxy (null: none loaded).
package c.c.b.b.i.a;

public class zl2 {
    public gk2 e;
}
