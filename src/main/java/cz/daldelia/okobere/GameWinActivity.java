/*
 * Shows the end-of-game win screen. onCreate reads the final balance and round and starts
 * HighscoresActivity for a result to record them. It also draws the balance as a random pile of
 * bill images and sets up a share button. The highscore places come back through onActivityResult,
 * which builds the summary text and also passes every result on to the share callback registered
 * at the end of onCreate. The balance and summary text survive recreation through
 * onSaveInstanceState, and destroying the screen rebuilds the shared Deck.
 */
package cz.daldelia.okobere;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.CallbackManager;
import c.b.FacebookCallback;
import c.b.FacebookException;
import c.b.m0.CallbackManagerImpl;
import c.b.m0.Validate;
import c.b.p0.a.s;
import c.b.p0.b.ShareLinkContent;
import c.c.b.b.h.c_2;
import c.c.b.b.i.h.b_2;
import c.c.b.b.i.h.j;
import c.c.b.b.i.h.k;

import com.facebook.share.widget.ShareButton;

import app.cards.Deck;
import app.cards.Feedback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Random;

public class GameWinActivity extends BaseActivity {
	public TextView resumeView;
	public CallbackManager callbackManager;
	public Bitmap billsBitmap;
	public int balance, round;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Positions of the new scores in the local highscores, -1 when they are not listed.

		if (requestCode == 2 && resultCode == RESULT_OK) {
			int roundPos = intent.getIntExtra("roundPos", -1);
			int balancePos = intent.getIntExtra("balancePos", -1);
			String[] pos = {getResources().getString(R.string.stat_round), getResources().getString(R.string.stat_balance)};
			pos[1] = MessageFormat.format(pos[1], balancePos);
			pos[0] = MessageFormat.format(pos[0], roundPos);
			for (int i = 0; i < 2; i++) {
				if (!pos[i].isEmpty()) {
					pos[i] = " | " + pos[i];
				}
			}
			// The win format receives the balance and then the two place fragments, each already
			// prefixed with the " | " separator.
			String resume = MessageFormat.format(getString(R.string.your_win), balance, pos[1], pos[0]);

			resumeView.setText(resume);
		}

		// Forwards the result to the registered share callback
		CallbackManagerImpl registry = (CallbackManagerImpl) callbackManager;
		// Callbacks registered on this manager instance take priority. The static map is read only
		// as a fallback, under the class lock.
		CallbackManagerImpl.Callback callbackWrapper = registry.callbacks.get(requestCode);
		CallbackManagerImpl.Callback callback;
		if (callbackWrapper != null) {
			callback = callbackWrapper;
		} else {
			synchronized (CallbackManagerImpl.class) {
				callback = CallbackManagerImpl.staticCallbacks.get(requestCode);
			}
		}

		if (callback != null) {
			callback.onActivityResult(resultCode, intent);
		}
	}

	@Override
	public void onBackPressed() {
		Feedback.playFeedback(this, R.raw.click);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gamewin);

		balance = getIntent().getIntExtra("money", -1);
		round = getIntent().getIntExtra("round", -1);

		resumeView = findViewById(R.id.winResumeView);

		// The money and round extras make HighscoresActivity store both scores and return at once
		// instead of showing its list. The places arrive in onActivityResult under request code 2.
		startActivityForResult(new Intent(this, HighscoresActivity.class).putExtra("money", balance).putExtra("round", round), 2);

		ImageView billsImageView = findViewById(R.id.billsView);
		// Leaderboard calls run only on a fresh start. On recreation the saved balance and summary
		// text are restored instead.
		if (savedInstanceState == null) {
			// Only when isGmsInstalled and hasSignedInAccount both hold are the balance and the
			// round each handed to the client, paired with their leaderboard string.
			if (isGmsInstalled() && hasSignedInAccount()) {
				c.c.b.b.h.e client = c_2.a(this, c.b.k0.a_2.l(this));
				b_2 gamesClient = (j) client;
				gamesClient.e(new k(getString(R.string.leaderboard_wins), balance));
				gamesClient.e(new k(getString(R.string.leaderboard_rounds), round));
			}
		} else {
			balance = savedInstanceState.getInt("balance");
			resumeView.setText(savedInstanceState.getCharSequence("resume"));
		}

		int moneyLeft = balance;

		// SparseIntArray keeps its keys sorted, so index 0 holds the 100 bill and the last index
		// holds the 5000 bill.
		SparseIntArray moneyToResource = new SparseIntArray(6);
		moneyToResource.append(100, R.drawable.bank_100);
		moneyToResource.append(200, R.drawable.bank_200);
		moneyToResource.append(500, R.drawable.bank_500);
		moneyToResource.append(1000, R.drawable.bank_1000);
		moneyToResource.append(2000, R.drawable.bank_2000);
		moneyToResource.append(5000, R.drawable.bank_5000);

		ArrayList<Integer> moneyDrawables = new ArrayList<>();

		// Splits the balance into bills, largest first
		for (int i = moneyToResource.size() - 1; i >= 0; i--) {
			int div = moneyToResource.keyAt(i);
			// Greedy split: 3700 gives one bill each of 2000, 1000, 500 and 200. A remainder under
			// 100, or a zero or negative balance, adds no bill.
			for (int j = 0; j < moneyLeft / div; j++) {
				moneyDrawables.add(moneyToResource.get(div));
			}
			moneyLeft = moneyLeft % div;
		}

		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		int[] size = {displayMetrics.widthPixels, displayMetrics.heightPixels};

		// One bitmap the size of the screen in pixels collects every bill, and the ImageView then
		// shows that single bitmap.
		billsBitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(billsBitmap);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

		Random random = new Random();
		// Keeping offsets inside a 30% by 50% margin keeps the nextInt bounds positive. On a
		// 1000x2000 screen the x offsets span 45 to 744 and the y offsets 250 to 1249.
		int width = (int) (size[0] * 0.3);
		int height = (int) (size[1] * 0.5);
		for (int resId : moneyDrawables) {
			// The angle lies in -29..29 degrees. Zero is slightly more likely because both signs
			// map to it.
			int angle = random.nextInt(30);
			if (random.nextBoolean()) {
				angle *= -1;
			}

			Matrix matrix = new Matrix();
			// Rotation is applied first, about the bitmap origin, and the random offset is added
			// after it.
			matrix.setRotate(angle);
			matrix.postTranslate((float) (random.nextInt(size[0] - width) + (0.15 * width)), (float) (random.nextInt(size[1] - height) + (0.25 * height)));
			matrix.mapRect(new RectF(0, 0, billsBitmap.getWidth(), billsBitmap.getHeight()));
			// Each bill is decoded from its resource again on every pass of the loop.
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), resId), matrix, paint);
		}

		billsImageView.setImageBitmap(billsBitmap);

		resumeView.setSelected(true);

		callbackManager = new CallbackManagerImpl();

		ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
		// The link is built from this app's package name, and the quote embeds the final balance.
		builder.contentUrl = Uri.parse(getString(R.string.google_play_uri, getPackageName()));
		builder.quote = MessageFormat.format(getString(R.string.share_quote), balance);

		ShareLinkContent shareLinkContent = new ShareLinkContent(builder, null);

		ShareButton shareButton = findViewById(R.id.btn_facebook);
		shareButton.setShareContent(shareLinkContent);

		FacebookCallback<Object> shareCallback = new FacebookCallback<Object>() {
			@Override
			public void onSuccess(Object result) {
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onError(FacebookException error) {
			}
		};

		// The empty callback is stored under the share button's request code in the manager's own
		// map, which is the first place onActivityResult looks.
		int shareRequestCode = shareButton.getRequestCode();
		if (!(callbackManager instanceof CallbackManagerImpl)) {
			throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
		}
		CallbackManagerImpl registry = (CallbackManagerImpl) callbackManager;
		s callbackWrapper = new s(shareRequestCode, shareCallback);
		Validate.notNull(callbackWrapper, "callback");
		registry.callbacks.put(shareRequestCode, callbackWrapper);

		Feedback.playFeedback(this, R.raw.win);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the application context, which outlives this activity.
		Deck.getInstance().rebuild(getApplicationContext());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate when savedInstanceState is present, so the summary text is not
		// rebuilt after recreation.
		outState.putInt("balance", balance);
		outState.putCharSequence("resume", resumeView.getText());
	}
}
