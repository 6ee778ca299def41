/*
 * Shows the hard-mode level picker. onCreate builds a shuffled background grid of card images and
 * fills six sections with one clickable row per stored level. It then scrolls to the section
 * holding the current level and wires each section button to its own how-to-play dialog.
 * loadLevels reads the levels table for one mode and type and turns each row into a TextView that
 * either starts ActivityPlayGame or shows a toast; onRestart calls it again for all six sections.
 * onCreate and RateAppDialog share the rate timestamp in GamePrefs: onCreate reads it to decide
 * whether to offer the dialog, and the dialog's buttons write it back.
 */
package com.syvazo.fruitschallenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import helpers.ClickSoundCompletionListener;
import helpers.GamePrefs;
import helpers.LevelDatabaseHelper;
import helpers.RateAppDismissListener;

import d.h_2;

import h1.c_2;
import h1.d_2;
import h1.e_2;

import z.a_2;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityHardLevels extends h_2 {
    /**
     * Each of these six section buttons opens the matching How*Dialog; they are looked up by id in
     * onCreate and are null before that.
     */
    public TextView match2Button;
    public TextView match3Button;
    public TextView match4Button;
    public TextView mirror2Button;
    public TextView mirror3Button;
    public TextView mirror4Button;
    public LinearLayout backgroundLayout;
    /**
     * Section containers that loadLevels clears and refills; onCreate must assign them before the
     * first loadLevels call, and onRestart relies on them still being set.
     */
    public LinearLayout match2Layout;
    public LinearLayout match3Layout;
    public LinearLayout match4Layout;
    public LinearLayout mirror2Layout;
    public LinearLayout mirror3Layout;
    public LinearLayout mirror4Layout;
    /**
     * Shared with the static playClickSound, which replaces it on every click; null until the
     * first click with sound enabled.
     */
    public MediaPlayer clickPlayer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_hard);

        r().c();

        // The banner view is only built and added to hardBannerFrame when the admob_banner string
        // resource is non-empty; otherwise the frame is left untouched.
        String strAdMobBanner = getResources().getString(R.string.admob_banner);
        if (!strAdMobBanner.equals("")) {
            FrameLayout adContainerView = findViewById(R.id.hardBannerFrame);
            e_2 adView = new e_2(this);
            adView.setAdSize(d_2.l);
            adView.setAdUnitId(strAdMobBanner);
            adContainerView.addView(adView);

            c_2 adRequest = new c_2.a_2().a();
            adView.a(adRequest);
        }

        backgroundLayout = findViewById(R.id.bgLayout);
        // The two loops below read 7 rows of 4 names in list order, 28 entries in all, so the
        // returned list must hold at least 28 names or get throws IndexOutOfBoundsException.
        ArrayList<String> unshuffledNames = GamePrefs.loadCardNames(ActivityHardLevels.this, 14);
        Collections.shuffle(unshuffledNames);
        int imageIndex = 0;
        for(int i = 0; i < 7; i++) {
            LinearLayout singleLayout = new LinearLayout(ActivityHardLevels.this);
            singleLayout.setOrientation(LinearLayout.HORIZONTAL);
            singleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            for(int j = 0; j < 4; j++) {
                String imageName = unshuffledNames.get(imageIndex);
                ImageView bgImage = new ImageView(ActivityHardLevels.this);
                // With a null type argument getIdentifier needs a name that already carries its
                // resource type, such as "drawable/name"; an unknown name yields 0 and
                // getDrawable(0) then throws Resources.NotFoundException.
                int resourceId = getResources().getIdentifier(imageName, null, getPackageName());
                bgImage.setImageDrawable(getResources().getDrawable(resourceId));
                bgImage.setAdjustViewBounds(true);
                // Width 0 with weight 1 splits each row's width evenly, so every image takes a
                // quarter of the row and its height follows from setAdjustViewBounds.
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1
                );
                lparams.leftMargin = 1;
                lparams.rightMargin = 1;
                lparams.topMargin = 1;
                lparams.bottomMargin = 1;
                bgImage.setPadding(7, 7, 7, 7);
                singleLayout.addView(bgImage, lparams);
                imageIndex++;
            }
            backgroundLayout.addView(singleLayout);
        }

        match2Layout = findViewById(R.id.match2Layout);
        match3Layout = findViewById(R.id.match3Layout);
        mirror2Layout = findViewById(R.id.mirror2Layout);
        mirror3Layout = findViewById(R.id.mirror3Layout);
        match4Layout = findViewById(R.id.match4Layout);
        mirror4Layout = findViewById(R.id.mirror4Layout);

        match2Button = findViewById(R.id.match2Btn);
        match3Button = findViewById(R.id.match3Btn);
        match4Button = findViewById(R.id.match4Btn);
        mirror2Button = findViewById(R.id.mirror2Btn);
        mirror3Button = findViewById(R.id.mirror3Btn);
        mirror4Button = findViewById(R.id.mirror4Btn);

        // The sections must be filled here, before the scroll step below, so each layout already
        // holds its rows when its parent is asked to bring it into view.
        loadLevels(match2Layout, "hard", "match2");
        loadLevels(match3Layout, "hard", "match3");
        loadLevels(mirror2Layout, "hard", "mirror2");
        loadLevels(mirror3Layout, "hard", "mirror3");
        loadLevels(match4Layout, "hard", "match4");
        loadLevels(mirror4Layout, "hard", "mirror4");

        LevelDatabaseHelper hardDb = new LevelDatabaseHelper(ActivityHardLevels.this);
        // Picks the hard-mode row flagged current with the highest level number; if no row
        // matches, currentLevelType stays empty, no branch below fires and the screen keeps its
        // default scroll position.
        String sqlQuery = "SELECT * FROM levels WHERE level_mode='hard' AND current_level=1 ORDER BY level DESC LIMIT 1";
        Cursor levelCursor = hardDb.getReadableDatabase().rawQuery(sqlQuery, null);
        String currentLevelType = "";
        try {
            while(levelCursor.moveToNext()) {
                currentLevelType = levelCursor.getString(levelCursor.getColumnIndex("level_type"));
            }
        }
        finally {
            // The cursor and helper are closed in finally so they are released even if reading the
            // level_type column throws.
            levelCursor.close();
            hardDb.close();
        }
        // scroll to the section holding the current level
        if (currentLevelType.equals("match2")) {
            // Calls the parent directly, passing the layout as both the child and the focused
            // view, so the request concerns the whole section rather than one row in it.
            match2Layout.getParent().requestChildFocus(match2Layout, match2Layout);
        }
        else if (currentLevelType.equals("match3")) {
            match3Layout.getParent().requestChildFocus(match3Layout, match3Layout);
        }
        else if (currentLevelType.equals("mirror2")) {
            mirror2Layout.getParent().requestChildFocus(mirror2Layout, mirror2Layout);
        }
        else if (currentLevelType.equals("mirror3")) {
            mirror3Layout.getParent().requestChildFocus(mirror3Layout, mirror3Layout);
        }
        else if (currentLevelType.equals("match4")) {
            match4Layout.getParent().requestChildFocus(match4Layout, match4Layout);
        }
        else if (currentLevelType.equals("mirror4")) {
            mirror4Layout.getParent().requestChildFocus(mirror4Layout, mirror4Layout);
        }

        match2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityHardLevels.this);
                // Dialogs are created fresh on each click, so no dialog state carries over between
                // opens.
                final Dialog howMatch2Dialog = new HowMatch2Dialog(ActivityHardLevels.this);
                howMatch2Dialog.setCanceledOnTouchOutside(true);
                howMatch2Dialog.setOnDismissListener(new RateAppDismissListener(ActivityHardLevels.this));
                // Showing a dialog on a finishing activity can throw
                // WindowManager.BadTokenException, so show is skipped then; the window setup below
                // still runs on the unshown dialog.
                if (!isFinishing()) {
                    howMatch2Dialog.show();
                }
                Window dialogWindow = howMatch2Dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lparams = dialogWindow.getAttributes();
                    // setLayout is applied after show so the width fills the screen; this
                    // overrides the default dialog window width.
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //set layout
                    lparams.windowAnimations = R.style.myDialogAnim;   //set dialog animation
                }
            }
        });

        match3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityHardLevels.this);
                final Dialog howMatch3Dialog = new HowMatch3Dialog(ActivityHardLevels.this);
                howMatch3Dialog.setCanceledOnTouchOutside(true);
                howMatch3Dialog.setOnDismissListener(new RateAppDismissListener(ActivityHardLevels.this));
                if (!isFinishing()) {
                    howMatch3Dialog.show();
                }
                Window dialogWindow = howMatch3Dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lparams = dialogWindow.getAttributes();
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //set layout
                    lparams.windowAnimations = R.style.myDialogAnim;   //set dialog animation
                }
            }
        });

        match4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityHardLevels.this);
                final Dialog howMatch4Dialog = new HowMatch4Dialog(ActivityHardLevels.this);
                howMatch4Dialog.setCanceledOnTouchOutside(true);
                howMatch4Dialog.setOnDismissListener(new RateAppDismissListener(ActivityHardLevels.this));
                if (!isFinishing()) {
                    howMatch4Dialog.show();
                }
                Window dialogWindow = howMatch4Dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lparams = dialogWindow.getAttributes();
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //set layout
                    lparams.windowAnimations = R.style.myDialogAnim;   //set dialog animation
                }
            }
        });

        mirror2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityHardLevels.this);
                final Dialog howMirror2Dialog = new HowMirror2Dialog(ActivityHardLevels.this);
                howMirror2Dialog.setCanceledOnTouchOutside(true);
                howMirror2Dialog.setOnDismissListener(new RateAppDismissListener(ActivityHardLevels.this));
                if (!isFinishing()) {
                    howMirror2Dialog.show();
                }
                Window dialogWindow = howMirror2Dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lparams = dialogWindow.getAttributes();
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //set layout
                    lparams.windowAnimations = R.style.myDialogAnim;   //set dialog animation
                }
            }
        });

        mirror3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityHardLevels.this);
                final Dialog howMirror3Dialog = new HowMirror3Dialog(ActivityHardLevels.this);
                howMirror3Dialog.setCanceledOnTouchOutside(true);
                howMirror3Dialog.setOnDismissListener(new RateAppDismissListener(ActivityHardLevels.this));
                if (!isFinishing()) {
                    howMirror3Dialog.show();
                }
                Window dialogWindow = howMirror3Dialog.getWindow();
                if (dialogWindow != null) {
                    WindowManager.LayoutParams lparams = dialogWindow.getAttributes();
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //set layout
                    lparams.windowAnimations = R.style.myDialogAnim;   //set dialog animation
                }
            }
        });

        mirror4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityHardLevels.this);
                final Dialog howMirror4Dialog = new HowMirror4Dialog(ActivityHardLevels.this);
                howMirror4Dialog.setCanceledOnTouchOutside(true);
                howMirror4Dialog.setOnDismissListener(new RateAppDismissListener(ActivityHardLevels.this));
                if (!isFinishing()) {
                    howMirror4Dialog.show();
                }
                Window dialogWindow = howMirror4Dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); //set layout
                }
            }
        });

        // ask for a rating at most every two days, unless already rated, and not within seven minutes of the stored launch time
        long secondsSinceLastRate = System.currentTimeMillis() / 1000l - GamePrefs.getRateTimestamp(ActivityHardLevels.this);
        // Both differences are in seconds because currentTimeMillis is divided by 1000, matching
        // the seconds that RateAppDialog stores.
        long secondsSinceLastLaunch = System.currentTimeMillis() / 1000l - GamePrefs.getLaunchTimestamp(ActivityHardLevels.this);
        if (secondsSinceLastRate >= 172800L && (GamePrefs.getRateTimestamp(ActivityHardLevels.this) != 1L) && (secondsSinceLastLaunch > 420L)) {
            final Dialog dialog = new ActivityHardLevels.RateAppDialog(ActivityHardLevels.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new RateAppDismissListener(ActivityHardLevels.this));
            if (!isFinishing()) {
                dialog.show();
            }
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Static but acting on the passed activity's clickPlayer, so each call replaces that single
     * field and at most one player stays referenced by the activity.
     */
    public static void playClickSound(ActivityHardLevels activity) {
        if (activity.clickPlayer != null) {
            // Only a player that is still playing is stopped and released here, so rapid clicks
            // cut off the previous sound; a player that already finished is not released in this
            // method and the field is simply overwritten below.
            if (activity.clickPlayer.isPlaying()) {
                activity.clickPlayer.stop();
                activity.clickPlayer.release();
                activity.clickPlayer = null;
            }
        }

        // With sound off, clickPlayer keeps whatever value the block above left, which is null
        // when the old player was still playing.
        if (GamePrefs.isSoundEnabled(activity.getApplicationContext())) {
            activity.clickPlayer = MediaPlayer.create(activity, R.raw.mouse_click);
            activity.clickPlayer.setOnCompletionListener(new ClickSoundCompletionListener(activity));
            activity.clickPlayer.start();
        }
    }

    /**
     * Rebuilds all six sections from the database when the activity returns from the stopped
     * state, so rows written meanwhile, such as a new complete_time or current_level, show up
     * without recreating the activity.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadLevels(match2Layout, "hard", "match2");
        loadLevels(match3Layout, "hard", "match3");
        loadLevels(mirror2Layout, "hard", "mirror2");
        loadLevels(mirror3Layout, "hard", "mirror3");
        loadLevels(match4Layout, "hard", "match4");
        loadLevels(mirror4Layout, "hard", "mirror4");
    }

    // load levels associated to level type and level mode
    public final void loadLevels(final LinearLayout layout, final String levelMode, final String levelType) {
        LevelDatabaseHelper hardDb = new LevelDatabaseHelper(ActivityHardLevels.this);
        // The mode and type go in as bound arguments rather than being concatenated; rows come
        // back in ascending level order, which is the order they are added to the layout.
        String sqlQuery = "SELECT * FROM levels WHERE level_mode=? AND level_type=? ORDER BY level ";
        Cursor levelCursor = hardDb.getReadableDatabase().rawQuery(sqlQuery, new String[] { levelMode, levelType });
        try {
            // Clearing first lets the same layout be refilled on every call without duplicating
            // rows; an empty result leaves the section empty.
            layout.removeAllViews();

            while(levelCursor.moveToNext()) {
                TextView levelTbtn = new TextView(ActivityHardLevels.this);
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                lparams.leftMargin = 1;
                lparams.rightMargin = 1;
                lparams.topMargin = 10;
                lparams.bottomMargin = 1;
                levelTbtn.setPadding(40, 8, 40, 8);

                // complete_time of 0 or less means no recorded time, so only the level number is
                // shown.
                long timeToComplete = levelCursor.getInt(levelCursor.getColumnIndex("complete_time"));
                String levelTxt = getString(R.string.level) + " " + levelCursor.getInt(levelCursor.getColumnIndex("level")) + " ";
                if (timeToComplete > 0) {
                    // For level 5 with complete_time 42 the text becomes the level string, " 5 ",
                    // then " - 42 ", then the s string and a trailing space.
                    levelTxt = levelTxt + " - " + levelCursor.getInt(levelCursor.getColumnIndex("complete_time")) + " " + getString(R.string.s) + " ";
                }
                levelTbtn.setText(levelTxt);

                // Captured as final locals because the cursor is closed before any click happens,
                // so the listener cannot read the row later.
                final int currentLevel = levelCursor.getInt(levelCursor.getColumnIndex("current_level"));
                // A value of 1 gets the highlighted background with white text; every other value
                // gets the normal background.
                if (currentLevel == 1) {
                    levelTbtn.setBackground(a_2.b(ActivityHardLevels.this, R.drawable.level_tiffany));
                    levelTbtn.setTextColor(getResources().getColor(R.color.white));
                }
                else {
                    levelTbtn.setBackground(a_2.b(ActivityHardLevels.this, R.drawable.level_normal));
                }
                final int level = levelCursor.getInt(levelCursor.getColumnIndex("level"));
                levelTbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playClickSound(ActivityHardLevels.this);
                        // Only a value of 0 blocks the start with a toast; any other value,
                        // including 1, launches ActivityPlayGame.
                        if (currentLevel == 0) {
                            Toast.makeText(getApplicationContext(), getString(R.string.complete_the_previous_level_first), Toast.LENGTH_SHORT).show();
                        }
                        else {
                            Intent intent = new Intent(ActivityHardLevels.this, ActivityPlayGame.class);
                            // The three extras carry the mode, type and level number of this row,
                            // letting the game screen know which level was picked.
                            intent.putExtra("level_mode", levelMode);
                            intent.putExtra("level_type", levelType);
                            intent.putExtra("level", level);
                            startActivity(intent);
                            // Must follow startActivity directly so the enter and exit animations
                            // apply to this transition.
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                });
                layout.addView(levelTbtn, lparams);
            }
        }
        finally {
            // Closed in finally so the database is released even if building a row throws partway,
            // which can leave the section only partly filled.
            levelCursor.close();
            hardDb.close();
        }
    }



    // Class definition for how to play match2 dialog
    public class HowMatch2Dialog extends Dialog implements View.OnClickListener {
        public HowMatch2Dialog(Activity activity) {
            super(activity);
            // The animation style is set on the window attributes in the constructor, before the
            // dialog is first shown.
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;   //set dialog animation
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to come before setContentView; calling it after content is
            // set throws AndroidRuntimeException.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match2);
            Button okBtn = findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Clicks from views other than btn_ok fall through the switch and do nothing.
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }
    }

    public class HowMatch3Dialog extends Dialog implements View.OnClickListener {
        public HowMatch3Dialog(Activity activity) {
            super(activity);
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;   //set dialog animation
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match3);
            Button okBtn = findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }
    }

    public class HowMatch4Dialog extends Dialog implements View.OnClickListener {
        public HowMatch4Dialog(Activity activity) {
            super(activity);
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;   //set dialog animation
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match4);
            Button okBtn = findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }
    }

    public class HowMirror2Dialog extends Dialog implements View.OnClickListener {
        public HowMirror2Dialog(Activity activity) {
            super(activity);
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;   //set dialog animation
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror2);
            Button okBtn = findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }
    }

    public class HowMirror3Dialog extends Dialog implements View.OnClickListener {
        public HowMirror3Dialog(Activity activity) {
            super(activity);
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;   //set dialog animation
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror3);
            Button okBtn = findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }
    }

    public class HowMirror4Dialog extends Dialog implements View.OnClickListener {
        public HowMirror4Dialog(Activity activity) {
            super(activity);
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;   //set dialog animation
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror4);
            Button okBtn = findViewById(R.id.btn_ok);
            okBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }
    }
    // Class definition for Rate a game dialog
    public class RateAppDialog extends Dialog implements View.OnClickListener {
        public RateAppDialog(Activity activity) {
            super(activity);
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_rate_app);
            Button yesBtn = findViewById(R.id.btn_ok);
            Button noBtn = findViewById(R.id.btn_no);
            yesBtn.setOnClickListener(this);
            noBtn.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    // Dialog has no getApplicationContext or startActivity, so as an inner class
                    // these calls go to the enclosing ActivityHardLevels.
                    Uri uri = Uri.parse(GamePrefs.getStoreUrl(getApplicationContext()));
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    //set flag to 1 to indicate no more rating dialog shown
                    GamePrefs.setRateTimestamp(getApplicationContext(), 1l);
                    try {
                        startActivity(myAppLinkToMarket);
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link: the dialog just closes.
                    }
                    dismiss();
                    break;
                case R.id.btn_no:
                    long currentMillis = System.currentTimeMillis() / 1000l;            // in seconds
                    // Storing the current time restarts the wait checked in onCreate, so the next
                    // offer comes at least 172800 seconds after this tap.
                    GamePrefs.setRateTimestamp(getApplicationContext(), currentMillis);
                    dismiss();
                    break;
            }
        }
    }
}
