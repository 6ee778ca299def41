/*
 * Builds the levels.db schema on first open and fills it. It writes one levels row per mode and
 * level from the LEVELS table, and one images row per IMAGES entry, each tagged 'normal'. Every
 * mode gets identical board sizes, only level 1 starts with current_level 1, and every
 * complete_time starts at 0. Rows are written only in onCreate, so changes to these arrays reach
 * only a database created afresh.
 */
package helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The levels of the three modes and the card images. Each mode has levels 1 to 60, ten per type;
 * a level number has the same board in every mode. Level 1 of each mode starts open.
 */
public class LevelDatabaseHelper extends SQLiteOpenHelper {

    private static final String[] MODES = {"normal", "hard", "notime"};
    /**
     * Row i of LEVELS belongs to TYPES[i / 10], so rows 0-9 are match2 and rows 50-59 are mirror4;
     * more than 60 rows would run past this array.
     */
    private static final String[] TYPES = {"match2", "match3", "mirror2", "mirror3", "match4", "mirror4"};

    /**
     * images_count, rows_count, cols_count and wait_time of levels 1 to 60, ten per type in the
     * order of TYPES.
     */
    private static final int[][] LEVELS = {
            {2, 2, 2, 3}, {3, 3, 2, 3}, {4, 4, 2, 4}, {5, 5, 2, 4}, {6, 4, 3, 5},
            {7, 7, 2, 5}, {8, 4, 4, 6}, {9, 6, 3, 6}, {10, 5, 4, 7}, {12, 6, 4, 8},
            {2, 3, 2, 3}, {3, 3, 3, 4}, {4, 4, 3, 4}, {5, 4, 4, 5}, {6, 6, 3, 5},
            {7, 7, 3, 6}, {8, 6, 4, 6}, {9, 7, 4, 7}, {10, 6, 5, 7}, {11, 7, 5, 8},
            {1, 2, 2, 3}, {2, 4, 2, 3}, {3, 4, 3, 4}, {4, 4, 4, 5}, {5, 5, 4, 5},
            {6, 6, 4, 6}, {7, 7, 4, 6}, {8, 8, 4, 7}, {9, 6, 6, 8}, {10, 8, 5, 9},
            {1, 3, 2, 3}, {2, 4, 3, 4}, {3, 6, 3, 5}, {4, 6, 4, 6}, {5, 6, 5, 7},
            {6, 6, 6, 8}, {7, 7, 6, 9}, {8, 8, 6, 10}, {9, 9, 6, 11}, {10, 10, 6, 12},
            {2, 4, 2, 3}, {3, 4, 3, 4}, {4, 4, 4, 5}, {5, 5, 4, 5}, {6, 6, 4, 6},
            {7, 7, 4, 6}, {8, 8, 4, 7}, {9, 6, 6, 8}, {10, 8, 5, 9}, {11, 9, 5, 10},
            {1, 4, 2, 3}, {2, 4, 4, 4}, {3, 6, 4, 5}, {4, 8, 4, 6}, {5, 8, 5, 7},
            {6, 8, 6, 8}, {7, 10, 6, 9}, {8, 11, 6, 10}, {9, 12, 6, 11}, {10, 10, 8, 12},
    };

    /** Each image has a drawable of its name and a mirrored one, "m" and its name. */
    private static final String[] IMAGES = {"apple", "banana", "cherry", "grape", "lemon", "orange",
            "pear", "peach", "plum", "kiwi", "mango", "melon", "lime", "coconut"};

    public LevelDatabaseHelper(Context context) {
        // Version 1 with a fixed file name: onCreate runs only when that file does not exist yet.
        super(context, "levels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order matters because the INSERT below binds values by position, with
        // complete_time fixed at 0 in the fifth slot.
        db.execSQL("CREATE TABLE levels (level_mode TEXT, level_type TEXT, level INTEGER, current_level INTEGER,"
                + " complete_time INTEGER, images_count INTEGER, rows_count INTEGER, cols_count INTEGER, wait_time INTEGER)");
        db.execSQL("CREATE TABLE images (image TEXT, image_type TEXT)");
        for (String mode : MODES) {
            for (int i = 0; i < LEVELS.length; i++) {
                int[] level = LEVELS[i];
                // Level numbers are 1-based, so i = 10 is level 11 of type match3 with values {2,
                // 3, 2, 3} and current_level 0, which means locked.
                db.execSQL("INSERT INTO levels VALUES (?, ?, ?, ?, 0, ?, ?, ?, ?)", new Object[]{
                        mode, TYPES[i / 10], i + 1, i == 0 ? 1 : 0, level[0], level[1], level[2], level[3]});
            }
        }
        // Only plain names are stored, each with image_type 'normal', the only type that
        // loadCardNames selects.
        for (String image : IMAGES) {
            db.execSQL("INSERT INTO images VALUES (?, 'normal')", new Object[]{image});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
