// Stand-in for Google Play Billing's logging and service-answer helper: logs to android.util.Log and reads
// the response code and debug message of a service answer.
package c.c.b.b.i.j;

import android.os.Bundle;
import android.util.Log;

public class a_2 {
    public static void c(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    /** The answer's RESPONSE_CODE: 6 (error) without an answer, 0 (OK) when the answer has no code. */
    public static int a(Bundle answer, String tag) {
        if (answer == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A code that is not an int reads as 0 here, where the real helper answers 6.
        return answer.getInt("RESPONSE_CODE", 0);
    }

    /** The answer's DEBUG_MESSAGE, empty when there is none. */
    public static String e(Bundle answer, String tag) {
        if (answer == null) {
            return "";
        }
        String message = answer.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
