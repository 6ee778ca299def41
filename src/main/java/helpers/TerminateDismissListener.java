/*
 * Dismiss callback for the game's terminate dialog that plays the game screen's click sound
 * through the static playClickSound, whichever way the dialog closes.
 */
package helpers;

import android.content.DialogInterface;

import com.syvazo.fruitschallenge.ActivityPlayGame;

/**
 * Plays the click sound when the time's-up dialog closes.
 */
public class TerminateDismissListener implements DialogInterface.OnDismissListener {
    private final ActivityPlayGame game;

    public TerminateDismissListener(ActivityPlayGame game) {
        this.game = game;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ActivityPlayGame.playClickSound(game);
    }
}
