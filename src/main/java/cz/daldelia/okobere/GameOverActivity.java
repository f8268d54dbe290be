/*
 * Shows the game-over screen once the balance reaches zero, with the round reached and the best
 * value from the saved history. It opens HighscoresActivity at once with request code 2 and writes
 * the position it returns into the status line. Tapping anywhere closes the screen without
 * animation, and destroying it rebuilds the shared Deck so the next game starts with a full deck.
 */
package cz.daldelia.okobere;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.cards.Deck;
import app.cards.Feedback;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class GameOverActivity extends BaseActivity implements View.OnClickListener {

	public int round;
	public List<Integer> scores;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Zero animation ids remove the window transition.
		overridePendingTransition(0, 0);

		setContentView(R.layout.gameover);

		final TextView gameoverView = findViewById(R.id.gameoverView);
		gameoverView.setText(R.string.gameover);

		final TextView roundView = findViewById(R.id.roundView);

		ImageButton btnChart = findViewById(R.id.btn_chart);
		btnChart.setOnClickListener(chartListener);


		// Collections.max throws on an empty list, so loadHistory must return at least one entry
		// here.
		scores = loadHistory();

		int score = Collections.max(scores);
		// Gives -1 when the caller passes no round.
		round = getIntent().getIntExtra("round", -1);

		roundView.setText(MessageFormat.format(getString(R.string.round),
				round, score));

		startActivityForResult(
				new Intent(this, HighscoresActivity.class)
						.putExtra("round", round),
				2);

		// The lose sound plays only on the first creation, not after a recreation.
		if (savedInstanceState == null)
			Feedback.playFeedback(this, R.raw.loose);
	} // onCreate

	@Override
	// handcel result from highscoresactivity
	public void onActivityResult( int req, int res, Intent data) {
		super.onActivityResult(req, res, data);

		switch (req) {
			case 2:
				if (res == RESULT_OK) {
					final TextView statView = findViewById(R.id.statusView);
					// The position defaults to -1 when the result has no "roundPos" extra.
					int roundPos = data.getIntExtra("roundPos", -1);

					statView.setText(MessageFormat.format(getResources().getString(R.string.stat_round), roundPos));
				}
				break;
		}
	}

	public View.OnClickListener chartListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			GameOverActivity.this.startActivity(
					new Intent(GameOverActivity.this, ChartActivity.class));
		}
	};


	@SuppressWarnings("deprecation")
	@SuppressLint("InlinedApi")
	@Override
	public void onResume() {
		super.onResume();

		int flags;
		// Immersive mode exists only from KitKat on, so older versions just hide the navigation
		// bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
		else
			flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

		getWindow().getDecorView().setSystemUiVisibility(flags);

		final View root = findViewById(R.id.toproot);
		root.setOnClickListener(this);

		// Focus goes to the root after 100 ms, so key presses reach the tap-to-close handler.
		new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
	            root.requestFocus();
	        }
		},
		100);

	}

	// on pressed
	@Override
	public void onClick(View view) {
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Leaving the game screen should return every dealt card to the singleton deck before
		// another game begins.
		Deck.getInstance().rebuild(getApplicationContext());
	}

}
