// Stand-in for the Facebook SDK's argument checks.
package c.b.m0;

public class Validate {
    public static void notNull(Object argument, String name) {
        if (argument == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}
