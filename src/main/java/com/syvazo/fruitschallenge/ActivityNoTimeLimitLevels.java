/*
 * Shows the screen for picking levels in the "notime" mode. onCreate fills a decorative background
 * grid from shuffled card images, builds six level lists (match2/3/4 and mirror2/3/4) from the
 * SQLite "levels" table, and scrolls to the section of the highest current level. It also wires
 * the six section buttons to how-to dialogs and may show a rating prompt. loadLevels is the one
 * path from database rows to clickable level views, and onRestart calls it again. The inner dialog
 * classes are non-static, so startActivity and getApplicationContext inside them resolve to this
 * activity, since Dialog declares neither method.
 */
package com.syvazo.fruitschallenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import helpers.RateAppDismissListener;
import helpers.LevelDatabaseHelper;
import helpers.GamePrefs;

import h1.c_2;
import h1.d_2;
import h1.e_2;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityNoTimeLimitLevels extends d.h_2 {

    /**
     * Section header buttons, one per level type. Each opens the matching how-to dialog; they are
     * bound to their views in onCreate.
     */
    public TextView match2Button, match3Button, match4Button;
    public TextView mirror2Button, mirror3Button, mirror4Button;

    /**
     * Containers that loadLevels empties and refills with one TextView per level row. Their
     * parents receive requestChildFocus when onCreate picks the section to show.
     */
    public LinearLayout match2Layout, match3Layout, match4Layout;
    public LinearLayout mirror2Layout, mirror3Layout, mirror4Layout;

    /**
     * Receives the 7 rows of 4 shuffled card images built in onCreate.
     */
    public LinearLayout bgLayout;

    /**
     * Holds the click sound currently playing, if any. It is replaced on each call to
     * playClickSound.
     */
    public MediaPlayer mediaPlayer= null;

    /**
     * Static, taking the activity explicitly, so the anonymous listeners and inner dialogs can all
     * share one player field. A click that is still playing is stopped and released first, so
     * rapid taps restart the sound instead of stacking players.
     */
    public static void playClickSound(final ActivityNoTimeLimitLevels activity){
        if(activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
        }
        // The sound setting is read on every click, so a change in GamePrefs takes effect on the
        // next tap without reloading the screen.
        boolean soundOn = GamePrefs.isSoundEnabled(activity.getApplicationContext());

        if(soundOn){
            activity.mediaPlayer = MediaPlayer.create(activity, R.raw.mouse_click);
            activity.mediaPlayer.setOnCompletionListener(new ClickSoundCompletionListener(activity));
            activity.mediaPlayer.start();
        }
    }

    /**
     * Order matters: setContentView must run before any findViewById. The level layouts must be
     * bound before loadLevels and before the scroll query uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_no_time_limit);
        r().c();

        String bannerId = getResources().getString(R.string.admob_banner);
        if (!bannerId.equals("")) {

            // Loading adView for banner ads
            FrameLayout frame = findViewById(R.id.notimeBannerFrame);
            e_2 adView = new e_2(this);
            adView.setAdSize(d_2.l);
            adView.setAdUnitId(bannerId);
            frame.addView(adView);
            c_2 adRequest = new c_2.a_2().a();
            adView.a(adRequest);
        }


        bgLayout = findViewById(R.id.bgLayout);
        // The grid below reads positions 0 to 27 (7 rows times 4 columns), so this list must hold
        // at least 28 names. Otherwise drawableList.get throws IndexOutOfBoundsException.
        ArrayList<String> drawableList = GamePrefs.loadCardNames(this, 14);
        Collections.shuffle(drawableList);

        int pos = 0;

        // Each of the 7 horizontal rows is a new LinearLayout that fills the width. It is added to
        // bgLayout only after its 4 images are in place.
        for (int i = 0; i < 7; i++) {
            LinearLayout.LayoutParams params;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // pos keeps counting across rows, so row i uses names 4*i to 4*i+3. For example, row 2
            // takes entries 8, 9, 10 and 11.
            for (int j = 0; j < 4; j++) {
                String img_resource_name = drawableList.get(pos);
                ImageView img = new ImageView(this);

                // The type argument is null, so each name must carry its own resource type for
                // getIdentifier to resolve it against this package.
                int resId = getResources().getIdentifier(img_resource_name, null, getPackageName());
                img.setImageDrawable(getResources().getDrawable(resId));

                // Keeps each image's aspect ratio once its width is fixed by the weight below.
                img.setAdjustViewBounds(true);

                // A width of 0 with weight 1 splits the row evenly, so each of the 4 images gets a
                // quarter of the width, less the 1-pixel margins.
                params = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.leftMargin = 1;
                params.rightMargin = 1;
                params.topMargin = 1;
                params.bottomMargin = 1;
                img.setPadding(7, 7, 7, 7);

                linearLayout.addView(img, params);
                pos++;
            }
            bgLayout.addView(linearLayout);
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

        // Each call opens and closes its own database helper and rebuilds one section from
        // scratch.
        loadLevels(match2Layout, "notime", "match2");
        loadLevels(match3Layout, "notime", "match3");
        loadLevels(mirror2Layout, "notime", "mirror2");
        loadLevels(mirror3Layout, "notime", "mirror3");
        loadLevels(match4Layout, "notime", "match4");
        loadLevels(mirror4Layout, "notime", "mirror4");

        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // LIMIT 1 with ORDER BY level DESC yields at most one row: the highest-numbered level
        // flagged current in this mode, whatever its type.
        String query = "SELECT * FROM levels WHERE level_mode='notime' AND current_level=1" +
                " ORDER BY level DESC LIMIT 1";

        Cursor levels = db.rawQuery(query, null);

        // Stays empty when no row matches, and then no section is scrolled to.
        String currentLevelType = "";

        // A level_type that matches none of the six branches is ignored, leaving the screen at its
        // default scroll position.
        try {
            while (levels.moveToNext()) {
                currentLevelType = levels.getString(levels.getColumnIndex("level_type"));

                // Scroll to the section holding the current level
                if (currentLevelType.equals("match2")) {
                    match2Layout.getParent()
                            .requestChildFocus(match2Layout, match2Layout);

                } else if (currentLevelType.equals("match3")) {
                    match3Layout.getParent()
                            .requestChildFocus(match3Layout, match3Layout);

                } else if (currentLevelType.equals("mirror2")) {
                    mirror2Layout.getParent()
                            .requestChildFocus(mirror2Layout, mirror2Layout);
                } else if (currentLevelType.equals("mirror3")) {
                    mirror3Layout.getParent()
                            .requestChildFocus(mirror3Layout, mirror3Layout);
                }else if (currentLevelType.equals("match4")) {
                    match4Layout.getParent()
                            .requestChildFocus(match4Layout, match4Layout);
                } else if (currentLevelType.equals("mirror4")) {
                    mirror4Layout.getParent()
                            .requestChildFocus(mirror4Layout, mirror4Layout);
                }
            }
        } finally {
            // Runs in finally, so the cursor and helper are closed even if a column lookup throws.
            levels.close();
            dbHelper.close();
        }

        // All six button listeners follow the same pattern and differ only in the dialog class
        // they create.
        match2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(ActivityNoTimeLimitLevels.this);

                final Dialog dialog = new Match2HowToDialog(ActivityNoTimeLimitLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNoTimeLimitLevels.this));
                // show() is skipped while the activity is finishing, because showing a dialog on a
                // window that is going away can throw.
                if (!ActivityNoTimeLimitLevels.this.isFinishing()) {
                    dialog.show();
                }
                // The width is set after show() so that the full-width layout applies to the
                // window as it is displayed.
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        match3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(ActivityNoTimeLimitLevels.this);

                final Dialog dialog = new Match3HowToDialog(ActivityNoTimeLimitLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNoTimeLimitLevels.this));
                if (!ActivityNoTimeLimitLevels.this.isFinishing()) {
                    dialog.show();
                }
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        match4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(ActivityNoTimeLimitLevels.this);

                final Dialog dialog = new Match4HowToDialog(ActivityNoTimeLimitLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNoTimeLimitLevels.this));
                if (!ActivityNoTimeLimitLevels.this.isFinishing()) {
                    dialog.show();
                }
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        mirror2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(ActivityNoTimeLimitLevels.this);

                final Dialog dialog = new Mirror2HowToDialog(ActivityNoTimeLimitLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNoTimeLimitLevels.this));
                if (!ActivityNoTimeLimitLevels.this.isFinishing()) {
                    dialog.show();
                }
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        mirror3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(ActivityNoTimeLimitLevels.this);

                final Dialog dialog = new Mirror3HowToDialog(ActivityNoTimeLimitLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNoTimeLimitLevels.this));
                if (!ActivityNoTimeLimitLevels.this.isFinishing()) {
                    dialog.show();
                }
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        mirror4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound(ActivityNoTimeLimitLevels.this);

                final Dialog dialog = new Mirror4HowToDialog(ActivityNoTimeLimitLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNoTimeLimitLevels.this));
                if (!ActivityNoTimeLimitLevels.this.isFinishing()) {
                    dialog.show();
                }
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        // Both timestamps are in seconds, matching now below, which divides milliseconds by 1000.
        // The stored value 1 is the marker written when the user accepts the rating prompt.
        long lastShowTime = GamePrefs.getRateTimestamp(this);
        long gamePlayTime = GamePrefs.getLaunchTimestamp(this);

        // Ask for a rating unless already rated (stored as 1) and enough time has passed
        long now = System.currentTimeMillis()/1000;
        // 48*60*60 = 172800 seconds (two days) since the last answer, plus more than 7*60 = 420
        // seconds since the launch timestamp. For example, lastShowTime = 1000 and now = 174000
        // gives a gap of 173000 and passes the first test. A stored 1 passes the first test too,
        // but the second test rejects it.
        if(now - lastShowTime >= 48*60*60 && GamePrefs.getRateTimestamp(this) != 1
                && now - gamePlayTime > 7*60){
            // Uses the same show and resize steps as the how-to dialogs. RateAppDialog records the
            // answer, which drives the next check here.
            final Dialog dialog = new RateAppDialog(ActivityNoTimeLimitLevels.this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new RateAppDismissListener(ActivityNoTimeLimitLevels.this));
            if (!ActivityNoTimeLimitLevels.this.isFinishing()) {
                dialog.show();
            }
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Rebuilds all six lists when the user returns to this screen, so rows changed while it was
     * stopped (for example a newly current level) are shown. Scrolling is not redone.
     */
    @Override
    public void onRestart(){
        super.onRestart();

        loadLevels(match2Layout, "notime", "match2");
        loadLevels(match3Layout, "notime", "match3");
        loadLevels(mirror2Layout, "notime", "mirror2");
        loadLevels(mirror3Layout, "notime", "mirror3");
        loadLevels(match4Layout, "notime", "match4");
        loadLevels(mirror4Layout, "notime", "mirror4");
    }

    /**
     * Lists every row of one mode and type in ascending level order as a TextView in layout.
     * Captured final copies let each click listener know its own mode, type and level.
     */
    public final void loadLevels(LinearLayout layout, final String level_mode, final String level_type) {
        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String query = "SELECT * FROM levels WHERE level_mode=? AND level_type=? ORDER BY level ";

        Cursor levels = db.rawQuery(query,
                new String[]{level_mode, level_type});

        try {

            // Clearing first keeps repeated calls (onCreate, then each onRestart) from appending
            // duplicate rows.
            layout.removeAllViews();

            while (levels.moveToNext()) {
                TextView level = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = 1;
                params.rightMargin = 1;
                params.topMargin = 10;
                params.bottomMargin = 1;
                level.setPadding(40, 8, 40, 8);

                // The completion time is appended only when positive, so 0 or a negative value
                // shows just the level. For level 3 with complete_time 42, the text is " <level> 3
                // " followed by " - 42 <s> ", using the string resources.
                int complete_time = levels.getInt(levels.getColumnIndex("complete_time"));
                String text = " " + getString(R.string.level)
                        + " " + levels.getInt(levels.getColumnIndex("level")) + " ";
                if (complete_time > 0) {
                    text += " - " + levels.getInt(levels.getColumnIndex("complete_time"))
                            + " " + getString(R.string.s) + " ";
                }
                level.setText(text);

                // Only the value 1 gets the highlighted background and white text. Any other value
                // gets the normal background, but only 0 blocks play in the listener below.
                final int currentLevel = levels.getInt(levels.getColumnIndex("current_level"));
                if (currentLevel == 1) {
                    level.setBackground(z.a_2.b(this, R.drawable.level_tiffany));
                    level.setTextColor(getResources().getColor(R.color.white));
                } else {
                    level.setBackground(z.a_2.b(this, R.drawable.level_normal));
                }

                // Read once here and captured, because the cursor will have moved on by the time a
                // click fires.
                final int level_number = levels.getInt(levels.getColumnIndex("level"));
                level.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playClickSound(ActivityNoTimeLimitLevels.this);

                        // A locked row (current_level 0) only shows a toast. Any other value opens
                        // ActivityPlayGame with the mode, type and level as extras.
                        if (currentLevel == 0) {
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.complete_the_previous_level_first),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(ActivityNoTimeLimitLevels.this, ActivityPlayGame.class);
                            intent.putExtra("level_mode", level_mode);
                            intent.putExtra("level_type", level_type);
                            intent.putExtra("level", level_number);
                            startActivity(intent);
                            // Must follow startActivity to apply the enter/exit animations to this
                            // transition.
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                });

                layout.addView(level, params);
            }

        } finally {
            levels.close();
            dbHelper.close();
        }
    }

    /**
     * Shows the match2 how-to layout. All six how-to dialogs are identical except for the layout
     * they inflate.
     */
    public class Match2HowToDialog extends Dialog implements View.OnClickListener {

        public Match2HowToDialog(Activity a) {
            super(a);
        }

        @Override
        public void onClick(View v) {
            // Only btn_ok reacts, and it simply dismisses. The dismiss listener set by the caller
            // then runs.
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }

        /**
         * Create HowTo Dialog and set Views & Listeners
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView, because Android rejects window
            // features once content has been added.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match2);
            Button btnOK = findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(this);

        }
    }

    /**
     * Same as Match2HowToDialog, but inflates dialog_how_match3.
     */
    public class Match3HowToDialog extends Dialog implements View.OnClickListener {

        public Match3HowToDialog(Activity a) {
            super(a);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }

        /**
         * Create HowTo Dialog and set Views & Listeners
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match3);
            Button btnOK = findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(this);

        }
    }

    /**
     * Same as Match2HowToDialog, but inflates dialog_how_mirror2.
     */
    public class Mirror2HowToDialog extends Dialog implements View.OnClickListener {

        public Mirror2HowToDialog(Activity a) {
            super(a);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }

        /**
         * Create HowTo Dialog and set Views & Listeners
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror2);
            Button btnOK = findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(this);

        }
    }

    /**
     * Same as Match2HowToDialog, but inflates dialog_how_mirror3.
     */
    public class Mirror3HowToDialog extends Dialog implements View.OnClickListener {

        public Mirror3HowToDialog(Activity a) {
            super(a);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }

        /**
         * Create HowTo Dialog and set Views & Listeners
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror3);
            Button btnOK = findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(this);

        }
    }

    /**
     * Same as Match2HowToDialog, but inflates dialog_how_match4.
     */
    public class Match4HowToDialog extends Dialog implements View.OnClickListener {

        public Match4HowToDialog(Activity a) {
            super(a);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }

        /**
         * Create HowTo Dialog and set Views & Listeners
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match4);
            Button btnOK = findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(this);

        }
    }

    /**
     * Same as Match2HowToDialog, but inflates dialog_how_mirror4.
     */
    public class Mirror4HowToDialog extends Dialog implements View.OnClickListener {

        public Mirror4HowToDialog(Activity a) {
            super(a);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;
            }
        }

        /**
         * Create HowTo Dialog and set Views & Listeners
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror4);
            Button btnOK = findViewById(R.id.btn_ok);
            btnOK.setOnClickListener(this);

        }
    }

    /**
     * Asks for a rating. Both answers are recorded through GamePrefs.setRateTimestamp, which drives the
     * timing check in onCreate.
     */
    public class RateAppDialog extends Dialog implements View.OnClickListener {

        public RateAppDialog(Activity a) {
            super(a);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    // The link comes from GamePrefs. It is opened with ACTION_VIEW.
                    Uri uri = Uri.parse(GamePrefs.getStoreUrl(getApplicationContext()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The marker 1 is saved before the launch, so the prompt is not shown again
                    // even if no app can open the link.
                    GamePrefs.setRateTimestamp(getApplicationContext(), 1);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link: the dialog just closes.
                    }
                    break;
                // Saves the current time in seconds, which restarts the 172800-second wait checked
                // in onCreate.
                case R.id.btn_no:
                    long now = System.currentTimeMillis() / 1000;
                    GamePrefs.setRateTimestamp(getApplicationContext(), now);
                    break;
                // Clicks from any other view return early and leave the dialog open. Only the two
                // handled buttons reach dismiss() below.
                default:
                    return;
            }
            dismiss();
        }

        /**
         * Create rate app Dialog and set Views & Listeners
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_rate_app);
            // Both buttons share this dialog as their listener, and onClick tells them apart by
            // view id.
            Button btnOK = findViewById(R.id.btn_ok);
            Button btnNo = findViewById(R.id.btn_no);
            btnOK.setOnClickListener(this);
            btnNo.setOnClickListener(this);
        }
    }
}
