/*
 * Shows a short splash: it fades in, plays its sound and pushes the content in. After 1.5 seconds
 * it pushes the content out and finishes when that animation ends. Back presses are swallowed, so
 * the splash cannot be cut short with back.
 */
package cz.daldelia.okobere;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cards.Feedback;

public class KralovskeOkoActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		setContentView(R.layout.kralovskeoko);
		Feedback.playFeedback(KralovskeOkoActivity.this, R.raw.kralovskeoko);

		final ConstraintLayout content = findViewById(R.id.content);
		final Animation pushInAnimation = AnimationUtils.loadAnimation(KralovskeOkoActivity.this, R.anim.push_in);

		content.startAnimation(pushInAnimation);

		Runnable hideAnimationRunnable = new Runnable() {
			@Override
			public void run() {
				Animation pushOutAnimation = AnimationUtils.loadAnimation(KralovskeOkoActivity.this, R.anim.push_out);
				pushOutAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						content.setVisibility(View.GONE);
						finish();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});


				content.startAnimation(pushOutAnimation);
			}
		};

		// The Handler is created on the main thread in onCreate, so the runnable runs there after
		// 1500 ms.
		new Handler().postDelayed(hideAnimationRunnable, 1500);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		return;
	}
}
