/*
 * Plays a hand for the computer. stand starts a TurnWatchTask that, once a second, posts a
 * DealRunnable to the UI thread to add a random card. It keeps drawing until the hand reaches 18
 * and at least the score of players[0]. When the hand holds s7 with a hidden value of 7 and a
 * score of 16 to 18, a ShowDialogTask posts ResultDialogRunnable, which answers the count dialog
 * and calls nextTurn itself; otherwise onPostExecute ends the turn. Betting calls are ignored and
 * the balance reads -1.
 */
package app.cards;

import android.os.AsyncTask;
import android.os.Parcel;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import cz.daldelia.okobere.GameActivity;

import java.lang.ref.WeakReference;

public class AutoHand extends Hand {

    /**
     * Unlike the Parcel constructor, this one wires the views and host, and the shown score starts
     * at 0.
     */
    public AutoHand(LinearLayout cardContainer, TextSwitcher scoreView, GameHost host) {
        this.cardContainer = cardContainer;
        this.scoreView = scoreView;
        scoreView.setText(Integer.toString(score));
        this.host = host;
    }

    @Override
    public void subtract(int subtract) { }

    @Override
    public void stand(GameActivity _activity) {
        // A hand already at 18 or more is only marked finished: no task is started and nextTurn is
        // not called from here.
        finished = true;
        if (score < 18) {
            task = new TurnWatchTask(_activity);
            task.execute();
        }
    }

    @Override
    public void add(int add) { }

    @Override
    public int getBalance() {
        // -1 stands for a hand without a balance, since add and subtract keep nothing.
        return -1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same three bytes, in the order Hand(Parcel) reads them back. Views and host
        // are not written, so a restored hand needs them set again.
        dest.writeByte(score);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeByte((byte) (hasSeven ? 1 : 0));
    }

    public static final Creator<AutoHand> CREATOR =
            new Creator<AutoHand>() {
                @Override
                public AutoHand createFromParcel(Parcel in) { return new AutoHand(in); }

                @Override
                public AutoHand[] newArray(int size) { return new AutoHand[size]; }
            };

    public AutoHand(Parcel in) {
        super(in);
    }

    public TurnWatchTask task;
    public class TurnWatchTask extends AsyncTask<Void, Void, Void> {
        public final WeakReference<GameActivity> activityRef;
        public final Runnable uiUpdate;
        public ShowDialogTask dialogTask;

        TurnWatchTask(GameActivity _activity) {
            activityRef = new WeakReference<>(_activity);
            uiUpdate = new DealRunnable(this, AutoHand.this);
        }

        public byte hiddenValue;


        @Override
        protected Void doInBackground(Void... unused) {
            byte oldScore;
            do {
                // runOnUiThread only queues the deal, so the card usually lands during the sleep
                // below and score is read after it. oldScore is the score of players[0], read
                // again on each pass.
                activityRef.get().runOnUiThread(uiUpdate);
                oldScore = activityRef.get().players[0].score;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {}
                if (hasSeven) {
                    hiddenValue = getHiddenScore();
                    // hiddenValue is the score minus every card but s7. If it is 7 and the score is
                    // 16 to 18, the count dialog takes over, and onPostExecute skips nextTurn
                    // because dialogTask is set.
                    if (score >= 16 && score <= 18 && hiddenValue == 7) {
                        dialogTask = new ShowDialogTask(activityRef.get());
                        dialogTask.execute();
                        return null;
                    }
                }
                // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so
                // nextTurn is not reached.
                if (isCancelled()) {
                    return null;
                }
            } while (score < oldScore || score < 18);
            return null;
        }



        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Skipped when the seven dialog was started, because ResultDialogRunnable calls
            // nextTurn after its own delays.
            if (score >= 18 && dialogTask == null) {
                finished = true;
                activityRef.get().nextTurn();
            }
        }
    }

    public class ShowDialogTask extends AsyncTask<Void, Void, Void> {
        public WeakReference<GameActivity> activityRef;


        ShowDialogTask(GameActivity _activity) {
            activityRef = new WeakReference<>(_activity);
        }

        @Override
        protected Void doInBackground(Void... unused) {
            // The dialog is built on the UI thread, so this background step only posts it there.
            activityRef.get().runOnUiThread(new ResultDialogRunnable(this, AutoHand.this));
            return null;
        }
    }
}
