/*
 * Keeps the steps the game tests share. Each test starts from reset statics, and a game is built
 * and answered a bet as if the bet screen had returned. Draws can be forced into a fixed order,
 * and helpers advance the main looper until the round end screen is requested.
 */
package cz.daldelia.okobere;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.cards.CardView;
import app.cards.Deck;
import app.cards.Feedback;
import app.dialogs.CountChoiceDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Shared steps of the game tests: a clean static state, a started game and its rounds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {

    @Before
    public void resetSharedState() {
        // These statics would otherwise carry over from one test to the next; MainMenuTest adds to
        // c.a.a.a.l.owned and the lifecycle tests set roundEndCount, so both are cleared here.
        Deck.instance = null;
        BaseActivity.roundEndCount = 0;
        BaseActivity.interstitialAd = null;
        Feedback.soundPool = null;
        Feedback.soundIds = null;
        c.b.k0.a_2.a = null;
        c.a.a.a.l.owned.clear();
    }

    public static void idle(long millis) {
        // Advances Robolectric's main looper clock and runs whatever falls due; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A new game, waiting for its first bet. */
    public static GameActivity startGame() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Answers the bet screen that the game opened with a bet and the player's first card. */
    public static void bet(GameActivity game, int bet, String firstCard) {
        // Rebuilds the deck the game will draw from before the result arrives; the pending request
        // must be the bet screen the game started.
        Deck.getInstance().rebuild(game);
        Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
        assertTrue(request.getComponent().getClassName().endsWith("BetActivity"));
        shadowOf(game).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("bet", bet).putExtra("firstcard", firstCard));
        idle(200);
    }

    /** Makes the next draws, the player's and the phone's, come in the given order. */
    public static void drawNext(String... codes) {
        Deque<String> order = new ArrayDeque<>(Arrays.asList(codes));
        // An anonymous Deck replaces the singleton and answers each takeRandom with the next code
        // from the queue, so later draws follow the given order.
        Deck deck = new Deck() {
            @Override
            public CardView takeRandom(Context context) {
                return takeByCode(context, order.poll());
            }
        };
        deck.rebuild(RuntimeEnvironment.getApplication());
        Deck.instance = deck;
    }

    /** Opens the player's heart seven (the first card) and confirms the given count. */
    public static CountChoiceDialog choose(GameActivity game, int button) {
        game.cardLayouts[0].getChildAt(0).performClick();
        CountChoiceDialog dialog = game.players[0].dialog;
        dialog.choiceGroup.check(button);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(100);
        return dialog;
    }

    public static CardView card(GameActivity game, String code) {
        return Deck.getInstance().takeByCode(game, code);
    }

    /** Runs the main looper, with the phone's real pauses, until the round end screen is asked for. */
    public static Intent waitForRoundEnd(GameActivity game) throws InterruptedException {
        ShadowActivity shadow = shadowOf(game);
        // At most 400 steps of 100 ms looper time and 50 ms real sleep, about 20 seconds of real
        // waiting before the round counts as stuck; the sleep lets the phone's real pauses pass.
        for (int i = 0; i < 400; i++) {
            ShadowActivity.IntentForResult next = shadow.peekNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().endsWith("RoundEndActivity"))
                return shadow.getNextStartedActivityForResult().intent;
            idle(100);
            Thread.sleep(50);
        }
        throw new AssertionError("the round did not end");
    }

    public static GameActivity.RoundResult result(Intent roundEnd) {
        return (GameActivity.RoundResult) roundEnd.getSerializableExtra("win");
    }
}
