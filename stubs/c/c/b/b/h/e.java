// Stand-in for Play Games' client base type.
package c.c.b.b.h;

import android.content.Context;

import c.c.b.b.h.j.k;

public class e extends c.c.b.b.d.l.c_2 {
    /**
     * Both arguments ignored.
     */
    public e(Context context, k games) {
    }
}
