/*
 * Robolectric tests of the main screen cover how it shows the stored player, the consent block,
 * the settings toggles and links, the bonus code panel, where play leads, and the reminder alarm
 * with its notification. Like the game tests, they use helpers inherited from Player and check
 * views and stored user columns after taps. alarmAtHour moves the default time zone so the
 * reminder rules can be checked at a chosen local hour, and its caller puts the original zone
 * back.
 */
package com.lanvirix.tort_surot_bir_soz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Player {
    private static void click(MainActivity main, int id) {
        tap(main.findViewById(id));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int visibility(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    private static int icon(MainActivity main, int id) {
        // Returns the resource id the image's drawable was built from, read through its
        // Robolectric shadow, so icons can be compared with R.drawable values.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Taps a settings button, then checks the stored column, the icon and the latest toast
     * together.
     */
    private static void toggle(MainActivity main, int button, String column, String saved, int image, int drawable, int notice) {
        click(main, button);
        assertEquals(saved, user(column));
        assertEquals(drawable, icon(main, image));
        assertEquals(main.getString(notice), ShadowToast.getTextOfLatestToast());
    }

    private static String uri(Intent intent) {
        return intent.getData().toString();
    }

    @Test
    public void showsTheSavedPlayer() {
        SplashActivity splash = launch();
        // Values written after the splash screen and before the main screen opens must show up:
        // 345 coins and the sound-off icon, while push stays on.
        setUser("coin", 345);
        setUser("sound", 0);
        MainActivity main = open(MainActivity.class, next(splash));

        assertEquals("345", text(main, R.id.txtCoin));
        assertEquals("1", text(main, R.id.btnLevel));
        for (int id : new int[]{R.id.image_top_left, R.id.image_top_right, R.id.image_bottom_left, R.id.image_bottom_right}) {
            assertNotNull(((ImageView) main.findViewById(id)).getDrawable());
        }
        assertEquals(R.drawable.song_off, icon(main, R.id.imageSound));
        assertEquals(R.drawable.push_on, icon(main, R.id.imagePush));
    }

    @Test
    public void consentIsAskedUntilAcceptedAndDeclineCloses() {
        MainActivity main = openMain();
        // The consent block stays until accepted. Declining finishes the activity, and after
        // acceptance a newly opened main screen no longer shows it.
        assertEquals(View.VISIBLE, visibility(main, R.id.blockGDPR));
        click(main, R.id.policy_go);
        assertTrue(uri(next(main)).startsWith("https://docs.google.com/"));
        click(main, R.id.policy_not);
        assertTrue(main.isFinishing());

        main = openMain();
        click(main, R.id.policy_yes);
        assertEquals(View.GONE, visibility(main, R.id.blockGDPR));
        assertEquals(View.GONE, visibility(openMain(), R.id.blockGDPR));
    }

    @Test
    public void settingsToggleSoundAndPushAndOpenTheLinks() {
        MainActivity main = openMain();
        click(main, R.id.btnSetting);
        assertEquals(View.VISIBLE, visibility(main, R.id.blockSetting));
        assertEquals(View.GONE, visibility(main, R.id.blockMain));

        // Each toggle flips the stored 0 or 1. Turning push off also stores 999 in data_push.
        toggle(main, R.id.buttonSound, "sound", "0", R.id.imageSound, R.drawable.song_off, R.string.txt_song_off);
        toggle(main, R.id.buttonSound, "sound", "1", R.id.imageSound, R.drawable.song_on, R.string.txt_song_on);
        toggle(main, R.id.buttonPush, "push", "0", R.id.imagePush, R.drawable.push_off, R.string.txt_push_off);
        assertEquals("999", user("data_push"));
        toggle(main, R.id.buttonPush, "push", "1", R.id.imagePush, R.drawable.push_on, R.string.txt_push_on);

        click(main, R.id.buttonPolicy);
        assertTrue(uri(next(main)).startsWith("https://docs.google.com/"));
        // The problem report is a mailto link whose text includes the device model.
        click(main, R.id.buttonProblem);
        Intent mail = next(main);
        assertTrue(uri(mail).startsWith("mailto:"));
        assertTrue(uri(mail).contains("MODEL: " + Build.MODEL));
        click(main, R.id.buttonGames);
        assertTrue(uri(next(main)).startsWith("market://developer"));
        click(main, R.id.buttonStar);
        assertEquals("market://details?id=com.lanvirix.tort_surot_bir_soz", uri(next(main)));

        click(main, R.id.btnCloseSetting);
        assertEquals(View.GONE, visibility(main, R.id.blockSetting));
        assertEquals(View.VISIBLE, visibility(main, R.id.blockMain));
    }

    @Test
    public void soundsAreReleasedOnceDoneAndStopStopsThePlayingOne() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on. After one play and one
        // stop, each must be in the END state, which a player reaches once released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MainActivity main = openMain();
        click(main, R.id.btnSetting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Functions functions = new Functions();
        functions.setActivity(main);
        functions.soundPlay(functions.soundRain, 1);
        functions.soundStop(functions.soundRain);

        assertFalse(players.isEmpty());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void storeLinksFallBackToTheWebWithoutAStoreApp() {
        MainActivity main = openMain();
        // With only web answers available, the store and Instagram links fall back to web
        // addresses.
        onlyWebAnswers();
        click(main, R.id.btnSetting);
        click(main, R.id.buttonGames);
        assertTrue(uri(next(main)).startsWith("https://play.google.com/store/apps/developer"));
        click(main, R.id.buttonStar);
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvirix.tort_surot_bir_soz", uri(next(main)));
        click(main, R.id.btnCloseSetting);
        click(main, R.id.btnBonus);
        click(main, R.id.btnCodeInstagram);
        assertEquals("http://instagram.com/examplestudio", uri(next(main)));
    }

    @Test
    public void rightBonusCodeCreditsTheBonusOnce() {
        MainActivity main = openMain();
        click(main, R.id.btnBonus);
        assertEquals(View.VISIBLE, visibility(main, R.id.blockCode));
        assertFalse(main.findViewById(R.id.btnPlay).isEnabled());

        // The digits 9, 4, 9, 8 form the right code. The test expects 300 coins on top of the 200,
        // the bonus row marked as used, the panel closed and play enabled again.
        for (int id : new int[]{R.id.btnCode9, R.id.btnCode4, R.id.btnCode9, R.id.btnCode8}) {
            click(main, id);
        }
        assertEquals("500", user("coin"));
        assertEquals("500", text(main, R.id.txtCoin));
        assertEquals("1", get("bonus", 1, "value"));
        assertEquals(main.getString(R.string.code_our), text(main, R.id.txtInstagram));
        assertEquals(View.GONE, visibility(main, R.id.blockCode));
        assertTrue(main.findViewById(R.id.btnPlay).isEnabled());

        // Once the code is used, the bonus button opens the Instagram app instead of the panel,
        // and a new main screen hides the Instagram coin text.
        click(main, R.id.btnBonus);
        assertEquals(View.GONE, visibility(main, R.id.blockCode));
        Intent instagram = next(main);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals(View.GONE, visibility(openMain(), R.id.coinInstagramText));
    }

    @Test
    public void codePanelFillsResetsChecksAndCloses() {
        MainActivity main = openMain();
        click(main, R.id.btnBonus);
        click(main, R.id.btnCode9);
        click(main, R.id.btnCode4);
        assertEquals("94", text(main, R.id.txtCode1) + text(main, R.id.txtCode2));
        click(main, R.id.btnCodeReset);
        assertEquals("", text(main, R.id.txtCode1) + text(main, R.id.txtCode2));

        // The toast is checked after three digits to show that nothing is judged before the
        // fourth. 9, 4, 8, 8 is then rejected and nothing is credited.
        click(main, R.id.btnCode9);
        click(main, R.id.btnCode4);
        click(main, R.id.btnCode8);
        assertNull(ShadowToast.getTextOfLatestToast());
        click(main, R.id.btnCode8);
        assertEquals(main.getString(R.string.code_error), ShadowToast.getTextOfLatestToast());
        assertEquals("200", user("coin"));
        assertEquals("0", get("bonus", 1, "value"));

        click(main, R.id.btnCodeClose);
        assertEquals(View.GONE, visibility(main, R.id.blockCode));
        assertTrue(main.findViewById(R.id.btnPlay).isEnabled());
    }

    @Test
    public void playOpensTheGameOrTheFinishPastTheLastLevel() {
        MainActivity main = openMain();
        click(main, R.id.btnPlay);
        assertEquals(GameActivity.class.getName(), next(main).getComponent().getClassName());

        // view_game 7 is beyond the six levels, so play opens the finish screen.
        setUser("view_game", 7);
        main = openMain();
        click(main, R.id.btnPlay);
        assertEquals(FinishActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Starts the main screen with the clock showing the given hour and returns the alarm's time. */
    private static Calendar alarmAtHour(int hour) {
        // Picks a whole-hour offset in the range -12 to +11 that makes local time read the given
        // hour. Example: hour 3 at 20:00 UTC gives (3 - 20) % 24 = -17, then +36 = 19, % 24 = 19,
        // -12 = 7, so GMT+07:00, where 20 + 7 = 27 wraps to 3. Adding 36 keeps the value positive
        // before the last modulus.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        openMain();
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // The stored data_push must equal the alarm's trigger time in milliseconds.
        assertEquals(user("data_push"), "" + alarm.getTriggerAtMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Removing the alarm from the schedule lets the next call peek the alarm set by the next
        // main screen.
        shadowOf(alarms).getNextScheduledAlarm();
        return at;
    }

    @Test
    public void reminderIsSetByTheHourRules() {
        TimeZone zone = TimeZone.getDefault();
        try {
            long before = System.currentTimeMillis();
            // At 10:00 the reminder is four hours away, with one second of slack for time spent
            // before the screen opened. At 03:00 it is set for 07:00, and at 20:00 for 06:00.
            long day = alarmAtHour(10).getTimeInMillis();
            assertTrue(day >= before + 4 * 3600_000L - 1000 && day <= System.currentTimeMillis() + 4 * 3600_000L);

            Calendar night = alarmAtHour(3);
            assertEquals("07:00", String.format("%02d:%02d", night.get(Calendar.HOUR_OF_DAY), night.get(Calendar.MINUTE)));
            Calendar evening = alarmAtHour(20);
            assertEquals("06:00", String.format("%02d:%02d", evening.get(Calendar.HOUR_OF_DAY), evening.get(Calendar.MINUTE)));
        } finally {
            // Restores the default zone so later tests are unaffected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void firedReminderPostsAMatchingPairThatOpensTheMainScreen() {
        openMain();
        AlarmManager alarms = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        // Fires the scheduled alarm and runs the main looper so the resulting notification gets
        // posted.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        String title = notification.extras.getString(Notification.EXTRA_TITLE);
        String message = notification.extras.getString(Notification.EXTRA_TEXT);
        int pair = 0;
        // Searches pairs 1 to 10 for one whose alarm_t title and alarm_m text both match the
        // notification; pair stays 0, and the check fails, if none does.
        for (int i = 1; i <= 10; i++) {
            int t = context().getResources().getIdentifier("alarm_t_" + i, "string", context().getPackageName());
            int m = context().getResources().getIdentifier("alarm_m_" + i, "string", context().getPackageName());
            if (context().getString(t).equals(title) && context().getString(m).equals(message)) {
                pair = i;
            }
        }
        assertTrue(pair > 0);
        // Tapping the notification must open the main screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }
}
