/*
 * Runs the main menu of a word game. It reads the player's saved values through the Functions
 * helper and shows coins, level, and the sound and push toggles. Every tap goes to one ClickMain
 * listener, which checks which view was pressed. Three overlays (GDPR consent, settings, code
 * entry) are shown or hidden over blockMain, and the main buttons are disabled while the code
 * overlay is open. Setup must run initXML, then getDataUser, then showGDPR, because the loaders
 * write into views that initXML looks up. When push is 1, an exact alarm is set for
 * MyAlarmReceiver and its fire time is stored in data_push.
 */
package com.lanvirix.tort_surot_bir_soz;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds this activity; it is passed to Functions and used as the context for the Intents that
     * start other screens and the alarm.
     */
    private Activity activity = this;

    private Button btnPlay,policy_yes,btnCloseSetting,btnCodeClose;

    private RelativeLayout blockSetting,blockMain,blockCode,blockGDPR;

    private String GDPR = "";

    private LinearLayout btnCodeInstagram,btnSound,btnPush,
            btnPolicy,btnProblem,btnGames,btnStar,btnShop,
            btnBonus,btnGift;

    private ImageView btnCodeReset,btnSetting,image_top_left,
            image_top_right,image_bottom_left,image_bottom_right,
            coinInstagramImage,imageSound,imagePush;

    private TextView btnLevel,btnCode9,btnCode4,btnCode8,policy_not,policy_go,
            txtCode1,txtCode2,txtCode3,txtCode4,txtCodeTitle,
            txtCodeLogin,txtCoin,txtInstagram,coinInstagramText;

    /**
     * sound and push use 1 for on and any other value for off. bonus is the coin reward for a
     * correct code and is 0 once redeemed. level is compared with count_level to choose between
     * the game screen and the finish screen.
     */
    private int coin = 0, level = 0, gift = 0, bonus = 0, sound = 1, no_ad = 0, see_ad = 0, count_level = 0, bonus_day = 0, push = 0;

    private String image = "",data_push = "";

    private Functions functions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, so these calls come ahead of
        // the layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        functions();

    }

    /**
     * The order is required: getDataUser and showGDPR write into views that initXML must assign
     * first, or they hit null fields.
     */
    private void functions() {

        functions = new Functions();
        functions.setActivity(activity);

        initXML();
        getDataUser();

        showGDPR();

        // Runs each time the screen is created while push is 1, so every creation schedules
        // another alarm.
        if (push == 1) {
            setTimer();
        }
    }

    public void getDataUser() {
        // Every stored value arrives as a string, and parseInt throws NumberFormatException on
        // empty or non-numeric text, which stops onCreate.
        coin = Integer.parseInt(functions.getUser("coin"));
        setXmlCoin(coin);

        image = functions.getImage();
        // The same image key goes to all four corner views, with position 1 to 4 matching
        // top-left, top-right, bottom-left and bottom-right in that order.
        functions.setBackground(image_top_left, image,1);
        functions.setBackground(image_top_right, image,2);
        functions.setBackground(image_bottom_left, image,3);
        functions.setBackground(image_bottom_right, image,4);

        data_push = functions.getUser("data_push");

        btnGift.setVisibility(View.GONE);
        // The parsed value is not kept, but the call throws NumberFormatException if data_push is
        // not a whole number. This is why the setters elsewhere always store digits there.
        Long.parseLong(data_push);

        sound = Integer.parseInt(functions.getUser("sound"));
        soundImage(sound);

        level = Integer.parseInt(functions.getUser("view_game"));
        btnLevel.setText(""+level);

        push = Integer.parseInt(functions.getUser("push"));
        pushImage(push);

        // An empty bonus string means no code reward is pending. The bonus card then shows the
        // alternate caption and hides the coin amount and icon.
        if (!functions.getBonus("coin").equals("")) {
            bonus = Integer.parseInt(functions.getBonus("coin"));
        } else {
            bonus = 0;
            txtInstagram.setText(getString(R.string.code_our));
            coinInstagramText.setVisibility(View.GONE);
            coinInstagramImage.setVisibility(View.GONE);
        }

        count_level = Integer.parseInt(functions.getUser("count_level"));
    }

    private void setXmlCoin(int coin) {
        txtCoin.setText(""+coin);
    }

    /**
     * Every view that responds gets its own ClickMain instance. ClickMain holds no state, so all
     * of them behave the same. Each id must exist in activity_main, or setOnClickListener fails on
     * null.
     */
    private void initXML() {
        // GDPR
        blockGDPR = findViewById(R.id.blockGDPR);
        policy_yes = findViewById(R.id.policy_yes);
        policy_yes.setOnClickListener(new ClickMain());
        policy_not = findViewById(R.id.policy_not);
        policy_not.setOnClickListener(new ClickMain());
        policy_go = findViewById(R.id.policy_go);
        policy_go.setOnClickListener(new ClickMain());
        // GDPR

        blockMain = findViewById(R.id.blockMain);

        btnSetting = findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(new ClickMain());

        btnLevel = findViewById(R.id.btnLevel);
        btnLevel.setOnClickListener(new ClickMain());

        btnShop = findViewById(R.id.btnShop);
        btnShop.setOnClickListener(new ClickMain());

        txtCoin = findViewById(R.id.txtCoin);

        btnGift = findViewById(R.id.btnGift);
        btnGift.setOnClickListener(new ClickMain());

        btnBonus = findViewById(R.id.btnBonus);
        btnBonus.setOnClickListener(new ClickMain());

        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(new ClickMain());

        image_top_left = findViewById(R.id.image_top_left);
        image_top_right = findViewById(R.id.image_top_right);
        image_bottom_left = findViewById(R.id.image_bottom_left);
        image_bottom_right = findViewById(R.id.image_bottom_right);

        coinInstagramImage = findViewById(R.id.coinInstagramImage);
        coinInstagramText = findViewById(R.id.coinInstagramText);
        txtInstagram = findViewById(R.id.txtInstagram);

        // blockSetting
        blockSetting = findViewById(R.id.blockSetting);
        btnCloseSetting = findViewById(R.id.btnCloseSetting);
        btnCloseSetting.setOnClickListener(new ClickMain());

        btnSound = findViewById(R.id.buttonSound);
        btnSound.setOnClickListener(new ClickMain());

        btnPush = findViewById(R.id.buttonPush);
        btnPush.setOnClickListener(new ClickMain());

        btnPolicy = findViewById(R.id.buttonPolicy);
        btnPolicy.setOnClickListener(new ClickMain());

        btnProblem = findViewById(R.id.buttonProblem);
        btnProblem.setOnClickListener(new ClickMain());

        btnGames = findViewById(R.id.buttonGames);
        btnGames.setOnClickListener(new ClickMain());

        btnStar = findViewById(R.id.buttonStar);
        btnStar.setOnClickListener(new ClickMain());

        imageSound = findViewById(R.id.imageSound);
        imagePush = findViewById(R.id.imagePush);
        // blockSetting

        // blockCode
        blockCode = findViewById(R.id.blockCode);
        txtCodeTitle = findViewById(R.id.txtCodeTitle);
        txtCode1 = findViewById(R.id.txtCode1);
        txtCode2 = findViewById(R.id.txtCode2);
        txtCode3 = findViewById(R.id.txtCode3);
        txtCode4 = findViewById(R.id.txtCode4);
        txtCodeLogin = findViewById(R.id.txtCodeLogin);

        btnCodeInstagram = findViewById(R.id.btnCodeInstagram);
        btnCodeInstagram.setOnClickListener(new ClickMain());

        btnCode9 = findViewById(R.id.btnCode9);
        btnCode9.setOnClickListener(new ClickMain());

        btnCode4 = findViewById(R.id.btnCode4);
        btnCode4.setOnClickListener(new ClickMain());

        btnCode8 = findViewById(R.id.btnCode8);
        btnCode8.setOnClickListener(new ClickMain());

        btnCodeClose = findViewById(R.id.btnCodeClose);
        btnCodeClose.setOnClickListener(new ClickMain());

        btnCodeReset = findViewById(R.id.btnCodeReset);
        btnCodeReset.setOnClickListener(new ClickMain());
        // blockCode
    }

    /**
     * Only whether the "gdpr" key exists matters, not its value. The key is written when
     * policy_yes is tapped.
     */
    private void showGDPR() {
        SharedPreferences preferences = getSharedPreferences("credentials", MODE_PRIVATE);

        if (preferences.contains("gdpr")) {
            blockGDPR.setVisibility(View.GONE);
        } else {
            blockGDPR.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A pending bonus opens the code overlay and locks the main buttons until it is closed or a
     * correct code is entered. With no bonus, the tap opens the Instagram link instead.
     */
    private void showBonus() {
        if (bonus != 0) {
            blockCode.setVisibility(View.VISIBLE);
            setEnabledButton(false);
        } else {
            functions.linkInstagram();
        }
    }

    /**
     * Only the six main-screen buttons are toggled. The controls inside the settings and code
     * overlays stay usable.
     */
    private void setEnabledButton(boolean value) {
        btnPlay.setEnabled(value);
        btnSetting.setEnabled(value);
        btnBonus.setEnabled(value);
        btnGift.setEnabled(value);
        btnLevel.setEnabled(value);
        btnShop.setEnabled(value);
    }

    /**
     * Each branch compares the tapped view with one field. View equality is identity, so one tap
     * matches at most one branch.
     */
    private class ClickMain implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // GDPR
            if (v.equals(policy_yes)) {
                blockGDPR.setVisibility(View.GONE);
                SharedPreferences preferences = getSharedPreferences("credentials", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("gdpr", "1");
                // commit writes synchronously, so the consent is stored even if the app is closed
                // right after.
                editor.commit();
                functions.soundPlay(functions.soundClick,sound);
            }

            if (v.equals(policy_not)) {
                finish();
                functions.soundPlay(functions.soundClick,sound);
            }

            if (v.equals(policy_go)) {
                functions.linkPolicy();
                functions.soundPlay(functions.soundClick,sound);
            }
            // GDPR

            if (v.equals(btnSetting)) {
                blockSetting.setVisibility(View.VISIBLE);
                blockMain.setVisibility(View.GONE);
                functions.soundPlay(functions.soundClick,sound);
            }

            if (v.equals(btnLevel)) {

            }

            if (v.equals(btnShop)) {

            }

            if (v.equals(btnGift)) {
                functions.setCoin(200,"+");
                btnGift.setVisibility(View.GONE);
                functions.soundPlay(functions.soundClick,sound);
            }

            if (v.equals(btnBonus)) {
                showBonus();
                functions.soundPlay(functions.soundClick,sound);
            }

            if (v.equals(btnPlay)) {
                functions.soundPlay(functions.soundClick,sound);
                // The finish screen opens once the stored level is past the level count. For
                // example, with count_level 50, a level of 51 shows FinishActivity and a level of
                // 50 still starts GameActivity.
                if (level > count_level) {
                    startActivity(new Intent(activity, FinishActivity.class));
                } else {
                    startActivity(new Intent(activity, GameActivity.class));
                }
                // Called right after startActivity so the new screen fades in, with no exit
                // animation for this one.
                overridePendingTransition(R.anim.fadein,0);
            }

            // blockSetting
            if (v.equals(btnCloseSetting)) {
                blockSetting.setVisibility(View.GONE);
                blockMain.setVisibility(View.VISIBLE);
                functions.soundPlay(functions.soundClose,sound);
            }

            // When sound is turned off, no click is played. When it is turned on, the click is
            // played after sound becomes 1, so it is heard.
            if (v.equals(btnSound)) {
                if (sound == 1) {
                    sound = 0;
                    functions.setUser("sound", sound);
                    soundImage(sound);
                    functions.Massage(getString(R.string.txt_song_off));
                } else {
                    sound = 1;
                    functions.setUser("sound", sound);
                    soundImage(sound);
                    functions.Massage(getString(R.string.txt_song_on));
                    functions.soundPlay(functions.soundClick,sound);
                }
            }

            if (v.equals(btnPush)) {
                // The click plays before the toggle, so it uses the sound setting as it was.
                functions.soundPlay(functions.soundClick,sound);
                if (push == 1) {
                    push = 0;
                    functions.setUser("push", push);
                    pushImage(push);
                    // Keeps data_push numeric for the Long.parseLong in getDataUser.
                    functions.setUser("data_push",999);
                    btnGift.setVisibility(View.GONE);
                    functions.Massage(getString(R.string.txt_push_off));
                } else {
                    // Only the stored flag and the icon change here. An alarm is scheduled by
                    // functions() the next time the screen is created.
                    push = 1;
                    functions.setUser("push", push);
                    pushImage(push);
                    functions.Massage(getString(R.string.txt_push_on));
                }
            }

            if (v.equals(btnPolicy)) {
                functions.soundPlay(functions.soundClick,sound);
                functions.linkPolicy();
            }

            if (v.equals(btnProblem)) {
                functions.soundPlay(functions.soundClick,sound);
                functions.emailTo();
            }

            if (v.equals(btnGames)) {
                functions.soundPlay(functions.soundClick,sound);
                functions.linkGames();
            }

            if (v.equals(btnStar)) {
                functions.soundPlay(functions.soundClick,sound);
                functions.linkPlayMarket();
            }
            // blockSetting

            // blockSetting Code
            if (v.equals(btnCodeClose)) {
                functions.soundPlay(functions.soundClose,sound);
                blockCode.setVisibility(View.GONE);
                setEnabledButton(true);
            }

            if (v.equals(btnCode9)) {
                functions.soundPlay(functions.soundClick,sound);
                setCodeNumber(9);
            }

            if (v.equals(btnCode4)) {
                functions.soundPlay(functions.soundClick,sound);
                setCodeNumber(4);
            }

            if (v.equals(btnCode8)) {
                functions.soundPlay(functions.soundClick,sound);
                setCodeNumber(8);
            }

            // Clearing all four slots makes setCodeNumber fill from txtCode1 again.
            if (v.equals(btnCodeReset)) {
                txtCode1.setText("");
                txtCode2.setText("");
                txtCode3.setText("");
                txtCode4.setText("");
                functions.soundPlay(functions.soundNo,sound);
            }

            if (v.equals(btnCodeInstagram)) {
                functions.linkInstagram();
                functions.soundPlay(functions.soundClick,sound);
            }
            // blockSetting Code
        }
    }

    /**
     * Each digit goes into the first empty slot, so three presses give a three-character code and
     * no check. The fourth press completes the code and checks it. After that, further presses add
     * nothing but repeat the check, so a wrong code shows the error again until reset.
     */
    private void setCodeNumber(int number) {
        if (txtCode1.length() == 0) {
            txtCode1.setText(""+number);
        } else
        if (txtCode2.length() == 0) {
            txtCode2.setText(""+number);
        } else
        if (txtCode3.length() == 0) {
            txtCode3.setText(""+number);
        }else
        if (txtCode4.length() == 0) {
            txtCode4.setText(""+number);
        }

        String code = ""+ txtCode1.getText()+ txtCode2.getText()+ txtCode3.getText()+ txtCode4.getText();

        if (code.length() == 4) {
            // Compares the digits against a fixed four-digit code string. Only the digits 9, 4 and
            // 8 can be entered.
            if (code.equals("9498")) {
                blockCode.setVisibility(View.GONE);
                setEnabledButton(true);
                functions.setCoin(bonus,"+");
                // Adds the same bonus to the local coin field that setCoin added to the store, so
                // the shown balance stays in step without a reload.
                setXmlCoin( coin = ( coin + bonus ) );
                functions.Massage(getString(R.string.code_bonus));
                functions.setBonus();
                // Zeroing bonus makes the next btnBonus tap open the Instagram link instead of the
                // code overlay.
                bonus = 0;
                txtInstagram.setText(getString(R.string.code_our));
                coinInstagramText.setVisibility(View.GONE);
                coinInstagramImage.setVisibility(View.GONE);
            } else {
                functions.Massage(getString(R.string.code_error));
            }
        }
    }

    private void soundImage(int s) {
        if (s == 1) {
            imageSound.setImageResource(R.drawable.song_on);
        } else {
            imageSound.setImageResource(R.drawable.song_off);
        }
    }

    private void pushImage(int s) {
        if (s == 1) {
            imagePush.setImageResource(R.drawable.push_on);
        } else {
            imagePush.setImageResource(R.drawable.push_off);
        }
    }

    /**
     * Chooses a delay in seconds until the next notification. From 6:00 to 17:59 it is four hours.
     * Before 6:00 it aims at 7:00: at 3:20, (6-3+1)*3600 - 20*60 = 13200 s, which is 3 h 40 min.
     * After 17:59 it aims at 6:00 the next day: at 20:15, (24-20+6)*3600 - 15*60 = 35100 s, which
     * is 9 h 45 min. Seconds are not subtracted, so the result can be up to a minute late.
     */
    public void setTimer() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY); // часы
        int minute = calendar.get(Calendar.MINUTE); // минуты

        if (hour >= 6 && hour <= 17) {
            setAlarm(1, 4 * 60 * 60);
        } else if (hour < 6) {
            setAlarm(1, (((6 - hour + 1) * 60 * 60) - (minute * 60)));
        } else if (hour > 17) {
            setAlarm(1, (((24 - hour + 6) * 60 * 60) - (minute * 60)));
        }
    }

    public void setAlarm(int countNotifications, int intervalInSeconds) {
        // планировщик
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // стартуем от текущего момента
        Calendar calendar = Calendar.getInstance();

        // список для запланированных моментов времени
        List<Calendar> calendars = new ArrayList<Calendar>();
        // Every entry is the same Calendar object, so each pass of the next loop pushes it further
        // ahead. With a count of 2 and an interval of 3600, the alarms land one hour and two hours
        // from now.
        for (int i = 1; i <= countNotifications; i++) {
            calendars.add(calendar);
        }

        for (Iterator<Calendar> iterator = calendars.iterator(); iterator.hasNext(); ) {
            Calendar cal = iterator.next();

            // прибавляем интервал к последнему моменту
            cal.add(Calendar.SECOND, intervalInSeconds);

            // код запроса
            int requestCode = (int) calendar.getTimeInMillis() / 1000;
            Intent intent = new Intent(MainActivity.this, MyAlarmReceiver.class);
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the receiver even while the
            // app is in the stopped state.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent sender = PendingIntent.getBroadcast(MainActivity.this,
                    requestCode, intent, 0);
            // On API 30 and above, setExactAndAllowWhileIdle is used so the alarm can fire while
            // the device is idle. Older versions use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);
            }

            // Stores the fire time as epoch milliseconds in data_push of row _id 1. getDataUser
            // parses this value with Long.parseLong, so it must stay a numeric string.
            functions.setSQLite("user","data_push",""+cal.getTimeInMillis(),"_id=?","1");
        }
    }
}
