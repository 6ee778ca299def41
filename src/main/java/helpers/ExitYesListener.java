/*
 * Positive-button handler of the exit dialog: it finishes the game screen, then passes that same
 * screen to ActivityPlayGame's static interstitial call.
 */
package helpers;

import android.content.DialogInterface;

import com.syvazo.fruitschallenge.ActivityPlayGame;

/**
 * Yes in the exit dialog: leaves the level.
 */
public class ExitYesListener implements DialogInterface.OnClickListener {
    private final ActivityPlayGame game;

    public ExitYesListener(ActivityPlayGame game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // finish only marks the activity as finishing, so the ad call on the next line still
        // receives a live screen.
        game.finish();
        ActivityPlayGame.showInterstitialAd(game);
    }
}
