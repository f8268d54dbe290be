// Stand-in for Google Play services' logger: debug messages under a tag.
package c.c.b.b.d.o;

import android.util.Log;

public class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        Log.d(tag, message);
    }
}
