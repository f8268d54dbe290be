/*
 * Tints bet buttons by focus. When a button gains focus it loses its tint and every other button
 * in betButtons gets dimmed_tint. A button that loses focus dims itself, so focus moving between
 * buttons leaves the newly focused one untinted.
 */
package app.cards;

import android.view.View;
import android.widget.ImageButton;

import cz.daldelia.okobere.BetActivity;
import cz.daldelia.okobere.R;

public class BetFocusListener implements View.OnFocusChangeListener {
    public final BetActivity activity;

    public BetFocusListener(BetActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            for (ImageButton btn : activity.betButtons) {
                if (!btn.equals(v)) {
                    btn.setColorFilter(activity.getResources().getColor(R.color.dimmed_tint));
                } else {
                    btn.clearColorFilter();
                }
            }
        } else {
            ImageButton button = (ImageButton) v;
            button.setColorFilter(activity.getResources().getColor(R.color.dimmed_tint));
        }
    }
}
