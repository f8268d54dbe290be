/*
 * Image view for one playing card, holding the point value and two-letter code that Deck.rebuild
 * gives it. The drawable comes from the given resource id and is sized to the container's height,
 * with the width following the image's aspect. Only the s7 card can take focus, which
 * HandFocusListener and the focus links set in Hand.addCard rely on.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressLint({"ViewConstructor", "AppCompatCustomView"})
public class CardView extends ImageView {
    public final byte value;
    public final String cardCode;

    public CardView(Context context, int card, byte value, String cardCode) {
        super(context);
        Drawable drawable = getResources().getDrawable(card);
        setImageDrawable(drawable);

        ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        setAdjustViewBounds(true);
        if (cardCode.equals("s7")) {
            setFocusable(true);
            setFocusableInTouchMode(true);
            setDuplicateParentStateEnabled(true);
        } else {
            setFocusable(false);
            setFocusableInTouchMode(false);
        }
        this.value = value;
        this.cardCode = cardCode;
    }

    public String getCardCode() {
        return cardCode;
    }

    public byte getValue() { return value; }

}
