/*
 * The player's hand, which adds a money balance to Hand. Construction credits 1000, add and
 * subtract change the balance, and the balance is parceled after the three Hand bytes. Once the
 * hand is finished, tapping its s7 card opens a CountChoiceDialog for it. Hand.addCard also checks
 * for this type to start KralovskeOkoActivity on two aces.
 */
package app.cards;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import app.dialogs.CountChoiceDialog;
import cz.daldelia.okobere.GameActivity;

public class ScoreHand extends Hand {

    public int balance = 0;

    public ScoreHand(LinearLayout _cardContainer, TextSwitcher _scoreView, GameHost host) {
        this.cardContainer = _cardContainer;
        this.scoreView = _scoreView;
        scoreView.setText(Integer.toString(score));
        this.host = host;
        // Only this constructor credits 1000; a hand restored from a Parcel takes its balance from
        // the parcel instead.
        add(1000);
    }

    @Override
    public void stand(GameActivity _activity) {
        finished = true;
    }

    @Override
    public void subtract(int _subtract) { balance -= _subtract; }

    @Override
    public void addCard(final Context context, CardView card, boolean... makeSound) {
        super.addCard(context, card, makeSound);
        if (card.getCardCode().equals("s7")) {
            // Deck.returnCard clears this listener, so a card that is reused does not keep it.
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before stand are ignored.
                    if (finished) {
                        dialog = new CountChoiceDialog(context, ScoreHand.this);
                        dialog.show();
                    }
                }
            });
        }
    }

    @Override
    public void add(int _add) { balance += _add; }

    @Override
    public int getBalance() {
        return balance;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(score);
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeByte((byte) (hasSeven ? 1 : 0));
        // Written last, matching the Parcel constructor: the three bytes read by Hand(Parcel) come
        // first, then this int.
        dest.writeInt(balance);
    }

    public static final Creator<ScoreHand> CREATOR =
            new Creator<ScoreHand>() {
                @Override
                public ScoreHand createFromParcel(Parcel in) { return new ScoreHand(in); }

                @Override
                public ScoreHand[] newArray(int size) { return new ScoreHand[size]; }
    };

    public ScoreHand(Parcel in) {
        super(in);
        balance = in.readInt();
    }
}
