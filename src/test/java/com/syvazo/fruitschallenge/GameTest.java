/*
 * Shared base for the Robolectric tests. Its helpers start the level screens through their
 * launcher entries and the game screen with the extras the level screens send, then drive dialogs
 * and cards by clicks. Simulated time is advanced on the paused main looper, so timers and delayed
 * covers run only when a test idles. levelValue reads rows straight from the app's database to
 * check what a game stored.
 */
package com.syvazo.fruitschallenge;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import helpers.LevelDatabaseHelper;
import model.CardItem;

/** Starts the screens as Android does and plays them as a player would. */
public abstract class GameTest {
    /** The level types in the order of the lists: levels 1-10, 11-20, ... */
    static final String[] TYPES = {"match2", "match3", "mirror2", "mirror3", "match4", "mirror4"};

    @Before
    public void soundsHaveALength() {
        // Robolectric's media player needs info for each source; every sound gets a 200 ms length,
        // so a click ends and its completion listener runs within a second of idling.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle(long millis) {
        // Runs every main-looper task due within millis of simulated time, including
        // CountDownTimer ticks and postDelayed covers; idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens a level screen from its launcher entry in the manifest. */
    static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        // The search succeeds only if the manifest gives the screen a MAIN/LAUNCHER filter, so a
        // screen without that entry fails here.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        for (ResolveInfo info : context().getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(screen.getName())) {
                // setup() takes the activity through create, start and resume.
                return Robolectric.buildActivity(screen, main.setClassName(context(), screen.getName())).setup();
            }
        }
        // fail throws, so the null below is never returned.
        fail(screen.getSimpleName() + " is no launcher entry");
        return null;
    }

    /** Starts the game screen with the extras the level screens give it. */
    static ActivityPlayGame startGame(String mode, String type, int level) {
        Intent intent = new Intent(context(), ActivityPlayGame.class)
                .putExtra("level_mode", mode).putExtra("level_type", type).putExtra("level", level);
        return Robolectric.buildActivity(ActivityPlayGame.class, intent).setup().get();
    }

    /** Starts a level, taps OK on its start dialog and waits out the memorize time. */
    static ActivityPlayGame play(String mode, String type, int level) {
        ActivityPlayGame game = startGame(mode, type, level);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        // Waits waitTime seconds plus 100 ms, so the memorize timer's onFinish has covered the
        // board; a 3-second level waits 3100 ms.
        idle(game.waitTime * 1000L + 100);
        return game;
    }

    static void tap(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        // idle(0) lets work posted by the click, such as a dismiss callback, run before the caller
        // checks anything.
        idle(0);
    }

    static void tap(CardItem card) {
        // No idle here, so after a mismatch the delayed cover waits for the test's next idle.
        card.view.performClick();
    }

    /** Taps every card, one kind after the other. */
    static void matchAll(ActivityPlayGame game) {
        // For each card, taps every still-unmatched card with its name, which completes that
        // kind's group; later cards of the same kind find nothing left to tap.
        for (CardItem first : game.cards) {
            for (CardItem card : game.cards) {
                if (card.name.equals(first.name) && card.matchedCount == 0) {
                    tap(card);
                }
            }
        }
    }

    /** The resource that an image view shows. */
    static int shown(ImageView view) {
        // Gives the resource id the drawable was built from, so a face can be compared with
        // drawable(name) and a cover with R.drawable.image_cover.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int drawable(String name) {
        // Resolves a name such as "@drawable/x" to its id; getIdentifier returns 0 when no such
        // resource exists.
        return context().getResources().getIdentifier(name, null, context().getPackageName());
    }

    /** One value of a level's row. */
    static int levelValue(String column, String mode, int level) {
        // The column goes into the SQL text while mode and level are bound; if no row matches,
        // getInt after moveToFirst throws.
        Cursor cursor = new LevelDatabaseHelper(context()).getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM levels WHERE level_mode=? AND level=?", new String[]{mode, String.valueOf(level)});
        try {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }
}
