// Stand-in for Google Play Billing's acknowledge-purchase parameters: the purchase token to acknowledge.
package c.a.a.a;

public class a_2 {
    public String a;

    public a_2(Object unused) {
    }
}
