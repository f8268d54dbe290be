/*
 * Runs on the UI thread and plays out the count dialog for the computer's hand. It shows a
 * CountChoiceDialog, selects an answer from the score 800 ms later, presses the neutral button
 * 1000 ms after that, and calls nextTurn 800 ms later still. AutoHand posts it only for a score of
 * 16 to 18 with a hidden seven.
 */
package app.cards;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.dialogs.CountChoiceDialog;
import cz.daldelia.okobere.R;

public class ResultDialogRunnable implements Runnable {
    private final AutoHand autoHand;
    public final AutoHand.ShowDialogTask task;

    public ResultDialogRunnable(AutoHand.ShowDialogTask _task, AutoHand _autoHand) {
        task = _task;
        autoHand = _autoHand;
    }

    @Override
    public void run() {
        autoHand.dialog = new CountChoiceDialog(task.activityRef.get(), autoHand);
        autoHand.dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A score of 18 picks rbtn_10; 16 or 17 picks rbtn_11.
                int res = autoHand.score == 18 ? R.id.rbtn_10 : R.id.rbtn_11;
                autoHand.dialog.choiceGroup.check(res);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoHand.dialog.onClick(autoHand.dialog, AlertDialog.BUTTON_NEUTRAL);
                        // Posted on the main looper, so nextTurn runs on the UI thread.
                        Handler timeout = new Handler(Looper.getMainLooper());
                        timeout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                task.activityRef.get().nextTurn();
                            }
                        }, 800);
                    }
                }, 1000);
            }
        }, 800);
    }
}
