// Stand-in for the Facebook SDK's callback manager type.
package c.b;

public interface CallbackManager {
}
