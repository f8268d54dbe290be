// Stand-in for Google Play Billing's table of results, with Play Billing's documented response codes.
package c.a.a.a;

public class u {
    public static final g l = make(0, "");
    public static final g c_4 = make(3, "Billing service unavailable on device.");
    public static final g m = make(-1, "Service connection is disconnected.");
    public static final g n = make(-3, "Timeout communicating with service.");
    public static final g k = make(6, "An internal error occurred.");
    public static final g d = make(5, "Client is already in the process of connecting to billing service.");
    public static final g g_3 = make(5, "SKU type can't be empty.");
    public static final g h = make(-2, "Client does not support extra params.");
    public static final g i = make(-2, "Client does not support offer id tokens.");
    public static final g o = make(-2, "Client does not support subscriptions.");
    public static final g p = make(-2, "Client does not support subscriptions update.");
    public static final g q = make(-2, "Client does not support multi-item purchases.");

    private static g make(int code, String message) {
        g.a_2 builder = g.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
