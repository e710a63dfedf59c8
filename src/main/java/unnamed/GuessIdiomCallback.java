/*
 * The host implements onBack; the view calls it, with no arguments, to leave.
 */
package unnamed;

/** What the guess-idiom view asks of its host: leave the page (the back arrow shown when opened from another page). */
public interface GuessIdiomCallback {

    void onBack();
}
