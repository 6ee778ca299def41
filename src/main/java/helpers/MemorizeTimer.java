/*
 * CountDownTimer for the memorize phase. Each tick shows waitTime minus the count returned by
 * incrementMemoTicks in timerView; on finish it clears that text, calls resetMatched and then
 * startPlaying on the game.
 */
package helpers;

import android.os.CountDownTimer;

import com.syvazo.fruitschallenge.ActivityPlayGame;

/**
 * Counts down the seconds to memorize the faces, then covers the cards and starts play.
 */
public class MemorizeTimer extends CountDownTimer {
    private final ActivityPlayGame game;

    public MemorizeTimer(ActivityPlayGame game, long millis, long interval) {
        super(millis, interval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The shown number comes from the game's own tick counter, not from millisUntilFinished.
        game.timerView.setText(String.valueOf(game.waitTime - ActivityPlayGame.incrementMemoTicks(game)));
    }

    @Override
    public void onFinish() {
        game.timerView.setText("");
        ActivityPlayGame.resetMatched(game);
        ActivityPlayGame.startPlaying(game);
    }
}
