// Stand-in for Play Games' leaderboards client type: score submission.
package c.c.b.b.i.h;

public interface b_2 {
    void e(k score);
}
