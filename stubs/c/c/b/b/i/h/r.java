// Stand-in for Play Games' achievement unlock request: the achievement id.
package c.c.b.b.i.h;

public class r {
    final String achievementId;

    public r(String achievementId) {
        this.achievementId = achievementId;
    }
}
