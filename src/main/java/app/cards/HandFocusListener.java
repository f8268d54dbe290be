/*
 * Highlights the focused s7 card in the player's hand. While the card has focus and enoughButton
 * is enabled, every other card in cardLayouts[0] gets dimmed_tint. Losing focus, or gaining it
 * while enoughButton is disabled, clears the tint from all cards. Hand.addCard attaches this
 * listener to each s7 card dealt to a hand that has a host.
 */
package app.cards;

import android.view.View;

import cz.daldelia.okobere.GameActivity;
import cz.daldelia.okobere.R;

public class HandFocusListener implements View.OnFocusChangeListener {

    public final GameActivity activity;
    public final CardView card;

    public HandFocusListener(GameActivity _activity, CardView _card) {
        this.activity = _activity;
        this.card = _card;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.enoughButton.isEnabled()) {
            for (int i = 0; i < activity.cardLayouts[0].getChildCount(); i++) {
                View childView = activity.cardLayouts[0].getChildAt(i);
                if (!childView.equals(card)) {
                    CardView cardView = (CardView) childView;
                    cardView.setColorFilter(activity.getResources().getColor(R.color.dimmed_tint));
                }
            }

        } else {
            for (int i = 0; i < activity.cardLayouts[0].getChildCount(); i++) {
                CardView cardView = (CardView) activity.cardLayouts[0].getChildAt(i);
                cardView.clearColorFilter();
            }
        }
    }
}
