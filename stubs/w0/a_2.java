// Stand-in for the mobile ads SDK's logger under its shrunk name w0.a_2: writes to the Android log.
package w0;

import android.util.Log;

public class a_2 {

    public static void t(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
