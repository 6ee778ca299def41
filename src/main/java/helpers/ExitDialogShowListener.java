/*
 * Runs when the exit AlertDialog appears: it stretches the dialog window to the screen width with
 * content height and sets the window's animation style.
 */
package helpers;

import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.syvazo.fruitschallenge.ActivityPlayGame;
import com.syvazo.fruitschallenge.R;

/**
 * Sizes the exit dialog's window to the full width once it shows, as the game's other dialogs are.
 */
public class ExitDialogShowListener implements DialogInterface.OnShowListener {
    private final AlertDialog alert;

    public ExitDialogShowListener(ActivityPlayGame game, AlertDialog alert) {
        this.alert = alert;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The window is read from the dialog that is now showing; a null window is skipped and the
        // dialog keeps its default size.
        Window window = alert.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.getAttributes().windowAnimations = R.style.myDialogAnim;
        }
    }
}
