// Stand-in for Play Games' achievement unlock call: accepted, changes nothing visible.
package c.c.b.b.i.h;

import android.util.Log;

public class h implements Runnable {
    private final r request;

    public h(r request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Only logs; nothing reaches Play Games.
        Log.d("Games", "Achievement unlocked: " + request.achievementId);
    }
}
