/*
 * Shows a dialog where the player picks whether the hidden card counts as 7, 10 or 11, and
 * recomputes the hand total as the choice changes. The constructor builds the view and preselects
 * the hand's current hidden value. For an AutoHand it locks the radio buttons, wires a button with
 * no listener and blocks cancelling, so the dialog only displays the choice. For a human hand,
 * onCheckedChanged refreshes the total, and the neutral button's onClick writes the new score
 * back, relabels the game's button for a ScoreHand and clears the hand's dialog reference.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cz.daldelia.okobere.BaseActivity;
import cz.daldelia.okobere.GameActivity;
import cz.daldelia.okobere.R;

import app.cards.AutoHand;
import app.cards.Feedback;
import app.cards.Hand;
import app.cards.ScoreHand;

public class CountChoiceDialog extends android.app.AlertDialog implements DialogInterface.OnClickListener, RadioGroup.OnCheckedChangeListener
{
	/**
	 * The hand whose hidden card value is being chosen; its score is both read and written.
	 */
	public Hand player;
	public RadioGroup    choiceGroup;
    public TextView      countText;
    /**
     * Holds the hidden value at the time the dialog opens; onClick applies a change only when the
     * current selection differs from it.
     */
    public int           initialChoice;

    public CountChoiceDialog(Context context, Hand player)
    {
        super(context);

        this.player = player;

        LayoutInflater main_layout_inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    ConstraintLayout main_layout = (ConstraintLayout) main_layout_inflater.inflate(R.layout.srdcova7dialog, null);

        countText = main_layout.findViewById(R.id.tv_current_count);

        choiceGroup = main_layout.findViewById(R.id.rg_s7);
        // countText is looked up before this listener is attached because onCheckedChanged writes
        // to it.
        choiceGroup.setOnCheckedChangeListener(this);

        TextView dialog_title = new TextView(context);
        dialog_title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
	    dialog_title.setTypeface(BaseActivity.fontTypeface);
        dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        dialog_title.setPadding(60, 30, 60, 0);

        for(int i = 0; i < choiceGroup.getChildCount(); i++)
        {
            ((RadioButton)choiceGroup.getChildAt(i)).setTypeface(BaseActivity.fontTypeface);
	        ((RadioButton)choiceGroup.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

	        // An AutoHand's value is fixed, so its buttons only display the choice.
	        if(player instanceof AutoHand)
		        choiceGroup.getChildAt(i).setClickable(false);
        }

        if(player instanceof AutoHand)
        {
            dialog_title.setText(R.string.srdcova7dlg_title_ai);

            // With a null listener this button just closes the dialog, so onClick never runs and
            // the score stays as it is.
            setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.srdcova7dlg_btn), (OnClickListener)null);

            // Because the dialog is not cancelable, back cannot close it and only the button can.
            setCancelable(false);
        }
        else
        {
            dialog_title.setText(R.string.srdcova7dlg_title_person);

            setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.srdcova7dlg_btn), this);
        }

        setCustomTitle(dialog_title);

        initialChoice = player.getHiddenScore();
        int initialbutton = R.id.rbtn_7;
        // Any hidden value other than 10 or 11 leaves the 7 button preselected.
        switch(initialChoice)
        {
            case 7:
                initialbutton = R.id.rbtn_7;
                break;
            case 10:
                initialbutton = R.id.rbtn_10;
                break;
            case 11:
                initialbutton = R.id.rbtn_11;
                break;
        }

        choiceGroup.check(initialbutton);
        choiceGroup.findViewById(initialbutton).requestFocus();

        setView(main_layout);

        countText.setTypeface(BaseActivity.fontTypeface);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        countText.setText(getContext().getString(R.string.srdcova7dlg_newcount, computeNewCount()));

	    // For a ScoreHand, a touch outside cancels the dialog without going through onClick, so
	    // the choice is not applied.
	    if(player instanceof ScoreHand)
			setCanceledOnTouchOutside(true);
		else
		    setCanceledOnTouchOutside(false);
    }
    
    /**
     * Swaps the old hidden value for the selected one. For example, a score of 18 with a hidden 7
     * and 11 selected gives 18 - 7 + 11 = 22. The result is narrowed to a byte.
     */
    public final byte computeNewCount()
    {
        return (byte)(player.score - player.getHiddenScore() + selectedCount());
    }
    
    public final int selectedCount()
    {
        // Anything other than the 10 or 11 button, including no selection (-1), counts as 7.
        return choiceGroup.getCheckedRadioButtonId() == R.id.rbtn_10? 10: (choiceGroup.getCheckedRadioButtonId() == R.id.rbtn_11? 11: 7);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        countText.setText(getContext().getString(R.string.srdcova7dlg_newcount, computeNewCount()));
        // Plays the click only for the button that has become checked.
        if(((RadioButton)group.findViewById(checkedId)).isChecked())
        	Feedback.playFeedback(group.getContext(), R.raw.click);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // If the choice is unchanged, both the score update and the label changes are skipped.
        if(selectedCount() != initialChoice)
        {
	        player.setScore(computeNewCount());

			if(player instanceof ScoreHand)
				if(selectedCount() != 7)
					((GameActivity)player.cardContainer.getContext()).enoughButton.setText(getContext().getString(R.string.enough));
				else if (player.hasSpecialHand())
					((GameActivity)player.cardContainer.getContext()).enoughButton.setText(String.format("< < <\n%s", getContext().getString(R.string.returncards)));
        }

	    Feedback.playFeedback(player.cardContainer.getContext(), R.raw.click);

        dismiss();
        player.dialog = null;
    }
}
