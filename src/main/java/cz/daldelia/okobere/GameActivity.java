/*
 * Runs one game of cards between the user (players[0], a ScoreHand) and the phone (players[1], an
 * AutoHand), looping through three screens. BetActivity (request code 0) returns a bet and a first
 * card, then turns alternate through click_newCard, click_enough and nextTurn until nextTurn
 * decides the round and opens RoundEndActivity (request code 1). That result either ends the game
 * or resets both hands and opens BetActivity for the next round. The fields bet, round,
 * currentPlayer and the two hands are shared by all these steps, and
 * onSaveInstanceState/onRestoreInstanceState rebuild them, with the dealt cards, across
 * recreation.
 */
package cz.daldelia.okobere;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import c.b.k0.a_2;
import c.c.b.b.a.e;
import c.c.b.b.a.l;
import c.c.b.b.a.x.b.o0;
import c.c.b.b.d.l.n.p;
import c.c.b.b.i.a.gk2;
import c.c.b.b.i.a.yl2;
import c.c.b.b.i.a.zl2;
import c.c.b.b.i.h.h;
import c.c.b.b.i.h.r;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.cards.AdRunnable;
import app.cards.AutoHand;
import app.cards.CardView;
import app.cards.Deck;
import app.cards.Feedback;
import app.cards.GameHost;
import app.cards.Hand;
import app.cards.ScoreHand;
import app.dialogs.ExitConfirmDialog;
import app.dialogs.TipDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class GameActivity extends BaseActivity
		implements ViewSwitcher.ViewFactory, GameHost {

	/**
	 * Every value is judged from players[0]'s side, so WIN means the user won the round.
	 */
	public enum RoundResult { LOOSE, WIN, DRAW }

	public FrameLayout.LayoutParams countLayoutParams;

	/**
	 * Index 0 is always the user's hand and index 1 the phone's, and the rest of the class relies
	 * on this order.
	 */
	public Hand[] players = new Hand[2];
	public Hand currentPlayer;

	public NewCardButton newCardButton;
	public Button enoughButton;

	public TextView betView, balanceView, roundView;

	public LinearLayout[] cardLayouts;
	public TextSwitcher[] countViews;

	/**
	 * Holds the full bet from BetActivity until the round ends, when nextTurn halves it, so
	 * updateInfo shows the balance minus bet / 2 in the meantime.
	 */
	public int bet;
	/**
	 * Its parity decides who moves first: the user on odd rounds and the phone on even rounds.
	 */
	public int round = 1;

	/**
	 * Counts rounds the user won with two aces, and is saved across recreation under "kraloko".
	 */
	public int royalEyeCount = 0;

	/**
	 * Bundle keys for the saved card codes, in the same order as players.
	 */
	public static final String[] cardKeys = new String[] { "cards1", "cards2" };


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game);

		Animation
		animIn = AnimationUtils.loadAnimation(this, R.anim.countview_in),
		animOut = AnimationUtils.loadAnimation(this, R.anim.countview_out);

		// Must be built before the loop below calls setFactory, because setFactory creates both
		// children of each switcher right away through makeView, which reads these params.
		countLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);

		countViews = new TextSwitcher[] {
				findViewById(R.id.countView1),
				findViewById(R.id.countView2)};

		for (TextSwitcher view : countViews) {
			view.setFactory(this);
			view.setInAnimation(animIn);
			view.setOutAnimation(animOut);
		}

		betView = findViewById(R.id.infoView1);
		balanceView = findViewById(R.id.infoView2);
		roundView = findViewById(R.id.infoView3);

		newCardButton = findViewById(R.id.btn_newcard);
		enoughButton = findViewById(R.id.btn_enough);

		cardLayouts = new LinearLayout[] {
				findViewById(R.id.cards1),
				findViewById(R.id.cards2)};

		// disable focusing second pane
		((HorizontalScrollView) cardLayouts[1].getParent()).setFocusable(false);

		// On recreation the hands are not built here but come from the parcel in
		// onRestoreInstanceState.
		if (savedInstanceState == null)
		{
			players[0] = new ScoreHand(cardLayouts[0], countViews[0], this);
			players[1] = new AutoHand(cardLayouts[1], countViews[1], this);


			currentPlayer = players[0]; // mening soma first

			// The result arrives in the request code 0 branch of onActivityResult, which deals the
			// first card and starts play.
			startActivityForResult(
					new Intent(this, BetActivity.class)
							.putExtra("money", currentPlayer.getBalance())
							.putExtra("round", round),
					0);

			if (!hasSignedInAccount() && isGmsInstalled())
				trySilentSignIn();
		}
	} // onCreate

	/**
	 * Called when player cliked on the 'newCardButton'.
	 */
	public void click_newCard(View view) {

		// Draws from the shared Deck singleton, so cards already dealt cannot be drawn again until
		// the deck is rebuilt.
		CardView card = Deck.getInstance()
				.takeRandom(this);
		currentPlayer.addCard(this, card);

		// In a special hand the enough button changes its label, and click_enough tells which mode
		// it is in only by comparing this label with R.string.enough.
		if (currentPlayer.hasSpecialHand()) {
			enoughButton.setText(
					String.format("< < <\n%s",
							getString(R.string.returncards)));

			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			if (!sp.getBoolean("hintlowcountshowed", false)) {
				new TipDialog(this, R.string.hint_low_count).show();
				sp.edit().putBoolean("hintlowcountshowed", true).apply();
			}
		} else {
			enoughButton.setText(R.string.enough);
		}

		// The bust limit is normally 21. With a seven and a known hidden score it becomes 14 plus
		// that score, so a hidden score of 5 gives a limit of 19.
		byte maxLimit = 21;
		if (currentPlayer.hasSeven) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			if (!sp.getBoolean("hintsrdcova7showed", false)) {
				new TipDialog(this, R.string.hint_srdcova7).show();
				sp.edit().putBoolean("hintsrdcova7showed", true).apply();
			}

			int hiddenScore = currentPlayer.getHiddenScore();
			if (hiddenScore != -1)
				maxLimit = (byte) (14 + hiddenScore);
		}

		// Once over the limit, both buttons are disabled at once so no further taps are taken, and
		// the turn ends by itself 800 ms later.
		if (currentPlayer.score > maxLimit) {
			newCardButton.setEnabled(false);
			enoughButton.setEnabled(false);
			new Handler().postDelayed(new Runnable() {
				@Override
			    public void run() {
			        click_enough(enoughButton);
			    }
			}, 800);
		}
	} // click_newCard

	/**
	 * Called when player cliked on the 'enoughButton' or opponent finished.
	 */
	public void click_enough(View view) {

		if (!enoughButton.getText().equals(getString(R.string.enough))) // enough button in 'return cards' mode
		{
			// Both hands are reset and BetActivity opens again with the same round number, so a
			// returned hand replays the round rather than advancing it.
			for (int i = players.length-1; i >= 0; i--)
				players[i].reset();

			enoughButton.setText(R.string.enough);

			startActivityForResult(
					new Intent(this, BetActivity.class)
							.putExtra("money", players[0].getBalance())
							.putExtra("round", round),
					0);
		} // if 'return cards' clicked

		else
		{
			// keep focus from moving away from the buttons
			newCardButton.setNextFocusLeftId(newCardButton.getId());
			// Setting each button's left focus to itself stops D-pad focus from moving into the
			// card panes.
			enoughButton.setNextFocusLeftId(enoughButton.getId());

			enoughButton.setEnabled(false);
			nextTurn();

			Feedback.playFeedback(this, R.raw.click);
		} // else

	} // click_enough

	/**
	 * Determine winner. If the round is over, the round end screen appears.
	 * Else it changes current player.
	 */
	public void nextTurn() {

		// A hand that has finished loses its cancel dialog and all card click listeners, so its
		// cards can no longer be tapped.
		if (currentPlayer.finished) // Hand disposal
		{
			final Hand finishedHand = currentPlayer;
			if (finishedHand.dialog != null) {
				finishedHand.dialog.dismiss(); // hide cancel dialog
				finishedHand.dialog = null;
			}

			//disable onclick to other cards
			for (int i = 0; i < finishedHand.cardContainer.getChildCount(); i++)
			{
				CardView cardPicture = (CardView) finishedHand.cardContainer.getChildAt(i);
				cardPicture.setOnClickListener(null);
				cardPicture.clearAnimation();
			}
		}

		// check if both players finished
		// if any player is above limit or reached double ace
		if ((players[0].finished && players[1].finished) || players[0].score > 21 || players[1].score > 21
				|| players[0].hasTwoAces() || players[1].hasTwoAces())
		{
            // Declared final and given exactly one value on each path through the labelled block,
            // either in the two-ace loop or in the score comparison after it.
            final RoundResult roundResult;

            LOOP:
			{
				// players[0] is checked first, so when both hands hold two aces the result is WIN.
				for (Hand hand : players) {
					if (hand.equals(players[0]) && hand.hasTwoAces()) {
						royalEyeCount++;
						// The check is == 3, so the achievement is reported only on the third
						// two-ace win, and only when Play services are installed and an account is
						// signed in.
						if (royalEyeCount == 3)
							if (isGmsInstalled() && hasSignedInAccount()) {
								// report the achievement through the Play Games client
								GoogleSignInAccount account = a_2.l(this);
								c.c.b.b.d.l.a_2.g<c.c.b.b.h.j.k> clientKey = c.c.b.b.h.c_2.a;
								o0.j(account, "GoogleSignInAccount must not be null");
								c.c.b.b.d.l.c_2 achievementsClient =
										new c.c.b.b.i.h.m(this, c.c.b.b.h.c_2.b(account));
								r achievementCall = new r(getString(R.string.achievement_kralovskeoko));
								p.a_2 callBuilder = new p.a_2<>(null);
								callBuilder.a = new h(achievementCall);
								achievementsClient.c(1, callBuilder.a());
							} // if SERVICE and signed in

						roundResult = RoundResult.WIN;
						break LOOP;
					} else if (hand.equals(players[1]) && hand.hasTwoAces()) {
						roundResult = RoundResult.LOOSE;
						break LOOP;
					}
				} // for

				// Busts are checked before the scores are compared. handA is tested first, so when
				// both hands are over 21 the user loses; 18 against 18 is a DRAW, and 19 against
				// 18 is a WIN.
				final byte handA = players[0].score;
				final byte handZ = players[1].score;
				if (handA > 21)
					roundResult = RoundResult.LOOSE;
				else if (handZ > 21)
					roundResult = RoundResult.WIN;
				else if (handA == handZ)
					roundResult = RoundResult.DRAW;
				else
					roundResult = (handA > handZ) ? RoundResult.WIN: RoundResult.LOOSE;
			} // LOOP

			// split bet in 2

			int diff = 0; // balance change shown on the round end screen
			// The bet is halved before settling. With a bet of 100, a win adds 50 and shows diff
			// 100, a loss subtracts 50 and shows diff 50, and a draw changes nothing and shows 0.
			bet /= 2;

			if (roundResult == RoundResult.WIN) {
				players[0].add(bet);
				diff = bet * 2;
			}
			else if (roundResult == RoundResult.LOOSE) {
				players[0].subtract(bet);
				diff = bet;
			}
			else
				players[0].add(bet-bet);

			// Request code 1 sends the result to the RoundEndActivity branch of onActivityResult.
			startActivityForResult(
					new Intent(GameActivity.this, RoundEndActivity.class)
							.putExtra("win", roundResult)
							.putExtra("diff", diff),
					1);
		} // if game ended
		else
		{
			// determine on which card container set focus
			if ((round % 2 == 1 && !players[0/*soma is first*/].finished) ||
					(round % 2 == 0 && players[1].finished)) // if soma finished first
			{
				// The user gets the turn on an odd round while still playing, or on an even round
				// once the phone has finished; in every other case the phone plays.
				currentPlayer = players[0];
				newCardButton.setEnabled(true);
				enoughButton.setEnabled(true);
				newCardButton.requestFocus();
			}
			else
			{
				// During the phone's turn the user's buttons stay disabled until the phone
				// finishes and nextTurn runs again.
				currentPlayer = players[1];
				newCardButton.setEnabled(false);
				enoughButton.setEnabled(false);
			}

			// Hands control to whichever hand was chosen above.
			currentPlayer.stand(this);
		} // if game continue
	} // nextTurn

	public final void updateInfo() {
		// The shown balance leaves out half the bet. With a balance of 500 and a bet of 100 it
		// reads 450.
		betView.setText(MessageFormat.format(getString(R.string.bet), bet));
		balanceView.setText(MessageFormat.format(getString(R.string.balance_game),
				players[0].getBalance() - bet / 2));
		roundView.setText(getString(R.string.round_game, round));
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// A finished current hand is made to stand again one second after the activity returns to
		// the foreground, unless a round end result has reset the hands meanwhile.
		if (currentPlayer.finished)
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (currentPlayer.finished)
						currentPlayer.stand(GameActivity.this);
				}
			}, 1000);
	}

	@Override
	public void onActivityResult(int req, int res, Intent data) {
		super.onActivityResult(req, res, data);

		switch (req) {
			case 0: // BetActivity
				if (res == RESULT_OK) {
					// A missing extra gives a bet of 0.
					bet = data.getIntExtra("bet", 0);
					updateInfo();

					String firststr = data.getStringExtra("firstcard");
					CardView firstrandomcard =
							Deck.getInstance().takeByCode(this, firststr);

					// The third argument is true on odd rounds, the rounds in which the user moves
					// first.
					players[0].addCard(this, firstrandomcard, (round % 2 == 1));


					// Plays the all-in sound when half the bet uses up the whole balance.
					if (players[0].getBalance() - bet / 2 == 0)
						Feedback.playFeedback(this, R.raw.allin);

					// In round 1 the user always starts, so the hand stands directly; later rounds
					// go through nextTurn to pick the first mover from the round parity.
					if (round == 1)
						currentPlayer.stand(this);
					else
						nextTurn();

					newCardButton.requestFocus();

                    // The ad steps run unless the stored int under this key is 7; when the key is
                    // missing the default of 8 lets them run.
                    if (PreferenceManager.getDefaultSharedPreferences(this)
                            .getInt("asdggbapm", 8) != 7)
                    {
                        // When an interstitial is already loaded and showing it succeeds, the
                        // method returns here and no new ad is requested.
                        if (interstitialAd != null) {
                            boolean adLoaded = false;
                            zl2 adManager = interstitialAd.a;
                            try {
                                gk2 adManagerProxy = adManager.e;
                                if (adManagerProxy != null)
                                    adLoaded = adManagerProxy.r();
                            }
                            catch (RemoteException remoteException) {
                                c.c.b.b.c.a_2.n2("#007 Could not call remote method.", remoteException);
                            }
                            if (adLoaded && interstitialAd.a())
                                return;
                        }
                        // Whether a new ad is requested depends on roundEndCount and the
                        // ad_freqency resource. Loading starts after 800 ms, and AdRunnable runs a
                        // further 800 ms after that.
                        if (roundEndCount % getResources().getInteger(R.integer.ad_freqency) - 1 == 0)
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (initialized) {
                                        yl2 mobileAds = yl2.c();
                                        o0.b(true, "The app volume must be a value between 0 and 1 inclusive.");
                                        synchronized (mobileAds.b) {
                                            o0.m(mobileAds.c_4 != null,
                                                    "MobileAds.initialize() must be called prior to setting the app volume.");
                                            try {
                                                mobileAds.c_4.N3(0.1f);
                                            }
                                            catch (RemoteException remoteException) {
                                                c.c.b.b.c.a_2.g2("Unable to set app volume.", remoteException);
                                            }
                                        }
                                    }
                                    // Replaces any earlier interstitial with a new one bound to
                                    // this activity and its unit id.
                                    interstitialAd = new l(GameActivity.this);
                                    interstitialAd.c(getString(R.string.interstitial_ad_unit_id));

                                    e.a_2 request = new e.a_2();

                                    new Handler().postDelayed(new AdRunnable(GameActivity.this, new e(request, null)), 800);
                                }
                            }, 800);
                    }

				} // if BetActivity is positive
				else
					finish();
				// A cancelled BetActivity ends the game activity, which is why the else branch
				// above finishes.
				break;

			case 1: // RoundEndActivity
				if (res == RESULT_OK) {
					// History is saved before the game-over check, so the final balance of 0 is
					// also recorded.
					saveHistory(players[0].getBalance());
					// finish runs before the new activity starts, and because the balance is 0,
					// onDestroy does not open the highscores screen.
					if (players[0].getBalance() == 0) {
						finish();
						startActivity(
								new Intent(getApplicationContext(), GameOverActivity.class)
                                        .putExtra("round", round));
					} // if gameover
					else {
						// reset scores
						for (Hand hand : players)
							hand.reset();

						// The pre-increment advances round before BetActivity sees it.
						startActivityForResult(
								new Intent(this, BetActivity.class)
										.putExtra("money", players[0].getBalance())
										.putExtra("round", ++round),
								0);
					}
				}
				break;

		} // switch
	} // onActivityResult

	@Override
	public void onBackPressed() {
		// Unlike updateInfo, the dialog gets the balance minus the full bet.
		new ExitConfirmDialog(this, players[0].getBalance()-bet, round).show();
		Feedback.playFeedback(this, R.raw.click);
	}

	@Override
	public void onDestroy() {
		// Highscores open only when the game is left (not on a recreation), money is left and at
		// least one round has ended.
		if (isFinishing() && players[0].getBalance() > 0 && round > 1) {
			Intent intent = new Intent(this, HighscoresActivity.class);
			intent.putExtra("money", players[0].getBalance()).putExtra("round", round);
			startActivity(intent);
		}
		super.onDestroy();
	}

	/**
	 * Only passes the call to the superclass.
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	public View makeView() {

		// Built by each TextSwitcher for its two children; every child shares the single
		// countLayoutParams instance.
		final TextView view = new TextView(GameActivity.this);
		view.setTypeface(fontTypeface);
		view.setGravity(Gravity.CENTER);
		view.setLayoutParams(countLayoutParams);
		view.setTextColor(Color.WHITE);
		view.setLines(1);
		view.setMaxLines(1);
		view.setSingleLine();
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				GameActivity.this.getResources().getDimension(R.dimen.countview_text_size));

		return view;
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {

		// Stops the phone's background move before state is saved; onRestoreInstanceState resumes
		// that turn.
		if (currentPlayer instanceof AutoHand) {
			AsyncTask task = ((AutoHand) currentPlayer).task;
			if (task != null)
				task.cancel(true);
		}

		outState.putInt("bet", bet);
		outState.putInt("round", round);
		outState.putInt("kraloko", royalEyeCount);
		outState.putInt("currentplayerindex", currentPlayer == players[0] ? 0 : 1);

		// The hands are stored as parcels, but their card views are not, so each container's cards
		// are saved separately below as card codes.
		outState.putParcelableArrayList("players", new ArrayList<Hand>(Arrays.asList(players)));

		// all dealt cards
		for (int i = 0; i < players.length; i++) {

			Hand currHand = players[i];

			String[] cardCodes = new String[currHand.cardContainer.getChildCount()];
			for (int j = 0; j < cardCodes.length; j++) {
				final CardView card = (CardView) currHand.cardContainer.getChildAt(j);
				cardCodes[j] = card.getCardCode();
			}

			outState.putStringArray(cardKeys[i], cardCodes);

		} // foreach player (2)

		super.onSaveInstanceState(outState);
	} // onSave

	@Override
	public void onRestoreInstanceState( Bundle savedInstanceState ) {

		bet = savedInstanceState.getInt("bet");
		round = savedInstanceState.getInt("round");
		royalEyeCount = savedInstanceState.getInt("kraloko");

		// The hands from the parcel replace the ones from onCreate, and the lines below reattach
		// each one to its views and to this activity.
		ArrayList<Hand> pl = savedInstanceState.getParcelableArrayList("players");
		players = pl.toArray(new Hand[0]);

		players[0].cardContainer = cardLayouts[0];
		players[0].setScoreView(countViews[0]);
		players[0].host = this;

		players[1].cardContainer = cardLayouts[1];
		players[1].setScoreView(countViews[1]);
		players[1].host = this;

		// cant have 2 occasions of the same instance in Deck
		// so rebuild it
		Deck.getInstance().rebuild(this);

		for (int i = 0; i < players.length; i++) {
			String[] cardCodes = savedInstanceState.getStringArray(cardKeys[i]);
			// the parcel keeps the score, with the heart seven's count
			byte score = players[i].score;

			// Taking each saved code removes that card from the rebuilt deck, which keeps dealt
			// cards from being drawn twice; a code that yields no card is skipped.
			for (String code : cardCodes) {
				final CardView card = Deck.getInstance().takeByCode(this, code);
				if (card != null)
					players[i].addCard(this, card);
			}
			// addCard recounts the score, so the parceled score is put back afterwards to keep
			// values the recount would lose.
			players[i].setScore(score);
		}

		updateInfo();

		currentPlayer = players[savedInstanceState
					.getInt("currentplayerindex")];

		// The phone's turn, which onSaveInstanceState cancelled, goes on with the player's buttons
		// off.
		if (currentPlayer == players[1] && currentPlayer.finished) {
			newCardButton.setEnabled(false);
			enoughButton.setEnabled(false);
			currentPlayer.stand(this);
		}

        super.onRestoreInstanceState(savedInstanceState);
    }
}
