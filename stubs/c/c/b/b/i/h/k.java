// Stand-in for Play Games' score submission: a leaderboard id and a score.
package c.c.b.b.i.h;

public class k {
    final String leaderboardId;
    final long score;

    public k(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }
}
