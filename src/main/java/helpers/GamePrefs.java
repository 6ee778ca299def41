/*
 * Static helpers that read and write the player's settings in one private SharedPreferences file
 * and draw random card images from the levels database. The sound flag, the rate-prompt timestamp
 * and the last game start all live in that file, and every timestamp is a Unix time in seconds
 * taken from now(). loadCardNames opens and closes its own database helper on each call, so
 * callers keep nothing open.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The player's settings, kept in SharedPreferences, and the card names drawn from the images table.
 * All times are in seconds.
 */
public class GamePrefs {
    private static final String SOUND = "sound";
    private static final String RATE_TIME = "rate_time";
    private static final String LAUNCH_TIME = "launch_time";

    /**
     * Every accessor opens the same named file, so all screens share one store.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Milliseconds are cut to whole seconds, so stored times compare in seconds; a two-day gap is
     * 172800.
     */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * n random images of type 'normal', each twice and side by side, as "@drawable/<image>".
     */
    public static ArrayList<String> loadCardNames(Context context, int n) {
        ArrayList<String> names = new ArrayList<>();
        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(context);
        // ORDER BY RANDOM() with LIMIT n returns up to n random rows; if the table holds fewer
        // than n images, the list is shorter than 2n.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT image FROM images WHERE image_type='normal' ORDER BY RANDOM() LIMIT ?",
                new String[]{String.valueOf(n)});
        try {
            while (cursor.moveToNext()) {
                String name = "@drawable/" + cursor.getString(0);
                names.add(name);
                // Each name is added twice in a row, so n = 3 gives a, a, b, b, c, c, and the list
                // comes back paired rather than mixed.
                names.add(name);
            }
        } finally {
            // The cursor is closed before its helper, and both are closed even if reading throws.
            cursor.close();
            dbHelper.close();
        }
        return names;
    }

    /** Sound is on until the player turns it off. */
    public static boolean isSoundEnabled(Context context) {
        // A missing key reads as 1, so sound starts on; any stored value other than 1 counts as
        // off.
        return prefs(context).getLong(SOUND, 1) == 1;
    }

    /** 1 turns sound on, 0 off. */
    public static void setSoundState(Context context, long state) {
        prefs(context).edit().putLong(SOUND, state).apply();
    }

    /**
     * 1 once the player rated the app; otherwise when the player last said no, and at first the
     * install time, which the first call stores.
     */
    public static long getRateTimestamp(Context context) {
        // The first read stores now(), so the first caller fixes the install time and the 0
        // default is never seen.
        if (!prefs(context).contains(RATE_TIME)) {
            setRateTimestamp(context, now());
        }
        // The key exists after the write above, so this read returns either the value just stored
        // or an earlier one.
        return prefs(context).getLong(RATE_TIME, 0);
    }

    public static void setRateTimestamp(Context context, long timestamp) {
        prefs(context).edit().putLong(RATE_TIME, timestamp).apply();
    }

    /** When the last game started; 0 before the first. */
    public static long getLaunchTimestamp(Context context) {
        return prefs(context).getLong(LAUNCH_TIME, 0);
    }

    /** Called as a game starts: stores now as its start. */
    public static void saveLaunchTimestamp(Context context) {
        prefs(context).edit().putLong(LAUNCH_TIME, now()).apply();
    }

    /** This app's page in the store. */
    public static String getStoreUrl(Context context) {
        return "market://details?id=" + context.getPackageName();
    }
}
