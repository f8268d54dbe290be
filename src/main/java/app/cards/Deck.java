/*
 * Keeps one shared pool of CardView objects. rebuild fills it with 32 cards whenever its size
 * differs from 32. takeRandom and takeByCode remove a card and start its deal animation, and
 * returnCard puts a card back when a hand is reset. A card still attached to a layout is never
 * handed out: it is dropped from the pool and the draw is retried. The s7 card gets an extra beat
 * animation once its slide-in ends.
 */
package app.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cz.daldelia.okobere.R;

import java.util.LinkedList;
import java.util.Random;

public class Deck {

    public static Deck instance;

    /**
     * Created lazily on the first call; every caller then shares the same instance and card list.
     */
    public static Deck getInstance() {
        if (instance == null) {
            instance = new Deck();
        }
        return instance;
    }

    public final LinkedList<CardView> cards = new LinkedList<>();

    public final CardView animateDeal(Context context, CardView card) {
        Animation dealAnim = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        // Only s7 gets this listener, so only that card beats after landing.
        if (card.getCardCode().equals("s7")) {
            dealAnim.setAnimationListener(new CardBeatListener(context, card));
        }
        card.startAnimation(dealAnim);
        return card;
    }

    public CardView takeByCode(Context context, String cardCode) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getCardCode().equals(cardCode)) {
                CardView card = cards.remove(i);
                // A card still shown in some layout is left out of the pool and the search
                // restarts over the shorter list. A null result means no free card with that code
                // remained.
                if (card.getParent() != null) {
                    return takeByCode(context, cardCode);
                } else {
                    return animateDeal(context, card);
                }
            }
        }
        return null;
    }

    public CardView takeRandom(Context context) {
        // The pool must not be empty, because Random.nextInt(0) throws. That is also where the
        // retry below ends if every remaining card still has a parent.
        int choiceIdx = new Random().nextInt(cards.size());
        CardView card = cards.remove(choiceIdx);
        if (card.getParent() != null) {
            return takeRandom(context);
        } else {
            return animateDeal(context, card);
        }
    }

    public void rebuild(Context _context) {
        // 32 is four suits of eight values, so a full pool is kept as it is; any other size
        // rebuilds every card from scratch.
        if (cards.size() != 32) {
            for (int i = 0; i < cards.size(); i++) {
                Bitmap bitmap = ((BitmapDrawable) cards.get(i).getDrawable()).getBitmap();
                if (bitmap != null) {
                    bitmap.isRecycled();
                }
            }
            cards.clear();
            System.gc();

            char[] suits = new char[]{ 's', 'z', 'd', 'k' };
            char[] values = new char[]{ '7', '8', '9', 'x', 's', 'f', 'k', 'e' };
            Resources res= _context.getResources();

            for (char suit : suits) {
                for (char val : values) {
                    String cardCode = String.format("%s%s", suit, val);
                    // The code is suit then value, so 's' and 'x' give "sx" and the drawable
                    // card_sx.
                    int cardId = res.getIdentifier(String.format("card_%s", cardCode), "drawable", _context.getPackageName());
                    byte cardValue;
                    try {
                        // Digits 7, 8 and 9 parse to their own value; letters fall into the
                        // switch, so 'x' gives 10 and 'e' gives 11.
                        cardValue = Byte.parseByte(String.valueOf(val));
                    } catch (NumberFormatException e) {
                        switch(val) {
                            case 's': {
                                cardValue = 1;
                                break;
                            }
                            case 'f': {
                                cardValue = 1;
                                break;
                            }
                            case 'k': {
                                cardValue = 2;
                                break;
                            }
                            case 'e': {
                                cardValue = 11;
                                break;
                            }
                            case 'x': {
                                cardValue = 10;
                                break;
                            }
                            default: { cardValue = 0; break; }
                        }
                    }
                    CardView card = new CardView(_context, cardId, cardValue, cardCode);
                    cards.add(card);
                }
            }
        }
    }

    public boolean returnCard(CardView card) {
        // The view is not detached here; Hand.reset removes it from its container right after, so
        // later draws accept it.
        card.setOnClickListener(null);
        card.clearAnimation();
        return cards.add(card);
    }

    public class CardBeatListener implements Animation.AnimationListener {

        public Context context;
        public CardView card;

        public CardBeatListener(Context _context, CardView _card) {
            context = _context;
            card = _card;
        }

        @Override
        public void onAnimationStart(Animation animation) { }

        @Override
        public void onAnimationEnd(Animation animation) {
            Animation beatAnim = AnimationUtils.loadAnimation(context, R.anim.card_beat);
            card.startAnimation(beatAnim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) { }
    }
}
