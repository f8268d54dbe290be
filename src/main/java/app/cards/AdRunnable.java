package app.cards;

import cz.daldelia.okobere.BaseActivity;

/**
 * When run, loads the stored ad request into BaseActivity.interstitialAd. The activity argument
 * is not kept.
 */
public class AdRunnable implements Runnable {
    public final c.c.b.b.a.e adRequest;

    public AdRunnable(BaseActivity _activity, c.c.b.b.a.e _adRequest) {
        adRequest = _adRequest;
    }

    @Override
    public void run() {
        BaseActivity.interstitialAd.b(adRequest);
    }
}
