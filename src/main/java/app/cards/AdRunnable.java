package app.cards;

import cz.daldelia.okobere.BaseActivity;

/**
 * When run, passes the stored ad to adsSettingsManager.b. The activity argument is not kept.
 */
public class AdRunnable implements Runnable {
    public final c.c.b.b.a.e ad;

    public AdRunnable(BaseActivity _activity, c.c.b.b.a.e _ad) {
        ad = _ad;
    }

    @Override
    public void run() {
        BaseActivity.adsSettingsManager.b(ad);
    }
}
