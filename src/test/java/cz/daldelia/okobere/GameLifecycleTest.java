/*
 * Drives GameActivity through its back confirmation, through recreations by an ActivityController,
 * and through the interstitial ad's load and show across a deal and a round end screen, using the
 * shared steps of GameTestSupport.
 */
package cz.daldelia.okobere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.cards.CardView;
import app.cards.Deck;
import app.cards.ScoreHand;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Leaving a game, keeping it across a recreation, and the ads between its rounds.
 */
public class GameLifecycleTest extends GameTestSupport {

    /**
     * Presses Back and confirms the dialog. It returns the last started screen other than the bet
     * screen, as its short class name followed by the money extra, or null if none was opened.
     */
    private static String leave(GameActivity game) {
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(game.isFinishing());
        String opened = null;
        for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; )
            if (!started.getComponent().getClassName().endsWith("BetActivity"))
                opened = started.getComponent().getShortClassName() + " " + started.getIntExtra("money", -1);
        return opened;
    }

    @Test
    public void backAsksAndOpensTheResultScreenFromRoundTwo() {
        GameActivity game = startGame();
        bet(game, 100, "zx");
        assertNull(leave(game));

        game = startGame();
        bet(game, 100, "zx");
        // Setting round directly stands in for rounds played; the money reported is the balance
        // the game passes on.
        game.round = 2;
        assertEquals(".GameWinActivity 900", leave(game));

        game = startGame();
        bet(game, 100, "zx");
        game.round = 3;
        ((ScoreHand) game.players[0]).balance = 100;
        assertEquals(".GameOverActivity 0", leave(game));
    }

    @Test
    public void recreatedGameKeepsItsStateAndEachCardOnce() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        bet(game, 200, "z9");
        // kk is the player's next card and zx and z8 are the phone's, so after this click the hand
        // holds z9 and kk with a score of 11.
        drawNext("kk", "zx", "z8");
        game.newCardButton.performClick();
        game.round = 2;

        controller.recreate();
        game = controller.get();
        // a recreation is no game end: no highscores
        for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; )
            assertFalse(started.getComponent().getClassName().endsWith("HighscoresActivity"));
        assertEquals(200, game.bet);
        assertEquals(2, game.round);
        assertEquals(11, game.players[0].score);
        assertEquals(1000, game.players[0].getBalance());
        assertTrue(game.currentPlayer == game.players[0]);

        List<String> codes = new ArrayList<>();
        for (int i = 0; i < game.cardLayouts[0].getChildCount(); i++)
            codes.add(((CardView) game.cardLayouts[0].getChildAt(i)).getCardCode());
        assertEquals(List.of("z9", "kk"), codes);
        for (CardView card : Deck.getInstance().cards)
            codes.add(card.getCardCode());
        // The hand cards plus the deck must make 32 distinct codes: a card lost or dealt twice by
        // the recreation would change one of the counts.
        assertEquals(32, codes.size());
        assertEquals(32, new HashSet<>(codes).size());

        // recreated during the phone's turn (zx, then z8 a second later): its turn goes on
        game.enoughButton.performClick();
        // Waits up to 100 steps of 10 ms looper time and 10 ms real sleep until the phone's first
        // card appears, so the second recreation falls mid-turn.
        for (int i = 0; i < 100 && game.cardLayouts[1].getChildCount() == 0; i++) {
            idle(10);
            Thread.sleep(10);
        }
        controller.recreate();
        game = controller.get();
        assertFalse(game.newCardButton.isEnabled());
        assertEquals(GameActivity.RoundResult.LOOSE, result(waitForRoundEnd(game)));
        assertEquals(18, game.players[1].score);
    }

    @Test
    public void adIsLoadedAndShownAtTheRoundCountsOfAdFreqency() {
        // The frequency comes from the app's resources, so the test follows whatever value is
        // configured.
        int frequency = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.ad_freqency);
        // one round end seen: the next deal loads an ad
        BaseActivity.roundEndCount = 1;
        bet(startGame(), 100, "zx");
        idle(2000);
        assertTrue(BaseActivity.interstitialAd.a());

        // the round end screen of the frequency's count shows it
        BaseActivity.roundEndCount = frequency - 1;
        RoundEndActivity end = Robolectric.buildActivity(RoundEndActivity.class,
                new Intent().putExtra("win", GameActivity.RoundResult.DRAW).putExtra("diff", 0)).setup().get();
        // The wait lets the round end screen's delayed work run before finishWithResult.
        idle(3000);
        end.finishWithResult();
        assertFalse(BaseActivity.interstitialAd.a());
    }
}
