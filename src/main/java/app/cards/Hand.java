/*
 * Base of ScoreHand and AutoHand: keeps the score as a byte, shows it in scoreView and holds the
 * dealt CardView children of cardContainer. addCard adds a card and updates the score. reset
 * returns every card to the shared Deck. getHiddenScore and hasTwoAces read values back from the
 * container's children. Only score, finished and hasSeven go into a Parcel, so views, host and
 * dialog must be set again after restoring.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import app.dialogs.CountChoiceDialog;
import cz.daldelia.okobere.GameActivity;
import cz.daldelia.okobere.KralovskeOkoActivity;
import cz.daldelia.okobere.R;

public abstract class Hand implements Parcelable {

    public LinearLayout cardContainer;
    public TextSwitcher scoreView;
    public byte score = 0;
    public boolean finished = false;
    public boolean hasSeven = false;
    public GameHost host;
    public CountChoiceDialog dialog;


    public Hand() { }

    public Hand(Parcel in) {
        score = in.readByte();
        finished = in.readByte() != 0;
        hasSeven = in.readByte() != 0;
    }

    /**
     * Two cards worth 15, or five cards worth at most 9.
     */
    public boolean hasSpecialHand() {
        // Counts the children of cardContainer as cards. For example, 7 and 8 make the two-card
        // case, and five cards worth 1, 1, 1, 1 and 2 (total 6) make the other.
        return (cardContainer.getChildCount() == 2 && score == 15) ||
                (cardContainer.getChildCount() == 5 && score <= 9);
    }

    public abstract void subtract(int _subtract);

    public void stand(GameActivity activity) { finished = true; }

    public abstract void add(int _add);

    public abstract int getBalance();

    public void reset() {
        setScore((byte) 0);
        // i never changes and child 0 is removed on each pass, so the loop runs until the
        // container is empty. Each card goes back to the Deck before it is detached.
        for (int i = 0; i < cardContainer.getChildCount();) {
            CardView cardView = (CardView) cardContainer.getChildAt(0);
            Deck.getInstance().returnCard(cardView);
            cardContainer.removeViewAt(0);
        }
        finished = false;
        hasSeven = false;
    }

    public void setScore(byte val) {
        score = val;
        scoreView.setText(Integer.toString(score));
    }

    public void setScoreView(TextSwitcher _scoreView) {
        this.scoreView = _scoreView;
        scoreView.setText(Integer.toString(score));
    }

    public void addCard(Context context, final CardView card, boolean... makeSound) {
        byte newScore = score;
        cardContainer.addView(card);
        if (card.getCardCode().equals("s7")) {
            hasSeven = true;
        }
        // An ace adds 11 unless it makes exactly two aces. Then the score is set to 21 rather than
        // 22, and a ScoreHand also starts KralovskeOkoActivity.
        if (card.getValue() == 11) {
            if (hasTwoAces()) {
                newScore = 21;
                if (this instanceof ScoreHand) {
                    Intent intent = new Intent(context, KralovskeOkoActivity.class);
                    context.startActivity(intent);
                }
            } else {
                newScore += card.getValue();
            }
        } else {
            newScore += card.getValue();
        }

        setScore(newScore);

        // Handler() binds to the calling thread's looper, so addCard must run on a thread that has
        // one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((HorizontalScrollView) cardContainer.getParent()).fullScroll(View.FOCUS_RIGHT);
                if (host != null) {
                    // host is cast to GameActivity, so any non-null host must be one.
                    GameActivity activity = (GameActivity)host;
                    activity.newCardButton.requestFocus();
                    if (card.getCardCode().equals("s7")) {
                        // Pressing left from either button then moves focus to the s7 card, whose
                        // HandFocusListener dims the other cards.
                        activity.newCardButton.setNextFocusLeftId(card.getId());
                        activity.enoughButton.setNextFocusLeftId(card.getId());
                        card.setOnFocusChangeListener(new HandFocusListener(activity, card));
                    }
                }
            }
        }, 100);

        // With no flag, or with true, the sound plays; passing false deals silently.
        if (makeSound.length == 0 || makeSound[0]) {
            Feedback.playFeedback(context, R.raw.newcard);
        }
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(score);
        dest.writeByte((byte) (this.finished ? 1 : 0));
        dest.writeByte((byte) (this.hasSeven ? 1 : 0));
    }

    public byte getHiddenScore() {
        if (hasSeven) {
            // Starts from the total and subtracts every card other than s7. For example, s7, zx
            // and d8 give 25 - 10 - 8 = 7. The -1 below means no s7 was dealt.
            byte hiddenScore = score;
            for (int i = 0; i < cardContainer.getChildCount(); i++) {
                if (cardContainer.getChildAt(i) instanceof CardView) {
                    CardView cardView = (CardView) cardContainer.getChildAt(i);
                    if (!cardView.getCardCode().equals("s7"))
                        hiddenScore -= cardView.getValue();
                }
            }
            return hiddenScore;
        }
        return -1;
    }

    public boolean hasTwoAces() {
        // Only a hand of exactly two cards, both worth 11, qualifies.
        if (cardContainer.getChildCount() != 2) {
            return false;
        }
        if (((CardView)(cardContainer.getChildAt(0))).getValue() != 11) {
            return false;
        }
        if (((CardView)(cardContainer.getChildAt(1))).getValue() != 11) {
            return false;
        }
        return true;
    }
}
