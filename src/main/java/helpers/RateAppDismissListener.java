/*
 * Dismiss callback for the level screens' dialogs. Whichever of the three screens built it has its
 * static playClickSound called with that screen when the dialog closes, however the dialog was
 * closed.
 */
package helpers;

import android.content.DialogInterface;

import com.syvazo.fruitschallenge.ActivityHardLevels;
import com.syvazo.fruitschallenge.ActivityNoTimeLimitLevels;
import com.syvazo.fruitschallenge.ActivityNormalLevels;

/**
 * Plays the level screen's click sound when its rate dialog or one of its how-to dialogs closes.
 */
public class RateAppDismissListener implements DialogInterface.OnDismissListener {
    /**
     * The constructor used sets exactly one of these fields; the null checks below route the call
     * to that screen alone.
     */
    private ActivityNormalLevels normalLevels;
    private ActivityHardLevels hardLevels;
    private ActivityNoTimeLimitLevels noTimeLimitLevels;

    public RateAppDismissListener(ActivityNormalLevels activity) {
        normalLevels = activity;
    }

    public RateAppDismissListener(ActivityHardLevels activity) {
        hardLevels = activity;
    }

    public RateAppDismissListener(ActivityNoTimeLimitLevels activity) {
        noTimeLimitLevels = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (normalLevels != null) {
            ActivityNormalLevels.playClickSound(normalLevels);
        }
        if (hardLevels != null) {
            ActivityHardLevels.playClickSound(hardLevels);
        }
        if (noTimeLimitLevels != null) {
            ActivityNoTimeLimitLevels.playClickSound(noTimeLimitLevels);
        }
    }
}
