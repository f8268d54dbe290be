/*
 * Steps one activity through the ringer modes. After each playFeedback call it checks whether the
 * shared sound pool played the resource and whether the vibrator is running or holds the cash
 * pattern.
 */
package cz.daldelia.okobere;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.cards.Feedback;

/**
 * Sounds in normal ringer mode, vibration patterns in vibrate mode, nothing when silent or off.
 */
public class FeedbackTest extends GameTestSupport {

    @Test
    public void ringerModeAndTheSoundsSettingChooseSoundVibrationOrNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Feedback.playFeedback(activity, R.raw.win);
        assertTrue(shadowOf(Feedback.soundPool).wasResourcePlayed(R.raw.win));
        assertFalse(shadowOf(vibrator).isVibrating());

        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Feedback.playFeedback(activity, R.raw.cash);
        assertArrayEquals(Feedback.cashPattern, shadowOf(vibrator).getPattern());
        assertFalse(shadowOf(Feedback.soundPool).wasResourcePlayed(R.raw.cash));
        // Stops the vibration so the following isVibrating checks see only what later calls start.
        vibrator.cancel();

        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // moo is also the resource of the last step, so it must stay unplayed here for the final
        // assertions to mean anything.
        Feedback.playFeedback(activity, R.raw.moo);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(shadowOf(Feedback.soundPool).wasResourcePlayed(R.raw.moo));

        // With the preference off, the test tries both audible modes: the setting overrides the
        // ringer mode, and there is neither vibration nor sound either way.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("sounds", false).apply();
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Feedback.playFeedback(activity, R.raw.moo);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        Feedback.playFeedback(activity, R.raw.moo);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(shadowOf(Feedback.soundPool).wasResourcePlayed(R.raw.moo));
    }
}
