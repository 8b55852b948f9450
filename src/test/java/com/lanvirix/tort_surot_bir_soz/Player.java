/*
 * Gives Robolectric tests helpers that move through the app's screens the way a player does and
 * that read or write rows of the app's SQLite database. The database handle is opened lazily by
 * db() and reused by get, set and their user-row shortcuts until the @Before method clears it for
 * the next test. The screen helpers chain together: launch starts the splash screen, openMain
 * opens whatever activity that screen started, and openGame taps the play button there and opens
 * the intent it produced.
 */
package com.lanvirix.tort_surot_bir_soz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as a player does and reads or sets what the database holds. */
public abstract class Player {
    /**
     * Shared handle for every helper in a test; null means db() has not opened the database yet.
     */
    private static SQLiteDatabase db;

    @Before
    public void givesSoundsALength() {
        // Cleared so the next test's db() opens against the fresh application Robolectric builds
        // for each test.
        db = null;
        // Every data source reports a 100 ms duration and no preparation delay, so each sound the
        // app loads has media info to play with.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SQLiteDatabase db() {
        if (db == null) {
            db = new DatabaseHelper(context()).getWritableDatabase();
        }
        return db;
    }

    static String get(String table, int id, String column) {
        // Only the id is bound as a parameter; table and column are pasted into the SQL text, so
        // they must be real names.
        Cursor cursor = db().rawQuery("SELECT " + column + " FROM " + table + " WHERE _id = ?", new String[]{"" + id});
        // The row must exist, because the result of moveToFirst is not checked before reading
        // column 0.
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }

    static String user(String column) {
        // The player's state is kept in row _id 1 of the user table.
        return get("user", 1, column);
    }

    static void set(String table, int id, String column, Object value) {
        db().execSQL("UPDATE " + table + " SET " + column + " = ? WHERE _id = ?", new Object[]{value, id});
    }

    static void setUser(String column, Object value) {
        set("user", 1, column, value);
    }

    /** Clicks as a finger does: only a shown, enabled view takes it. */
    static void tap(View view) {
        shadowOf(view).checkedPerformClick();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so any intent it fires while
        // starting is already recorded.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives the next started
        // intent, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static SplashActivity launch() {
        return open(SplashActivity.class, new Intent(context(), SplashActivity.class));
    }

    static MainActivity openMain() {
        return open(MainActivity.class, next(launch()));
    }

    /** No store or Instagram app is installed; only a browser answers web links. */
    static void onlyWebAnswers() {
        // With checking on, startActivity throws ActivityNotFoundException when no registered
        // activity matches the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(browser);
        // Both schemes are registered so that http and https links each resolve to the browser.
        for (String scheme : new String[]{"http", "https"}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            shadowOf(context().getPackageManager()).addIntentFilterForActivity(browser, filter);
        }
    }

    static GameActivity openGame() {
        MainActivity main = openMain();
        // The next started intent taken from main is the one this tap fired.
        tap(main.findViewById(R.id.btnPlay));
        return open(GameActivity.class, next(main));
    }
}
