// Stand-in for the Facebook SDK's exception.
package c.b;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
