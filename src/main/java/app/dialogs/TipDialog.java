/*
 * Shows a "did you know" tip taken from a string resource, under a title made of an icon and text.
 * It plays a tip sound each time show() displays it and a click when OK closes it.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.daldelia.okobere.BaseActivity;
import cz.daldelia.okobere.R;

import app.cards.Feedback;

public class TipDialog extends AlertDialog
{
	/**
	 * Kept so that show() can play the sound with the context the dialog was created with.
	 */
	public Context context;

	public TipDialog(final Context context, final int tipMessageId)
    {
        super(context);
	
	    this.context = context;
	    
        TextView dialog_title = new TextView(context);
        dialog_title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
	    dialog_title.setTypeface(BaseActivity.fontTypeface);
        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        dialog_title.setText(R.string.didyouknow);

	    ImageView tip_img = new ImageView(context);
        tip_img.setImageResource(R.drawable.ic_tip);

        // The layout's default horizontal orientation places the icon to the left of the title
        // text, and the gravity centres both vertically.
        LinearLayout dialog_title_layout = new LinearLayout(context);
        dialog_title_layout.addView(tip_img);
        dialog_title_layout.addView(dialog_title);
        dialog_title_layout.setPadding(30, 30, 30, 0);
        dialog_title_layout.setGravity(Gravity.CENTER_VERTICAL);

        setCustomTitle(dialog_title_layout);
	
	    TextView tip_msg = new TextView(context);
	    tip_msg.setText(context.getString(tipMessageId));
	    tip_msg.setTypeface(BaseActivity.fontTypeface);
	    tip_msg.setTextColor(Color.BLACK);
	    tip_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    tip_msg.setPadding(60, 30, 60, 0);
	
	    setView(tip_msg);
	
	    // Back cancels the dialog without the click sound, since only the OK button plays it;
	    // touches outside are ignored.
	    setCancelable(true);
	    setCanceledOnTouchOutside(false);
	
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), new OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
	            // The click is requested before dismiss, so it is already started as the dialog
	            // closes.
	            Feedback.playFeedback(context, R.raw.click);
	            TipDialog.this.dismiss();
            }
        });
    }
    
    @Override
    public void show()
    {
	    // The sound is requested before super.show() and plays on every show, not only the first.
	    Feedback.playFeedback(context, R.raw.tip);
	    super.show();
    }
}
