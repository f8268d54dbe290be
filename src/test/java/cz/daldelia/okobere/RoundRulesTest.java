/*
 * Checks how a finished round is judged and how the heart seven's count changes a hand, using the
 * GameTestSupport helpers. decide builds both hands directly, marks both players finished and
 * calls nextTurn, so the judgement runs without any drawing. The second test instead plays draws
 * and count choices through the buttons.
 */
package cz.daldelia.okobere;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import app.cards.Deck;

/**
 * The rules a round's end and the heart seven rest on.
 */
public class RoundRulesTest extends GameTestSupport {

    /** Both hands stand with the given cards; returns the result, the shown difference and the balance. */
    private static String decide(String player, String phone) {
        // Clears the shared deck, since one test calls decide several times.
        Deck.instance = null;
        GameActivity game = startGame();
        String[] playerCards = player.split(" ");
        bet(game, 200, playerCards[0]);
        for (int i = 1; i < playerCards.length; i++)
            game.players[0].addCard(game, card(game, playerCards[i]));
        for (String code : phone.split(" "))
            game.players[1].addCard(game, card(game, code));
        // With both players finished, nextTurn judges the round at once and starts the round end
        // screen for a result.
        game.players[0].finished = game.players[1].finished = true;
        game.nextTurn();
        Intent roundEnd = shadowOf(game).getNextStartedActivityForResult().intent;
        return result(roundEnd) + " " + roundEnd.getIntExtra("diff", -1) + " " + game.players[0].getBalance();
    }

    @Test
    public void roundEndDecidesByBustsTwoAcesAndScores() {
        // the player is checked first: both over 21 lose
        assertEquals("LOOSE 100 900", decide("zx kx dx", "sx z9 k9"));
        // Only the phone is over 21, so the player wins. Betting 200 from 1000 leaves 900, and the
        // win adds 200, giving 1100.
        assertEquals("WIN 200 1100", decide("zx z9", "kx k8 dx"));
        // Equal scores draw, which puts the balance back to 1000 and reports 0.
        assertEquals("DRAW 0 1000", decide("zx z9", "kx k9"));
        // Neither hand is over 21, so the higher score wins.
        assertEquals("WIN 200 1100", decide("zx z9", "kx k8"));
        // the phone's two aces beat 21
        assertEquals("LOOSE 100 900", decide("zx ze", "ke de"));
    }

    /**
     * The heart seven with an eight is a special hand at first. Each count choice changes the
     * score and decides whether the enough button keeps its own label.
     */
    @Test
    public void heartSevenChoiceRelabelsEnoughAndRaisesTheBustLimit() {
        GameActivity game = startGame();
        bet(game, 100, "s7");
        drawNext("z8");
        game.newCardButton.performClick();
        String enough = game.getString(R.string.enough);
        assertTrue(game.players[0].hasSpecialHand());

        // Counted 10 with the eight, the hand is 18 and is no longer special, so the button reads
        // enough.
        choose(game, R.id.rbtn_10);
        assertEquals(18, game.players[0].score);
        assertEquals(enough, game.enoughButton.getText().toString());
        // an unchanged choice keeps the score
        choose(game, R.id.rbtn_10);
        assertEquals(18, game.players[0].score);
        // Counted 7, the hand is 15 and is special again, so the button takes its other label.
        choose(game, R.id.rbtn_7);
        assertEquals(15, game.players[0].score);
        assertTrue(!enough.equals(game.enoughButton.getText().toString()));

        // counted 11, the seven lets the hand reach 25 without a bust
        choose(game, R.id.rbtn_11);
        // Counted 11, the hand is 19, and a drawn ten brings it to 29, which blocks drawing.
        drawNext("kx");
        game.newCardButton.performClick();
        assertEquals(29, game.players[0].score);
        assertTrue(!game.newCardButton.isEnabled());
        // A fresh game counts the seven 11 and draws twice to 23, and both buttons stay enabled.
        game = startGame();
        bet(game, 100, "s7");
        choose(game, R.id.rbtn_11);
        drawNext("kx", "zk");
        game.newCardButton.performClick();
        game.newCardButton.performClick();
        assertEquals(23, game.players[0].score);
        assertTrue(game.newCardButton.isEnabled() && game.enoughButton.isEnabled());
    }
}
