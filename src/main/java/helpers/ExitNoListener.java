/*
 * Negative-button handler of the exit dialog that only dismisses it; the game and its timer are
 * left running, so play goes on.
 */
package helpers;

import android.content.DialogInterface;

import com.syvazo.fruitschallenge.ActivityPlayGame;

/**
 * No in the exit dialog: closes it. The game never paused, so play goes on.
 */
public class ExitNoListener implements DialogInterface.OnClickListener {

    public ExitNoListener(ActivityPlayGame game) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
