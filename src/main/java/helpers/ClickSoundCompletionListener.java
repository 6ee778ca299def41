/*
 * Completion callback for a level screen's click player: it resets and releases the player that
 * finished, then nulls the field that held it on whichever of the three level screens built this
 * listener.
 */
package helpers;

import android.media.MediaPlayer;

import com.syvazo.fruitschallenge.ActivityHardLevels;
import com.syvazo.fruitschallenge.ActivityNoTimeLimitLevels;
import com.syvazo.fruitschallenge.ActivityNormalLevels;

/**
 * Releases a level screen's click player when the click ends and clears the screen's field, so
 * that playClickSound never touches a released player.
 */
public class ClickSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Each constructor sets exactly one of these three fields and leaves the others null, so
     * onCompletion clears only the owning screen's field.
     */
    private ActivityNormalLevels normalLevels;
    private ActivityHardLevels hardLevels;
    private ActivityNoTimeLimitLevels noTimeLimitLevels;

    public ClickSoundCompletionListener(ActivityNormalLevels activity) {
        normalLevels = activity;
    }

    public ClickSoundCompletionListener(ActivityHardLevels activity) {
        hardLevels = activity;
    }

    public ClickSoundCompletionListener(ActivityNoTimeLimitLevels activity) {
        noTimeLimitLevels = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.reset();
        mp.release();
        // The owning screen's field is nulled after release, so later code there finds no player
        // rather than a released one.
        if (normalLevels != null) {
            normalLevels.mediaPlayer = null;
        }
        if (hardLevels != null) {
            hardLevels.clickPlayer = null;
        }
        if (noTimeLimitLevels != null) {
            noTimeLimitLevels.mediaPlayer = null;
        }
    }
}
