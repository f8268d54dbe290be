// Stand-in for Google Play Billing's client base type (BillingClient).
package c.a.a.a;

public abstract class c_2 {
    /** Acknowledges a purchase. */
    public abstract void a(a_2 params, b_2 listener);

    /** Whether the client is connected to the billing service. */
    public abstract boolean b();

    /** Queries the details of the listed products. */
    public abstract void c(i params, j listener);
}
