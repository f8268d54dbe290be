/*
 * Builds each result screen with the extras the game would send and reads its texts back. History
 * and highscores live in the app's files, so a test writes them through one screen and reads them
 * through the next. answerHighscores plays the highscores request to its end and hands its result
 * back.
 */
package cz.daldelia.okobere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import com.facebook.share.widget.ShareButton;

/**
 * The screens after a round and after a game: round end, game over, win, highscores, chart.
 */
public class ResultScreensTest extends GameTestSupport {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the highscores screen that the activity asked for and hands its answer back. */
    private static void answerHighscores(Activity activity) {
        // Running HighscoresActivity with the request's own intent lets it record the score and
        // set its result, which is then delivered as if it had returned.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        HighscoresActivity highscores = Robolectric.buildActivity(HighscoresActivity.class, request).setup().get();
        shadowOf(activity).receiveResult(request, shadowOf(highscores).getResultCode(),
                shadowOf(highscores).getResultIntent());
    }

    @Test
    public void roundEndShowsEachResultWithItsSign() {
        for (GameActivity.RoundResult result : GameActivity.RoundResult.values()) {
            RoundEndActivity end = Robolectric.buildActivity(RoundEndActivity.class,
                    new Intent().putExtra("win", result).putExtra("diff", 150)).setup().get();
            assertFalse(text(end, R.id.partResultView).isEmpty());
            String diff = text(end, R.id.diffView);
            // Only a loss carries a minus; every other result must show a plus next to the
            // difference.
            assertTrue(diff, diff.contains(result == GameActivity.RoundResult.LOOSE ? "-" : "+"));
            assertTrue(diff, diff.contains("150"));
        }
    }

    @Test
    public void gameOverShowsBestBalanceRoundsPlaceAndOpensTheChart() {
        // Any BaseActivity can write the history; the round end screen is used only for its
        // context.
        RoundEndActivity anyScreen = Robolectric.buildActivity(RoundEndActivity.class,
                new Intent().putExtra("win", GameActivity.RoundResult.DRAW)).setup().get();
        for (int balance : new int[] {1000, 1500, 0})
            anyScreen.saveHistory(balance);

        GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class,
                new Intent().putExtra("round", 3)).setup().get();
        String summary = text(over, R.id.roundView);
        // Numbers are formatted with grouping, so the best balance of 1500 shows as 1,500.
        assertTrue(summary, summary.contains("3") && summary.contains("1,500"));
        answerHighscores(over);
        // The status text gets the highscore place only after the highscores answer arrives.
        assertTrue(text(over, R.id.statusView).contains("1"));

        over.findViewById(R.id.btn_chart).performClick();
        assertEquals(".ChartActivity", shadowOf(over).getNextStartedActivity().getComponent().getShortClassName());
    }

    @Test
    public void winScreenShowsHighscorePlacesAndSharesThroughTheChooser() {
        GameWinActivity win = Robolectric.buildActivity(GameWinActivity.class,
                new Intent().putExtra("money", 1500).putExtra("round", 4)).setup().get();
        answerHighscores(win);
        String resume = text(win, R.id.winResumeView);
        assertTrue(resume, resume.contains("1,500") && resume.contains("1"));

        ShareButton share = win.findViewById(R.id.btn_facebook);
        share.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser =
                shadowOf(win).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser is started for a result with the share button's own request code and wraps
        // the text intent that carries the package name.
        assertEquals(share.getRequestCode(), chooser.requestCode);
        Intent sent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(win.getPackageName()));
    }

    @Test
    public void highscoresKeepTenAscendingWithoutDuplicatesAndShowTheTopThree() {
        HighscoresActivity highscores = Robolectric.buildActivity(HighscoresActivity.class).setup().get();
        // Twelve balances from 100 to 1200, then a duplicate 500 and a 150: only the ten highest,
        // 300 to 1200, stay in ascending order, so 1200 is place 1, 300 is place 10, and 200 and
        // 150 give -1.
        for (int score = 100; score <= 1200; score += 100)
            highscores.addScore(score, (byte) 0);
        highscores.addScore(500, (byte) 0);
        highscores.addScore(150, (byte) 0);
        // The zero added for type 1 leaves no round entry in the document.
        highscores.addScore(0, (byte) 1);
        assertEquals(1, highscores.getPosition(1200, (byte) 0));
        assertEquals(10, highscores.getPosition(300, (byte) 0));
        assertEquals(-1, highscores.getPosition(200, (byte) 0));
        assertEquals(-1, highscores.getPosition(150, (byte) 0));
        assertEquals(10, highscores.document.getElementsByTagName("win").getLength());
        assertEquals(0, highscores.document.getElementsByTagName("round").getLength());

        Intent recorded = new Intent().putExtra("money", 2000).putExtra("round", 7);
        HighscoresActivity recorder = Robolectric.buildActivity(HighscoresActivity.class, recorded).setup().get();
        // The recorder stores 2000 and 7 from its intent and takes first place in both lists,
        // since 2000 beats 1200 and no round was stored before.
        assertEquals(1, shadowOf(recorder).getResultIntent().getIntExtra("balancePos", -1));
        assertEquals(1, shadowOf(recorder).getResultIntent().getIntExtra("roundPos", -1));

        HighscoresActivity shown = Robolectric.buildActivity(HighscoresActivity.class).setup().get();
        // The shown screen reads the same file, so its top three are 2,000, 1,200 and 1,100 and
        // its round list holds one entry.
        String[] top = text(shown, R.id.topBalances).trim().split("\n");
        assertEquals(3, top.length);
        assertTrue(top[0].contains("2,000") && top[1].contains("1,200") && top[2].contains("1,100"));
        assertEquals(1, text(shown, R.id.topRounds).trim().split("\n").length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chartShowsOnePointARoundOfTheHistory() {
        RoundEndActivity anyScreen = Robolectric.buildActivity(RoundEndActivity.class,
                new Intent().putExtra("win", GameActivity.RoundResult.DRAW)).setup().get();
        for (int balance : new int[] {1000, 400, 0})
            anyScreen.saveHistory(balance);

        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
        // Native graphics mode makes the canvas really paint the bitmap, so its pixels can be
        // tested.
        Bitmap bitmap = chart.chartBitmap;
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // With 1000, 400, 0 the maximum is 1000. The first point sits at (margin, margin), the
        // second at x = width / 2 and 40% of the plot height up, and the last at (width - margin,
        // height - margin).
        int margin = (int) (0.1f * Math.min(width, height));
        assertEquals(Color.WHITE, bitmap.getPixel(margin, margin));
        assertEquals(Color.WHITE, bitmap.getPixel(width / 2, (int) (height - margin - 0.4f * (height - 2 * margin))));
        assertEquals(Color.WHITE, bitmap.getPixel(width - margin, height - margin));
        // Nothing is drawn above the middle point, since the line there runs far below the top
        // margin.
        assertTrue(bitmap.getPixel(width / 2, margin) != Color.WHITE);

        chart.findViewById(R.id.chartView).performClick();
        assertTrue(chart.isFinishing());
    }
}
