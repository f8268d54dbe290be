// Stand-in for Google Mobile Ads' shared settings (MobileAds): initialization and the app volume.
package c.c.b.b.i.a;

import android.content.Context;
import android.os.RemoteException;

public class yl2 {
    private static final yl2 INSTANCE = new yl2();

    public final Object b = new Object();
    /** The settings, null until ads are initialized. */
    public Settings c_4;

    public static yl2 c() {
        return INSTANCE;
    }

    /** Initializes ads. */
    public void a(Context context) {
        // Ignores the context and only creates the settings, unlike the real SDK initialization.
        synchronized (b) {
            if (c_4 == null) {
                c_4 = new Settings();
            }
        }
    }

    public static class Settings {
        private float volume = 1f;

        /** Sets the app volume. */
        public void N3(float volume) throws RemoteException {
            this.volume = volume;
        }
    }
}
