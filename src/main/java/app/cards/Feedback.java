/*
 * Plays short audio or vibration cues for game events, keyed by raw resource id. loadSounds fills
 * the shared static SoundPool and the map from resource id to sound id once. On each call,
 * playFeedback reads the "sounds" preference and the ringer mode. In vibrate mode it runs a fixed
 * vibration pattern, and in normal mode it plays the loaded sound, loading the pool first if it is
 * still empty; in silent mode, or with sounds off, nothing happens.
 */
package app.cards;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import cz.daldelia.okobere.R;

import java.lang.reflect.Field;

public class Feedback
{
	/**
	 * Shared by every caller and stays null until loadSounds runs.
	 */
	public static SoundPool         soundPool;
    /**
     * Maps a raw resource id to the id SoundPool returned for it; a key that is not present reads
     * as 0.
     */
    public static SparseIntArray    soundIds;

    /**
     * Patterns follow Vibrator.vibrate(long[], int): first a delay, then alternating on and off
     * times in milliseconds. For mooPattern that means no delay, a 125 ms buzz, a 50 ms pause and
     * a 250 ms buzz, 425 ms in all.
     */
    public static final long[] cashPattern      = {0, 125, 50, 125, 50, 125, 50, 350, 50, 125, 50, 350};
    public static final long[] mooPattern       = {0, 125, 50, 250};
    public static final long[] drawPattern      = {0, 100, 250, 100, 250, 100};
    public static final long[] royalEyePattern  = {0, 80, 50, 80, 50, 80};

    public static void loadSounds(Context context)
    {
        // This guard makes repeated calls cheap, because the pool is built only once while both
        // static fields stay set.
        if(soundPool != null && soundIds != null)
            return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            AudioAttributes attribs = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            // Two streams means at most two cues sound at the same time.
            soundPool = new SoundPool.Builder().setAudioAttributes(attribs).setMaxStreams(2).build();
        }
        else
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);

        // every field of SoundIds holds a raw resource id; map it to its loaded sound id
        Field[] resIds = SoundIds.class.getDeclaredFields();
        soundIds = new SparseIntArray(resIds.length);

        int resId, sndId;

        for(Field f : resIds)
        {
            try
            {
                // The fields are static, so the object argument is not used; a field that is not
                // an int throws IllegalArgumentException and the catch below skips it.
                resId = f.getInt(SoundIds.class);
                sndId = soundPool.load(context, resId, 1);
                // A field whose resource cannot be found never reaches this line, so it leaves no
                // entry, and playFeedback later ignores that id.
                soundIds.append(resId, sndId);
            }
            catch(IllegalAccessException | IllegalArgumentException | Resources.NotFoundException e) { }
        }
    }

    public static void playFeedback(Context context, int resId)
	{
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean soundsOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sounds", true);
        // in vibrate mode the sound is replaced by a vibration pattern
        boolean vibrate = soundsOn && audio.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;

        if(vibrate)
		{
			switch(resId)
			{
				case R.raw.click:
				    break;

                case R.raw.newcard:
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(35);
                    break;

                case R.raw.draw:
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(drawPattern, -1);
                    break;

                case R.raw.moo:
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(mooPattern, -1);
                    break;

                case R.raw.cash:
                    ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(cashPattern, -1);
                    break;

                case R.raw.kralovskeoko:
                    ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(royalEyePattern, -1);
                    break;
			}
		}

        soundsOn = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sounds", true);
        // sounds are only played in normal ringer mode
        boolean play = soundsOn && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;

        if(play)
		{
            // Loading on demand covers a call made before anything else has filled the pool.
            if(soundPool == null || soundIds == null)
                loadSounds(context);

	        // SparseIntArray returns 0 for an unknown key, so ids that were never loaded stop
	        // here. Past this point the context must be an Activity for the cast that follows.
	        if(soundIds.get(resId) == 0)
		        return;

            ((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// Volume is the music stream level as a fraction, so level 6 of 15 gives 0.4 on both
			// channels; the sound plays at priority 1, with no loop, at normal rate.
			float volume = (float)audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float)audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            soundPool.play(soundIds.get(resId), volume, volume, 1, 0, 1f);
        }
    }
}
