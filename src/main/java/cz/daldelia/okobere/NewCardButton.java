/*
 * An image button that shakes on every click and turns grayscale while disabled.
 */
package cz.daldelia.okobere;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class NewCardButton extends ImageButton {
	/**
	 * Shared by all instances and loaded by the first one constructed.
	 */
	public static Animation shakeAnimation;

	public NewCardButton(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		if (shakeAnimation == null)
			shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_newcard);
	}

	@Override
	public boolean performClick() {
		startAnimation(shakeAnimation);
		return super.performClick();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabled buttons are drawn in grayscale
		ColorMatrix matrix = new ColorMatrix();
		// Saturation 1 keeps the original colors, and 0 renders the image fully grayscale.
		matrix.setSaturation(enabled ? 1 : 0);
		setColorFilter(new ColorMatrixColorFilter(matrix));
	}
}
