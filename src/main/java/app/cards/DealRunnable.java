/*
 * Runs on the UI thread for TurnWatchTask: it draws a random card from the shared Deck and adds it
 * to the computer's hand.
 */
package app.cards;

public class DealRunnable implements Runnable {
    public final AutoHand.TurnWatchTask task;
    private final AutoHand autoHand;

    public DealRunnable(AutoHand.TurnWatchTask _task, AutoHand _autoHand) {
        task = _task;
        autoHand = _autoHand;
    }

    @Override
    public void run() {
        autoHand.addCard(task.activityRef.get(), Deck.getInstance().takeRandom(task.activityRef.get()));
    }
}
