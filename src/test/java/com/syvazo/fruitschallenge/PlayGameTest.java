/*
 * Robolectric tests of the game screen against the database that LevelDatabaseHelper builds. They
 * check the start dialog text in each mode, every level's board and its covering, loading the
 * board from the right row, matching groups, mirrored cards, winning and running out of time. They
 * also cover hard and no-time modes and the back and sound buttons. Cards are tapped directly on
 * their views and time moves only through idle, so delayed covers and timer ticks happen only when
 * a test idles.
 */
package com.syvazo.fruitschallenge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import helpers.GamePrefs;
import helpers.LevelDatabaseHelper;
import model.CardItem;

/** What the game screen does, on levels from the real database. */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest extends GameTest {
    /**
     * Cards per image in TYPES order; a mirror type lays out each image as one plain group and one
     * mirrored group of the type's size, so mirror2 has 2 + 2 = 4.
     */
    private static final int[] CARDS_PER_IMAGE = {2, 3, 4, 6, 4, 8};

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Collects cards by exact drawable name, so a mirrored card falls into a kind of its own.
     */
    private static List<CardItem> cardsNamed(ActivityPlayGame game, String name) {
        List<CardItem> named = new ArrayList<>();
        for (CardItem card : game.cards) {
            if (card.name.equals(name)) {
                named.add(card);
            }
        }
        return named;
    }

    @Test
    public void theStartDialogTellsTheMemorizeTimeAndTheLimitOfEachMode() {
        // Level 1 has wait_time 3 in every mode, so each dialog gives 3 seconds, with a different
        // limit line per mode.
        String[][] modes = {{"normal", "Time: 30 s"}, {"hard", "Time: 5 s"}, {"notime", "Easy mode: no time limit"}};
        for (String[] mode : modes) {
            startGame(mode[0], "match2", 1);
            Dialog start = ShadowDialog.getLatestDialog();
            assertEquals("You have 3 seconds to memorize the cards.", text(start, R.id.txt));
            assertEquals(mode[1], text(start, R.id.time));
        }
    }

    @Test
    public void everyLevelBuildsItsBoardFacesUpThenCoversItForPlay() {
        // Uses notime mode so no time limit fires while each of the 60 levels is built and
        // checked.
        for (int level = 1; level <= 60; level++) {
            int type = (level - 1) / 10;
            ActivityPlayGame game = startGame("notime", TYPES[type], level);
            tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);

            // Level 1 expects 2 * 2 = 4 cards; level 60, mirror4 with 10 images, expects 80 on 10
            // x 8 cells.
            assertEquals("level " + level, CARDS_PER_IMAGE[type] * game.imagesCount, game.cards.size());
            assertEquals(game.rowsCount, game.gridLayout.getChildCount());
            for (int row = 0; row < game.rowsCount; row++) {
                LinearLayout cells = (LinearLayout) game.gridLayout.getChildAt(row);
                assertEquals(game.colsCount, cells.getChildCount());
                for (int col = 0; col < game.colsCount; col++) {
                    int cell = row * game.colsCount + col;
                    // Cells are filled row by row and any cell past the last card shows the
                    // placeholder; level 14 puts 15 match3 cards on 4 x 4 cells, so its last cell
                    // is a placeholder.
                    int expected = cell < game.cards.size() ? drawable(game.cards.get(cell).name) : R.drawable.image_placeholder;
                    assertEquals("level " + level, expected, shown((ImageView) cells.getChildAt(col)));
                }
            }
            // Only every tenth level waits out the memorize time: half a second before the end the
            // cards take no taps, and shortly after they are all covered, tappable and not
            // revealed.
            if (level % 10 == 0) {
                idle(game.waitTime * 1000L - 500);
                assertFalse(game.cards.get(0).view.hasOnClickListeners());
                idle(600);
                for (CardItem card : game.cards) {
                    assertEquals(R.drawable.image_cover, shown(card.view));
                    assertTrue(card.view.hasOnClickListeners());
                    assertFalse(card.revealed);
                }
            }
            game.finish();
        }
    }

    @Test
    public void aLevelTakesItsBoardFromTheRowOfItsOwnModeAndType() {
        SQLiteDatabase db = new LevelDatabaseHelper(context()).getWritableDatabase();
        // The other modes' level 1 and an extra normal match3 level 1 row hold different sizes, so
        // 2, 2, 2 comes back only when the query matches mode and type together.
        db.execSQL("UPDATE levels SET images_count=3, rows_count=3, cols_count=2 WHERE level_mode<>'normal' AND level=1");
        db.execSQL("INSERT INTO levels VALUES ('normal', 'match3', 1, 1, 0, 3, 3, 2, 3)");
        ActivityPlayGame game = startGame("normal", "match2", 1);
        assertEquals(2, game.imagesCount);
        assertEquals(2, game.rowsCount);
        assertEquals(2, game.colsCount);
    }

    @Test
    public void equalCardsMatchInGroupsOfTheTypesSizeAndEarnFiveSeconds() {
        // Level 11 is match3, and hard mode starts the limit at 5 seconds.
        ActivityPlayGame game = play("hard", "match3", 11);
        List<CardItem> kind = cardsNamed(game, game.cards.get(0).name);

        // The repeated tap on a face-up card is ignored, so after the second card the try holds
        // two cards, with no match yet and the limit unchanged.
        tap(kind.get(0));
        tap(kind.get(0));
        tap(kind.get(1));
        assertEquals(0, kind.get(1).matchedCount);
        assertEquals(5, game.timeLimit);
        // The third equal card completes the group: all three are matched, the limit grows by five
        // to 10 and the bonus view shows.
        tap(kind.get(2));
        for (CardItem card : kind) {
            assertEquals(1, card.matchedCount);
        }
        assertEquals(10, game.timeLimit);
        assertEquals(View.VISIBLE, game.bonusView.getVisibility());

        // A second later a tap on a matched card does nothing: pairIds stays empty and every face
        // stays up.
        idle(1000);
        tap(kind.get(0));
        assertTrue(game.pairIds.isEmpty());
        for (CardItem card : kind) {
            assertEquals(drawable(card.name), shown(card.view));
        }
    }

    @Test
    public void aMirroredCardIsAnotherKindAndEndsTheTry() {
        // Level 21 is mirror2 with a single image.
        ActivityPlayGame game = play("normal", "mirror2", 21);
        // level 21 has one image: two plain cards and two mirrored ones, whose name is one longer
        CardItem plain = game.cards.get(0);
        CardItem mirrored = game.cards.get(0);
        for (CardItem card : game.cards) {
            if (card.name.length() < plain.name.length()) {
                plain = card;
            }
            if (card.name.length() > mirrored.name.length()) {
                mirrored = card;
            }
        }
        assertEquals(plain.name.replace("@drawable/", "@drawable/m"), mirrored.name);

        // A plain card followed by its mirror ends the try: the mirrored face shows at once, and
        // within 300 ms the error sound replaces the tick's player.
        tap(plain);
        tap(mirrored);
        MediaPlayer tick = game.soundPlayer;
        assertEquals(drawable(mirrored.name), shown(mirrored.view));
        idle(300);
        assertNotSame("the error sound follows the tick", tick, game.soundPlayer);
        // By 600 ms the 500 ms cover delay has passed, so both cards are covered, unrevealed and
        // unmatched, and no time has been added.
        idle(300);
        for (CardItem card : new CardItem[]{plain, mirrored}) {
            assertEquals(R.drawable.image_cover, shown(card.view));
            assertFalse(card.revealed);
            assertEquals(0, card.matchedCount);
        }
        assertEquals(30, game.timeLimit);
    }

    @Test
    public void theLastMatchStoresTheTimeOpensTheNextLevelOfTheModeAndOkLeaves() {
        // Normal level 1 has two pairs and is won after two seconds of play, so the finish dialog
        // reads Time:2s.
        ActivityPlayGame game = play("normal", "match2", 1);
        idle(2000);
        matchAll(game);
        // The last match clears gameTimer.
        assertNull(game.gameTimer);

        Dialog finish = ShadowDialog.getLatestDialog();
        assertTrue(finish.isShowing());
        assertEquals("Level1", text(finish, R.id.txt_level));
        assertEquals("Time:2s", text(finish, R.id.txt_time));
        // The time is stored for normal level 1 and only normal level 2 opens; hard level 2 and
        // normal level 3 stay locked.
        assertEquals(2, levelValue("complete_time", "normal", 1));
        assertEquals(1, levelValue("current_level", "normal", 2));
        assertEquals(0, levelValue("current_level", "hard", 2));
        assertEquals(0, levelValue("current_level", "normal", 3));

        // Keeps the game's interstitialAd field from before OK, so the check can show it was
        // replaced afterwards.
        h1.h_2 interstitial = game.interstitialAd;
        tap(finish, R.id.btn_ok);
        assertTrue(game.isFinishing());
        assertNotSame("the interstitial was shown and another loaded", interstitial, game.interstitialAd);
    }

    @Test
    public void timeRunsOutTwiceWithAVideoToContinueThenTheLevelRestarts() {
        // Normal level 5: in each round the limit is reached, and OK on the dialog continues with
        // a fresh timer showing 0/30; this works twice.
        ActivityPlayGame game = play("normal", "match2", 5);
        for (int timesUp = 1; timesUp <= 2; timesUp++) {
            // At 29.5 s the timer is still running, and one more second brings the time-up dialog
            // and clears gameTimer.
            idle(29_500);
            assertNotNull(game.gameTimer);
            idle(1000);
            Dialog terminate = ShadowDialog.getLatestDialog();
            assertTrue(terminate.isShowing());
            assertNull(game.gameTimer);
            assertEquals("Time is up! Watch a video to get more time?", text(terminate, R.id.txt));
            tap(terminate, R.id.btn_ok);
            assertEquals("You can play the game now", ShadowToast.getTextOfLatestToast());
            assertNotNull(game.gameTimer);
            assertEquals("0/30", game.timerView.getText().toString());
        }
        // The third time-up offers a restart: OK finishes this screen and starts the same mode,
        // type and level again.
        idle(30_500);
        Dialog terminate = ShadowDialog.getLatestDialog();
        assertEquals("Time is up! Play the level again?", text(terminate, R.id.txt));
        tap(terminate, R.id.btn_ok);
        assertTrue(game.isFinishing());
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(ActivityPlayGame.class.getName(), again.getComponent().getClassName());
        assertEquals("normal", again.getStringExtra("level_mode"));
        assertEquals("match2", again.getStringExtra("level_type"));
        assertEquals(5, again.getIntExtra("level", 0));
    }

    @Test
    public void hardModeRunsOutAfterFiveSecondsAndNoLeavesWhileNoTimeHasNoLimit() {
        // In hard mode 5.5 s of play brings the time-up dialog, and No leaves the game.
        ActivityPlayGame hard = play("hard", "match2", 1);
        idle(5500);
        Dialog terminate = ShadowDialog.getLatestDialog();
        assertTrue(terminate.isShowing());
        tap(terminate, R.id.btn_no);
        assertTrue(hard.isFinishing());

        // In no-time mode ten minutes pass with no game timer and no dialog beyond the start
        // dialog.
        ActivityPlayGame noTime = play("notime", "match2", 1);
        Dialog start = ShadowDialog.getLatestDialog();
        idle(10 * 60 * 1000);
        assertNull(noTime.gameTimer);
        assertSame(start, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksFirstYesLeavesAndNoPlaysOn() {
        ActivityPlayGame game = play("normal", "match2", 1);
        // Back opens the exit dialog; No closes it and the timer keeps counting, reading 2/30
        // after two seconds.
        game.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(2000);
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
        assertEquals("2/30", game.timerView.getText().toString());

        game.onBackPressed();
        // Yes on a second exit dialog finishes the game screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theSoundButtonTurnsSoundOffAndOnAgain() {
        ActivityPlayGame game = startGame("normal", "match2", 1);
        // OK on the start dialog plays a click on soundPlayer while the cross image stays hidden.
        tap(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        MediaPlayer click = game.soundPlayer;
        assertTrue(click.isPlaying());
        assertEquals(View.GONE, game.volumeCrossImage.getVisibility());

        // Turning sound off stores the off state, shows the cross, ends the playing click and
        // clears soundPlayer; a second press turns sound back on.
        game.soundButton.performClick();
        assertEquals(View.VISIBLE, game.volumeCrossImage.getVisibility());
        assertFalse(GamePrefs.isSoundEnabled(context()));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
        assertNull(game.soundPlayer);

        game.soundButton.performClick();
        assertEquals(View.GONE, game.volumeCrossImage.getVisibility());
        assertTrue(GamePrefs.isSoundEnabled(context()));
    }
}
