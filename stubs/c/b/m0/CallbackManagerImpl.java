// Stand-in for the Facebook SDK's callback manager: the activity-result callbacks by request code.
package c.b.m0;

import android.content.Intent;

import c.b.CallbackManager;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
    public static final Map<Integer, Callback> staticCallbacks = new HashMap<>();
    public final Map<Integer, Callback> callbacks = new HashMap<>();

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}
