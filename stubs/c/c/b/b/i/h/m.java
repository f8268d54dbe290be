// Stand-in for Play Games' achievements client.
package c.c.b.b.i.h;

import android.content.Context;

public class m extends c.c.b.b.h.e {
    public m(Context context, c.c.b.b.h.j.k games) {
        super(context, games);
    }
}
