/*
 * Keeps every game sound as a static raw resource id in a public, non-final field, so the values
 * can be reassigned and are read wherever the class is referenced.
 */
package app.cards;

import cz.daldelia.okobere.R;

/**
 * Every sound the game plays, as raw resource ids; Feedback.loadSounds loads each field.
 */
public class SoundIds {
    public static int allin = R.raw.allin;
    public static int cash = R.raw.cash;
    public static int click = R.raw.click;
    public static int draw = R.raw.draw;
    public static int kralovskeoko = R.raw.kralovskeoko;
    public static int loose = R.raw.loose;
    public static int moo = R.raw.moo;
    public static int newcard = R.raw.newcard;
    public static int tip = R.raw.tip;
    public static int win = R.raw.win;
}
