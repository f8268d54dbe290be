package app.cards;

/**
 * The screen that hosts the hands (Hand.host); GameActivity implements it.
 */
public interface GameHost {
}
