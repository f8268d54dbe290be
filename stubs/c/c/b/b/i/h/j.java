// Stand-in for Play Games' leaderboards client: scores are accepted and change nothing visible; the
// leaderboards call answers the intent to show them.
package c.c.b.b.i.h;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import c.c.b.b.h.e;
import c.c.b.b.l.r;

public class j extends e implements b_2 {
    public j(Context context, c.c.b.b.h.j.k games) {
        super(context, games);
    }

    @Override
    public void e(k score) {
        // Only logs; the score never reaches Play Games.
        Log.d("Games", "Score " + score.score + " submitted to " + score.leaderboardId);
    }

    /** The intent to show all leaderboards. */
    public r<Intent> f() {
        r<Intent> task = new r<>();
        task.e(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
        return task;
    }
}
