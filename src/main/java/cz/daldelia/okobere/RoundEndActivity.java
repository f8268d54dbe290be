/*
 * Shows the outcome of one round: a random message, an icon, a colored balance change, an
 * animation and a sound. The screen closes only through finishWithResult, triggered by a key
 * release or a touch release. It does not close while the balance animation runs, and it may then
 * show an interstitial ad every few rounds. Back presses are ignored.
 */
package cz.daldelia.okobere;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.cards.Feedback;

import java.text.MessageFormat;
import java.util.Random;

public class RoundEndActivity extends BaseActivity {
    public Animation diffAnimation;

    /**
     * Closes only once the balance animation has ended or was never started, so touches and keys
     * during it are ignored. overridePendingTransition(0, 0) removes the exit animation.
     */
    public final void finishWithResult() {
        if (diffAnimation == null || diffAnimation.hasEnded()) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);

	        // A stored value of 7 under this preference, whose default is 8, skips the ad step.
	        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("asdggbapm", 8) == 7) {
		        return;
	        }

	        // roundEndCount rises once per onCreate, so with an ad_freqency of 3 the ad step runs
	        // on round ends 3, 6, 9 and so on.
	        if ((roundEndCount % getResources().getInteger(R.integer.ad_freqency)) == 0) {
		        if (interstitialAd != null && interstitialAd.a()) {
			        interstitialAd.e();
		        }
	        }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roundend);

	    roundEndCount++;

        TextView partResultView = findViewById(R.id.partResultView);
        ImageView thumbsView = findViewById(R.id.thumbsView);

	    GameActivity.RoundResult roundResult =  (GameActivity.RoundResult) getIntent().getSerializableExtra("win");
        String idStr;
        String resStr;
        int soundRes;
        int difColor;
        // A value from 1 to 5 picks the string resource win1..win5 or loose1..loose5 by name.
        int randomNumber = new Random().nextInt(5) + 1;
        if (roundResult == GameActivity.RoundResult.WIN) {
            idStr = String.format("win%d", randomNumber);
            int textRes = getResources().getIdentifier(idStr, "string", getPackageName());
            resStr = getString(textRes);
            partResultView.setText(resStr);
            thumbsView.setImageResource(R.drawable.ic_thumbsup);
            difColor = Color.rgb(0, 204, 0);
            soundRes = R.raw.cash;
        } else if (roundResult == GameActivity.RoundResult.LOOSE) {
            idStr = String.format("loose%d", randomNumber);
            int textRes = getResources().getIdentifier(idStr, "string", getPackageName());
            resStr = getString(textRes);
            partResultView.setText(resStr);
            thumbsView.setImageResource(R.drawable.ic_thumbsdown);
            difColor = Color.RED;
            soundRes = R.raw.moo;
        } else {
            partResultView.setText(R.string.draw);
            thumbsView.setImageResource(R.drawable.ic_draw);
            difColor = Color.GRAY;
            soundRes = R.raw.draw;
        }


        TextView diffView = findViewById(R.id.diffView);
        diffView.setTextColor(difColor);
        int balanceDiff = getIntent().getIntExtra("diff", -1);
        // Draws get '+' like wins.
        char plusSymbol = roundResult == GameActivity.RoundResult.LOOSE ? '-' : '+';
        diffView.setText(MessageFormat.format(getString(R.string.balancedifference), plusSymbol, balanceDiff));

        // The animation and sound run only on a fresh start. After recreation diffAnimation stays
        // null, so the first tap or key closes the screen at once.
        if (savedInstanceState == null) {
	        diffAnimation = AnimationUtils.loadAnimation(this, R.anim.cash_difference);
	        diffView.startAnimation(diffAnimation);
	        Feedback.playFeedback(this, soundRes);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        finishWithResult();
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finishWithResult();
        }
        return super.onTouchEvent(event);
    }
}
