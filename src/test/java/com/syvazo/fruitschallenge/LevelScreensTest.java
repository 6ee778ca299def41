/*
 * Parameterized Robolectric tests that run every case once for each level screen, given its class,
 * its mode string and its banner frame id. Helpers find a level's row by section and position,
 * treat a row as open from its background and text colour, and read each screen's click player
 * field, whose name differs between screens. The cases cover the fresh list, scrolling to the
 * highest open level, how-to dialogs, locked and open levels, returning from a won game, the
 * timing of the rate prompt, and click sounds.
 */
package com.syvazo.fruitschallenge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import helpers.GamePrefs;
import helpers.LevelDatabaseHelper;

/** What the three level screens do, each test run for every screen. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelScreensTest extends GameTest {
    /**
     * SECTIONS, TITLES and HOW_TO are parallel arrays in TYPES order, so index i names one level
     * type in all three.
     */
    private static final int[] SECTIONS = {R.id.match2Layout, R.id.match3Layout, R.id.mirror2Layout,
            R.id.mirror3Layout, R.id.match4Layout, R.id.mirror4Layout};
    private static final int[] TITLES = {R.id.match2Btn, R.id.match3Btn, R.id.mirror2Btn,
            R.id.mirror3Btn, R.id.match4Btn, R.id.mirror4Btn};
    private static final int[] HOW_TO = {R.string.how_match2, R.string.how_match3, R.string.how_mirror2,
            R.string.how_mirror3, R.string.how_match4, R.string.how_mirror4};

    /**
     * name = "{1}" labels each run with its mode string.
     */
    @Parameters(name = "{1}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {ActivityNormalLevels.class, "normal", R.id.normalBannerFrame},
                {ActivityHardLevels.class, "hard", R.id.hardBannerFrame},
                {ActivityNoTimeLimitLevels.class, "notime", R.id.notimeBannerFrame}});
    }

    private final Class<? extends Activity> screen;
    private final String mode;
    private final int bannerFrame;

    public LevelScreensTest(Class<? extends Activity> screen, String mode, int bannerFrame) {
        this.screen = screen;
        this.mode = mode;
        this.bannerFrame = bannerFrame;
    }

    private static TextView row(Activity activity, int level) {
        // Level n is child (n - 1) % 10 of section (n - 1) / 10, so level 45 is child 4 of section
        // 4, match4Layout.
        return (TextView) ((LinearLayout) activity.findViewById(SECTIONS[(level - 1) / 10])).getChildAt((level - 1) % 10);
    }

    private static boolean isOpen(TextView row) {
        // An open row needs both the level_tiffany background and white text; a row matching only
        // one of them counts as locked.
        return shadowOf(row.getBackground()).getCreatedFromResId() == R.drawable.level_tiffany
                && row.getCurrentTextColor() == 0xFFFFFFFF;
    }

    private static ScrollView scrollOf(Activity activity) {
        // The section is expected two levels below the screen's ScrollView; another nesting makes
        // this cast fail.
        return (ScrollView) activity.findViewById(R.id.match2Layout).getParent().getParent();
    }

    /** The section's top shows in the scrolled list. */
    private static void assertInView(Activity activity, int section) {
        ScrollView scroll = scrollOf(activity);
        int top = activity.findViewById(section).getTop();
        // Passes when the section's top lies in the visible band from scrollY up to, but not
        // including, scrollY plus height.
        assertTrue(scroll.getScrollY() <= top && top < scroll.getScrollY() + scroll.getHeight());
    }

    private static MediaPlayer clickPlayer(Activity activity) {
        // ActivityHardLevels names its player field clickPlayer, while the other two screens use
        // mediaPlayer.
        if (activity instanceof ActivityHardLevels) {
            return ((ActivityHardLevels) activity).clickPlayer;
        }
        if (activity instanceof ActivityNormalLevels) {
            return ((ActivityNormalLevels) activity).mediaPlayer;
        }
        return ((ActivityNoTimeLimitLevels) activity).mediaPlayer;
    }

    /** The dialog that opening the screen showed, or null. */
    private Dialog dialogOnOpening() {
        // Opening the screen either makes a newer dialog the latest or leaves the old one, so
        // comparing before and after tells whether a dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        launch(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before ? null : dialog;
    }

    /**
     * On a fresh database the screen shows seven background rows of four images and six sections
     * of ten rows labelled Level 1 to Level 60, with only level 1 open and the list at its top.
     */
    @Test
    public void aNewInstallListsSixtyLevelsWithOnlyTheFirstOpen() {
        Activity activity = launch(screen).get();

        LinearLayout background = activity.findViewById(R.id.bgLayout);
        assertEquals(7, background.getChildCount());
        for (int i = 0; i < 7; i++) {
            LinearLayout images = (LinearLayout) background.getChildAt(i);
            assertEquals(4, images.getChildCount());
            for (int j = 0; j < 4; j++) {
                assertNotEquals(0, shown((ImageView) images.getChildAt(j)));
            }
        }
        for (int section : SECTIONS) {
            assertEquals(10, ((LinearLayout) activity.findViewById(section)).getChildCount());
        }
        for (int level = 1; level <= 60; level++) {
            assertEquals("Level " + level, row(activity, level).getText().toString().trim());
            assertEquals(level == 1, isOpen(row(activity, level)));
        }
        assertInView(activity, R.id.match2Layout);
        assertTrue(((FrameLayout) activity.findViewById(bannerFrame)).getChildAt(0) instanceof h1.e_2);
    }

    /**
     * Opening levels 1 to 45 in the database before launch makes 45 the highest open level; it is
     * in the fifth section, so the list must have scrolled down to match4Layout.
     */
    @Test
    public void theSectionOfTheHighestOpenLevelComesIntoView() {
        new LevelDatabaseHelper(context()).getWritableDatabase().execSQL(
                "UPDATE levels SET current_level=1 WHERE level_mode=? AND level<=?", new Object[]{mode, 45});
        Activity activity = launch(screen).get();

        assertTrue(scrollOf(activity).getScrollY() > 0);
        assertInView(activity, R.id.match4Layout);
        assertTrue(isOpen(row(activity, 45)));
        assertFalse(isOpen(row(activity, 46)));
    }

    @Test
    public void aSectionTitleOpensItsHowToDialogAndOkClosesIt() {
        Activity activity = launch(screen).get();
        // Each title's dialog must show its type's how-to string and close on OK.
        for (int i = 0; i < TITLES.length; i++) {
            activity.findViewById(TITLES[i]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shadowOf(dialog.getWindow().getDecorView()).innerText().contains(activity.getString(HOW_TO[i])));
            tap(dialog, R.id.btn_ok);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aLockedLevelAsksForThePreviousOneAndAnOpenOneStartsTheGame() {
        Activity activity = launch(screen).get();

        // Level 2 is locked on a fresh install, so tapping it gives a toast and starts nothing.
        row(activity, 2).performClick();
        assertEquals("complete the previous level first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        row(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent carries mode, type and level, the three extras the game screen reads.
        assertEquals(ActivityPlayGame.class.getName(), started.getComponent().getClassName());
        assertEquals(mode, started.getStringExtra("level_mode"));
        assertEquals("match2", started.getStringExtra("level_type"));
        assertEquals(1, started.getIntExtra("level", 0));
    }

    @Test
    public void backFromAWonGameTheListShowsItsTimeAndTheNextLevelOpen() {
        ActivityController<? extends Activity> controller = launch(screen);
        row(controller.get(), 1).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        // Pausing and stopping the list stands in for the game screen covering it, so restart and
        // resume later reload its rows.
        controller.pause().stop();

        // The game is started from the exact extras the list sent, played for three seconds after
        // the memorize time, then won with matchAll.
        ActivityPlayGame game = play(started.getStringExtra("level_mode"), started.getStringExtra("level_type"), started.getIntExtra("level", 0));
        idle(3000);
        matchAll(game);
        tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        assertTrue(game.isFinishing());

        controller.restart().resume();
        // The row now shows the stored three-second time, level 2 opens and level 3 stays locked.
        assertTrue(row(controller.get(), 1).getText().toString().contains("1  - 3 s"));
        assertTrue(isOpen(row(controller.get(), 2)));
        assertFalse(isOpen(row(controller.get(), 3)));
    }

    @Test
    public void theRatePromptWaitsTwoDaysAndSevenMinutesFromAGameAndStopsOnceRated() {
        // On a new install the first read stores the current time as rate time, so no prompt
        // appears.
        assertNull("a new install", dialogOnOpening());
        // Rate time is in seconds: 2 * 24 * 60 * 60 = 172800 moves it two days back.
        long twoDaysBeforeInstall = GamePrefs.getRateTimestamp(context()) - 2 * 24 * 60 * 60;

        GamePrefs.setRateTimestamp(context(), twoDaysBeforeInstall);
        // A rate time two days old with no game started yet makes the prompt appear.
        Dialog prompt = dialogOnOpening();
        tap(prompt, R.id.btn_no);
        assertFalse(prompt.isShowing());
        // No stores the current time: the check needs a value later than one minute before
        // install, and the next opening shows nothing.
        assertTrue(GamePrefs.getRateTimestamp(context()) > twoDaysBeforeInstall + 2 * 24 * 60 * 60 - 60);
        assertNull("just said no", dialogOnOpening());

        GamePrefs.setRateTimestamp(context(), twoDaysBeforeInstall);
        // OK stores 1 as the rated mark and opens the app's store page through an ACTION_VIEW
        // intent.
        tap(dialogOnOpening(), R.id.btn_ok);
        assertEquals(1, GamePrefs.getRateTimestamp(context()));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.syvazo.fruitschallenge", store.getDataString());
        // With the rate time at 1 the prompt does not come back.
        assertNull("rated", dialogOnOpening());

        GamePrefs.setRateTimestamp(context(), twoDaysBeforeInstall);
        // Starting a game saves its launch time, and a game started just now holds back the prompt
        // even with a two-day-old rate time.
        startGame(mode, "match2", 1).finish();
        assertNull("a game started just now", dialogOnOpening());
    }

    @Test
    public void aTapPlaysOneClickAtATimeAndNoneWithSoundOff() {
        Activity activity = launch(screen).get();
        // Opening a how-to dialog plays a click on a new player.
        activity.findViewById(R.id.match2Btn).performClick();
        MediaPlayer first = clickPlayer(activity);
        assertTrue(first.isPlaying());

        // Closing the dialog plays a second click on a new player while the first one has reached
        // END, so only one click plays at a time.
        tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        MediaPlayer second = clickPlayer(activity);
        assertNotSame(first, second);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(second.isPlaying());

        // With 200 ms sounds, a second of idling lets the completion listener release the player
        // and null the field.
        idle(1000);
        assertNull(clickPlayer(activity));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());

        // sound turned off on the game screen is off here too
        startGame(mode, "match2", 1).soundButton.performClick();
        // The sound preference is shared between screens, so the relaunched list creates no
        // player.
        activity = launch(screen).get();
        activity.findViewById(R.id.match2Btn).performClick();
        assertNull(clickPlayer(activity));
    }
}
