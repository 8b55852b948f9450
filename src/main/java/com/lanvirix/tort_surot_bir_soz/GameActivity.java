/*
 * Runs the word-puzzle screen: four pictures hint at a word, the player taps letter buttons to
 * fill answer slots, and a full match pays coins and moves to the next level. All progress lives
 * in SQLite. The user row with _id=1 holds level, coins and ad counters. Each words row, reached
 * from the current level through levels.parent, stores its letters and which buttons sit in which
 * slots, so the board is rebuilt from the database by getButtons() followed by getLetters().
 * onCreate() opens the database, then functions() binds views, loads data, sizes the layout and
 * installs listeners in a fixed order. Help is bought with coins or earned through rewarded ads,
 * and overlay dialogs switch the main controls off through setEnabled() while shown.
 */
package com.lanvirix.tort_surot_bir_soz;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class GameActivity extends AppCompatActivity {
    /**
     * Held for the review flow in GooglePlayStar(), whose inner listener needs the activity rather
     * than the anonymous class's own this.
     */
    private Activity activity = this;
    /**
     * Opened writable in functions() before any other setup step; every getSQLite() and
     * setSQLite() call goes through mDb, so nothing may query before that point.
     */
    public DatabaseHelper mDBHelper;
    public SQLiteDatabase mDb;

    private ReviewInfo reviewInfo;
    private ReviewManager manager;
    /**
     * Set by the load callback and cleared when a load fails; the video buttons test it for null
     * before calling ShowRewarded(), which tests it again.
     */
    private RewardedAd mRewardedAd;
    /**
     * Null until a load succeeds and after a failed load; ShowInterstitial() shows it only when
     * set and then requests the next one.
     */
    private InterstitialAd mInterstitialAd;

    public RelativeLayout dialogScreen, dialogHelp, dialogShop, dialogAnswer, dialogMaster, dialogWin, dialogInfo, dialogVideo, dialogBonus;
    private TextView btn_help_video, textCoinShop, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12, let1, let2, let3, let4, let5, let6, let7, let8, let9, let10, let11, let12,
            infoShowLetter, imageCopy, btnlevel, btn_help_coin, txtCoin, viewTxtAnswer;
    private LinearLayout layoutButtons, viewBonusCoins;
    private ImageView imageTL, imageTR, imageBL, imageBR, imageFull, btnBack;
    private AdView mAdView;
    private LinearLayout btnShop, btnBonusCoins;
    /**
     * Helper for sounds and user settings; functions() calls setActivity() on it before getData()
     * first reads a setting through it.
     */
    private Functions functions = new Functions();
    /**
     * The zoom animation now running, or null; zoomImage() and the zoom-out tap cancel it before
     * starting another, so two animations do not drive imageFull at once.
     */
    private Animator mCurrentAnimator;
    /**
     * Length in milliseconds of both the zoom-in and the zoom-out animation.
     */
    private int mShortAnimationDuration = 200;


    /**
     * view_Game is the current levels._id; sound is the setting handed to every soundPlay() call;
     * see_add is the level from which an interstitial may show, refreshed from user.see_ad in
     * getData().
     */
    private int view_Game, sound, see_add, reward_100, level_bonus;
    /**
     * Mirrors user.no_ads; while it is not 0, showInterstitial() shows a toast instead of an ad.
     */
    private int no_ads;
    /**
     * Highest playable level id, from user.count_level; a view_Game beyond it sends the player to
     * FinishActivity.
     */
    private int count_level;
    /**
     * Screen size in pixels from getDisplaySize(); on tablets adaptiveDesign() replaces width with
     * 960 before sizing.
     */
    private int height, width;
    /**
     * Image name prefix of the current word; setImages(), setScreenShot() and zoomImage() append a
     * number from 1 to 4 and .jpg to it.
     */
    private String image;
    private String copyText1, copyText2, copyText3, copyText4;
    private String word; // слово из букв которые нужно отгадать
    /**
     * Text of the words.info column, shown by dialogMaster() after it is paid for once.
     */
    private String masterInfo;
    /**
     * clickShow is true while the player should tap a slot to reveal its letter, which changes
     * what clickLetter() does; clickInfo is false while the info dialog is open, and the video and
     * win dialog buttons ignore taps until it closes.
     */
    private boolean clickShow, clickInfo;
    /**
     * rewCoin holds the code of the last earned reward; coin mirrors user.coin and is what the
     * paid help buttons compare prices against, kept current by setCoin().
     */
    private int rewCoin, coin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every field gets a default before setup; getData() and getDisplaySize() overwrite them
        // from the database and the display.
        rewCoin = 0;
        coin = 0;
        sound = 0;
        see_add = 0;
        reward_100 = 0;
        level_bonus = 0;
        no_ads = 0;
        count_level = 0;
        height = 0;
        width = 0;

        image = "1_image_";
        copyText1 = "Copy 1";
        copyText2 = "Copy 2";
        copyText3 = "Copy 3";
        copyText4 = "Copy 4";
        word = "HELLO";
        masterInfo = "";
        clickShow = false;
        clickInfo = true;

        // No-title and fullscreen are requested before setContentView(), because window features
        // cannot be requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Ads are requested once more when the SDK finishes starting; AdMobAds() in functions()
        // already asked for all three, and each later load just replaces the stored ad or reloads
        // the banner.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadBanner();
                loadInterstitial();
                loadRewarded();
            }
        });

        // All database and view setup runs here, after setContentView(), because initXML() needs
        // the inflated layout.
        functions();

    }

    /**
     * Order matters: the database opens before getData() queries it, initXML() fills the view
     * fields before anything touches them, AdMobAds() sets mAdView which Banner() needs at the
     * end, getButtons() runs before getLetters() so the slot pass can dim buttons already placed,
     * and adaptiveDesign() needs both the display width and the loaded word.
     */
    private void functions(){
        mDBHelper = new DatabaseHelper(this);
        // A SQLException is rethrown unchanged, so a database that cannot be opened propagates out
        // of onCreate().
        try { mDb = mDBHelper.getWritableDatabase(); } catch (SQLException e) {  throw e; }
        functions.setActivity(this);
        initXML();
        AdMobAds();
        // Loads the level, word, images and counters; on the first call width is still 0, and
        // adaptiveDesign() below sizes the slots again once the real width is known.
        getData();
        getDisplaySize();
        dialogVideo();
        dialogHelp();
        dialogShop();
        clickBack();
        clickImage();
        // Shows each button's letter; getLetters() then puts placed letters back into slots and
        // dims their buttons. Run the other way round, the placed buttons would end up fully
        // shown.
        getButtons();
        getLetters();
        clickButtons();
        clickLetters();
        // bonusCoin() shows the watch-for-coins offer once user.reward_100 is at or below
        // view_Game and rebinds its click handler; a click plays a rewarded video with code 100
        // and moves reward_100 ten levels ahead, e.g. at level 25 the next offer waits for level
        // 35.
        bonusCoin();
        adaptiveDesign();
        Banner(true);
    }


    /////////////////////////                             Реклама АД Моб                                  ////////////////////////////////////
    public void loadRewarded() {
        // Requests a rewarded ad with the unit id from resources; the callback stores it or clears
        // it, so mRewardedAd is null while no ad is ready.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(this, ""+getString(R.string.ad_mob_rewarded), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mRewardedAd = null;
            }
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) { mRewardedAd = rewardedAd; }
        });
    }
    // показываем видео и выдаем награду по коду нажатой кнопки
    private void ShowRewarded(int rewardCode) {
        // rewardCode is picked by the calling button; it is not an amount. 30 gives 140 coins, 100
        // gives 250 coins, 60 reveals a random letter, 120 removes extra buttons, 150 opens the
        // info text and marks it paid, 80 enters reveal mode, and 200 skips the level. Any other
        // value does nothing.
        if (mRewardedAd != null) {
            // The reward listener runs later, once the user has earned the reward; rewardCode is
            // captured here, so the action follows the button that opened the video and not
            // anything pressed meanwhile.
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewCoin = rewardCode;

                    if(rewCoin == 30) {
                       setCoin(140, true);
                    }else  if(rewCoin == 100) {
                        setCoin(250, true); }
                    else if(rewCoin == 60) {
                        ShowLetterRandom();
                    }else if(rewCoin == 120) {
                        HideButtons();
                    }else if(rewCoin == 150) {
                        // Same result as the coin-paid master help: the text opens and
                        // words.master is set to 1, after which the master help shows it without
                        // charge.
                        dialogMaster(""+masterInfo);
                        setSQLite("words","master","1","_id=?", ""+getParentWord());
                    }else if(rewCoin == 80) {
                        ShowLetter();
                    }else if(rewCoin == 200) {
                        // newLevel() does not refresh buttons or slots, so both are reloaded here,
                        // as in the coin-paid skip, unless it finished the screen past the last level.
                        newLevel();
                        if(!isFinishing()){ getButtons(); getLetters(); }
                    }
                }});

        } else {
            // Without a loaded ad nothing is granted; the dialog buttons normally check
            // mRewardedAd first and open the info dialog instead.
            functions.Massage("Video Реклама еще не готова!");
        }
        // A new request goes out right after show() whether or not a video played; its callback
        // replaces mRewardedAd when the next ad arrives.
        loadRewarded();
    }

    // полноэкранная Рекламная вставка в игре
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, ""+getString(R.string.ad_mob_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) { mInterstitialAd = interstitialAd; }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) { mInterstitialAd = null; }
        });
    }
    // если нужно показать Инетерстишл через определенное количество уровней
    private void ShowInterstitial() {
        // Reached only through showInterstitial(), which has already tested no_ads, see_add and
        // the ad. After showing, user.see_ad moves three past its stored value, e.g. 10 becomes
        // 13, so the next interstitial waits until view_Game reaches 13; a stored value far below
        // the level lets one show on each level until it catches up.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            int see_add1 = Integer.parseInt(getSQLite("user", "WHERE _id=1", "see_ad")) + 3;
            setSQLite("user", "see_ad", "" + see_add1, "_id=?", "1");
        } else {
            functions.Massage("Inter Реклама еще не готова!");
        }
        loadInterstitial();
    }
    // загружаем Баннер
    public void loadBanner() {
        // mAdView is first assigned here, so Banner() must not run before the first loadBanner().
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    // загружаем рекламы сразу чтоб потом быстрей показать
    private void AdMobAds(){
        loadRewarded();
        loadBanner();
        loadInterstitial();
    }
    // убираем Баннер с игры если нужно
    private void Banner(boolean value){
        // GONE takes the banner out of the layout so it uses no space; VISIBLE brings it back.
        if(value){ mAdView.setVisibility(View.VISIBLE); }else{ mAdView.setVisibility(View.GONE); }
    }
    // находим все элементы в игре
    private void initXML(){

        // Binds every view field the other methods use; it runs right after the database opens and
        // before any method touches a view.
        dialogScreen = findViewById(R.id.dialogScreen);
        dialogWin = findViewById(R.id.dialogWin);
        dialogVideo = findViewById(R.id.dialogVideo);
        dialogShop = findViewById(R.id.dialogShop);
        dialogMaster = findViewById(R.id.dialogMaster);
        dialogHelp = findViewById(R.id.dialogHelp);
        dialogBonus = findViewById(R.id.dialogBonus);
        dialogAnswer = findViewById(R.id.dialogAnswer);
        dialogInfo = findViewById(R.id.dialogInfo);
        btnShop = findViewById(R.id.btnShop);

        btn1 = findViewById(R.id.btn1);  btn2 = findViewById(R.id.btn2);  btn3 = findViewById(R.id.btn3); btn4 = findViewById(R.id.btn4); btn5 = findViewById(R.id.btn5); btn6 = findViewById(R.id.btn6); btn7 = findViewById(R.id.btn7) ;
        btn8 = findViewById(R.id.btn8); btn9 = findViewById(R.id.btn9); btn10 = findViewById(R.id.btn10); btn11 = findViewById(R.id.btn11); btn12 = findViewById(R.id.btn12); let1 = findViewById(R.id.let1); let2 = findViewById(R.id.let2);
        let3 = findViewById(R.id.let3); let4 = findViewById(R.id.let4); let5 = findViewById(R.id.let5); let6 = findViewById(R.id.let6); let7 = findViewById(R.id.let7); let8 = findViewById(R.id.let8); let9 = findViewById(R.id.let9);
        let10 = findViewById(R.id.let10); let11 = findViewById(R.id.let11); let12 = findViewById(R.id.let12); imageTL = findViewById(R.id.imageTL); imageTR = findViewById(R.id.imageTR); imageBL = findViewById(R.id.imageBL);
        imageBR = findViewById(R.id.imageBR); imageFull = findViewById(R.id.imageFull); imageCopy = findViewById(R.id.imageCopy); btnBack = findViewById(R.id.btnBack); btnlevel = findViewById(R.id.btnlevel);
        btn_help_coin = findViewById(R.id.btn_help_coin); btn_help_video = findViewById(R.id.btn_help_video); viewBonusCoins = findViewById(R.id.viewBonusCoins); btnBonusCoins = findViewById(R.id.btnBonusCoins);
        txtCoin = findViewById(R.id.txtCoin); textCoinShop = findViewById(R.id.textCoinShop); viewTxtAnswer = findViewById(R.id.viewTxtAnswer); layoutButtons  = findViewById(R.id.layoutButtons);
        infoShowLetter  = findViewById(R.id.infoShowLetter);

    }
    // определяем размеры экрана смартфона
    public void getDisplaySize() {
        // Reads the display size in pixels into width and height, which adaptiveDesign() and every
        // later setSizeLetter() call use.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size); width = size.x; height = size.y;
    }
    // определяем планшет или телефон и меняем размеры в игре
    public void adaptiveDesign(){
        // проверяем и устанавливаем параметры для Таблет
        if(isTablet(this)){
            // форма игрового поля
            ViewGroup.LayoutParams paramsViewGame = findViewById(R.id.viewGame).getLayoutParams();
            // On tablets the game field is capped at 1920 pixels high when the screen is at least
            // that tall.
            if(height>=1920){ paramsViewGame.height = 1920; }
            // Fixes the sizing width at 960 for the three sizers below and for the setSizeLetter()
            // call getData() makes on each new level, so a tablet lays out like a phone of that
            // width.
            width = 960;
        }
        // Each sizer subtracts the same 60 pixels of margins from the width before dividing it.
        setSizeImageWord(width);
        setSizeButtons(width);
        setSizeLetter(width);
    }
    // размеры кнопок с буквами и кнопок помощи
    public void setSizeButtons(int widthX) {
        // Margins of four times 10 and two times 10 come off first, and each button gets a seventh
        // of the rest: e.g. width 1080 gives 1020/7 = 145 pixels square, and 960 on a tablet gives
        // 900/7 = 128.
        int width = widthX - (4*10) - (2*10);
        int buttonsSize = (width/7);
        //  помощь
        ViewGroup.LayoutParams paramsHelpCoin = btn_help_coin.getLayoutParams();
        ViewGroup.LayoutParams paramsHelpVideo = btn_help_video.getLayoutParams();
        // The two help buttons share the letter buttons' square size.
        paramsHelpCoin.width = buttonsSize; paramsHelpCoin.height = buttonsSize;
        paramsHelpVideo.width = buttonsSize; paramsHelpVideo.height = buttonsSize;
        //  буквы ответы
        ViewGroup.LayoutParams params1 = btn1.getLayoutParams(); ViewGroup.LayoutParams params2 = btn2.getLayoutParams(); ViewGroup.LayoutParams params3 = btn3.getLayoutParams();
        ViewGroup.LayoutParams params4 = btn4.getLayoutParams(); ViewGroup.LayoutParams params5 = btn5.getLayoutParams(); ViewGroup.LayoutParams params6 = btn6.getLayoutParams();
        ViewGroup.LayoutParams params7 = btn7.getLayoutParams(); ViewGroup.LayoutParams params8 = btn8.getLayoutParams(); ViewGroup.LayoutParams params9 = btn9.getLayoutParams();
        ViewGroup.LayoutParams params10 = btn10.getLayoutParams(); ViewGroup.LayoutParams params11 = btn11.getLayoutParams(); ViewGroup.LayoutParams params12 = btn12.getLayoutParams();

        params1.width = buttonsSize; params1.height = buttonsSize; params2.width = buttonsSize; params2.height = buttonsSize; params3.width = buttonsSize; params3.height = buttonsSize;
        params4.width = buttonsSize; params4.height = buttonsSize; params5.width = buttonsSize; params5.height = buttonsSize; params6.width = buttonsSize; params6.height = buttonsSize;
        params7.width = buttonsSize; params7.height = buttonsSize; params8.width = buttonsSize; params8.height = buttonsSize; params9.width = buttonsSize; params9.height = buttonsSize;
        params10.width = buttonsSize; params10.height = buttonsSize; params11.width = buttonsSize; params11.height = buttonsSize; params12.width = buttonsSize; params12.height = buttonsSize;

    }
    // ширина всех полей для букв
    public void setSizeLet(int widthX) {
        // All twelve slots get the same width, including those resetLetters() hides for shorter
        // words.
        setSizeLetterParams(let1, widthX); setSizeLetterParams(let2, widthX); setSizeLetterParams(let3, widthX);
        setSizeLetterParams(let4, widthX); setSizeLetterParams(let5, widthX); setSizeLetterParams(let6, widthX);
        setSizeLetterParams(let7, widthX); setSizeLetterParams(let8, widthX); setSizeLetterParams(let9, widthX);
        setSizeLetterParams(let10, widthX); setSizeLetterParams(let11, widthX); setSizeLetterParams(let12, widthX);
    }
    // ширина одного поля буквы
    public void setSizeLetterParams(TextView let, int widthX){
        // Changes only the width; the slot height stays as the layout sets it.
        ViewGroup.LayoutParams letter = let.getLayoutParams();
        letter.width = widthX;
    }
    // установка размера букв
    public void setSizeLetter(int widthX) {
        // Slot width is the padded width divided by one more than the letter count, with seven or
        // fewer letters all dividing by 8: e.g. 1020/8 = 127 for a 5-letter word and 1020/13 = 78
        // for 12 letters. A word longer than 12 letters leaves the widths as they were.
        int width = widthX - (4*10) - (2*10);
        if(word.length()<=7){
            setSizeLet(width/8);
        }else  if(word.length()==8){ setSizeLet(width/9);
        }else  if(word.length()==9){ setSizeLet(width/10);
        }else  if(word.length()==10){ setSizeLet(width/11);
        }else  if(word.length()==11){ setSizeLet(width/12);
        }else  if(word.length()==12){ setSizeLet(width/13);
        }
    }
    // расставляем изображения по всей ширине экрана
    public void setSizeImageWord(int widthX) {
        int width = widthX - (4*10) - (2*10); // ширина с отступами
        int parentSize = (width/2)- (5*2);    // мах размер одного изображения видет размер вкладки /2- отступы на края и посередине
        //  размеры рамки изображений
        ViewGroup.LayoutParams paramsImages = findViewById(R.id.viewImages).getLayoutParams();
        // The picture frame is a square as wide as the padded width, and each quarter gets half of
        // it less 10: e.g. width 1080 gives a 1020-pixel frame and four 500-pixel pictures.
        paramsImages.width = width; paramsImages.height = width;
        ViewGroup.LayoutParams paramsTL = imageTL.getLayoutParams();
        ViewGroup.LayoutParams paramsTR = imageTR.getLayoutParams();
        ViewGroup.LayoutParams paramsBL = imageBL.getLayoutParams();
        ViewGroup.LayoutParams paramsBR = imageBR.getLayoutParams();
        paramsTL.height = parentSize; paramsTL.width = parentSize;
        paramsTR.height = parentSize; paramsTR.width = parentSize;
        paramsBL.height = parentSize; paramsBL.width = parentSize;
        paramsBR.height = parentSize; paramsBR.width = parentSize;
    }
    // часто поменяемые значения из базы данных
    private void getData(){
        // view_Game comes from user.view_game and drives every per-level query below through
        // levels.parent.
        view_Game = getLevel(); setLevelXML(view_Game);
        count_level = Integer.parseInt(getSQLite("user","WHERE _id=1","count_level"));
        coin = getCoin(); setCoinXML(coin);
        // finish() does not stop this method, so view_Game is stepped back to the last level to
        // keep the queries that follow on the last level; the stored view_game stays past the end,
        // so the next opening of this screen goes to FinishActivity again.
        if(view_Game>count_level){ view_Game--; startActivity(new Intent(this, FinishActivity.class));finish(); }
        image = getImageName(view_Game);setImages(image);
        // The slot widths follow the new word's length; on later levels width already holds the
        // display or tablet width.
        word = getWord(view_Game); setSizeLetter(width);
        sound = Integer.parseInt(functions.getUser("sound"));
        // The answer label shows the word together with its words row id taken from levels.parent.
        int parent_level = Integer.parseInt(getSQLite("levels","WHERE _id="+view_Game,"parent"));
        viewTxtAnswer.setText(""+word+" LV: "+parent_level);
        no_ads = Integer.parseInt(getSQLite("user","WHERE _id=1","no_ads"));
        see_add = Integer.parseInt(getSQLite("user","WHERE _id=1","see_ad"));
        // The master text and the four captions come from the same words row that getParentWord()
        // resolves, each lookup running its own query.
        masterInfo = getSQLite("words","WHERE _id="+getParentWord(),"info");
        copyText1 = "© "+getSQLite("words","WHERE _id="+getParentWord(),"copy_1");
        copyText2 = "© "+getSQLite("words","WHERE _id="+getParentWord(),"copy_2");
        copyText3 = "© "+getSQLite("words","WHERE _id="+getParentWord(),"copy_3");
        copyText4 = "© "+getSQLite("words","WHERE _id="+getParentWord(),"copy_4");
        // Prepares the share layout with this level's twelve button letters, its word and its
        // pictures, so a later share captures the current puzzle.
        setScreenShot(""+getButtonText(view_Game),""+word, ""+image);
    }
    // получаем текущий уровень
    private int getLevel(){
        return Integer.parseInt(getSQLite("user","WHERE _id=1","view_game"));
    }
    // установка нового уровня в базу данных
    private void setLevel(int newLevel){
        // Only the database changes; callers update the view_Game field and the level label
        // themselves.
        setSQLite("user","view_game",""+newLevel, " _id=?", "1");
    }
    // уровень в кружочке
    private void setLevelXML(int val){
        btnlevel.setText(""+val);
    }
    // название изображений
    private String getImageName(int val){
        // Levels reach words rows through the parent column, so levels with the same parent share
        // one picture set and one stored slot state.
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+val,"parent"));
        return getSQLite("words","WHERE _id="+parentId,"image");
    }
    // получить правильное слово на этом уровене
    private String getWord(int val){
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+val,"parent"));
        return getSQLite("words","WHERE _id="+parentId,"word");
    }
    // получить набор слов и букв из буквами для скриншота
    private String getButtonText(int val){
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+val,"parent"));
        // Concatenates b1 to b12 in button order; setScreenShot() reads the result one character
        // per button, so each b column holds one letter for the layout to line up.
        return getSQLite("words","WHERE _id="+parentId,"b1")+
                getSQLite("words","WHERE _id="+parentId,"b2")+
                getSQLite("words","WHERE _id="+parentId,"b3")+
                getSQLite("words","WHERE _id="+parentId,"b4")+
                getSQLite("words","WHERE _id="+parentId,"b5")+
                getSQLite("words","WHERE _id="+parentId,"b6")+
                getSQLite("words","WHERE _id="+parentId,"b7")+
                getSQLite("words","WHERE _id="+parentId,"b8")+
                getSQLite("words","WHERE _id="+parentId,"b9")+
                getSQLite("words","WHERE _id="+parentId,"b10")+
                getSQLite("words","WHERE _id="+parentId,"b11")+
                getSQLite("words","WHERE _id="+parentId,"b12");
    }
    // записываем значения в базу данных
    public void setSQLite(String table, String column, String value, String where, String id){
        // Sets column of table to value, as text. The where clause must contain exactly
        // one ? for id to bind to.
        ContentValues cv = new ContentValues(); cv.put(""+column, ""+value);
        // The return value of update(), the number of changed rows, is ignored, so a where that
        // matches nothing passes silently.
        mDb.update(" "+table, cv, " "+where, new String[]{String.valueOf(id)});
    }
    // получить любые значения из таблицы базы данных
    public String getSQLite(String table, String where, String column){
        // Runs SELECT * FROM table where. The where text is appended verbatim, so it must carry its
        // own WHERE keyword. The value of column is returned as a string. With
        // no matching row, text keeps its initial value, and callers that pass it to
        // Integer.parseInt then throw NumberFormatException.
        String text = "";
        // table and where go into the SQL text as given, with no bound arguments; every caller in
        // this class passes fixed names and integer ids.
        Cursor cursor =  mDb.rawQuery("SELECT * FROM "+table+" "+where, null );
        cursor.moveToFirst();
        // If several rows match, each one overwrites text, so the last row's value is returned.
        while(cursor.isAfterLast() == false){   text = ""+cursor.getString( cursor.getColumnIndex(""+column));  cursor.moveToNext();     }
        cursor.close();
        return text;
    }
    // текущее значение моентки в магазине
    private int getCoin(){
        // Reads user.coin directly rather than the coin field.
        return Integer.parseInt(getSQLite("user","WHERE _id=1","coin"));
    }
    // установка новых значений в базу данных
    private void setCoin(int coinX, boolean val){
        // The stored value is the base, e.g. 100 stored and setCoin(60, false) writes 40. There is
        // no floor at zero; the paid helps check coin against the price before calling.
        int coin = getCoin();
        int coinNew = 0;
        if(val){ coinNew = coin+coinX;  }else{  coinNew = coin-coinX;  }
        // Field, database row and both coin labels change together, which keeps coin in step with
        // user.coin for the price checks.
        this.coin = coinNew;  setSQLite("user","coin",""+coinNew,"_id = ?","1"); setCoinXML(coinNew);
    }
    // установка новых значений  в заголовки сверху
    private void setCoinXML(int val){ txtCoin.setText(""+val); textCoinShop.setText(""+val); }
    // устанавливаем начальные изображения на экран игры
    private void setImages(String text){
        // These paths are classpath resources at the APK root, read with getResourceAsStream
        // rather than AssetManager. The file names are the stored prefix plus 1..4 and ".jpg",
        // e.g. "cat_" gives cat_1.jpg to cat_4.jpg. A missing file yields a null stream.
        // The streams close when the pictures are read; a null stream is skipped.
        try (InputStream ims1 = getClass().getResourceAsStream("/assets/images/"+text+""+"1.jpg");
        InputStream ims2 = getClass().getResourceAsStream("/assets/images/"+text+""+"2.jpg");
        InputStream ims3 = getClass().getResourceAsStream("/assets/images/"+text+""+"3.jpg");
        InputStream ims4 = getClass().getResourceAsStream("/assets/images/"+text+""+"4.jpg")) {
        Drawable d1 = Drawable.createFromStream(ims1, null);
        Drawable d2 = Drawable.createFromStream(ims2, null);
        Drawable d3 = Drawable.createFromStream(ims3, null);
        Drawable d4 = Drawable.createFromStream(ims4, null);
        // Files 1 to 4 go to top-left, top-right, bottom-left and bottom-right, the same numbering
        // clickImage() passes to zoomImage().
        imageTL.setImageDrawable(d1);
        imageTR.setImageDrawable(d2);
        imageBL.setImageDrawable(d3);
        imageBR.setImageDrawable(d4);
        } catch (IOException e) { e.printStackTrace(); }
    }
    // собираем слово из букв которые нажали и проверяем отгадали слово или нет
    private void connectLetter(){
        // Joins the text of all twelve slots; slots beyond the word length stay empty, so the
        // result holds just the letters placed so far.
        String text = ""+let1.getText()+let2.getText()+let3.getText()+let4.getText()+let5.getText()+let6.getText()+let7.getText()+let8.getText()+let9.getText()+let10.getText()+let11.getText()+let12.getText();
        // Nothing is judged until the filled letters reach the word's length. A match opens the
        // win dialog while view_Game is still the solved level, adds 10 coins and then advances; a
        // mismatch turns every slot red until a letter is taken back, which calls
        // setLetterTextColorWhite().
        if(word.length()==text.length()){  if(word.equals(text)){   dialogWin(word);setCoin(10, true); newLevel(); setLetterTextColorWhite();  }else{ Massage("Слово не верно!"); int red = getResources().getColor(R.color.red);
            let1.setTextColor(red); let2.setTextColor(red); let3.setTextColor(red); let4.setTextColor(red); let5.setTextColor(red); let6.setTextColor(red); let7.setTextColor(red); let8.setTextColor(red);
            let9.setTextColor(red); let10.setTextColor(red); let11.setTextColor(red); let12.setTextColor(red);}  }
    }
    // если нужно запустить новый левл
    private void newLevel(){
        // Saves the new level but leaves buttons and slots untouched. Unless the screen finished,
        // callers run getButtons() and getLetters() afterwards; the win dialog does so when it closes.
        view_Game++;
        // Past the last level the new number is still stored and the screen closes to
        // FinishActivity; getData() is not called on that path.
        if(view_Game>count_level){
            setLevel(view_Game);
            startActivity(new Intent(this, FinishActivity.class));
            finish();
        }else{
            setLevel(view_Game);
            // getData() reloads word, pictures, captions and counters for the new level, and
            // bonusCoin() re-evaluates the watch-for-coins offer for it.
            getData();
            bonusCoin();
        }
    }
    // записываем значение поля буквы в базу данных
    private void setLetter(int level, int val, String table){
        // Writes val into the named column of the level's words row; setLetters() marks a slot
        // with it, and clickButton() then overwrites the same column with the button number.
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+level,"parent"));
        setSQLite("words",""+table,""+val," _id=?", ""+parentId);  }
    // получить значение букв
    private String getLetterTxt(int level, String table){
        // Returns the letter of the button stored in the given slot column, or an empty string
        // when it holds 0. It also empties that button at alpha 0; resetLetters() then calls
        // setBackgroundLetter(), which raises it to 0.1 unless the button is removed for good.
        // With 0 the setButtonsXML() call matches no button and changes nothing.
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+level,"parent"));
        String txt = ""; int letter =  Integer.parseInt(getSQLite("words","WHERE _id="+parentId,""+table));
        if(letter!=0){  setButtonsXML(letter, "",0); txt =  getSQLite("words","WHERE _id="+parentId,"b"+letter);  }else{ setButtonsXML(letter, "",0.1f); } return txt;
    }
    // ставим буквы на экране игры
    private void setLetterXML(int id, String txt){
        // id is zero-based here, unlike the 1-based slot numbers elsewhere: 0 writes let1 and 11
        // writes let12, and other values change nothing.
        if(id==0){ let1.setText(""+txt); } else if(id==1){  let2.setText(""+txt);  }else if(id==2){  let3.setText(""+txt);  }else if(id==3){ let4.setText(""+txt);
        }else if(id==4){ let5.setText(""+txt);  }else if(id==5){  let6.setText(""+txt);   }else if(id==6){ let7.setText(""+txt);
        }else if(id==7){ let8.setText(""+txt);  }else if(id==8){  let9.setText(""+txt);   }else if(id==9){ let10.setText(""+txt);
        }else if(id==10){ let11.setText(""+txt); }else if(id==11){  let12.setText(""+txt); } }
    // получаем установленые поля из базы данных
    private int getValueWord(int level, String table){
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+level,"parent"));
        return    Integer.parseInt(getSQLite("words","WHERE _id="+parentId,""+table)); }
    // записываем установленые поля в базу данных
    private void setValueWord(int level, String table, int val){
        // clickButton() uses this to record which button now fills a slot, replacing the slot
        // number setLetters() wrote a moment before.
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+level,"parent"));
        setSQLite("words",""+table,""+val," _id=?", ""+parentId); }
    // ставим букву в первое свободное поле и возвращаем номер поля
    private int setLetters(String txt, int id) {
        // Fills the leftmost empty slot within the word's length, e.g. in a 5-letter word with
        // slots 1, 2 and 4 filled the letter goes to slot 3, then 5. Returns 0 when every usable
        // slot is full, and the caller then leaves the button alone.
        int numberLetter = 0; int word_length = word.length();
        if (word_length>0 && let1.getText().length() == 0) {  let1.setText(txt); setLetter(view_Game, 1, "l1");  setBackLetYes(1); numberLetter = 1; }
        else if (word_length>1  && let2.getText().length() == 0) {  let2.setText(txt); setLetter(view_Game, 2, "l2"); setBackLetYes(2);  numberLetter = 2;  }
        else if (word_length>2  && let3.getText().length() == 0) {  let3.setText(txt); setLetter(view_Game, 3, "l3"); setBackLetYes(3);  numberLetter = 3;  }
        else if (word_length>3  && let4.getText().length() == 0) {  let4.setText(txt); setLetter(view_Game, 4, "l4"); setBackLetYes(4);  numberLetter = 4;  }
        else if (word_length>4  && let5.getText().length() == 0) {  let5.setText(txt); setLetter(view_Game, 5, "l5"); setBackLetYes(5);  numberLetter = 5;  }
        else if (word_length>5  && let6.getText().length() == 0) {  let6.setText(txt); setLetter(view_Game, 6, "l6"); setBackLetYes(6);  numberLetter = 6;  }
        else if (word_length>6  && let7.getText().length() == 0) {  let7.setText(txt); setLetter(view_Game, 7, "l7"); setBackLetYes(7);  numberLetter = 7;  }
        else if (word_length>7  && let8.getText().length() == 0) {  let8.setText(txt); setLetter(view_Game, 8, "l8"); setBackLetYes(8);  numberLetter = 8;  }
        else if (word_length>8  && let9.getText().length() == 0) {  let9.setText(txt); setLetter(view_Game, 9, "l9"); setBackLetYes(9);  numberLetter = 9;  }
        else if (word_length>9  && let10.getText().length() == 0) { let10.setText(txt); setLetter(view_Game, 10, "l10"); setBackLetYes(10);  numberLetter = 10;  }
        else if (word_length>10 && let11.getText().length() == 0) { let11.setText(txt); setLetter(view_Game, 11, "l11"); setBackLetYes(11);  numberLetter = 11; }
        else if (word_length>11 && let12.getText().length() == 0) { let12.setText(txt); setLetter(view_Game, 12, "l12"); setBackLetYes(12);  numberLetter = 12;  }
        return numberLetter;
    }
    // при нажатии получаем значение буквы из базы данных
    private int getLetter(int val){
        // Returns the button number stored for slot val and resets that column to 0, so the slot
        // is empty in the database before the caller puts the letter back on its button.
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+view_Game,"parent"));
        String l = getSQLite("words","WHERE _id="+parentId,"l"+val);
        setSQLite("words","l"+val,"0"," _id=?",""+parentId);//убираем букву с конечной из кнопоки и возвращаем на ее место
        return  Integer.parseInt(l);
    }
    // получаем все буквы
    private void getLetters(){  resetLetters(); }
    // получаем текущую букву из базы данных
    private String getButton(int level, String button){
        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+level,"parent"));
        return getSQLite("words","WHERE _id="+parentId,""+button); }
    // получаем все кнопки из базы данных
    private void getButtons(){
        // Buttons marked vb=1 are removed for good and drawn empty at alpha 0; every other button
        // gets its b letter at full alpha, including those placed in slots, which getLetters()
        // dims afterwards.
        for(int x=1;x<13;x++){  if(Integer.parseInt(getSQLite("words","WHERE _id="+getParentWord(),"vb"+x))==1){setButtonsXML(x, "",0); }else{  setButtonsXML(x, getButton(view_Game, "b"+x),1); }   }
    }
    // ставим на кнопки буквы из массива
    private void setButtonsXML(int id, String txt, float alpha){
        // id is 1-based; alpha 0 hides a removed button, 0.1 dims one whose letter sits in a slot,
        // and 1 shows it ready to tap.
        if(id==1){ btn1.setText(""+txt); btn1.setAlpha(alpha); } if(id==2){ btn2.setText(""+txt); btn2.setAlpha(alpha); }
        if(id==3){ btn3.setText(""+txt); btn3.setAlpha(alpha); } if(id==4){ btn4.setText(""+txt);  btn4.setAlpha(alpha); }
        if(id==5){ btn5.setText(""+txt); btn5.setAlpha(alpha); } if(id==6){ btn6.setText(""+txt);  btn6.setAlpha(alpha); }
        if(id==7){ btn7.setText(""+txt); btn7.setAlpha(alpha); } if(id==8){ btn8.setText(""+txt);  btn8.setAlpha(alpha); }
        if(id==9){ btn9.setText(""+txt); btn9.setAlpha(alpha);} if(id==10){btn10.setText(""+txt); btn10.setAlpha(alpha);} if(id==11){btn11.setText(""+txt); btn11.setAlpha(alpha); }
        if(id==12){ btn12.setText(""+txt); btn12.setAlpha(alpha);}
    }
    // получаем переменный номер левела из базы данных
    private int getParentWord(){
        // Each call runs a query, so methods that call it inside loops read the levels table again
        // on every pass.
        return Integer.parseInt(getSQLite("levels","WHERE _id="+view_Game,"parent")); }
    // ставим задний фон на поле буквы по данным из базы
    private void setBackgroundLetter(int i, TextView let){
        int buttonId = Integer.parseInt(getSQLite("words","WHERE _id="+getParentWord(),"l"+i)); // индефекс кнопки которая стоит в поле
        if(buttonId!=0){
            // A placed button that is not removed for good is drawn empty and dimmed; with no
            // text, clickButton() ignores taps on it.
            if(Integer.parseInt(getSQLite("words","WHERE _id="+getParentWord(),"vb"+buttonId))==0){ setButtonsXML(buttonId, "", 0.1f); }
            // vl=1 marks a slot filled by a hint: it gets the alpha background and clickLetter()
            // will not empty it. A slot holding the player's letter gets the yes background and an
            // empty slot the no background.
            if(Integer.parseInt(getSQLite("words","WHERE _id="+getParentWord(),"vl"+i))==1){ let.setBackgroundResource(R.drawable.icon_buttons_alpha);  }else{ let.setBackgroundResource(R.drawable.icon_buttons_yes);  }
        }else{ let.setBackgroundResource(R.drawable.icon_buttons_no);  }
    }
    // убираем все буквы в нижней строке, убираем дополнительные и пезаписываем занова
    private void resetLetters(){
        // Every slot is first emptied, hidden and given its stored background; then the first
        // word.length() slots are shown and refilled from the l columns, e.g. a 5-letter word
        // shows let1 to let5 and leaves let6 to let12 hidden and blank.
        int length = word.length();
        let1.setText(""); let1.setVisibility(View.GONE); setBackgroundLetter(1, let1); let2.setText(""); let2.setVisibility(View.GONE); setBackgroundLetter(2, let2);
        let3.setText(""); let3.setVisibility(View.GONE); setBackgroundLetter(3, let3); let4.setText(""); let4.setVisibility(View.GONE); setBackgroundLetter(4, let4);
        let5.setText(""); let5.setVisibility(View.GONE); setBackgroundLetter(5, let5); let6.setText(""); let6.setVisibility(View.GONE); setBackgroundLetter(6, let6);
        let7.setText(""); let7.setVisibility(View.GONE); setBackgroundLetter(7, let7); let8.setText(""); let8.setVisibility(View.GONE); setBackgroundLetter(8, let8);
        let9.setText(""); let9.setVisibility(View.GONE); setBackgroundLetter(9, let9); let10.setText(""); let10.setVisibility(View.GONE); setBackgroundLetter(10, let10);
        let11.setText(""); let11.setVisibility(View.GONE); setBackgroundLetter(11, let11); let12.setText(""); let12.setVisibility(View.GONE); setBackgroundLetter(12, let12);
        // getLetterTxt() runs twice, once to test and once for the text, and setBackgroundLetter()
        // follows so the button's alpha ends at 0.1 rather than the 0 getLetterTxt() left, unless
        // the button is removed for good.
        if(length>0){ let1.setVisibility(View.VISIBLE);if(getLetterTxt(view_Game, "l1").length()>0){let1.setText(""+getLetterTxt(view_Game, "l1"));setBackgroundLetter(1, let1);} }
        if(length>1){  let2.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l2").length()>0){let2.setText(""+getLetterTxt(view_Game, "l2"));setBackgroundLetter(2, let2);} }
        if(length>2){  let3.setVisibility(View.VISIBLE);   if(getLetterTxt(view_Game, "l3").length()>0){let3.setText(""+getLetterTxt(view_Game, "l3"));setBackgroundLetter(3, let3);} }
        if(length>3){  let4.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l4").length()>0){let4.setText(""+getLetterTxt(view_Game, "l4"));setBackgroundLetter(4, let4);} }
        if(length>4){  let5.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l5").length()>0){let5.setText(""+getLetterTxt(view_Game, "l5"));setBackgroundLetter(5, let5);} }
        if(length>5){  let6.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l6").length()>0) { let6.setText(""+getLetterTxt(view_Game, "l6"));setBackgroundLetter(6, let6);} }
        if(length>6){  let7.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l7").length()>0) {let7.setText(""+getLetterTxt(view_Game, "l7"));setBackgroundLetter(7, let7);} }
        if(length>7){  let8.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l8").length()>0) {let8.setText(""+getLetterTxt(view_Game, "l8"));setBackgroundLetter(8, let8);} }
        if(length>8){  let9.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l9").length()>0) {let9.setText(""+getLetterTxt(view_Game, "l9"));setBackgroundLetter(9, let9);} }
        if(length>9){  let10.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l10").length()>0) {let10.setText(""+getLetterTxt(view_Game, "l10"));setBackgroundLetter(10, let10);} }
        if(length>10){  let11.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l11").length()>0)  {let11.setText(""+getLetterTxt(view_Game, "l11"));setBackgroundLetter(11, let11);} }
        if(length>11){  let12.setVisibility(View.VISIBLE);  if(getLetterTxt(view_Game, "l12").length()>0)  {let12.setText(""+getLetterTxt(view_Game, "l12"));setBackgroundLetter(12, let12); } }
    }
    // если нажали на одну из букв в снизу
    private void  clickButton(TextView btn, int id){
        // Only a button with text can move, so dimmed or removed buttons ignore taps. Once
        // setLetters() finds a slot, the button is emptied and dimmed, the slot's column gets this
        // button's number, and connectLetter() checks the word.
        if(btn.getText().length()!=0){if(id!=0){    int click = setLetters(btn.getText().toString(),id);
                if(click!=0) { btn.setText(""); btn.setAlpha(0.1f); setValueWord(view_Game, "l" + click, id); connectLetter();    functions.soundPlay(functions.soundClick, sound);  }  }   }
    }
    // если нажал на одну из кнопок в свержу
    private void  clickButtons(){
        // Each listener passes its 1-based button number, which matches the b, vb and p column
        // suffixes.
        btn1.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn1, 1); } });
        btn2.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn2, 2); } });
        btn3.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn3, 3); } });
        btn4.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn4, 4); } });
        btn5.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn5, 5); } });
        btn6.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn6, 6); } });
        btn7.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn7, 7); } });
        btn8.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn8, 8); } });
        btn9.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn9, 9); } });
        btn10.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn10, 10); } });
        btn11.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn11, 11); } });
        btn12.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickButton(btn12, 12); } });
    }
    // при нажатии на снизу получаем значения и id буквы и ставим в кнопку и убираем из снизу
    private void clickLetter(TextView let, int id){
        // In normal mode a tap sends the player's letter back to its button; in reveal mode,
        // switched on by ShowLetter(), the tap reveals the correct letter for that slot instead.
        if(!clickShow){
            if(let.getText().length()!=0){
                    if(id!=0){
                        int parentId = Integer.parseInt(getSQLite("levels","WHERE _id="+view_Game,"parent"));
                        // Slots with vl=1 hold revealed letters and stay where they are.
                        if(Integer.parseInt(getSQLite("words","WHERE _id="+parentId,"vl"+id))==0) {
                                // getLetter() clears the slot's column and returns the button
                                // number, whose letter comes back at full alpha; the slot then
                                // gets the no background because its column is now 0.
                                setButtonsXML(getLetter(id), "" + let.getText().toString(), 1);
                                let.setText(""); setBackgroundLetter(id, let); setLetterTextColorWhite(); functions.soundPlay(functions.soundClick, sound);
                            }
                    }
            }
        }else{
            // изучение букв при игре
            if(ShowLetterSave(id)){
                // Reveal mode ends only when ShowLetterSave() placed a letter; tapping a slot
                // already revealed opens the info dialog and leaves the mode on.
                infoShowLetter.setVisibility(View.GONE);
                layoutButtons.setVisibility(View.VISIBLE);
            }
        }

    }
    // при нажатии на снизу получаем значения и id буквы и ставим в кнопку и убираем из снизу
    private void  clickLetters(){
        // Slot listeners pass 1-based numbers that match the l and vl column suffixes.
        let1.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let1, 1); } });
        let2.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let2, 2); } });
        let3.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let3, 3); } });
        let4.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let4, 4); } });
        let5.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let5, 5); } });
        let6.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let6, 6); } });
        let7.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let7, 7); } });
        let8.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let8, 8); } });
        let9.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let9, 9); } });
        let10.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let10, 10); } });
        let11.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let11, 11); } });
        let12.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { clickLetter(let12, 12); } });
    }
    /**
     * Undoes the red mismatch color that connectLetter() sets, on all twelve slots.
     */
    private void setLetterTextColorWhite(){
        int color = getResources().getColor(R.color.white);
        let1.setTextColor(color); let2.setTextColor(color); let3.setTextColor(color); let4.setTextColor(color);
        let5.setTextColor(color); let6.setTextColor(color); let7.setTextColor(color); let8.setTextColor(color);
        let9.setTextColor(color); let10.setTextColor(color); let11.setTextColor(color); let12.setTextColor(color); }
    // выход из игры
    private void clickBack(){
        // Back closes the screen; moves are written to the database as they happen, so the board
        // reloads as it was.
        btnBack.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { finish(); } });
    }
    // если нажали на изображение
    private void clickImage(){
        // Each quarter passes its own file number from 1 to 4 and its caption; imageFull starts
        // with an empty listener that zoomImage() replaces.
        imageTL.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { zoomImage(imageTL, ""+image, 1 , ""+copyText1); } });
        imageTR.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { zoomImage(imageTR, ""+image, 2 , ""+copyText2); } });
        imageBL.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { zoomImage(imageBL, ""+image, 3, ""+copyText3); } });
        imageBR.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { zoomImage(imageBR, ""+image, 4, ""+copyText4); } });
        imageFull.setOnClickListener(new View.OnClickListener() {  @Override  public void onClick(View view) {  }});
    }
    // поставить всем обектим доступ или недоступ (нажатие) если появилось окно
    private void setEnabled(boolean value){
        // Switches every tappable control on the main screen at once; each dialog opener passes
        // false and its close or choice handler passes true.
        btn1.setEnabled(value);let1.setEnabled(value);btnBack.setEnabled(value);btn2.setEnabled(value);let2.setEnabled(value);btnlevel.setEnabled(value); btn3.setEnabled(value);let3.setEnabled(value);btnShop.setEnabled(value);
        btn4.setEnabled(value);let4.setEnabled(value); imageTL.setEnabled(value);btn5.setEnabled(value);let5.setEnabled(value); imageTR.setEnabled(value);btn6.setEnabled(value);let6.setEnabled(value);
        imageBL.setEnabled(value);btn7.setEnabled(value);let7.setEnabled(value); imageBR.setEnabled(value);btn8.setEnabled(value);let8.setEnabled(value); btnBonusCoins.setEnabled(value);btn9.setEnabled(value);let9.setEnabled(value);
        btn_help_coin.setEnabled(value);btn10.setEnabled(value);let10.setEnabled(value); btn_help_video.setEnabled(value);btn11.setEnabled(value);let11.setEnabled(value); imageFull.setEnabled(value);btn12.setEnabled(value);let12.setEnabled(value);
    }
    // открываем случайную правильную букву и ставим ее на место
    private void ShowLetterRandom() {
        // The arrays have one entry per letter of the word, for the correct buttons still on the
        // board.
        int[] arrayLetterAlphaID = new int[word.length()];  // массив ид букв которые нужно записать
        int[] arrayButtonID = new int[word.length()];  // массив ид кнопок которые нужно убрать
        int i =0;
        // Each button's p column holds the 1-based slot where its letter belongs, 0 for an extra
        // letter; buttons with a slot and vb=0 are collected, e.g. for HELLO a button with p=3
        // stands for the first L.
        for (int x = 1; x < 13; x++) {
            // выявлеям число какое правильное а потом проверяем его на затраченость и перенесени в массив
            if(Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "p" + x)) != 0 ){
                // если кнопка еще не убрана
                if (Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "vb" + x))==0) {
                    arrayLetterAlphaID[i]= Integer.parseInt(getSQLite("words", "WHERE _id=" +getParentWord(), "p"+x));
                    arrayButtonID[i] = x;
                    i++;
                }
            }
        } // если есть не занятые буквы
        // With no candidate left, every correct button has been removed, and only a toast appears.
        if(i>0) {
            // Picks among the i candidates, 0 to i-1. E.g. HELLO with candidates button 2 (p=1)
            // and button 7 (p=3): drawing index 1 puts L in slot 3, l3 becomes 7, vl3 and vb7
            // become 1, and button 7 disappears.
            int randomIndex = getRandomNumber(i) ;
            for (int x = 1; x < 13; x++) {
                // The button placed is the picked one, whose pX is the slot, even when its letter repeats.
                if(x == arrayButtonID[randomIndex]) {
                    // проверяем если записанная кнопка еще активна а поля в снизу не заюляты ли брать букву из снизу и ставить
                    if (Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "vb" + x)) == 0) {
                        // Places the letter only while its target slot has vl=0.
                        if(Integer.parseInt(getSQLite(
                                "words", "WHERE _id=" + getParentWord(), "vl" + arrayLetterAlphaID[randomIndex])) == 0){
                            // проверяем стоит ли в поле уже какая то кнопка
                            int id_let = Integer.parseInt(getSQLite("words", "WHERE _id=" +getParentWord(), "l"+arrayLetterAlphaID[randomIndex]));
                            // A button the player had put in the target slot gets its letter back
                            // at full alpha before the slot is overwritten.
                            if(id_let!=0)
                            {
                               String txt = getSQLite("words", "WHERE _id=" +getParentWord(), "b"+id_let);
                                if (Integer.parseInt(getSQLite("words", "WHERE _id=" +getParentWord(),
                                        "vb" + arrayButtonID[randomIndex])) == 0) {
                                    setButtonsXML(id_let, "" + txt,1);
                                }
                            }
                            // Runs before the slot write, so when the picked button already sat in
                            // its own slot that slot is emptied and then filled again.
                            clearButtonSlot(x);
                            // пишем букью в поле
                            setLetterXML(arrayLetterAlphaID[randomIndex]-1  , ""+word.charAt(arrayLetterAlphaID[randomIndex]-1));
                            // расставляем над всеми буквами шторку и оставлем только показывыающую букву
                            setBackLetAlpha(arrayLetterAlphaID[randomIndex]);
                            // буква которая есть и ее нельзя заменить
                            setSQLite("words", "vl" + arrayLetterAlphaID[randomIndex], "1", "_id=?", ""+getParentWord());
                            // убираем нужную букву с платные кнопоку
                            setButtonsXML(x , "",0);
                            // ставим вместо нее новую букву.
                             setSQLite("words", "l"+ arrayLetterAlphaID[randomIndex],
                                     ""+x, "_id=?", ""+getParentWord());
                            // убираем с плиткой букву чтоб она больше не была
                             setSQLite("words", "vb" + arrayButtonID[randomIndex],
                                     "1", "_id=?", ""+getParentWord());
                            // Setting x to 13 ends the search once the button is placed.
                            x = 13;
                        }
                    }
                }
            }
        }else{
         Massage("No Letter");
        }
        // The word is checked after each hint, so revealing the last missing letter wins the
        // level.
        connectLetter();
    }
    // Empties every slot that holds the button, so a removed or revealed button never stands in two slots.
    private void clearButtonSlot(int id){
        // Each match writes 0 to the slot column, empties the slot text through the zero-based
        // index v-1 and sets the no background; the button itself is left for the caller to
        // redraw.
        for (int v = 1; v < 13; v++) { if (Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "l" + v)) == id) {
            setSQLite("words", "l" + v, "0", "_id=?", ""+getParentWord()); setLetterXML(v-1, ""); setBackLetNo(v); } }
    }
    // убираем все лишные буквы из заданых окон оставляем только видимые буквы кнопаки убираем
    private void HideButtons() {
        // Extras are the buttons whose p is 0; each is pulled out of any slot, marked vb=1 so
        // later reloads keep it hidden, and hidden now. Correct buttons, including those in slots,
        // stay as they are.
        for (int x = 1; x < 13; x++) {
            // число не правильное
            if (Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "p" + x)) == 0) {
                clearButtonSlot(x);
                setSQLite("words", "vb" + x, "1", "_id=?", ""+getParentWord());
                setButtonsXML(x , "",0); setLetterTextColorWhite();
            }
        }
    }
    // нажали   Для изучения букв
    private void ShowLetter(){
        // Only switches the mode and swaps the button row for the reveal hint; the letter is
        // revealed on the next slot tap through clickLetter() and ShowLetterSave().
        clickShow = true;
        // Looks up the same two ids that initXML() already bound.
        layoutButtons = findViewById(R.id.layoutButtons);
        infoShowLetter = findViewById(R.id.infoShowLetter);
        layoutButtons.setVisibility(View.GONE);
        infoShowLetter.setVisibility(View.VISIBLE);
    }
    // открываем выбранную букву в поле, если она еще не открыта
    private boolean ShowLetterSave(int clickID){
        // Returns true when a letter was placed, which tells clickLetter() to leave reveal mode.
        boolean close = false;
        // clickID is the 1-based slot; hidden slots are GONE and get no taps, so it stays within
        // the word.
        String userLet =""+word.charAt(clickID-1);
        // For a slot not yet revealed, a button the player put there gets its letter back first,
        // then the button whose p equals this slot is used.
        if( Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "vl"+clickID))==0){
            // находим поле и проверяем есть ли там клавиша
            int idBut = Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "l"+clickID));
            // если в поле стоит кнопка, возвращаем ее букву на место
            if(idBut!=0 ){  setButtonsXML(idBut, ""+getButton(view_Game,"b"+idBut),1); }
            int getButtonID = 0;
            // Setting x to 13 stops at the first match, so if two buttons named the same slot the
            // lower-numbered one would be used.
            for (int x = 1; x < 13; x++) {
                if(Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "p" +x)) !=0) {
                    if (clickID == Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "p" +x))) {
                        getButtonID = x; x = 13; }}
                }
            // Clears the chosen button from any other slot before it is written into this one.
            clearButtonSlot(getButtonID);
            // пишем правильную букву в поле
            setLetterXML(clickID-1  ,userLet);
            // Database and view change together: the slot stores the button, vl=1 locks the slot
            // and vb=1 removes the button for good, so a reload through getButtons() and
            // getLetters() shows the same board.
            setSQLite("words", "l"+clickID,""+getButtonID, "_id=?", ""+getParentWord());
            setSQLite("words", "vl" + clickID, "1", "_id=?", ""+getParentWord());
            setBackLetAlpha(clickID);
            setSQLite("words", "vb"+getButtonID,"1","_id=?", ""+getParentWord());
            // убираем кнопку и ничего лишнего не выводим
            setButtonsXML(getButtonID ,"", 0);
            // Reveal mode ends here as well as in clickLetter(); connectLetter() then checks
            // whether the word is complete.
            clickShow = false; close = true;
            connectLetter();
        }else{
            // буква в этом поле уже открыта
            dialogInfo(""+getString(R.string.info_next_letter));
        }
        return close;
    }
    // если нужно на задном фоне рисуем что буква которая уже стоит также на месте
    private void  setBackLetAlpha(int id){
        // id is 1-based and values outside 1 to 12 change nothing; setBackLetNo() and
        // setBackLetYes() follow the same rule.
        if(id==1){ let1.setBackgroundResource(R.drawable.icon_buttons_alpha); } if(id==2){ let2.setBackgroundResource(R.drawable.icon_buttons_alpha); }
        if(id==3){ let3.setBackgroundResource(R.drawable.icon_buttons_alpha); } if(id==4){ let4.setBackgroundResource(R.drawable.icon_buttons_alpha); }
        if(id==5){ let5.setBackgroundResource(R.drawable.icon_buttons_alpha); } if(id==6){ let6.setBackgroundResource(R.drawable.icon_buttons_alpha); }
        if(id==7){ let7.setBackgroundResource(R.drawable.icon_buttons_alpha); } if(id==8){ let8.setBackgroundResource(R.drawable.icon_buttons_alpha); }
        if(id==9){ let9.setBackgroundResource(R.drawable.icon_buttons_alpha); } if(id==10){ let10.setBackgroundResource(R.drawable.icon_buttons_alpha); }
        if(id==11){ let11.setBackgroundResource(R.drawable.icon_buttons_alpha); } if(id==12){ let12.setBackgroundResource(R.drawable.icon_buttons_alpha); }
    }
    /**
     * Background for an empty slot, set by clearButtonSlot().
     */
    private void setBackLetNo(int id){
        if(id==1){ let1.setBackgroundResource(R.drawable.icon_buttons_no); } if(id==2){ let2.setBackgroundResource(R.drawable.icon_buttons_no); }
        if(id==3){ let3.setBackgroundResource(R.drawable.icon_buttons_no); } if(id==4){ let4.setBackgroundResource(R.drawable.icon_buttons_no); }
        if(id==5){ let5.setBackgroundResource(R.drawable.icon_buttons_no); } if(id==6){ let6.setBackgroundResource(R.drawable.icon_buttons_no); }
        if(id==7){ let7.setBackgroundResource(R.drawable.icon_buttons_no); } if(id==8){ let8.setBackgroundResource(R.drawable.icon_buttons_no); }
        if(id==9){ let9.setBackgroundResource(R.drawable.icon_buttons_no); } if(id==10){ let10.setBackgroundResource(R.drawable.icon_buttons_no); }
        if(id==11){ let11.setBackgroundResource(R.drawable.icon_buttons_no); } if(id==12){ let12.setBackgroundResource(R.drawable.icon_buttons_no); }
    }
    /**
     * Background for a slot holding the player's letter, set when setLetters() fills it.
     */
    private void  setBackLetYes(int id){
        if(id==1){ let1.setBackgroundResource(R.drawable.icon_buttons_yes); } if(id==2){ let2.setBackgroundResource(R.drawable.icon_buttons_yes); }
        if(id==3){ let3.setBackgroundResource(R.drawable.icon_buttons_yes); }  if(id==4){ let4.setBackgroundResource(R.drawable.icon_buttons_yes); }
        if(id==5){ let5.setBackgroundResource(R.drawable.icon_buttons_yes); }  if(id==6){ let6.setBackgroundResource(R.drawable.icon_buttons_yes); }
        if(id==7){ let7.setBackgroundResource(R.drawable.icon_buttons_yes); }  if(id==8){ let8.setBackgroundResource(R.drawable.icon_buttons_yes); }
        if(id==9){ let9.setBackgroundResource(R.drawable.icon_buttons_yes); }  if(id==10){ let10.setBackgroundResource(R.drawable.icon_buttons_yes); }
        if(id==11){ let11.setBackgroundResource(R.drawable.icon_buttons_yes); } if(id==12){ let12.setBackgroundResource(R.drawable.icon_buttons_yes); }
    }
    // Помощи окно
    public void dialogHelp() {
        // Opening a dialog switches the main controls off first; each choice below closes the
        // dialog and switches them back on before acting.
        btn_help_coin.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {   setEnabled(false);   functions.soundPlay(functions.soundDialog, sound);   dialogHelp.setVisibility(View.VISIBLE); } });
        Button btnClose = findViewById(R.id.buttonHelpClose);
        LinearLayout btnFriendHelp = findViewById(R.id.btnFriendHelp);
        LinearLayout btnShowHelp = findViewById(R.id.btnShowHelp);
        LinearLayout btnHideHelp = findViewById(R.id.btnHideHelp);
        LinearLayout btnMasterHelp = findViewById(R.id.btnMasterHelp);
        LinearLayout btnShowLetterHelp = findViewById(R.id.btnShowLetterHelp);
        LinearLayout btnNextHelp = findViewById(R.id.btnNextHelp);

        btnClose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { setEnabled(true);  dialogHelp.setVisibility(View.GONE);  functions.soundPlay(functions.soundClose, sound); } });
        btnFriendHelp.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                  // Shares a picture of dialogScreen, which setScreenShot() filled for this level
                  // in getData().
                  setEnabled(true); dialogHelp.setVisibility(View.GONE);  dialogScreen(dialogScreen);  functions.soundPlay(functions.soundClick, sound); } });
        btnShowHelp.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                setEnabled(true); dialogHelp.setVisibility(View.GONE);
                // Prices are checked against the coin field; with too few coins the dialog just
                // closes and nothing is charged. 60 coins buy one random correct letter.
                if (coin >= 60) {
                    setCoin(60, false);
                    ShowLetterRandom();
                    functions.soundPlay(functions.soundShow, sound); } } });
        btnHideHelp .setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                setEnabled(true); dialogHelp.setVisibility(View.GONE);
                // 120 coins remove every extra letter button.
                if (coin >= 120) {
                    setCoin(120, false);
                    HideButtons();
                    functions.soundPlay(functions.soundHide, sound); } } });
        // Hidden in this dialog; its handler charges 150 coins only while words.master is 0 and
        // shows the text free afterwards.
        btnMasterHelp.setVisibility(View.GONE);
        btnMasterHelp.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                setEnabled(true);  dialogHelp.setVisibility(View.GONE);
                if(Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "master"))==0){
                    if (coin >= 150) {
                        setCoin(150, false); dialogMaster(""+masterInfo);
                        setSQLite("words","master","1","_id=?", ""+getParentWord());
                        functions.soundPlay(functions.soundDialog, sound);  } }else{  dialogMaster(""+masterInfo);
                }
        } });
        btnShowLetterHelp.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                setEnabled(true); dialogHelp.setVisibility(View.GONE);
                // 80 coins switch on reveal mode, letting the player choose which slot to open.
                if (coin >= 80) { setCoin(80, false); ShowLetter(); functions.soundPlay(functions.soundShow, sound); } } });
        // 200 coins skip the level; unlike a win, this adds no 10 coins and shows no win dialog,
        // interstitial or bonus check.
        btnNextHelp.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                setEnabled(true); dialogHelp.setVisibility(View.GONE);
                // newLevel() leaves buttons and slots as they were, so they are reloaded here
                // unless it finished the screen past the last level.
                if (coin >= 200) { setCoin(200, false); newLevel(); if(!isFinishing()){ getButtons(); getLetters(); } functions.soundPlay(functions.soundwin, sound);  } } });
    }
    // окно помощи за просмотр рекламы
    private void dialogVideo() {
        // Same layout as the help dialog, but each choice plays a rewarded video whose code
        // selects the help, and nothing changes until the reward is earned.
        btn_help_video.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { setEnabled(false); dialogVideo.setVisibility(View.VISIBLE); functions.soundPlay(functions.soundDialog, sound); } });
        Button btnClose = findViewById(R.id.buttonVideoClose);
        LinearLayout btnShowVideo = findViewById(R.id.btnShowVideo);
        LinearLayout btnHideVideo = findViewById(R.id.btnHideVideo);
        LinearLayout btnMasterVideo = findViewById(R.id.btnMasterVideo);
        LinearLayout btnShowLetterVideo = findViewById(R.id.btnShowLetterVideo);
        LinearLayout btnNextVideo = findViewById(R.id.btnNextVideo);

        // если нажал закрыть
        btnClose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
               // Every button here first checks clickInfo, so taps are ignored while the info
               // dialog covers this one.
               if(clickInfo){ setEnabled(true);  dialogVideo.setVisibility(View.GONE);  functions.soundPlay(functions.soundClose, sound); } } });
        // если нажал Показать букву за видео
        btnShowVideo.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                // With no ad loaded the video dialog stays open and the info dialog explains why;
                // with one, the dialog closes before the video starts.
                if(clickInfo){
                    if (mRewardedAd != null) {
                        setEnabled(true);
                        dialogVideo.setVisibility(View.GONE);
                        ShowRewarded(60);
                    }else{
                        dialogInfo(""+getString(R.string.info_no_video)); }
                } } });
        // если нажал Спрятать лишние буквы за видео
        btnHideVideo .setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { if(clickInfo){
                if (mRewardedAd != null) { setEnabled(true);  dialogVideo.setVisibility(View.GONE); ShowRewarded(120);} else{ dialogInfo(""+getString(R.string.info_no_video));
                } } } });
        // Hidden like its coin counterpart; when shown, a text already paid for opens without a
        // video.
        btnMasterVideo.setVisibility(View.GONE);
        // если нажал Вопрос эксперту за видео
        btnMasterVideo.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { if(clickInfo){
                if(Integer.parseInt(getSQLite("words", "WHERE _id=" + getParentWord(), "master"))==0){
                    if (mRewardedAd != null) {
                        ShowRewarded(150);
                         dialogVideo.setVisibility(View.GONE); setEnabled(true);
                    } else{
                        dialogInfo(""+getString(R.string.info_no_video));} }else{
                        dialogVideo.setVisibility(View.GONE); setEnabled(true);
                        dialogMaster(""+masterInfo);
                }
        } } });
        // если нажал Выбрать букву за видео
        btnShowLetterVideo.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { if(clickInfo){ if (mRewardedAd != null) { setEnabled(true);  dialogVideo.setVisibility(View.GONE); ShowRewarded(80);  }
         else{ dialogInfo(""+getString(R.string.info_no_video)); } } } });
        // если нажал Дальше за видео
        btnNextVideo.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { if(clickInfo){  if (mRewardedAd != null) {  setEnabled(true);  dialogVideo.setVisibility(View.GONE); ShowRewarded(200);
                    } else { dialogInfo(""+getString(R.string.info_no_video)); } } } });
    }
    // окно магазина
    private void dialogShop() {
        // Each coin button shows its price text in a toast and then credits the pack through
        // noAds().
        Button btnClose = findViewById(R.id.buttonShopClose);
        TextView btnCoin1 = findViewById(R.id.buttonCoinBottomRight);
        TextView btnCoin2 = findViewById(R.id.buttonCoinBottomLeft);
        TextView btnCoin3 = findViewById(R.id.buttonCoinCenterRight);
        TextView btnCoin4 = findViewById(R.id.buttonCoinCenterLeft);

        // The shop's coin total is the same value as the header's, since setCoinXML() writes both
        // labels.
        btnShop.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {  setEnabled(false);
            dialogShop.setVisibility(View.VISIBLE); } });
        btnClose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {  setEnabled(true);
            dialogShop.setVisibility(View.GONE); } });
        btnCoin1.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {  setEnabled(true);
            // noAds() strips spaces from the amount, e.g. 20 000 becomes 20000, adds it to the
            // coins and sets a stored no_ads of 1 back to 0 in both the row and the field.
            Massage("$23.25 - 20 000 coin"); noAds("20 000","55"); } });
        btnCoin2.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { setEnabled(true);
            Massage("$10.34 - 4500 coin"); noAds("4500","24");} });
        btnCoin3.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {  setEnabled(true);
            Massage("$4.45 - 2500 coin"); noAds("2500","12");} });
        btnCoin4.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { setEnabled(true);
            Massage("$3.15 - 950 coin"); noAds("950","5"); } });
    }
    // если отгадали
    private void dialogWin(String word1) { functions.soundPlay(functions.soundwin, sound); setEnabled(false); dialogWin.setVisibility(View.VISIBLE);
        // Runs from connectLetter() before newLevel(), so view_Game is still the solved level:
        // solving level 40, 80, 150, 200, 250 or 300 asks for a store review.
        if (view_Game == 40) { GooglePlayStar(); }else if (view_Game == 80) { GooglePlayStar();
        }else if (view_Game == 150) { GooglePlayStar(); }else if (view_Game == 200) { GooglePlayStar();}
        else if (view_Game == 250) { GooglePlayStar(); }else if (view_Game == 300) { GooglePlayStar();}
        // находим элементы
        ImageView imageStarWinLeft = findViewById(R.id.imageStarWinLeft);    ImageView imageStarWinRight = findViewById(R.id.imageStarWinRight);
        ImageView winSun = findViewById(R.id.winSun); ImageView imageX3Coins = findViewById(R.id.imageX3Coins);
        TextView textWin = findViewById(R.id.textWin); TextView textVictory = findViewById(R.id.textVictory); TextView textNextLevel = findViewById(R.id.textNextLevel);
        // Верчение элементов на окне Победы
        Rotate(2000, imageStarWinLeft, true);Rotate(2000, imageStarWinRight, true);Rotate(16000, winSun, true);
        // вставляем правильное слово
        String txtWords = "";
        // Spaces out the word, e.g. CAT becomes " C A T", and a trailing space is added below.
        for(int x = 0;x<word1.length();x++) {
            txtWords = txtWords+" "+word1.charAt(x);}
        textWin.setText(""+txtWords+" ");
        // вывожу рандом текст победы
        int rand =  getRandomNumber(9);
        if(rand==0){ textVictory.setText(getString(R.string.txt_win)); } if(rand==1){textVictory.setText(getString(R.string.txt_win_brilliant));   }
        if(rand==2){  textVictory.setText(getString(R.string.txt_win_excellently));  } if(rand==3){ textVictory.setText(getString(R.string.txt_win_fantastic)); }
        if(rand==4){   textVictory.setText(getString(R.string.txt_win_fine)); } if(rand==5){ textVictory.setText(getString(R.string.txt_win_great)); }
        if(rand==6){  textVictory.setText(getString(R.string.txt_win_perfect)); } if(rand==7){  textVictory.setText(getString(R.string.txt_win_perfectly)); }
        if(rand==8){ textVictory.setText(getString(R.string.txt_win_ideally)); }
        // когда нажали на монеты за видео
        imageX3Coins.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {
                // Closes the win screen and plays the video with code 30 for 140 coins, then
                // reloads the new level at once without waiting for the reward; unlike the next
                // button, it skips the interstitial and bonus checks.
                if(clickInfo){ if (mRewardedAd != null) {
                        Rotate(0, imageStarWinLeft, false); Rotate(0, imageStarWinRight, false); Rotate(0, winSun, false);
                        dialogWin.setVisibility(View.GONE);
                        setEnabled(true);
                        ShowRewarded(30);
                        setLevelXML(view_Game); getButtons(); getLetters(); bonusCoin();
                    } else{ dialogInfo(""+getString(R.string.info_no_video)); }
                } } });
        // когда нажал дальше
        textNextLevel.setOnClickListener(new View.OnClickListener() {  @Override public void onClick(View view) {   if(clickInfo){
                // The three rotations repeat until cleared, so they are stopped before the dialog
                // hides.
                Rotate(0, imageStarWinLeft, false); Rotate(0, imageStarWinRight, false); Rotate(0, winSun, false);
                dialogWin.setVisibility(View.GONE);
                setEnabled(true);
                // view_Game already points at the new level, set by newLevel() during the win, so
                // the label and the board show that level now.
                setLevelXML(view_Game); bonusCoin(); getButtons(); getLetters();
                // showInterstitial() tries only when no_ads is 0, see_add is at or below view_Game
                // and an ad is loaded; with no_ads set it shows a toast instead.
                showInterstitial();
                // A bonus is due once user.bonus_level is at or below the new level; claiming it
                // in dialogBonus() moves the mark 30 levels ahead.
                if(Integer.parseInt(getSQLite("user", "WHERE _id=1", "bonus_level"))<=view_Game) {
                    dialogBonus();
                }
            } }});
    }

    /**
     * Each opening replaces the close listener, which switches the main controls back on and hides
     * the dialog.
     */
    private void dialogMaster(String txt) {  setEnabled(false); dialogMaster.setVisibility(View.VISIBLE);
        // находим элементы
        TextView infoTextMaster = findViewById(R.id.infoTextMaster); infoTextMaster.setText(txt);
        Button buttonMasterClose = findViewById(R.id.buttonMasterClose);
        buttonMasterClose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { setEnabled(true); dialogMaster.setVisibility(View.GONE); } }); }
    //  Окно информации
    private void dialogInfo(String txt) { functions.soundPlay(functions.soundDialog, sound); clickInfo = false; setEnabled(false); dialogInfo.setVisibility(View.VISIBLE);
        // dialogInfo() also sets clickInfo to false, which the video and win dialogs check, so
        // their buttons ignore taps until this close button sets it back to true.
        TextView infoText = findViewById(R.id.infoText); infoText.setText(txt);
        Button btnClose = findViewById(R.id.buttonInfoClose);
        btnClose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { setEnabled(true); dialogInfo.setVisibility(View.GONE); clickInfo = true; } }); }
    // окно ответа
    private void dialogAnswer() { setEnabled(false); }
    // если дошли до бонус уровня 
    private void dialogBonus() {  setEnabled(false); dialogBonus.setVisibility(View.VISIBLE);
        // верчение картинки
        ImageView sunBonus = findViewById(R.id.sunBonus); Rotate(20000, sunBonus, true);
        // Runs after the level advanced, so view_Game-1 is the level just solved, e.g. after
        // solving 30 the text names 30. A stored bonus_level of 15 or less picks the first-bonus
        // text.
        int bonus_level = Integer.parseInt(getSQLite("user", "WHERE _id=1", "bonus_level"));
        TextView textWinStar = findViewById(R.id.textWinStar);
        if(bonus_level > 15){ textWinStar.setText(getString(R.string.txt_bonus_start)+" "+(view_Game-1)+" "+getString(R.string.txt_bonus_end)); }else{ textWinStar.setText(""+getString(R.string.txt_bonus_first)); }
        TextView textLevel = findViewById(R.id.dialogTextLevel); textLevel.setText( (view_Game-1)+" "+getString(R.string.txt_bonus_level) );
        Button btnGetBonus = findViewById(R.id.btnGetBonus);
        // Claiming adds 3 keys and 400 coins, stops the rotation and sets bonus_level to
        // view_Game+30, e.g. at level 31 the next bonus comes at 61.
        btnGetBonus.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { int key1 = Integer.parseInt(getSQLite("user", "WHERE _id=1", "keys"))+3; setSQLite("user", "keys", ""+key1, "_id=?", "1");
                setCoin(400, true); setEnabled(true); Rotate(0, sunBonus, false); dialogBonus.setVisibility(View.GONE); setSQLite("user", "bonus_level", ""+(view_Game+30), "_id=?", "1");
                } });
    }
    // в каких уровнях появлется бонус
    private void bonusCoin(){ if(Integer.parseInt(getSQLite("user", "WHERE _id=1", "reward_100"))<=view_Game){viewBonusCoins.setVisibility(View.VISIBLE);}else{ viewBonusCoins.setVisibility(View.GONE); } btnBonusCoins.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) {  if (mRewardedAd != null) { viewBonusCoins.setVisibility(View.GONE); ShowRewarded(100); setSQLite("user", "reward_100", ""+(view_Game+10), "_id=?", "1");  } else{ dialogInfo(""+getString(R.string.info_no_video)); } } }); }
    // Информация в тосс
    private void Massage(String text) { Toast.makeText(this, text, Toast.LENGTH_SHORT).show();  }
    // Показываем Инетерстишн при открытии какого нибудь уровня
    public void showInterstitial(){ if(no_ads==0){ if(see_add<=view_Game){ if (mInterstitialAd != null) { ShowInterstitial(); } }
    }else{  Massage("Реклама отключена"); } }
    ///////////////////////////////////////////////          Отзыв в Гугл Плей                                //////////////////////////////////////
    public void GooglePlayStar(){
        // A review manager is created per call; the flow launches only when the request succeeds,
        // and a failed request is ignored. Google Play decides whether the review card actually
        // appears.
        manager = ReviewManagerFactory.create(this); Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) { reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    // The success callback is empty, so play goes on the same whether or not a
                    // review was left.
                    flow.addOnSuccessListener(new OnSuccessListener<Void>() { @Override  public void onSuccess(Void aVoid) {
                        } });
                } }
        });
    }
    ///////////////////////////////////////////////          Отправить скриншот друзьям                                //////////////////////////////////////
    private void dialogScreen(View contentView) {   Bitmap bitmap = getBitmapFromView(contentView);  String app_id = getPackageName();
        // The bitmap is written as PNG to screenshot.png in the external cache, replacing the
        // previous file, and shared through the FileProvider authority built from the package name
        // plus .GenericFileProvider.
        try {
            File file = new File(getExternalCacheDir(),"screenshot.png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();  file.setReadable(true, false);
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".GenericFileProvider", file);
            // ACTION_SEND carries the image as data and as EXTRA_STREAM, plus a text with this
            // package's store address; any failure, including no app to receive it, is only
            // printed.
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.txt_screen_shot)+" https://play.google.com/store/apps/details?id="+app_id);
            intent.putExtra(Intent.EXTRA_STREAM, uri); startActivity(intent);
        } catch (Exception e) {    e.printStackTrace();   }
    }
    // картинка из элемента экрана для скриншота
    private Bitmap getBitmapFromView(View view){
        // The bitmap takes the view's current size, so the view must already be laid out; the
        // background is drawn first, or white when there is none, and the view on top of it.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap); Drawable bgDrawable =view.getBackground();  if (bgDrawable!=null)  bgDrawable.draw(canvas);
        else canvas.drawColor(Color.WHITE);  view.draw(canvas);
        return returnedBitmap;
    }
    // готовим окно для скриншота
    private void setScreenShot(String screenButtons, String screenLetters, String screenImage){
        // The slot icons follow the word length as the game slots do, e.g. five letters show
        // screen_text_1 to screen_text_5.
        TextView txtScreen = findViewById(R.id.screenText); String screenButton =""; int screenLetter = screenLetters.length();
        ImageView screen_text_1 = findViewById(R.id.screen_text_1); screen_text_1.setVisibility(View.GONE); if(screenLetter>0){ screen_text_1.setVisibility(View.VISIBLE); }
        ImageView screen_text_2 = findViewById(R.id.screen_text_2); screen_text_2.setVisibility(View.GONE); if(screenLetter>1){ screen_text_2.setVisibility(View.VISIBLE); }
        ImageView screen_text_3 = findViewById(R.id.screen_text_3); screen_text_3.setVisibility(View.GONE); if(screenLetter>2){ screen_text_3.setVisibility(View.VISIBLE); }
        ImageView screen_text_4 = findViewById(R.id.screen_text_4); screen_text_4.setVisibility(View.GONE); if(screenLetter>3){ screen_text_4.setVisibility(View.VISIBLE); }
        ImageView screen_text_5 = findViewById(R.id.screen_text_5); screen_text_5.setVisibility(View.GONE); if(screenLetter>4){ screen_text_5.setVisibility(View.VISIBLE); }
        ImageView screen_text_6 = findViewById(R.id.screen_text_6); screen_text_6.setVisibility(View.GONE); if(screenLetter>5){ screen_text_6.setVisibility(View.VISIBLE); }
        ImageView screen_text_7 = findViewById(R.id.screen_text_7); screen_text_7.setVisibility(View.GONE); if(screenLetter>6){ screen_text_7.setVisibility(View.VISIBLE); }
        ImageView screen_text_8 = findViewById(R.id.screen_text_8); screen_text_8.setVisibility(View.GONE); if(screenLetter>7){ screen_text_8.setVisibility(View.VISIBLE); }
        ImageView screen_text_9 = findViewById(R.id.screen_text_9); screen_text_9.setVisibility(View.GONE); if(screenLetter>8){ screen_text_9.setVisibility(View.VISIBLE); }
        ImageView screen_text_10 = findViewById(R.id.screen_text_10); screen_text_10.setVisibility(View.GONE); if(screenLetter>9){ screen_text_10.setVisibility(View.VISIBLE); }
        ImageView screen_text_11 = findViewById(R.id.screen_text_11); screen_text_11.setVisibility(View.GONE); if(screenLetter>10){ screen_text_11.setVisibility(View.VISIBLE); }
        ImageView screen_text_12 = findViewById(R.id.screen_text_12); screen_text_12.setVisibility(View.GONE); if(screenLetter>11){ screen_text_12.setVisibility(View.VISIBLE); }
        // Spaces out the twelve button letters; screenButtons needs at least 12 characters, or
        // charAt() throws StringIndexOutOfBoundsException.
        for(int x = 0;x<12;x++){ screenButton = screenButton+" "+screenButtons.charAt(x); }
        txtScreen.setText(screenButton);
        // изображения
        ImageView screenImage11 = findViewById(R.id.imageScreenTopLeft);
        ImageView screenImage22 = findViewById(R.id.imageScreenTopRight);
        ImageView screenImage33 = findViewById(R.id.imageScreenBottomLeft);
        ImageView screenImage44 = findViewById(R.id.imageScreenBottomRight);
        // Loads the same four pictures as setImages() into the share layout.
        try (InputStream ims1 = getClass().getResourceAsStream("/assets/images/"+screenImage+""+"1.jpg");
        InputStream ims2 = getClass().getResourceAsStream("/assets/images/"+screenImage+""+"2.jpg");
        InputStream ims3 = getClass().getResourceAsStream("/assets/images/"+screenImage+""+"3.jpg");
        InputStream ims4 = getClass().getResourceAsStream("/assets/images/"+screenImage+""+"4.jpg")) {
        Drawable d1 = Drawable.createFromStream(ims1, null);  Drawable d2 = Drawable.createFromStream(ims2, null);
        Drawable d3 = Drawable.createFromStream(ims3, null);  Drawable d4 = Drawable.createFromStream(ims4, null);
        screenImage11.setImageDrawable(d1);  screenImage22.setImageDrawable(d2);
        screenImage33.setImageDrawable(d3);  screenImage44.setImageDrawable(d4);
        } catch (IOException e) { e.printStackTrace(); }
    }
    ///////////////////////////////////////////////      монеты просто добавление новых и отключение рекламыф            //////////////////////////////////////////////////
    private void noAds(String coin, String keys){ int coins = Integer.parseInt(coin.toLowerCase().replaceAll(" ","")); setCoin(coins, true);  if(no_ads==1){ setSQLite("user","no_ads","0","_id=?", "1"); no_ads = 0; }
        // Keys arrive as a decimal string and are added to user.keys, e.g. 55 for the largest
        // pack.
        int keysX = Integer.parseInt(getSQLite("user", "WHERE _id=1", "keys"))+Integer.parseInt(keys); setSQLite("user", "keys", ""+keysX, "_id=?", "1");
    }

    /**
     * The lifecycle overrides only call the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    ///////////////////////////////////////////////            Верчение картинки             //////////////////////////////////////
    public void Rotate(int time, final View view, boolean val){
        // Spins the view a full turn every time milliseconds around its own center, repeating
        // until a call with val false clears it; time is ignored then.
        if(val){
            RotateAnimation rotate = new RotateAnimation( 0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(time);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            view.startAnimation(rotate);
        }else{  view.clearAnimation(); } }

    /**
     * Returns 0 to max-1; max must be positive, since nextInt() throws otherwise.
     */
    private int getRandomNumber(int max) { Random rand = new Random(); return rand.nextInt(max); }

    // увеличиваем изображение из миниатюры на всю рамку и обратно по нажатию
    private void zoomImage(final View thumbView, String img, int number, String text){
        // Zooms one quarter picture into the full frame and then shows its caption; tapping the
        // zoomed picture shrinks it back onto the thumbnail.
        functions.soundPlay(functions.soundClick, sound);
        if (mCurrentAnimator != null) { mCurrentAnimator.cancel(); }
        // The caption stays hidden during the animation and appears when it ends.
        imageCopy.setVisibility(View.GONE);
        imageCopy.setText(""+text);
        // imageFull gets the quarter's own file, e.g. the prefix plus 2 and .jpg for the top-right
        // picture.
        try (InputStream ims = getClass().getResourceAsStream("/assets/images/"+img+""+number+".jpg")) {
        imageFull.setVisibility(View.VISIBLE);
        imageFull.setImageDrawable(Drawable.createFromStream(ims, null));
        } catch (IOException e) { e.printStackTrace(); }
        final Rect startBounds = new Rect();
        final Rect finalBounds = new Rect();
        final Point globalOffset = new Point();
        // The thumbnail's box and the frame's box are both shifted by the frame's global offset,
        // so start and end share the frame's origin.
        thumbView.getGlobalVisibleRect(startBounds);
        findViewById(R.id.viewImages).getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        float startScale;
        float startFinal;
        // Stretches the start box to the frame's aspect ratio so scaling stays uniform, padding
        // the short side: e.g. a 500 by 500 thumbnail in a 1020 by 1020 frame gives startScale
        // 500/1020, about 0.49, and no padding.
        if ((float) finalBounds.width() / finalBounds.height()
                > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            startFinal =(finalBounds.width() * startScale-startBounds.width())/2;
            startBounds.left -=startFinal;startBounds.right += startFinal;
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            startFinal=(finalBounds.height() * startScale -startBounds.height())/2;
            startBounds.top -=startFinal;startBounds.bottom +=startFinal; }

        // Hides the thumbnail while the enlarged copy covers it.
        thumbView.setAlpha(0f);
        imageFull.setVisibility(View.VISIBLE);
        // Pivot at the top-left corner, so scaling grows from the X and Y positions being
        // animated.
        imageFull.setPivotX(0f);
        imageFull.setPivotY(0f);
        AnimatorSet set = new AnimatorSet();
        // X, Y and both scales animate together from the thumbnail's box to the frame over 200 ms,
        // slowing toward the end.
        set.play(ObjectAnimator
                .ofFloat(imageFull, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator
                        .ofFloat(imageFull, View.Y,startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(imageFull, View.SCALE_X, startScale, 1f))
                .with(ObjectAnimator.ofFloat(imageFull, View.SCALE_Y, startScale, 1f));
        set.setDuration(mShortAnimationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        // On end the caption appears; a cancel only clears the handle and leaves the caption
        // hidden.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {  mCurrentAnimator = null; imageCopy.setVisibility(View.VISIBLE); }
            @Override
            public void onAnimationCancel(Animator animation) {   mCurrentAnimator = null;  } });
        set.start();
        // Kept after start() so a tap or a new zoom can cancel it midway.
        mCurrentAnimator = set;
        final float startScaleFinal = startScale;
        // Replaces the listener on imageFull; the zoom-out animates back to startBounds and
        // startScale, and both end and cancel show the thumbnail again and hide imageFull.
        imageFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentAnimator != null) {
                    mCurrentAnimator.cancel();
                }
                AnimatorSet set = new AnimatorSet();
                set .play(ObjectAnimator
                        .ofFloat(imageFull, View.X, startBounds.left))
                        .with(ObjectAnimator
                                .ofFloat(imageFull,
                                        View.Y,startBounds.top))
                        .with(ObjectAnimator
                                .ofFloat(imageFull,
                                        View.SCALE_X, startScaleFinal))
                        .with(ObjectAnimator
                                .ofFloat(imageFull,
                                        View.SCALE_Y, startScaleFinal));
                set.setDuration(mShortAnimationDuration);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        thumbView.setAlpha(1f);
                        imageFull.setVisibility(View.GONE);
                        mCurrentAnimator = null;
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        thumbView.setAlpha(1f); imageFull.setVisibility(View.GONE); mCurrentAnimator = null;
                    }
                });
                set.start();
                mCurrentAnimator = set;
                // The caption is cleared at once, before the shrink finishes.
                imageCopy.setText("");
                imageCopy.setVisibility(View.GONE);
            }
        });
    }
    // если планшет тогда true
    public static boolean isTablet(Context context) {
        // Worked out once per process and cached in the static fields below; a smallest width of
        // 600 dp or more counts as a tablet.
        if (!isTabletModeDetermined) {
            if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {  isTabletMode = true; }
            isTabletModeDetermined = true;
        }
        return isTabletMode;
    }
    /**
     * Static, so every instance of the activity shares the first result.
     */
    private static boolean isTabletMode;
    private static boolean isTabletModeDetermined = false;

}
