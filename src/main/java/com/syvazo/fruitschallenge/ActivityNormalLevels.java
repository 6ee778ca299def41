/*
 * Builds the normal-mode level menu, which has an optional banner, a background grid of shuffled
 * card images and six sections of level rows read from the SQLite `levels` table, one section for
 * each match/mirror type. Each section's header button opens a matching how-to dialog, and each
 * unlocked level row opens ActivityPlayGame with the mode, type and level as extras. On create the
 * activity also reads progress once, to focus the section that holds the highest unlocked level.
 * It reloads every section on restart, so results from a finished game show up. A rate prompt is
 * shown or held back using two timestamps from GamePrefs, and RateAppDialog writes the rate
 * timestamp back. All taps share one MediaPlayer field through playClickSound.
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

import helpers.RateAppDismissListener;
import helpers.LevelDatabaseHelper;
import helpers.GamePrefs;
import helpers.ClickSoundCompletionListener;

import h1.c_2;
import h1.d_2;
import h1.e_2;

import java.util.ArrayList;
import java.util.Collections;

public class ActivityNormalLevels extends d.h_2{
    /**
     * The six button and six layout fields are looked up once in onCreate; onRestart and
     * loadLevels use them later, so they must be set before either runs.
     */
    public LinearLayout bgLayout;
    public TextView match2Button, match3Button, match4Button, mirror2Button, mirror3Button, mirror4Button;
    public LinearLayout match2Layout, match3Layout, mirror2Layout, mirror3Layout, match4Layout, mirror4Layout;
    /**
     * Holds the most recent click-sound player. Every tap on this screen and its dialogs replaces
     * it through playClickSound.
     */
    public MediaPlayer mediaPlayer=null;

    /**
     * Static helper taking the activity, so anonymous listeners and inner dialogs can all share
     * one player through `activity.mediaPlayer`.
     */
    public static void playClickSound(ActivityNormalLevels activity)
    {
        // A player that is still sounding is stopped and released first, so quick repeated taps
        // cut off the previous click instead of overlapping it.
        if (activity.mediaPlayer!=null && activity.mediaPlayer.isPlaying())
        {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.release();
            activity.mediaPlayer= null;
        }
        // A new player is created and started only when the sound setting in GamePrefs is on;
        // otherwise no sound plays and the field keeps whatever it held.
        if (GamePrefs.isSoundEnabled(activity.getApplicationContext())){
            activity.mediaPlayer=MediaPlayer.create(activity,R.raw.mouse_click);
            activity.mediaPlayer.setOnCompletionListener(new ClickSoundCompletionListener(activity));
            activity.mediaPlayer.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_normal);
        r().c();

        // The banner view is built, sized and sent a request only when the admob_banner string
        // resource has content; otherwise the banner frame stays empty.
        final String admobBannerId=getResources().getString(R.string.admob_banner);
        if (!admobBannerId.equals("")) {
            final FrameLayout frameLayout = findViewById(R.id.normalBannerFrame);
            e_2 mAdView = new e_2(ActivityNormalLevels.this);
            mAdView.setAdSize(d_2.l);
            mAdView.setAdUnitId(admobBannerId);
            frameLayout.addView(mAdView);
            c_2 adRequest = new c_2.a_2().a();
            mAdView.a(adRequest);
        }

        bgLayout = findViewById(R.id.bgLayout);
        //show random images
        ArrayList<String> randomImageNames = GamePrefs.loadCardNames(ActivityNormalLevels.this, 14);
        // Shuffling gives a different arrangement of card images each time the screen is created.
        Collections.shuffle(randomImageNames);
        int count = 0;
        // Builds 7 rows of 4 images, reading names at indexes 0 to 27 in order. The list from
        // loadCardNames must therefore hold at least 28 entries, or get() throws.
        for (int i = 0; i < 7; i++) {
            LinearLayout horizontalLayout = new LinearLayout(ActivityNormalLevels.this);
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            horizontalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < 4; j++) {

                String imageName = randomImageNames.get(count);
                ImageView imageView = new ImageView(ActivityNormalLevels.this);
                // No default resource type is passed, so each name must carry its own type for the
                // lookup to find a drawable id.
                int imageResId = getResources().getIdentifier(imageName, null, getPackageName());
                imageView.setImageDrawable(getResources().getDrawable(imageResId));
                imageView.setAdjustViewBounds(true);
                // A width of 0 with weight 1 makes the four images in a row split the row width
                // equally; adjustViewBounds then lets each height follow its image's aspect ratio.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                params.leftMargin=1;
                params.rightMargin=1;
                params.topMargin=1;
                params.bottomMargin=1;
                imageView.setPadding(7, 7, 7, 7);
                horizontalLayout.addView(imageView, params);
                count++;
            }
            bgLayout.addView(horizontalLayout);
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

        // Fills each section with its rows before the progress query below, so the section chosen
        // for focus already has content.
        loadLevels(match2Layout,"normal","match2");
        loadLevels(match3Layout,"normal","match3");
        loadLevels(mirror2Layout,"normal","mirror2");
        loadLevels(mirror3Layout,"normal","mirror3");
        loadLevels(match4Layout,"normal","match4");
        loadLevels(mirror4Layout,"normal","mirror4");

        // Stays empty when the query returns no row. In that case none of the branches below match
        // and no section is focused.
        String lastOpenLevel="";
        LevelDatabaseHelper db=new LevelDatabaseHelper(ActivityNormalLevels.this);
        SQLiteDatabase database=db.getReadableDatabase();
        // Picks the unlocked row (current_level=1) in normal mode with the highest level number
        // across all types. Its level_type decides which section gets focus.
        Cursor cursorAll = database.rawQuery("SELECT * FROM levels WHERE level_mode='normal' AND current_level=1 ORDER BY level DESC LIMIT 1", null);
        try {
            // LIMIT 1 means the loop runs at most once; it only copies the type out of that single
            // row.
            while (cursorAll.moveToNext()){
                lastOpenLevel= cursorAll.getString(cursorAll.getColumnIndex("level_type"));
            }
        }
        finally {
            // Cursor and helper are closed in finally, so a failed read still releases the
            // database.
            cursorAll.close();
            db.close();
        }
        // Asking each section's parent to focus the section brings the section of the furthest
        // unlocked level into view when the screen opens.
        if(lastOpenLevel.equals("match2")){
            match2Layout.getParent().requestChildFocus(match2Layout,match2Layout);
        }
        else if(lastOpenLevel.equals("match3")){
            match3Layout.getParent().requestChildFocus(match3Layout,match3Layout);
        }
        else if(lastOpenLevel.equals("mirror2")){
            mirror2Layout.getParent().requestChildFocus(mirror2Layout,mirror2Layout);
        }
        else if(lastOpenLevel.equals("mirror3")){
            mirror3Layout.getParent().requestChildFocus(mirror3Layout,mirror3Layout);
        }
        else if(lastOpenLevel.equals("match4")){
            match4Layout.getParent().requestChildFocus(match4Layout,match4Layout);
        }
        else if(lastOpenLevel.equals("mirror4")){
            mirror4Layout.getParent().requestChildFocus(mirror4Layout,mirror4Layout);
        }

        // All six header buttons follow the same steps: click sound, build the type's how-to
        // dialog, allow tap-outside to cancel, attach the dismiss listener, show, then resize.
        match2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityNormalLevels.this);
                HowMatch2Dialog dialog = new HowMatch2Dialog(ActivityNormalLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNormalLevels.this));
                // Showing a dialog on a finishing activity is skipped, because its window is going
                // away.
                if(!isFinishing()) {
                    dialog.show();
                }
                // The resize runs after show(), once the dialog's onCreate has set its content,
                // and stretches the window to full width with height fitted to content.
                Window window=dialog.getWindow();
                if (window!=null){
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        match3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityNormalLevels.this);
                HowMatch3Dialog dialog = new HowMatch3Dialog(ActivityNormalLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNormalLevels.this));
                if(!isFinishing()) {
                    dialog.show();
                }
                Window window=dialog.getWindow();
                if (window!=null){
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        match4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityNormalLevels.this);
                HowMatch4Dialog dialog = new HowMatch4Dialog(ActivityNormalLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNormalLevels.this));
                if(!isFinishing()) {
                    dialog.show();
                }
                Window window=dialog.getWindow();
                if (window!=null){
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });


        mirror2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityNormalLevels.this);
                HowMirror2Dialog dialog = new HowMirror2Dialog(ActivityNormalLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNormalLevels.this));
                if(!isFinishing()) {
                    dialog.show();
                }
                Window window=dialog.getWindow();
                if (window!=null){
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        mirror3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityNormalLevels.this);
                HowMirror3Dialog dialog = new HowMirror3Dialog(ActivityNormalLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNormalLevels.this));
                if(!isFinishing()) {
                    dialog.show();
                }
                Window window=dialog.getWindow();
                if (window!=null){
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        mirror4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playClickSound(ActivityNormalLevels.this);
                HowMirror4Dialog dialog = new HowMirror4Dialog(ActivityNormalLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNormalLevels.this));
                if(!isFinishing()) {
                    dialog.show();
                }
                Window window=dialog.getWindow();
                if (window!=null){
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        });

        // Both timestamps are in seconds, so the current time is also divided down from
        // milliseconds before the differences are taken.
        long install_time=GamePrefs.getRateTimestamp(ActivityNormalLevels.this);
        long now_time= System.currentTimeMillis()/1000;
        long install_diff_time=now_time-install_time;

        long session_time=GamePrefs.getLaunchTimestamp(ActivityNormalLevels.this);
        long session_diff_time=now_time-session_time;

        // A stored rate timestamp of 1 marks that the player chose to rate. It needs its own test
        // because now minus 1 would always pass the two-day check. Otherwise the prompt is held
        // back until 172800 seconds (2 days) have passed since the stored time.
        if (install_diff_time<2*24*60*60 || GamePrefs.getRateTimestamp(ActivityNormalLevels.this)==1){
            //rate or less than 2 days
        }
        else {
            // The prompt also waits until the session is over 420 seconds old. For example, a
            // stored rate time of 1000000, a now of 1200000 and a launch time of 1199500 give
            // differences of 200000 and 500, so the dialog shows.
            if (session_diff_time<=420){
                //no more than 7 minutes since the session started
            }
            else {
                // Uses the same show-then-resize steps as the how-to dialogs.
                RateAppDialog dialog = new RateAppDialog(ActivityNormalLevels.this);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setOnDismissListener(new RateAppDismissListener(ActivityNormalLevels.this));
                if(!isFinishing()) {
                    dialog.show();
                }
                Window window=dialog.getWindow();
                if (window!=null){
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        }


    }

    /**
     * Non-static inner class, so it can be built only from an ActivityNormalLevels instance. It
     * shows a titleless how-to layout whose OK button closes it.
     */
    public class HowMatch2Dialog extends Dialog implements
            android.view.View.OnClickListener {


        public HowMatch2Dialog(Activity a) {
            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to come before setContentView, or the window feature
            // request fails.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match2);
            Button ok = findViewById(R.id.btn_ok);
            ok.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the OK button has this dialog as its click listener, so the default branch does
            // nothing.
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Same as HowMatch2Dialog, but inflates the match3 how-to layout.
     */
    public class HowMatch3Dialog extends Dialog implements
            android.view.View.OnClickListener {


        public HowMatch3Dialog(Activity a) {
            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match3);
            Button ok = findViewById(R.id.btn_ok);
            ok.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Same as HowMatch2Dialog, but inflates the match4 how-to layout.
     */
    public class HowMatch4Dialog extends Dialog implements
            android.view.View.OnClickListener {


        public HowMatch4Dialog(Activity a) {
            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_match4);
            Button ok = findViewById(R.id.btn_ok);
            ok.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Same as HowMatch2Dialog, but inflates the mirror2 how-to layout.
     */
    public class HowMirror2Dialog extends Dialog implements
            android.view.View.OnClickListener {


        public HowMirror2Dialog(Activity a) {
            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror2);
            Button ok = findViewById(R.id.btn_ok);
            ok.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Same as HowMatch2Dialog, but inflates the mirror3 how-to layout.
     */
    public class HowMirror3Dialog extends Dialog implements
            android.view.View.OnClickListener {


        public HowMirror3Dialog(Activity a) {
            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror3);
            Button ok = findViewById(R.id.btn_ok);
            ok.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Same as HowMatch2Dialog, but inflates the mirror4 how-to layout.
     */
    public class HowMirror4Dialog extends Dialog implements
            android.view.View.OnClickListener {


        public HowMirror4Dialog(Activity a) {
            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_how_mirror4);
            Button ok = findViewById(R.id.btn_ok);
            ok.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Rate prompt with two buttons. Each button writes the rate timestamp that onCreate reads to
     * decide whether to prompt again.
     */
    public class RateAppDialog extends Dialog implements
            android.view.View.OnClickListener {

        public RateAppDialog(Activity a) {
            super(a);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_rate_app);

            Button btn_ok=findViewById(R.id.btn_ok);
            Button btn_no=findViewById(R.id.btn_no);

            btn_ok.setOnClickListener(this);
            btn_no.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_ok:
                    // The store link comes from GamePrefs and is opened with a view intent, so the
                    // system picks the app that handles it.
                    String store_url= GamePrefs.getStoreUrl(ActivityNormalLevels.this.getApplicationContext());
                    Uri uri = Uri.parse(store_url);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The rated marker is saved before startActivity, so the prompt stops
                    // appearing even when no app can open the link.
                    GamePrefs.setRateTimestamp(ActivityNormalLevels.this.getApplicationContext(),1);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can open the link: the dialog just closes.
                    }

                    dismiss();
                    break;
                case R.id.btn_no:
                    // Declining stores the current time in seconds, which restarts the two-day
                    // wait before the next prompt.
                    long now_time=System.currentTimeMillis()/1000;
                    GamePrefs.setRateTimestamp(ActivityNormalLevels.this.getApplicationContext(),now_time);

                    dismiss();
                    break;
            }
        }
    }

    /**
     * Runs when the player comes back from another screen such as ActivityPlayGame, and rebuilds
     * every section so new unlocks and completion times show.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        loadLevels(match2Layout,"normal","match2");
        loadLevels(match3Layout,"normal","match3");
        loadLevels(mirror2Layout,"normal","mirror2");
        loadLevels(mirror3Layout,"normal","mirror3");
        loadLevels(match4Layout,"normal","match4");
        loadLevels(mirror4Layout,"normal","mirror4");

    }

    /**
     * Rebuilds one section from the rows matching the given mode and type, one clickable TextView
     * per level, in ascending level order.
     */
    public final void loadLevels(LinearLayout layout, String levelMode, String levelType){
        LevelDatabaseHelper db=new LevelDatabaseHelper(ActivityNormalLevels.this);
        SQLiteDatabase database=db.getReadableDatabase();
        // Mode and type are bound as query arguments rather than joined into the SQL text.
        Cursor cursorAll = database.rawQuery("SELECT * FROM levels WHERE level_mode=? AND level_type=? ORDER BY level ", new String[]{levelMode, levelType});
        try {
            // Clearing the section first keeps repeated calls, as in onRestart, from stacking
            // duplicate rows.
            layout.removeAllViews();
            while (cursorAll.moveToNext()){
                final TextView textView=new TextView(ActivityNormalLevels.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin=1;
                params.rightMargin=1;
                params.topMargin=10;
                params.bottomMargin=1;
                textView.setPadding(40,8,40,8);

                // Zero or less means the level has no recorded time, so only the level number is
                // shown.
                int completeTime= cursorAll.getInt(cursorAll.getColumnIndex("complete_time"));
                // With the level and seconds strings as, for example, "Level" and "s", level 3
                // with a time of 42 reads " Level 3  - 42 s ".
                String text=" "+getString(R.string.level)+" "+ cursorAll.getInt(cursorAll.getColumnIndex("level"))+" ";
                if (completeTime>0){
                    text+=" - "+ cursorAll.getInt(cursorAll.getColumnIndex("complete_time"))+" "+getString(R.string.s)+" ";
                }

                textView.setText(text);
                final int currentLevel= cursorAll.getInt(cursorAll.getColumnIndex("current_level"));
                // A value of 1 gets the highlighted background with white text. Any other value
                // gets the normal background and keeps its default text color.
                if (currentLevel==1){
                    textView.setBackground(z.a_2.b(ActivityNormalLevels.this,R.drawable.level_tiffany));
                    textView.setTextColor(getResources().getColor(R.color.white));
                }
                else {
                    textView.setBackground(z.a_2.b(ActivityNormalLevels.this,R.drawable.level_normal));
                }
                // Level, mode and type are captured by the click listener, so each row opens its
                // own level.
                final int level= cursorAll.getInt(cursorAll.getColumnIndex("level"));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playClickSound(ActivityNormalLevels.this);
                        // Only a value of 0 blocks the tap with a toast; any other value starts
                        // the game.
                        if (currentLevel==0){
                            Toast.makeText(getApplicationContext(),getString(R.string.complete_the_previous_level_first),Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // ActivityPlayGame receives the mode, type and level as the level_mode,
                        // level_type and level extras, and the custom enter/exit animations
                        // replace the default transition.
                        Intent intent=new Intent(ActivityNormalLevels.this,ActivityPlayGame.class);
                        intent.putExtra("level_mode",levelMode);
                        intent.putExtra("level_type",levelType);
                        intent.putExtra("level",level);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter,R.anim.exit);

                    }
                });
                layout.addView(textView,params);
            }
        }
        finally {
            // Closing in finally releases the cursor and helper even if building a row throws.
            cursorAll.close();
            db.close();
        }
    }

}
