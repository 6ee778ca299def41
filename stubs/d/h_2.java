// Stand-in for AppCompat's activity under its shrunk name d.h_2: a plain android.app.Activity.
package d;

import android.app.ActionBar;
import android.app.Activity;

public class h_2 extends Activity {

    /** The screen's action bar, as AppCompat's support action bar. */
    public SupportActionBar r() {
        // The wrapper is never null here, unlike AppCompat's, which can be null with no action
        // bar.
        return new SupportActionBar(getActionBar());
    }

    public static class SupportActionBar {
        private final ActionBar actionBar;

        SupportActionBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Hides the action bar, when the screen has one. */
        public void c() {
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }
}
