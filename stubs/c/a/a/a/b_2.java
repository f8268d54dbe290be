// Stand-in for Google Play Billing's acknowledge-purchase listener.
package c.a.a.a;

public interface b_2 {
    void a(g billingResult);
}
