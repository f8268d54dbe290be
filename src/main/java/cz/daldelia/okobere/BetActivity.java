/*
 * Shows the balance and round passed in the intent and picks a random card code from the rebuilt
 * deck as the first card. It then fills a row with one image button per affordable bill. Tapping a
 * bill plays a click, returns the bet with the first card and closes the screen.
 */
package cz.daldelia.okobere;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cards.BetFocusListener;
import app.cards.CardView;
import app.cards.Deck;
import app.cards.Feedback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Asks the bet before a deal and shows the player's first card. Answers RESULT_OK with "bet" and
 * "firstcard", the code of that card.
 */
public class BetActivity extends BaseActivity {

    public static final int[] billValues = {100, 200, 500, 1000, 2000, 5000};

    public List<ImageButton> betButtons = new ArrayList<>();
    public String firstCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bet);

        // A missing extra counts as a balance of 0, which leaves no bill affordable and the row
        // empty.
        int money = getIntent().getIntExtra("money", 0);
        ((TextView) findViewById(R.id.betBalanceView)).setText(
                MessageFormat.format(getString(R.string.balance_game), money));
        ((TextView) findViewById(R.id.betRoundView)).setText(
                getString(R.string.round_game, getIntent().getIntExtra("round", 1)));

        // A full deck is kept as it is
        Deck.getInstance().rebuild(this);
        List<CardView> cards = Deck.getInstance().cards;
        // The card is only read for its code here; nothing is removed from the deck's list.
        firstCard = cards.get(new Random().nextInt(cards.size())).getCardCode();
        ((ImageView) findViewById(R.id.firstCardView)).setImageResource(getResources().getIdentifier(
                "card_" + firstCard, "drawable", getPackageName()));

        LinearLayout bills = findViewById(R.id.betBills);
        // billValues ascends, so the first unaffordable bill ends the loop: with a balance of 700
        // the bills 100, 200, 500 and 1000 appear, and 2000 stops it because 1000 > 700.
        for (final int value : billValues) {
            // Half the bet is staked, so half of a bill must be covered by the balance
            if (value / 2 > money)
                break;
            ImageButton button = new ImageButton(this);
            button.setImageResource(getResources().getIdentifier(
                    "bank_" + value, "drawable", getPackageName()));
            button.setAdjustViewBounds(true);
            button.setOnFocusChangeListener(new BetFocusListener(this));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Feedback.playFeedback(BetActivity.this, R.raw.click);
                    setResult(RESULT_OK, new Intent().putExtra("bet", value).putExtra("firstcard", firstCard));
                    finish();
                }
            });
            // A width of 0 with weight 1 splits the row evenly among however many bills were
            // added.
            bills.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            betButtons.add(button);
        }
    }
}
