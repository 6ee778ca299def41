/*
 * Completion callback for the game screen's sound player: it resets and releases the player that
 * finished, then nulls game.soundPlayer so the screen holds no released player.
 */
package helpers;

import android.media.MediaPlayer;

import com.syvazo.fruitschallenge.ActivityPlayGame;

/**
 * Releases the game screen's player when its sound ends and clears game.soundPlayer.
 */
public class PlayClickCompletionListener implements MediaPlayer.OnCompletionListener {
    private final ActivityPlayGame game;

    public PlayClickCompletionListener(ActivityPlayGame game) {
        this.game = game;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
        game.soundPlayer = null;
    }
}
