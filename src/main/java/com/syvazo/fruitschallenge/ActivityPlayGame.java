/*
 * Runs one level of a card-memory game. onCreate reads the level settings from the intent and the
 * levels table, then shows a start dialog. Its OK button builds a grid of shuffled face-up cards
 * and starts a memorize timer. startPlaying covers every card, makes the cards clickable and, in
 * normal or hard mode, starts a per-second timer that counts elapsedSeconds toward timeLimit; when
 * the limit is reached, a terminate dialog offers a rewarded-video continue, at most twice, or a
 * replay. A finish dialog stores the time and unlocks the next level, and every sound method calls
 * stopSound before starting a new sound on the shared soundPlayer.
 */
package com.syvazo.fruitschallenge;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import helpers.CardClickListener;
import helpers.ExitDialogShowListener;
import helpers.ExitNoListener;
import helpers.ExitYesListener;
import helpers.GamePrefs;
import helpers.HardModeTimer;
import helpers.LevelDatabaseHelper;
import helpers.MemorizeTimer;
import helpers.NormalModeTimer;
import helpers.PlayClickCompletionListener;
import helpers.TerminateDismissListener;

import com.google.android.gms.internal.ads.af;

import d.h_2;

import f2.bq0;
import f2.gp0;
import f2.hr0;
import f2.ib;
import f2.lr0;
import f2.mp0;
import f2.np0;
import f2.pb;
import f2.qb;
import f2.rb;
import f2.sb;
import f2.xo0;
import f2.yo0;
import f2.z6;

import h1.d_2;

import model.CardItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Game screen for one level. It also implements q1.c_2: loadRewardedAd registers this instance
 * with the rb proxy of the shared sb ad, so those callbacks are delivered here, and only i does
 * anything.
 */
public class ActivityPlayGame extends h_2 implements q1.c_2 {

    /**
     * Running cell counter while a board is built. After a build it equals rowsCount * colsCount,
     * placeholder cells included, and it indexes cardNames for each real card.
     */
    public int cardIndex = 0;
    /**
     * One CardItem per real card, in grid order. Placeholder cells are never added, so a position
     * passed to flipCard or coverCard must be below cards.size().
     */
    public ArrayList<CardItem> cards;
    public ArrayList<String> cardNames;
    public ArrayList<Integer> pairIds;

    /**
     * Its measured size sets the cell size, so it must already be laid out (nonzero) when the
     * start dialog's OK button is pressed.
     */
    public RelativeLayout screenLayout;
    public LinearLayout gridLayout;
    public TextView timerView;
    public TextView levelTextView;

    /**
     * Hidden in onCreate; addExtraTime shows it briefly and slides it away.
     */
    public TextView bonusView;


    /**
     * Visible while sound is off. onCreate hides it when sound is enabled, and the sound button
     * toggles it.
     */
    public ImageView volumeCrossImage;
    public RelativeLayout soundButton;


    /**
     * imagesCount, rowsCount, colsCount and waitTime come from the matching levels row (0 if
     * none). cellWidth and cellHeight are recomputed on every board build and always end up equal.
     */
    public int imagesCount,rowsCount,colsCount,cellWidth,cellHeight,waitTime, level;
    /**
     * Chooses between setBackgroundDrawable and setBackground when card borders are applied.
     */
    public int sdkVersion;


    /**
     * Recreated on every board build; any running instance is cancelled first, so at most one
     * memorize countdown is active.
     */
    public CountDownTimer memorizeTimer = null;

    /**
     * Set only in normal and hard mode. showTerminateDialog cancels and clears it, and a continue
     * makes a new one through startCountdown.
     */
    public CountDownTimer gameTimer = null;

    /**
     * Reset to 0 before each memorize timer starts; incrementMemoTicks advances it.
     */
    public int memoTicks = 0;

    /**
     * The seconds counted so far against timeLimit.
     */
    public int elapsedSeconds = 0;
    /**
     * The limit in seconds, shown as elapsedSeconds/timeLimit.
     */
    public int timeLimit = 0;

    /**
     * "normal" and "hard" get a time limit. Any other value plays without a limit and is shown as
     * easy mode in the start dialog.
     */
    public String levelMode = "";
    /**
     * Chooses the board builder in StartGameDialog: match2, match3, match4, mirror2, mirror3 or
     * mirror4.
     */
    public String levelType = "";

    /**
     * Null until startPlaying runs. FinishGameDialog derives the completion time from its base.
     */
    public Chronometer chronometer = null;


    /**
     * The one player currently in use. Completion listeners and stopSound release it and set it
     * back to null.
     */
    public MediaPlayer soundPlayer = null;


    /**
     * Stays null when the interstitial unit string resource is empty, and showInterstitialAd then
     * does nothing.
     */
    public h1.h_2 interstitialAd = null;


    /**
     * Continues used in this activity. TerminateGameDialog offers a video continue while this is
     * below 2; a replay starts a new activity, where it is 0 again.
     */
    public int continueCount = 0;


    /**
     * The shared sb instance held by af, assigned in loadRewardedAd; the dialog and onDestroy cast
     * it back to sb.
     */
    public q1.b_2 rewardedAd;

    /**
     * Called from the dialogs right after the activity is finished. After showing the ad it calls
     * loadInterstitialAd, which replaces interstitialAd with a newly requested one for the next
     * call. A RemoteException is logged and leaves loaded false, so nothing is shown.
     */
    public static void showInterstitialAd(ActivityPlayGame game){
        h1.h_2 ad = game.interstitialAd;
        if(ad != null) {
            // Show the interstitial only when it has finished loading.
            lr0 adManager = ad.a;
            boolean loaded = false;
            try {
                bq0 adService = adManager.e;
                if (adService != null) {
                    loaded = adService.e0();
                }
            } catch (RemoteException e) {
                w0.a_2.t("#008 Must be called on the main UI thread.", e);
            }
            if (loaded) {
                game.interstitialAd.d();
                game.loadInterstitialAd();
            }
        }
    }


    /**
     * Creates a new ad object each call, sets its unit id from resources and requests it. With an
     * empty unit string, nothing is created and interstitialAd keeps its current value.
     */
    public void loadInterstitialAd(){

        String admobInterstitial = this.getResources().getString(R.string.admob_interstitial);
        if(!admobInterstitial.equals("")) {
            interstitialAd = new h1.h_2(this);
            interstitialAd.b(admobInterstitial);
            h1.c_2 adRequest = new h1.c_2.a_2().a();
            interstitialAd.a(adRequest);
        }
    }


    /**
     * Grants five more seconds. In hard mode the limit 5 becomes 10, so the running timer now
     * waits until elapsedSeconds reaches 10 and shows x/10. Then, in normal or hard mode,
     * bonusView slides out and the timer text bounces, and a tick sound plays followed by a
     * correct sound when sound is enabled. A later startCountdown or startPlaying sets timeLimit
     * back to 30 or 5.
     */
    public final void addExtraTime(){
        timeLimit = timeLimit + 5;

        stopSound();


        // Easy mode has no limit on screen, so the bonus animation runs only in normal and hard
        // mode; the five seconds are still added.
        if(levelMode.equals("normal") || levelMode.equals("hard")){

        bonusView.setVisibility(View.VISIBLE);
        bonusView.clearAnimation();

        Animation slideOut = AnimationUtils.loadAnimation(ActivityPlayGame.this, R.anim.slide_out_up);
        slideOut.reset();
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bonus text is hidden only once it has slid out, and the bounce then draws
                // the eye to the new limit.
                bonusView.setVisibility(View.GONE);
                Animation bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
                bounce.reset();
                timerView.clearAnimation();
                timerView.startAnimation(bounce);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Clearing first lets a second bonus that arrives mid-animation restart the slide from the
        // beginning.
        bonusView.clearAnimation();
        bonusView.startAnimation(slideOut);
        }


        if(GamePrefs.isSoundEnabled(getApplicationContext())){

            soundPlayer = MediaPlayer.create(this, R.raw.tick);
            // Two sounds play in sequence. When the tick finishes, its player is released and
            // soundPlayer is replaced by a player for the correct sound, which releases itself on
            // completion. stopSound during the tick stops the chain.
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    mp.release();
                    soundPlayer = null;
                    soundPlayer = MediaPlayer.create(ActivityPlayGame.this, R.raw.correct);
                    soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.reset();
                            mp.release();
                            soundPlayer = null;
                        }
                    });
                    soundPlayer.start();

                }
            });
            soundPlayer.start();
        }


    }


    /**
     * Shown when time runs out. OK either uses a continue, watching a rewarded video when one is
     * loaded, or, after two continues, restarts the level in a new activity. No closes the screen.
     * Both paths that finish the activity then try to show the interstitial.
     */
    public class TerminateGameDialog extends Dialog  implements View.OnClickListener {

        public Activity activity;

        public TerminateGameDialog(Activity activity) {
            super(activity);
            this.activity = activity;

            // The window animation is set in the constructor so it applies from the first show.
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;


        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.dialog_terminate_game);

            TextView textInfo = findViewById(R.id.txt);

            Button btnOk = findViewById(R.id.btn_ok);
            Button btnNo = findViewById(R.id.btn_no);

            btnOk.setOnClickListener(this);
            btnNo.setOnClickListener(this);

            // With continueCount 0 or 1 the dialog asks about watching a video; at 2 it asks about
            // playing again, and OK takes the restart path.
            if(continueCount < 2) {
                textInfo.setText(getString( R.string.watch_video_q));
            }else{
                textInfo.setText(getString( R.string.play_again_q));
            }
        }

        public void onClick(View v) {

            Intent mainIntent = null;
            switch (v.getId()) {


                case R.id.btn_ok:
                        // The count goes up before the ad check, so a continue is used even when
                        // no video is loaded. Three timeouts in one activity go 0→1, 1→2, then
                        // restart.
                        if(continueCount < 2){
                            continueCount++;

                            // Check whether the rewarded video has finished loading.
                            sb rewardedAdImpl = (sb) rewardedAd;
                            boolean loaded;
                            // Reads the loaded state while holding the ad's lock object c. A null
                            // service or a RemoteException leaves loaded false.
                            synchronized (rewardedAdImpl.c) {
                                ib adService = rewardedAdImpl.a;
                                loaded = false;
                                if (adService != null) {
                                    try {
                                        loaded = adService.r0();
                                    } catch (RemoteException e) {
                                        w0.a_2.t("#007 Could not call remote method.", e);
                                    }
                                }
                            }
                            // When the video is shown, the countdown is not restarted here; the i
                            // callback restarts it once the reward arrives.
                            if(loaded){
                                // Show the rewarded video.
                                sb rewardedAdImpl2 = (sb) rewardedAd;
                                synchronized (rewardedAdImpl2.c) {
                                    ib adService = rewardedAdImpl2.a;
                                    if (adService != null) {
                                        try {
                                            adService.N();
                                        } catch (RemoteException e) {
                                            w0.a_2.t("#007 Could not call remote method.", e);
                                        }
                                    }
                                }
                            }else{
                                // With no video ready, the player gets the continue at once and a
                                // fresh countdown starts.
                                Toast.makeText(ActivityPlayGame.this, ActivityPlayGame.this.getString(R.string.you_can_play_the_game_now), Toast.LENGTH_LONG).show();
                                startCountdown();


                            }
                            // Runs in both cases, so another video is requested and this activity
                            // is registered again as the listener before the dialog closes.
                            loadRewardedAd();
                            dismiss();
                        }else {
                            // The replay is a new ActivityPlayGame with the same mode, type and
                            // level extras, so all counters and the board start fresh.
                            this.activity.finish();
                            showInterstitialAd(ActivityPlayGame.this);

                            mainIntent = new Intent(ActivityPlayGame.this, ActivityPlayGame.class);
                            mainIntent.putExtra("level_mode", levelMode);
                            mainIntent.putExtra("level_type", levelType);
                            mainIntent.putExtra("level", level);
                            startActivity(mainIntent);
                        }
                    break;
                case R.id.btn_no:
                        this.activity.finish();
                        showInterstitialAd(ActivityPlayGame.this);
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * First dialog of every level. It tells the player the memorize time and the limit; OK builds
     * the board for levelType, shows all faces and starts the memorize timer.
     */
    public class StartGameDialog extends Dialog  implements View.OnClickListener {


        public StartGameDialog(Activity activity) {
            super(activity);

            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.dialog_start_game);

            TextView time = findViewById(R.id.time);
            TextView txt = findViewById(R.id.txt);
            TextView txt2 = findViewById(R.id.txt2);

            txt.setText(ActivityPlayGame.this.getString(R.string.you_have) + waitTime + ActivityPlayGame.this.getString(R.string.seconds_to_memorize));

            // timeLimit here is the value set in onCreate, 30 in normal mode and 5 in hard mode.
            if(levelMode.equals("normal") || levelMode.equals("hard")){
                txt2.setText(ActivityPlayGame.this.getString(R.string.extra_5_seconds));
                time.setText(ActivityPlayGame.this.getString(R.string.time) + " " + timeLimit+ " " + ActivityPlayGame.this.getString(R.string.s));
            }else{
                time.setText(ActivityPlayGame.this.getString(R.string.mode_easy));
            }

            Button btnOk = findViewById(R.id.btn_ok);

            btnOk.setOnClickListener(this);

        }

        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_ok:

                    // The checks are separate ifs, but the type strings differ, so at most one
                    // branch runs. An unknown levelType builds nothing and the dialog only closes.
                    // In match2, names come from GamePrefs and no placeholder check is made, so
                    // cardNames must hold at least rowsCount * colsCount entries or get throws
                    // IndexOutOfBoundsException.
                    if(levelType.equals("match2")){

                        cardIndex = 0;
                        cards = new ArrayList<>();
                        pairIds = new ArrayList<>();

                        cardNames = GamePrefs.loadCardNames(ActivityPlayGame.this, imagesCount);

                        ImageView cardImageView;

                        // The fixed 2 and 182 pixel deductions shrink the space for the grid.
                        int horizontalSpace = screenLayout.getMeasuredWidth()-2;
                        int verticalSpace = screenLayout.getMeasuredHeight()-182;


                        // Dividing by a zero colsCount or rowsCount, as happens when no levels row
                        // matched, throws ArithmeticException.
                        cellWidth = horizontalSpace/colsCount;


                        cellHeight = verticalSpace/rowsCount;

                        // Cells are made square using the smaller side. Width 1080 and height 1600
                        // with 4 columns and 5 rows give 1078/4=269 and 1418/5=283, so both become
                        // 269.
                        if(cellWidth < cellHeight){
                            cellHeight = cellWidth;
                        }else{
                            cellWidth = cellHeight;
                        }



                        int resID;
                        Drawable cardDrawable;
                        CardItem cardItem;


                        // Shuffling before layout puts the cards in a new random order on each
                        // play.
                        Collections.shuffle(cardNames);

                        for (int row = 0; row < rowsCount; row++) {
                            LinearLayout.LayoutParams llparams = null;
                            LinearLayout mRow = null;
                            mRow = new LinearLayout(ActivityPlayGame.this);
                            mRow.setOrientation(androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mRow.setLayoutParams(params);

                            mRow.setGravity(Gravity.CENTER);

                            for (int col = 0; col < colsCount; col++) {

                                String iconName = cardNames.get(cardIndex);

                                cardImageView = new ImageView(ActivityPlayGame.this);
                                // getIdentifier takes the full "@drawable/name" form with a null
                                // type. An unknown name yields 0, and getDrawable(0) throws
                                // Resources.NotFoundException.
                                resID = getResources().getIdentifier(iconName, null, getPackageName());
                                cardDrawable = getResources().getDrawable(resID);


                                cardImageView.setImageDrawable(cardDrawable);

                                cardImageView.setAdjustViewBounds(true);



                                // setBackground exists only from API 16, so older devices use
                                // setBackgroundDrawable for the same border.
                                if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN ){
                                    cardImageView.setBackgroundDrawable(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                }else{
                                    cardImageView.setBackground(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                }

                                // Each cell is cellWidth by cellHeight with 1-pixel margins. The
                                // 7-pixel padding keeps the border drawable visible around the
                                // face image.
                                llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                llparams.leftMargin = 1;
                                llparams.rightMargin = 1;
                                llparams.topMargin = 1;
                                llparams.bottomMargin = 1;

                                cardImageView.setPadding(7, 7, 7, 7);

                                mRow.addView(cardImageView, llparams);

                                cardItem = new CardItem();
                                cardItem.name = iconName;
                                cardItem.view = cardImageView;
                                // index equals the card's position in cards, because placeholders,
                                // where they exist, come only after the last real card.
                                cardItem.index = cardIndex;

                                cards.add(cardItem);

                                cardIndex++;
                            }
                            gridLayout.addView(mRow);
                        }


                        // All cards are marked revealed while their faces show during the memorize
                        // phase.
                        revealAll();
                        if (ActivityPlayGame.this.memorizeTimer != null) {
                            ActivityPlayGame.this.memorizeTimer.cancel();
                            ActivityPlayGame.this.memorizeTimer = null;
                        }

                        memoTicks = 0;
                        // waitTime seconds become milliseconds with one-second ticks, so waitTime
                        // 5 gives 5000 ms.
                        int miliSeconds = waitTime * 1000;
                        ActivityPlayGame.this.memorizeTimer = new MemorizeTimer(ActivityPlayGame.this, miliSeconds, 1000);// in milliseconds
                        ActivityPlayGame.this.memorizeTimer.start();


                    }if(levelType.equals("match3")){

                        cardIndex = 0;
                        cards = new ArrayList<>();
                        pairIds = new ArrayList<>();

                        // Each random normal image is added three times, giving 3 * imagesCount
                        // names. If the images table has fewer rows, the list is shorter and the
                        // get below throws.
                        ArrayList<String> names = new ArrayList<String>();
                        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(ActivityPlayGame.this);
                        Cursor cursor = dbHelper.getReadableDatabase()
                                .rawQuery("SELECT image FROM images WHERE image_type='normal' ORDER BY RANDOM() LIMIT " + imagesCount, null);
                        try {
                            while (cursor.moveToNext()) {
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                            }
                        } finally {
                            cursor.close();
                            dbHelper.close();
                        }
                        cardNames = names;

                        ImageView cardImageView;

                        int horizontalSpace = screenLayout.getMeasuredWidth()-2;
                        int verticalSpace = screenLayout.getMeasuredHeight()-182;


                        cellWidth = horizontalSpace/colsCount;


                        cellHeight = verticalSpace/rowsCount;

                        if(cellWidth < cellHeight){
                            cellHeight = cellWidth;
                        }else{
                            cellWidth = cellHeight;
                        }



                        int resID;
                        Drawable cardDrawable;
                        CardItem cardItem;

                        Collections.shuffle(cardNames);

                        for (int row = 0; row < rowsCount; row++) {
                            LinearLayout.LayoutParams llparams = null;
                            LinearLayout mRow = null;
                            mRow = new LinearLayout(ActivityPlayGame.this);
                            mRow.setOrientation(androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mRow.setLayoutParams(params);

                            mRow.setGravity(Gravity.CENTER);

                            for (int col = 0; col < colsCount; col++) {

                                // Cells beyond the real cards show a placeholder with no border;
                                // they get no CardItem and never become clickable. imagesCount 4
                                // on a 3x5 grid gives 12 cards and 3 placeholders.
                                if(cardIndex < 3*imagesCount){

                                    String iconName = cardNames.get(cardIndex);

                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier(iconName, null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);

                                    cardImageView.setAdjustViewBounds(true);
                                    if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN ){
                                        cardImageView.setBackgroundDrawable(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }else{
                                        cardImageView.setBackground(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);

                                    cardItem = new CardItem();
                                    cardItem.name = iconName;
                                    cardItem.view = cardImageView;
                                    cardItem.index = cardIndex;

                                    cards.add(cardItem);

                                }else{
                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier("@drawable/image_placeholder", null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);
                                    cardImageView.setAdjustViewBounds(true);

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);
                                }
                                cardIndex++;
                            }
                            gridLayout.addView(mRow);
                        }

                        revealAll();

                        if (ActivityPlayGame.this.memorizeTimer != null) {
                            ActivityPlayGame.this.memorizeTimer.cancel();
                            ActivityPlayGame.this.memorizeTimer = null;
                        }

                        memoTicks = 0;
                        int miliSeconds = waitTime * 1000;
                        ActivityPlayGame.this.memorizeTimer = new MemorizeTimer(ActivityPlayGame.this, miliSeconds, 1000);// in milliseconds
                        ActivityPlayGame.this.memorizeTimer.start();

                    }if(levelType.equals("mirror2")){

                        cardIndex = 0;
                        cards = new ArrayList<>();
                        pairIds = new ArrayList<>();


                        ArrayList<String> names = new ArrayList<String>();
                        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(ActivityPlayGame.this);
                        Cursor cursor = dbHelper.getReadableDatabase()
                                .rawQuery("SELECT image FROM images WHERE image_type='normal' ORDER BY RANDOM() LIMIT " + imagesCount, null);
                        try {
                            while (cursor.moveToNext()) {
                                // Each image appears twice under its own name and twice under the
                                // same name prefixed with m, giving 4 * imagesCount names.
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                            }
                        } finally {
                            cursor.close();
                            dbHelper.close();
                        }
                        cardNames = names;



                        ImageView cardImageView;

                        int horizontalSpace = screenLayout.getMeasuredWidth()-2;
                        int verticalSpace = screenLayout.getMeasuredHeight()-182;


                        cellWidth = horizontalSpace/colsCount;


                        cellHeight = verticalSpace/rowsCount;

                        if(cellWidth < cellHeight){
                            cellHeight = cellWidth;
                        }else{
                            cellWidth = cellHeight;
                        }



                        int resID;
                        Drawable cardDrawable;
                        CardItem cardItem;


                        Collections.shuffle(cardNames);

                        for (int row = 0; row < rowsCount; row++) {
                            LinearLayout.LayoutParams llparams = null;
                            LinearLayout mRow = null;
                            mRow = new LinearLayout(ActivityPlayGame.this);
                            mRow.setOrientation(androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mRow.setLayoutParams(params);

                            mRow.setGravity(Gravity.CENTER);

                            for (int col = 0; col < colsCount; col++) {

                                // The real-card count here is 4 * imagesCount, matching the four
                                // names added per image above.
                                if(cardIndex < 4*imagesCount){

                                    String iconName = cardNames.get(cardIndex);

                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier(iconName, null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);
                                    cardImageView.setAdjustViewBounds(true);

                                    if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN ){
                                        cardImageView.setBackgroundDrawable(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }else{
                                        cardImageView.setBackground(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);

                                    cardItem = new CardItem();
                                    cardItem.name = iconName;
                                    cardItem.view = cardImageView;
                                    cardItem.index = cardIndex;

                                    cards.add(cardItem);

                                }else{
                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier("@drawable/image_placeholder", null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);
                                    cardImageView.setAdjustViewBounds(true);

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);
                                }
                                cardIndex++;
                            }
                            gridLayout.addView(mRow);
                        }
                        revealAll();

                        if (ActivityPlayGame.this.memorizeTimer != null) {
                            ActivityPlayGame.this.memorizeTimer.cancel();
                            ActivityPlayGame.this.memorizeTimer = null;
                        }

                        memoTicks = 0;
                        int miliSeconds = waitTime * 1000;
                        ActivityPlayGame.this.memorizeTimer = new MemorizeTimer(ActivityPlayGame.this, miliSeconds, 1000);// in milliseconds
                        ActivityPlayGame.this.memorizeTimer.start();


                    }if(levelType.equals("mirror3")){

                        cardIndex = 0;
                        cards = new ArrayList<>();
                        pairIds = new ArrayList<>();


                        ArrayList<String> names = new ArrayList<String>();
                        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(ActivityPlayGame.this);
                        Cursor cursor = dbHelper.getReadableDatabase()
                                .rawQuery("SELECT image FROM images WHERE image_type='normal' ORDER BY RANDOM() LIMIT " + imagesCount, null);
                        try {
                            while (cursor.moveToNext()) {
                                // Three plain and three m-prefixed copies per image give 6 *
                                // imagesCount names.
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                            }
                        } finally {
                            cursor.close();
                            dbHelper.close();
                        }
                        cardNames = names;



                        ImageView cardImageView;

                        int horizontalSpace = screenLayout.getMeasuredWidth()-2;
                        int verticalSpace = screenLayout.getMeasuredHeight()-182;


                        cellWidth = horizontalSpace/colsCount;


                        cellHeight = verticalSpace/rowsCount;

                        if(cellWidth < cellHeight){
                            cellHeight = cellWidth;
                        }else{
                            cellWidth = cellHeight;
                        }



                        int resID;
                        Drawable cardDrawable;
                        CardItem cardItem;


                        Collections.shuffle(cardNames);

                        for (int row = 0; row < rowsCount; row++) {
                            LinearLayout.LayoutParams llparams = null;
                            LinearLayout mRow = null;
                            mRow = new LinearLayout(ActivityPlayGame.this);
                            mRow.setOrientation(androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mRow.setLayoutParams(params);

                            mRow.setGravity(Gravity.CENTER);

                            for (int col = 0; col < colsCount; col++) {

                                // The real-card count here is 6 * imagesCount, matching the six
                                // names added per image above.
                                if(cardIndex < 6*imagesCount){

                                    String iconName = cardNames.get(cardIndex);

                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier(iconName, null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);
                                    cardImageView.setAdjustViewBounds(true);
                                    if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN ){
                                        cardImageView.setBackgroundDrawable(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }else{
                                        cardImageView.setBackground(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);

                                    cardItem = new CardItem();
                                    cardItem.name = iconName;
                                    cardItem.view = cardImageView;
                                    cardItem.index = cardIndex;

                                    cards.add(cardItem);

                                }else{
                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier("@drawable/image_placeholder", null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);
                                    cardImageView.setAdjustViewBounds(true);

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);
                                }
                                cardIndex++;
                            }
                            gridLayout.addView(mRow);
                        }
                        revealAll();

                        if (ActivityPlayGame.this.memorizeTimer != null) {
                            ActivityPlayGame.this.memorizeTimer.cancel();
                            ActivityPlayGame.this.memorizeTimer = null;
                        }

                        memoTicks = 0;
                        int miliSeconds = waitTime * 1000;
                        ActivityPlayGame.this.memorizeTimer = new MemorizeTimer(ActivityPlayGame.this, miliSeconds, 1000);// in milliseconds
                        ActivityPlayGame.this.memorizeTimer.start();


                    }if(levelType.equals("match4")){

                        cardIndex = 0;
                        cards = new ArrayList<>();
                        pairIds = new ArrayList<>();

                        ArrayList<String> names = new ArrayList<String>();
                        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(ActivityPlayGame.this);
                        Cursor cursor = dbHelper.getReadableDatabase()
                                .rawQuery("SELECT image FROM images WHERE image_type='normal' ORDER BY RANDOM() LIMIT " + imagesCount, null);
                        try {
                            while (cursor.moveToNext()) {
                                // Four plain copies per image give 4 * imagesCount names.
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                            }
                        } finally {
                            cursor.close();
                            dbHelper.close();
                        }
                        cardNames = names;

                        ImageView cardImageView;

                        int horizontalSpace = screenLayout.getMeasuredWidth()-2;
                        int verticalSpace = screenLayout.getMeasuredHeight()-182;


                        cellWidth = horizontalSpace/colsCount;


                        cellHeight = verticalSpace/rowsCount;

                        if(cellWidth < cellHeight){
                            cellHeight = cellWidth;
                        }else{
                            cellWidth = cellHeight;
                        }



                        int resID;
                        Drawable cardDrawable;
                        CardItem cardItem;


                        Collections.shuffle(cardNames);

                        for (int row = 0; row < rowsCount; row++) {
                            LinearLayout.LayoutParams llparams = null;
                            LinearLayout mRow = null;
                            mRow = new LinearLayout(ActivityPlayGame.this);
                            mRow.setOrientation(androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL);
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mRow.setLayoutParams(params);

                            mRow.setGravity(Gravity.CENTER);

                            for (int col = 0; col < colsCount; col++) {

                                if(cardIndex < 4*imagesCount){

                                    String iconName = cardNames.get(cardIndex);

                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier(iconName, null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);
                                    cardImageView.setAdjustViewBounds(true);
                                    if(sdkVersion < Build.VERSION_CODES.JELLY_BEAN ){
                                        cardImageView.setBackgroundDrawable(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }else{
                                        cardImageView.setBackground(z.a_2.b(ActivityPlayGame.this, R.drawable.image_border));
                                    }

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);

                                    cardItem = new CardItem();
                                    cardItem.name = iconName;
                                    cardItem.view = cardImageView;
                                    cardItem.index = cardIndex;

                                    cards.add(cardItem);

                                }else{
                                    cardImageView = new ImageView(ActivityPlayGame.this);
                                    resID = getResources().getIdentifier("@drawable/image_placeholder", null, getPackageName());
                                    cardDrawable = getResources().getDrawable(resID);


                                    cardImageView.setImageDrawable(cardDrawable);
                                    cardImageView.setAdjustViewBounds(true);

                                    llparams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
                                    llparams.leftMargin = 1;
                                    llparams.rightMargin = 1;
                                    llparams.topMargin = 1;
                                    llparams.bottomMargin = 1;

                                    cardImageView.setPadding(7, 7, 7, 7);

                                    mRow.addView(cardImageView, llparams);
                                }
                                cardIndex++;
                            }
                            gridLayout.addView(mRow);
                        }
                        revealAll();

                        if (ActivityPlayGame.this.memorizeTimer != null) {
                            ActivityPlayGame.this.memorizeTimer.cancel();
                            ActivityPlayGame.this.memorizeTimer = null;
                        }

                        memoTicks = 0;
                        int miliSeconds = waitTime * 1000;
                        ActivityPlayGame.this.memorizeTimer = new MemorizeTimer(ActivityPlayGame.this, miliSeconds, 1000);// in milliseconds
                        ActivityPlayGame.this.memorizeTimer.start();


                    }else if(levelType.equals("mirror4")){

                        // mirror4 uses the static builder, which adds eight names per image.
                        setUpBoard(ActivityPlayGame.this);
                    }


                    // Dismissing fires the listener set in onCreate, which plays the click sound.
                    dismiss();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Shown when a level is completed. Showing it stores the completion time and unlocks the next
     * level, because both updates run in onCreate; OK closes the screen.
     */
    public class FinishGameDialog extends Dialog  implements View.OnClickListener {


        public FinishGameDialog(Activity activity) {
            super(activity);
            this.activity = activity;
            getWindow().getAttributes().windowAnimations = R.style.myDialogAnim;

        }

        public Activity activity;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.dialog_finish_game);


            // Requires startPlaying to have set the chronometer. Integer division drops the
            // remainder, so 65432 ms records 65 s.
            long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
            long seconds = elapsedMillis/1000;


            // Update the database.
            LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(getApplicationContext());
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // seconds and level are joined into the SQL text, while mode and type are bound
            // parameters. rawQuery only prepares the statement; stepping the cursor with the empty
            // moveToNext loop is what runs the UPDATE.
            String query = "UPDATE levels SET complete_time=" + seconds + "  " +
                    "WHERE     level_mode=? AND level_type=? AND level=" + level ;

            Cursor cursor = db.rawQuery(query, new String[]{levelMode, levelType});

            try {
                while (cursor.moveToNext()){

                }
            } finally {
                cursor.close();
                dbHelper.close();
            }


            TextView txtLevel = findViewById(R.id.txt_level);
            TextView txtTime = findViewById(R.id.txt_time);

            txtLevel.setText(ActivityPlayGame.this.getString(R.string.level)+level);
            txtTime.setText(ActivityPlayGame.this.getString(R.string.time)+seconds+ActivityPlayGame.this.getString(R.string.s));

            Button btnOk = findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(this);


            // Unlock the next level.
            if(level+1 <= 60){

                LevelDatabaseHelper unlockDbHelper = new LevelDatabaseHelper(getApplicationContext());
                SQLiteDatabase unlockDb = unlockDbHelper.getReadableDatabase();

                String unlockQuery = "UPDATE levels SET current_level=1 " +
                        "WHERE     level_mode=? AND level=" + (level + 1) ;

                Cursor unlockCursor = unlockDb.rawQuery(unlockQuery, new String[]{levelMode});

                try {
                    while (unlockCursor.moveToNext()){

                    }
                } finally {
                    unlockCursor.close();
                    unlockDbHelper.close();
                }
            }

        }

        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_ok:


                    // The level-complete sound is stopped before the activity closes.
                    ActivityPlayGame.this.stopSound();


                    this.activity.finish();

                    showInterstitialAd(ActivityPlayGame.this);



                    break;

                default:
                    break;
            }
        }


    }


    /**
     * Back does not leave directly: sound stops and a yes/no dialog appears, and the helper
     * listeners handle each answer.
     */
    @Override
    public void onBackPressed()
    {

        stopSound();


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityPlayGame.this);
        alertDialog.setMessage(getString( R.string.do_you_want_to_exit));
        alertDialog.setPositiveButton(getString( R.string.yes), new ExitYesListener(this));

        alertDialog.setNegativeButton(getString( R.string.no), new ExitNoListener(this));

        final AlertDialog alert = alertDialog.create();
        alert.setOnShowListener(new ExitDialogShowListener(this, alert));
        alert.show();
    }



    @Override
    public void onStop() {
        // Stopping here keeps a sound from playing on after the screen is hidden.
        stopSound();

        super.onStop();

    }

    /**
     * Order matters: the views must be found before the intent extras and the levels row fill in
     * the fields that StartGameDialog reads when it builds its text and board.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        r().c();


        String admobBanner = this.getResources().getString(R.string.admob_banner);


        // The banner is built in code and added to playBannerFrame only when its unit string is
        // non-empty.
        if(!admobBanner.equals("")) {
            FrameLayout frameLayout = findViewById(R.id.playBannerFrame);
            h1.e_2 adView = new h1.e_2(this);
            adView.setAdSize(d_2.l);
            adView.setAdUnitId(admobBanner);
            frameLayout.addView(adView);
            h1.c_2 adRequestAdmob = new h1.c_2.a_2().a();
            adView.a(adRequestAdmob);
        }


        loadInterstitialAd();



        // Obtains the shared rewarded video and registers this activity before any timeout can
        // show the terminate dialog.
        loadRewardedAd();


        sdkVersion = android.os.Build.VERSION.SDK_INT;
        GamePrefs.saveLaunchTimestamp(ActivityPlayGame.this);

        screenLayout = findViewById(R.id.screen);
        gridLayout = findViewById(R.id.mainLayout);
        timerView = findViewById(R.id.timer);


        volumeCrossImage = findViewById(R.id.volumeCross);
        soundButton = findViewById(R.id.soundBtn);


        levelTextView = findViewById(R.id.levelTextView);


        bonusView = findViewById(R.id.bonusView);

        bonusView.setVisibility(View.GONE);


        Intent i = getIntent();
        // level defaults to 1. Mode and type have no default, so a missing level_mode extra makes
        // the equals call below throw NullPointerException.
        level = i.getIntExtra("level", 1);
        levelMode = i.getStringExtra("level_mode");

        levelType = i.getStringExtra("level_type");
        levelTextView.setText(ActivityPlayGame.this.getString( R.string.level) + " " + level);


        // Sets the limit shown by the start dialog; easy mode keeps 0, which that dialog does not
        // show.
        if(levelMode.equals("normal")){
            timeLimit = 30;
        }else if(levelMode.equals("hard")){
            timeLimit = 5;
        }


        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // level is joined into the SQL text, while mode and type are bound as parameters.
        String query = "SELECT * " +
                "FROM levels " +
                "where level_mode=? AND level_type=? AND level=" + level;

        Cursor cursor = db.rawQuery(query, new String[]{levelMode, levelType});

        try {
            // With no row for this mode, type and level the counts stay 0.
            while (cursor.moveToNext()){
                // If several rows match, the last one read wins; with none, all four values stay
                // 0.
                imagesCount = cursor.getInt(cursor.getColumnIndex("images_count"));
                rowsCount = cursor.getInt(cursor.getColumnIndex("rows_count"));
                colsCount = cursor.getInt(cursor.getColumnIndex("cols_count"));
                waitTime = cursor.getInt(cursor.getColumnIndex("wait_time"));
            }
        } finally {
            cursor.close();
            dbHelper.close();
        }




        // Touching outside cannot dismiss the start dialog, so the board is built only through its
        // OK button.
        Dialog dialog = new StartGameDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                playClickSound(ActivityPlayGame.this);
            }
        });


        // show is skipped while finishing. The layout call comes after show so that the dialog
        // spans the screen width.
        if (!isFinishing()) {
            dialog.show();
        }
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);




        if(GamePrefs.isSoundEnabled(getApplicationContext())){
            volumeCrossImage.setVisibility(View.GONE);
        }


        // Toggles the stored sound state, 0L for off and 1L for on. Turning sound off also stops
        // whatever is playing; turning it on starts nothing.
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GamePrefs.isSoundEnabled(getApplicationContext())) {
                    GamePrefs.setSoundState(getApplicationContext(), 0L);
                    volumeCrossImage.setVisibility(View.VISIBLE);
                    stopSound();
                } else {
                    GamePrefs.setSoundState(getApplicationContext(), 1L);
                    volumeCrossImage.setVisibility(View.GONE);

                }
            }
        });

    }

    /**
     * Static board builder for mirror4, following the same steps as the inline builders. Each
     * image yields four plain and four m-prefixed names, so up to 8 * imagesCount real cards are
     * placed and the remaining cells get placeholders.
     */
    public static void setUpBoard(ActivityPlayGame game) {

        game.cardIndex = 0;
        game.cards = new ArrayList<>();
        game.pairIds = new ArrayList<>();

        ArrayList<String> names = new ArrayList<String>();
        LevelDatabaseHelper dbHelper = new LevelDatabaseHelper(game);
        Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT image FROM images WHERE image_type='normal' ORDER BY RANDOM() LIMIT " + game.imagesCount, null);
        try {
            while (cursor.moveToNext()) {
                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                names.add("@drawable/"+cursor.getString(cursor.getColumnIndex("image")));
                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
                names.add("@drawable/m"+cursor.getString(cursor.getColumnIndex("image")));
            }
        } finally {
            cursor.close();
            dbHelper.close();
        }
        game.cardNames = names;

        ImageView cardImageView;

        int horizontalSpace = game.screenLayout.getMeasuredWidth()-2;
        int verticalSpace = game.screenLayout.getMeasuredHeight()-182;


        game.cellWidth = horizontalSpace/game.colsCount;


        game.cellHeight = verticalSpace/game.rowsCount;

        if(game.cellWidth < game.cellHeight){
            game.cellHeight = game.cellWidth;
        }else{
            game.cellWidth = game.cellHeight;
        }



        int resID;
        Drawable cardDrawable;
        CardItem cardItem;


        Collections.shuffle(game.cardNames);

        for (int row = 0; row < game.rowsCount; row++) {
            LinearLayout.LayoutParams llparams = null;
            LinearLayout mRow = null;
            mRow = new LinearLayout(game);
            mRow.setOrientation(androidx.appcompat.widget.LinearLayoutCompat.HORIZONTAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mRow.setLayoutParams(params);

            mRow.setGravity(Gravity.CENTER);

            for (int col = 0; col < game.colsCount; col++) {

                // Cells with index 8 * imagesCount or higher become placeholders without a
                // CardItem.
                if(game.cardIndex < 8*game.imagesCount){

                    String iconName = game.cardNames.get(game.cardIndex);

                    cardImageView = new ImageView(game);
                    resID = game.getResources().getIdentifier(iconName, null, game.getPackageName());
                    cardDrawable = game.getResources().getDrawable(resID);


                    cardImageView.setImageDrawable(cardDrawable);
                    cardImageView.setAdjustViewBounds(true);

                    if(game.sdkVersion < Build.VERSION_CODES.JELLY_BEAN ){
                        cardImageView.setBackgroundDrawable(z.a_2.b(game, R.drawable.image_border));
                    }else{
                        cardImageView.setBackground(z.a_2.b(game, R.drawable.image_border));
                    }

                    llparams = new LinearLayout.LayoutParams(game.cellWidth, game.cellHeight);
                    llparams.leftMargin = 1;
                    llparams.rightMargin = 1;
                    llparams.topMargin = 1;
                    llparams.bottomMargin = 1;

                    cardImageView.setPadding(7, 7, 7, 7);

                    mRow.addView(cardImageView, llparams);

                    cardItem = new CardItem();
                    cardItem.name = iconName;
                    cardItem.view = cardImageView;
                    cardItem.index = game.cardIndex;

                    game.cards.add(cardItem);

                }else{
                    cardImageView = new ImageView(game);
                    resID = game.getResources().getIdentifier("@drawable/image_placeholder", null, game.getPackageName());
                    cardDrawable = game.getResources().getDrawable(resID);


                    cardImageView.setImageDrawable(cardDrawable);
                    cardImageView.setAdjustViewBounds(true);

                    llparams = new LinearLayout.LayoutParams(game.cellWidth, game.cellHeight);
                    llparams.leftMargin = 1;
                    llparams.rightMargin = 1;
                    llparams.topMargin = 1;
                    llparams.bottomMargin = 1;

                    cardImageView.setPadding(7, 7, 7, 7);

                    mRow.addView(cardImageView, llparams);
                }
                game.cardIndex++;
            }
            game.gridLayout.addView(mRow);
        }
        // Faces stay visible and marked revealed until startPlaying covers them.
        game.revealAll();

        if (game.memorizeTimer != null) {
            game.memorizeTimer.cancel();
            game.memorizeTimer = null;
        }



        game.memoTicks = 0;
        int miliSeconds = game.waitTime * 1000;
        game.memorizeTimer = new MemorizeTimer(game, miliSeconds, 1000);// in milliseconds
        game.memorizeTimer.start();
    }

    /**
     * Ends the memorize phase. The chronometer base is set to now, so the finish time counts from
     * here, in every mode. In normal and hard mode the limit is reset to 30 or 5, discarding any
     * earlier bonus, and a one-hour timer with one-second ticks starts.
     */
    public static void startPlaying(ActivityPlayGame game){
        game.chronometer = game.findViewById(R.id.chronometer);
        game.chronometer.setBase(SystemClock.elapsedRealtime());
        game.chronometer.start();


        if(game.levelMode.equals("normal")){
            game.timeLimit = 30;
            game.elapsedSeconds = 0;
            game.gameTimer = new NormalModeTimer(game, 3600000, 1000);// in milliseconds
            game.gameTimer.start();

        }else if(game.levelMode.equals("hard")){
            game.timeLimit = 5;
            game.elapsedSeconds = 0;
            game.gameTimer = new HardModeTimer(game, 3600000, 1000);// in milliseconds
            game.gameTimer.start();


        }




        // Only real cards are covered and given a CardClickListener; placeholder cells keep their
        // image and stay inert.
        for (int i = 0; i < game.cards.size(); i++) {
            CardItem card = game.cards.get(i);
            int resID = game.getResources().getIdentifier("@drawable/image_cover", null, game.getPackageName());
            Drawable cardBackground = game.getResources().getDrawable(resID);
            card.view.setImageDrawable(cardBackground);
            card.view.setAdjustViewBounds(true);

            // Zero padding lets the cover image fill the whole cell, hiding the border shown with
            // faces.
            card.view.setPadding(0, 0, 0, 0);
            card.view.setOnClickListener(new CardClickListener(game, card));


        }
    }

    /**
     * Clears the revealed flag on every card; matchedCount is left unchanged.
     */
    public static void resetMatched(ActivityPlayGame game) {
        for (int i = 0; i < game.cards.size(); i++) {
            game.cards.get(i).revealed = false;
        }
    }

    /**
     * Post-increment: the old value is returned, so with memoTicks 0 this returns 0 and leaves 1.
     */
    public static int incrementMemoTicks(ActivityPlayGame game) {
        return game.memoTicks++;
    }

    /**
     * Post-increment: the old value is returned. With elapsedSeconds 3 this returns 3 and leaves 4.
     */
    public static int incrementElapsedSeconds(ActivityPlayGame game) {
        return game.elapsedSeconds++;
    }

    /**
     * Plays a tick and then an error sound, chaining the two players the same way addExtraTime
     * does, with no visual change.
     */
    public final void playErrorSound(){
        stopSound();


        if(GamePrefs.isSoundEnabled(getApplicationContext())){
            soundPlayer = MediaPlayer.create(this, R.raw.tick);
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    mp.release();
                    soundPlayer = null;
                    soundPlayer = MediaPlayer.create(ActivityPlayGame.this, R.raw.error);
                    soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.reset();
                            mp.release();
                            soundPlayer = null;
                        }
                    });
                    soundPlayer.start();

                }
            });
            soundPlayer.start();
        }


    }

    /**
     * Plays the click sound when sound is enabled; PlayClickCompletionListener handles the player
     * when the sound ends.
     */
    public static void playClickSound(ActivityPlayGame game){
        game.stopSound();


        if(GamePrefs.isSoundEnabled(game.getApplicationContext())){
            game.soundPlayer = MediaPlayer.create(game, R.raw.mouse_click);
            game.soundPlayer.setOnCompletionListener(new PlayClickCompletionListener(game));
            game.soundPlayer.start();
        }


    }

    /**
     * Shows the face of cards[position] and plays a tick when sound is enabled. The padding of 7
     * brings the border back around the face, matching the memorize layout.
     */
    public final void flipCard(int position){
        stopSound();


        if(GamePrefs.isSoundEnabled(getApplicationContext())){
            soundPlayer = MediaPlayer.create(this, R.raw.tick);
            soundPlayer.setOnCompletionListener(new PlayClickCompletionListener(this));
            soundPlayer.start();
        }

        CardItem card = cards.get(position);
        int resID = getResources().getIdentifier( card.name, null, getPackageName());
        Drawable cardDrawable = getResources().getDrawable(resID);
        card.view.setImageDrawable(cardDrawable);
        card.view.setAdjustViewBounds(true);

        card.view.setPadding(7, 7, 7, 7);
    }

    /**
     * Puts the cover image back on cards[position] with zero padding, like startPlaying does.
     */
    public static void coverCard(ActivityPlayGame game, int position) {
        CardItem card = game.cards.get(position);
        int resID = game.getResources().getIdentifier("@drawable/image_cover", null, game.getPackageName());
        Drawable cardBackground = game.getResources().getDrawable(resID);
        card.view.setImageDrawable(cardBackground);
        card.view.setAdjustViewBounds(true);

        card.view.setPadding(0, 0, 0, 0);
    }

    /**
     * Used while faces show in the memorize phase; startPlaying does not clear these flags.
     */
    public final void revealAll() {
        for (int i = 0; i < cards.size(); i++) {
            CardItem card = cards.get(i);
            card.revealed = true;

        }
    }

    /**
     * Returns true only when no card has matchedCount 0. An empty cards list returns true.
     */
    public final boolean isBoardComplete() {
        boolean complete = true;

        for (int i = 0; i < cards.size(); i++) {
            CardItem card = cards.get(i);
            if(card.matchedCount == 0){
                complete = false;
            }
        }

        return complete;
    }


    /**
     * Restarts the per-second limit after a continue. elapsedSeconds counts up to
     * timeLimit. Easy mode starts nothing.
     */
    public final void startCountdown(){


        if(levelMode.equals("normal")){
            timeLimit = 30;
            elapsedSeconds = 0;
            gameTimer = new CountDownTimer(3600000, 1000) {// adjust the milli seconds here

                public void onTick(long millisUntilFinished) {
                    // The check runs before the display and the increment. With limit 5 the ticks
                    // show 0/5 to 4/5, and on the next tick the dialog appears; it cancels this
                    // timer, so no further ticks follow.
                    if(elapsedSeconds >= timeLimit){
                        showTerminateDialog(ActivityPlayGame.this);
                    }
                    String text = elapsedSeconds + "/" + timeLimit;
                    timerView.setText(text);
                    elapsedSeconds++;
                }

                // Reached only if an hour passes without the dialog cancelling the timer; it
                // resets the values, clears the text and shows the dialog.
                public void onFinish() {
                    timeLimit = 30;
                    elapsedSeconds = 0;

                    timerView.setText("");
                    showTerminateDialog(ActivityPlayGame.this);

                }
            }.start();

        }else if(levelMode.equals("hard")){
            timeLimit = 5;
            elapsedSeconds = 0;
            gameTimer = new CountDownTimer(3600000, 1000) {// adjust the milli seconds here

                public void onTick(long millisUntilFinished) {
                    if(elapsedSeconds >= timeLimit){
                        showTerminateDialog(ActivityPlayGame.this);
                    }
                    String text = elapsedSeconds + "/" + timeLimit;
                    timerView.setText(text);
                    elapsedSeconds++;
                }

                public void onFinish() {
                    timeLimit = 5;
                    elapsedSeconds = 0;

                    timerView.setText("");
                    showTerminateDialog(ActivityPlayGame.this);

                }
            }.start();

        }
    }


    /**
     * Used on timeout. TerminateDismissListener runs when the dialog closes. Cancelling and
     * clearing gameTimer stops the repeated limit checks while the player decides.
     */
    public static void showTerminateDialog(ActivityPlayGame game){
        TerminateGameDialog customDialog = game.new TerminateGameDialog(game);

        customDialog.setCanceledOnTouchOutside(false);

        customDialog.setOnDismissListener(new TerminateDismissListener(game));

        if (!game.isFinishing()) {
            customDialog.show();
        }



        // Set layout of dialog
        Window window = customDialog.getWindow();

        // The window can be null, so it is checked before its layout and animations are changed.
        if(window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.windowAnimations = R.style.myDialogAnim;
        }
        if (game.gameTimer != null) {
            game.gameTimer.cancel();
            game.gameTimer = null;
        }


    }

    /**
     * Plays the level-complete sound when enabled and shows FinishGameDialog. If the activity is
     * already finishing, the dialog is not shown and the time is not stored.
     */
    public final void showFinishDialog(){


            stopSound();


            if(GamePrefs.isSoundEnabled(getApplicationContext())){
                soundPlayer = MediaPlayer.create(ActivityPlayGame.this, R.raw.level_complete3);
                soundPlayer.setOnCompletionListener(new PlayClickCompletionListener(this));
                soundPlayer.start();
            }

            Dialog customDialog = new FinishGameDialog(ActivityPlayGame.this);

            customDialog.setCanceledOnTouchOutside(false);

            customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    playClickSound(ActivityPlayGame.this);

                }
            });

            if (!isFinishing()) {
                customDialog.show();
            }



            // Set layout of dialog
            Window window = customDialog.getWindow();

            if(window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.windowAnimations = R.style.myDialogAnim;
            }



    }



    /**
     * Only a playing player is stopped and released. A player that is not playing is left for its
     * completion listener to release.
     */
    public final void stopSound(){
        if(soundPlayer != null ){
            if(soundPlayer.isPlaying()) {
                soundPlayer.stop();
                soundPlayer.release();
                soundPlayer = null;
            }
        }
    }

    @Override
    public void onPause() {
        // Sound stops whenever the screen loses focus, and only the foreground game makes noise.
        stopSound();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The shared rewarded video outlives this screen, so it stops handing the callbacks to it,
        // unless a newer game screen has registered since.
        sb rewardedAdImpl = (sb) rewardedAd;
        synchronized (rewardedAdImpl.c) {
            if (rewardedAdImpl.d.b == this) {
                rewardedAdImpl.d.b = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Callback from q1.c_2 that does nothing here, like the other empty overrides; only i acts.
     */
    @Override
    public void W(int errorCode) {

    }

    @Override
    public void Z() {

    }

    @Override
    public void c0() {

    }

    @Override
    public void d0() {

    }

    @Override
    public void g0() {

    }

    /**
     * A reward means the continue counts. The toast appears and startCountdown restarts the limit,
     * since showTerminateDialog cancelled the old timer; continueCount was already raised in the
     * dialog.
     */
    @Override
    public void i(pb rewardItem) {
        Toast.makeText(ActivityPlayGame.this, ActivityPlayGame.this.getString(R.string.you_can_play_the_game_now), Toast.LENGTH_LONG).show();

        startCountdown();
    }

    @Override
    public void w() {

    }

    @Override
    public void y() {

    }

    /**
     * Called in onCreate and after each continue. Under af's lock, the first call creates the sb
     * held by af and later calls reuse it. This activity is then set as the proxy's listener and
     * handed to the service, and a new video is requested with the admob_video unit. Each
     * RemoteException is logged and the step is skipped.
     */
    public final void loadRewardedAd(){
        // Obtain the shared rewarded video instance.
        af adsManager = af.a();
        Object lock = af.d;
        q1.b_2 videoAd;
        synchronized (lock) {
            videoAd = adsManager.a;
            // Only the first caller creates the ad and its service, so every game screen shares
            // one rewarded video.
            if (videoAd == null) {
                z6 adapterCreator = new z6();
                gp0 clientApi = np0.j.b;
                ib adService = (ib) new mp0(clientApi, this, adapterCreator).b(this, false);
                videoAd = adsManager.a = new sb(this, adService);
            }
        }
        rewardedAd = videoAd;

        // Register this activity as the rewarded video listener.
        sb rewardedAdImpl = (sb) videoAd;
        synchronized (rewardedAdImpl.c) {
            rb listenerProxy = rewardedAdImpl.d;
            // Overwrites any earlier listener, so the latest caller receives the callbacks;
            // onDestroy clears the field only while it still points at this activity.
            listenerProxy.b = this;
            ib adService = rewardedAdImpl.a;
            if (adService != null) {
                try {
                    adService.R(listenerProxy);
                } catch (RemoteException e) {
                    w0.a_2.t("#007 Could not call remote method.", e);
                }
            }
        }

        // Load the rewarded video.
        q1.b_2 videoAdToLoad = rewardedAd;
        String adUnitId = getResources().getString(R.string.admob_video);
        h1.c_2 adRequestAdmob = new h1.c_2.a_2().a();
        sb rewardedAdImpl2 = (sb) videoAdToLoad;
        hr0 requestParams = adRequestAdmob.a;
        synchronized (rewardedAdImpl2.c) {
            ib adService = rewardedAdImpl2.a;
            if (adService != null) {
                try {
                    // The request is built from sb's b field and the request parameters, then sent
                    // with the unit id; a null service means no load happens.
                    xo0 requestParcel = yo0.a(rewardedAdImpl2.b, requestParams);
                    adService.p3(new qb(requestParcel, adUnitId));
                } catch (RemoteException e) {
                    w0.a_2.t("#007 Could not call remote method.", e);
                }
            }
        }
    }
}
