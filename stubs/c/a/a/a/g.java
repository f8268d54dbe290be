// Stand-in for Google Play Billing's result (BillingResult): response code and debug message, with its builder.
package c.a.a.a;

public class g {
    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        public int a;
        public String b = "";

        public g a() {
            g result = new g();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
