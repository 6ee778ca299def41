/*
 * CountDownTimer for the play phase. Each tick compares the game's elapsedSeconds with timeLimit
 * and shows the terminate dialog once the limit is reached, then shows the incremented count as
 * elapsed/limit. On finish it resets timeLimit to this timer's limit and elapsedSeconds to 0,
 * clears the text and shows the dialog.
 */
package helpers;

import android.os.CountDownTimer;

import com.syvazo.fruitschallenge.ActivityPlayGame;

/**
 * The time limit of normal mode, 30 s: counts the seconds in elapsedSeconds against timeLimit and
 * opens the terminate dialog at the limit.
 */
public class NormalModeTimer extends CountDownTimer {
    private final ActivityPlayGame game;
    /**
     * The value that timeLimit is reset to on finish: 30 from the public constructor, 5 through
     * HardModeTimer.
     */
    private final int limit;

    public NormalModeTimer(ActivityPlayGame game, long millis, long interval) {
        this(game, millis, interval, 30);
    }

    protected NormalModeTimer(ActivityPlayGame game, long millis, long interval, int limit) {
        super(millis, interval);
        this.game = game;
        this.limit = limit;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The check uses the count left by earlier ticks, before this tick's increment.
        if (game.elapsedSeconds >= game.timeLimit) {
            ActivityPlayGame.showTerminateDialog(game);
        }
        // Shows the count after the increment against the current limit, for example 2/30 after
        // two seconds of normal play.
        game.timerView.setText(ActivityPlayGame.incrementElapsedSeconds(game) + "/" + game.timeLimit);
    }

    @Override
    public void onFinish() {
        // The limit and count are reset before the dialog opens, so the next round starts from
        // zero against the base limit.
        game.timeLimit = limit;
        game.elapsedSeconds = 0;
        game.timerView.setText("");
        ActivityPlayGame.showTerminateDialog(game);
    }
}
