// Stand-in for Google Play Billing's client state listener (setup finished).
package c.a.a.a;

public interface e {
    void a(g billingResult);
}
