/*
 * Plays whole rounds of GameActivity under Robolectric, reading the activities it starts from the
 * shadows. The game asks the bet screen for a bet, and the answer brings the first card. The
 * player then draws or stands through the two buttons, the phone plays, and the round end screen's
 * result makes the game ask for the next bet. Cards are queued with drawNext before each draw.
 * Special hands, the bust, the two aces splash and the phone's heart seven count are checked along
 * this same path.
 */
package cz.daldelia.okobere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.cards.CardView;
import app.cards.Deck;
import app.dialogs.CountChoiceDialog;

/**
 * A round and its special hands, played through the game screen.
 */
public class RoundTest extends GameTestSupport {

    /**
     * Follows one round from start to finish on a single game, with the real bet and round end
     * screens built from the intents the game starts.
     */
    @Test
    public void roundFromTheBetScreenToTheNextBet() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        // Setup alone makes the game ask for a bet, and that started intent is fed to the bet
        // screen.
        Intent betRequest = shadowOf(game).getNextStartedActivityForResult().intent;
        BetActivity betScreen = Robolectric.buildActivity(BetActivity.class, betRequest).setup().get();
        // with 1000 the bills up to 2000 are offered
        assertEquals(5, betScreen.betButtons.size());
        // The third bill is 500, and the answer also carries the first card's code.
        betScreen.betButtons.get(2).performClick();
        ShadowActivity shadowBet = shadowOf(betScreen);
        assertEquals(Activity.RESULT_OK, shadowBet.getResultCode());
        Intent answer = shadowBet.getResultIntent();
        assertEquals(500, answer.getIntExtra("bet", 0));
        String first = answer.getStringExtra("firstcard");

        // Delivering the bet screen's answer starts the round, and after the idle the first card
        // is in the player's layout.
        shadowOf(game).receiveResult(betRequest, Activity.RESULT_OK, answer);
        idle(200);
        assertEquals(first, ((CardView) game.cardLayouts[0].getChildAt(0)).getCardCode());
        // Half the bet leaves the balance at once: 1000 less 250 is 750.
        assertTrue(game.betView.getText().toString().contains("500"));
        assertTrue(game.balanceView.getText().toString().contains("750"));

        // a one for the player, then 9, 8 and 1 for the phone: it goes on at 17 and stops at 18
        drawNext("ks", "z9", "k8", "zs");
        // The player draws the first queued card and then stands, which leaves the other three
        // queued cards for the phone.
        game.newCardButton.performClick();
        assertEquals(2, game.cardLayouts[0].getChildCount());
        game.enoughButton.performClick();

        Intent roundEnd = waitForRoundEnd(game);
        assertEquals(18, game.players[1].score);
        assertEquals(GameActivity.RoundResult.LOOSE, result(roundEnd));
        // Losing a bet of 500 reports 250, half the bet. The balance stays at the 750 left after
        // betting.
        assertEquals(250, roundEnd.getIntExtra("diff", 0));
        assertEquals(750, game.players[0].getBalance());

        RoundEndActivity end = Robolectric.buildActivity(RoundEndActivity.class, roundEnd).setup().get();
        // A loss shows a minus sign. After the wait, lifting a touch finishes the screen.
        assertTrue(((android.widget.TextView) end.findViewById(R.id.diffView)).getText().toString().contains("-"));
        idle(3000);
        end.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(end.isFinishing());

        // back from the round end screen as on a device: onRestart, then the result
        controller.pause().stop().restart();
        // The round end result makes the game ask for round 2 with the 750 left. It also clears
        // the player's cards and stores 750 as the last history entry.
        shadowOf(game).receiveResult(roundEnd, Activity.RESULT_OK, null);
        Intent nextBet = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(2, nextBet.getIntExtra("round", 0));
        assertEquals(750, nextBet.getIntExtra("money", 0));
        assertEquals(0, game.cardLayouts[0].getChildCount());
        assertEquals(Integer.valueOf(750), game.loadHistory().get(game.loadHistory().size() - 1));
        // the phone waits for the next bet
        idle(1500);
        Thread.sleep(300);
        idle(100);
        assertEquals(0, game.cardLayouts[1].getChildCount());
    }

    /**
     * The bet screen is built with money 50 rather than the game's own request.
     */
    @Test
    public void betScreenOffersOnlyBillsHalfCoveredAndBackEndsTheGame() {
        GameActivity game = startGame();
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        BetActivity betScreen = Robolectric.buildActivity(BetActivity.class,
                new Intent(request).putExtra("money", 50)).setup().get();
        // With 50 only one bill is offered, against five with 1000.
        assertEquals(1, betScreen.betButtons.size());

        // A cancelled bet finishes the game instead of asking again.
        shadowOf(game).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(game.isFinishing());
    }

    @Test
    public void bustDisablesBothButtonsAndLosesTheRound() throws Exception {
        GameActivity game = startGame();
        bet(game, 100, "zx");
        drawNext("kx", "dx");
        // Two more draws push the hand over 21, and both buttons are disabled at once without a
        // stand.
        game.newCardButton.performClick();
        game.newCardButton.performClick();
        assertFalse(game.newCardButton.isEnabled());
        assertFalse(game.enoughButton.isEnabled());

        // The round ends by itself. Losing a bet of 100 leaves 950, half the bet gone.
        Intent roundEnd = waitForRoundEnd(game);
        assertEquals(GameActivity.RoundResult.LOOSE, result(roundEnd));
        assertEquals(950, game.players[0].getBalance());
        // the phone never played
        assertEquals(0, game.cardLayouts[1].getChildCount());
    }

    @Test
    public void specialHandReturnsTheCardsForANewBetInTheSameRound() {
        GameActivity game = startGame();
        bet(game, 100, "z8");
        drawNext("k7");
        // The eight and the drawn seven make a special hand. The enough button changes its label,
        // a tip dialog shows and its preference flag is stored.
        game.newCardButton.performClick();
        assertFalse(game.enoughButton.getText().toString().equals(game.getString(R.string.enough)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(game).getBoolean("hintlowcountshowed", false));

        // Pressing the relabelled button gives the cards back and restores the label. A new bet is
        // asked for round 1 again, so the round number does not advance.
        game.enoughButton.performClick();
        assertEquals(0, game.cardLayouts[0].getChildCount());
        assertEquals(0, game.players[0].score);
        assertEquals(game.getString(R.string.enough), game.enoughButton.getText().toString());
        Intent betAgain = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(1, betAgain.getIntExtra("round", 0));

        // the tip shows once per install
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The count of shown dialogs is taken before a second special hand; with the flag already
        // stored, no new tip appears.
        drawNext("z7");
        // This answer carries its own first card, d8, so the queued z7 is the next draw.
        shadowOf(game).receiveResult(betAgain, Activity.RESULT_OK,
                new Intent().putExtra("bet", 100).putExtra("firstcard", "d8"));
        game.newCardButton.performClick();
        assertTrue(game.players[0].hasSpecialHand());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void heartSevenCountDialogChangesTheScore() {
        GameActivity game = startGame();
        bet(game, 100, "s7");
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("hintsrdcova7showed", true).apply();
        drawNext("zx");
        game.newCardButton.performClick();
        // Before any choice the score is 17. Choosing 11 raises it by 4 to 21, so the seven
        // counted 7 before.
        assertEquals(17, game.players[0].score);

        CountChoiceDialog dialog = choose(game, R.id.rbtn_11);
        assertTrue(ShadowDialog.getShownDialogs().contains(dialog));
        assertEquals(21, game.players[0].score);
        assertNull(game.players[0].dialog);
    }

    @Test
    public void phoneCountsItsHeartSevenTenAtEighteenElseEleven() throws Exception {
        for (String[] drawsAndScore : new String[][] {{"ze", "21"}, {"z9", "20"}}) {
            // Each pass resets the shared state so the second game does not inherit the first
            // one's.
            resetSharedState();
            GameActivity game = startGame();
            bet(game, 100, "zx");
            // The player stands on one card. The phone draws the queued card, then the heart
            // seven: 20 after a nine means it counted the seven 11.
            drawNext(drawsAndScore[0], "s7");
            game.enoughButton.performClick();
            waitForRoundEnd(game);
            assertEquals(Byte.parseByte(drawsAndScore[1]), game.players[1].score);
        }
    }

    @Test
    public void twoAcesWinAtOnceWithTheRoyalEyeSplash() throws Exception {
        GameActivity game = startGame();
        bet(game, 200, "ze");
        drawNext("se");
        // Two aces score 21 at once and start the royal eye splash.
        game.newCardButton.performClick();
        assertEquals(21, game.players[0].score);
        boolean splash = false;
        // Reads every started activity in turn, so the splash is found wherever it sits in the
        // queue.
        for (Intent started; (started = shadowOf(game).getNextStartedActivity()) != null; )
            splash |= started.getComponent().getClassName().endsWith("KralovskeOkoActivity");
        assertTrue(splash);
        KralovskeOkoActivity splashScreen = Robolectric.buildActivity(KralovskeOkoActivity.class).setup().get();
        idle(3000);
        assertTrue(splashScreen.isFinishing());

        // The player still stands by hand. Winning the 200 bet gives 1000 less 100 plus 200, which
        // is 1100, and the phone draws nothing.
        game.enoughButton.performClick();
        Intent roundEnd = waitForRoundEnd(game);
        assertEquals(GameActivity.RoundResult.WIN, result(roundEnd));
        assertEquals(200, roundEnd.getIntExtra("diff", 0));
        assertEquals(1100, game.players[0].getBalance());
        assertEquals(0, game.cardLayouts[1].getChildCount());
    }
}
