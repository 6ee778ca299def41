/*
 * Normal-mode timer whose onFinish resets the game's timeLimit to 5 instead of 30; all counting is
 * inherited.
 */
package helpers;

import com.syvazo.fruitschallenge.ActivityPlayGame;

/**
 * The time limit of hard mode, 5 s.
 */
public class HardModeTimer extends NormalModeTimer {

    public HardModeTimer(ActivityPlayGame game, long millis, long interval) {
        super(game, millis, interval, 5);
    }
}
