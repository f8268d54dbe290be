/*
 * Asks whether to leave the game. On Yes it ends the activity, first opening a result screen when
 * play is past the first round. The result Intent is built in advance: it targets the win screen
 * when wonSum is nonzero and the game-over screen otherwise, and both carry the money and round
 * extras. Every way of closing the dialog plays a click.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import cz.daldelia.okobere.BaseActivity;
import cz.daldelia.okobere.GameOverActivity;
import cz.daldelia.okobere.GameWinActivity;
import cz.daldelia.okobere.R;

import app.cards.Feedback;

import java.text.MessageFormat;

public class ExitConfirmDialog extends android.app.AlertDialog
{
    public ExitConfirmDialog(final Activity activity, int wonSum, int round)
    {
        super(activity);

        final Context context = activity;
        final Resources resources = context.getResources();
        final Intent intent = new Intent(context, wonSum != 0? GameWinActivity.class: GameOverActivity.class);
        intent.putExtra("money", wonSum).putExtra("round", round);
        String confirmMsg = null;

        if(round == 1)
            confirmMsg = context.getString(R.string.exitdlg_message_first_round);
        else
            confirmMsg = MessageFormat.format(resources.getString(R.string.exitdlg_message), wonSum);

        TextView exitMsg = new TextView(context);
        exitMsg.setText(confirmMsg);
	    exitMsg.setTypeface(BaseActivity.fontTypeface);
        exitMsg.setTextColor(Color.BLACK);
        exitMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        exitMsg.setPadding(60, 60, 60, 0);

        setView(exitMsg);

        setButton(BUTTON_POSITIVE, resources.getString(R.string.yes), new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // In round 1, Yes only finishes the activity and no result screen opens.
                if(round > 1)
                    activity.startActivity(intent);

                activity.finish();
            }
        });
        // A null listener makes No simply dismiss the dialog.
        setButton(BUTTON_NEGATIVE, resources.getString(R.string.no), (OnClickListener)null);

        // Back cancels the dialog, but a touch outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // This runs on every way the dialog closes (Yes, No or back), so each one plays the click
        // once.
        setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                Feedback.playFeedback(activity, R.raw.click);
            }
        });
    }
}
