/*
 * Splash screen that readies the local SQLite game database before opening MainActivity. It first
 * reads every column of user row _id 1 into string fields. When the helper reports a new database,
 * it runs the helper's update and writes those saved values back into the user row. It also builds
 * level rows for any words beyond the stored level count. Otherwise it builds levels for all words
 * when the user row's database flag is 0, or goes straight to the main screen.
 */
package com.lanvirix.tort_surot_bir_soz;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    /**
     * Copies of user row _id 1, filled by getDataUser before any update and written back by
     * updateDataUser.
     */
    private String view_game, view_level, data_push, coin, sound, see_ad, keys, no_ads, push, keys_video, reward_100, bonus_level, count_level, bonus_day, database;
    private boolean isNewDB;
    private boolean DBupDated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mDBHelper = new DatabaseHelper(this);
        isNewDB = mDBHelper.itsNewDB();
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        getDataUser();



        if (isNewDB) {
            try {
                // The helper's update reports whether it changed anything; if it returns false,
                // none of the steps below run.
                DBupDated = mDBHelper.updateDataBase();
            } catch (IOException mIOException) {
                // The IOException is wrapped in an Error, which is unchecked, so onCreate can
                // throw it.
                throw new Error("UnableToUpdateDatabase");
            }
            if (DBupDated) {
                try {
                    // The handle is fetched again after the update, and the word count and all
                    // later writes use it.
                    mDb = mDBHelper.getWritableDatabase();
                } catch (SQLException mSQLException) {
                    throw mSQLException;
                }
                Cursor word = mDb.rawQuery("SELECT * FROM words", null);
                int count_last_level = word.getCount();
                word.close();
                // count_level was read before the update and must hold an integer string, or
                // parseInt throws.
                int count_now_level = Integer.parseInt(count_level);
                // Level rows exist for words 1 to count_level, so the new rows start at word
                // count_level + 1.
                if (count_last_level > count_now_level ) {
                    // Raising count_level here makes updateDataUser write the same level count
                    // that newLevels stores.
                    count_level = "" + count_last_level;
                    newLevels(count_last_level,  count_now_level);
                }
                updateDataUser();
                Massage("UpDate Game + New Levels");
            }
        } else {
            // newLevels sets this flag to 1 once the levels table is filled, so 0 means no levels
            // were built yet. newLevels(0,0) then counts the words table and makes a level for
            // every word.
            if(Integer.parseInt(getSQLite("user", "WHERE _id=1", "database")) == 0) {
                newLevels(0,0);
            } else {
                openActivity();
            }

        }

    }

    public void openActivity() {
        // finish() after starting MainActivity removes the splash from the back stack.
        Intent myIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * A last_words of 0 makes the method count the words table itself; now_words is how many words
     * already have level rows.
     */
    public void newLevels(int last_words, int now_words) {
        int rowCount = 0;
        if(last_words == 0) {
            Cursor countRow = mDb.rawQuery("SELECT * FROM words", null);
            rowCount = countRow.getCount();
            countRow.close();
        } else {
            rowCount = last_words;
        }

        if(rowCount > 0) {

            List<Integer> list = new ArrayList<>(rowCount);
            // Makes the word ids now_words+1 to rowCount. For example, now_words=0 and
            // rowCount=5 give {1,2,3,4,5}, shuffled into 5 level rows.
            for (int i = now_words; i < rowCount; i++) {
                list.add(i + 1);
            }
            // shuffling the
            // elements of list
            Collections.shuffle(list);


            for (int i = now_words; i < rowCount; i++) {

                ContentValues values = new ContentValues();
                // i - now_words turns the loop index into a list position. For example,
                // now_words=3 and rowCount=5 shuffle {4,5}, and i=3,4 read positions 0 and 1. Each
                // row gets value 0 and ads 0.
                values.put("parent", "" + list.get(i - now_words));
                values.put("value", "" + 0);
                values.put("ads", "" + 0);
                mDb.insert("levels", null, values);

                // The user row is updated and the next activity started only on the last pass. If
                // the loop never runs (rowCount <= now_words), neither happens.
                if (i == rowCount -1) {
                    // UPDATE USER DATABASE
                    ContentValues data = new ContentValues();
                    data.put("database", "" + 1);
                    data.put("count_level", "" + rowCount);
                    // This marks the levels as built and stores the new total, so the next start
                    // takes the openActivity branch.
                    mDb.update("user", data, "_id = ?", new String[]{String.valueOf(1)});
                    openActivity();

                }
            }
        }
    }

    /**
     * Every field is stored as a string in user row _id 1, including any count_level raised in
     * onCreate.
     */
    private void updateDataUser() {
        ContentValues values = new ContentValues();
        values.put("view_game", "" + view_game);
        values.put("view_level", "" + view_level);
        values.put("coin", "" + coin);
        values.put("sound", "" + sound);
        values.put("see_ad", "" + see_ad);
        values.put("keys", "" + keys);
        values.put("keys_video", "" + keys_video);
        values.put("reward_100", "" + reward_100);
        values.put("data_push", "" + data_push);
        values.put("bonus_level", "" + bonus_level);
        values.put("no_ads", "" + no_ads);
        values.put("bonus_day", "" + bonus_day);
        values.put("database", "" + database);
        values.put("push", "" + push);
        values.put("count_level", "" + count_level);


        mDb.update("user", values, "_id = ?", new String[]{String.valueOf(1)});
        // newLevels has already opened the main screen when it made new levels.
        if (!isFinishing()) { openActivity(); }
    }

    /**
     * Each field costs a separate query on user row _id 1. When no such row exists, every field
     * becomes an empty string.
     */
    private void getDataUser() {
        view_game = getSQLite("user", "WHERE _id=1", "view_game");
        view_level = getSQLite("user", "WHERE _id=1", "view_level");
        coin = getSQLite("user", "WHERE _id=1", "coin");
        sound = getSQLite("user", "WHERE _id=1", "sound");
        see_ad = getSQLite("user", "WHERE _id=1", "see_ad");
        keys = getSQLite("user", "WHERE _id=1", "keys");
        keys_video = getSQLite("user", "WHERE _id=1", "keys_video");
        reward_100 = getSQLite("user", "WHERE _id=1", "reward_100");
        data_push = getSQLite("user", "WHERE _id=1", "data_push");
        bonus_level = getSQLite("user", "WHERE _id=1", "bonus_level");
        no_ads = getSQLite("user", "WHERE _id=1", "no_ads");
        bonus_day = getSQLite("user", "WHERE _id=1", "bonus_day");
        database = getSQLite("user", "WHERE _id=1", "database");
        push = getSQLite("user", "WHERE _id=1", "push");
        count_level = getSQLite("user", "WHERE _id=1", "count_level");
    }

    public void Massage(final String msg) {
        // The application context is used, so the toast can still show after the activity has
        // called finish().
        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
    }

    // SQLite функции,для указывания значении
    public void setSQLite(String table, String column, String value, String where, int id) {
        ContentValues cv = new ContentValues();
        cv.put("" + column, "" + value);
        // where must hold exactly one ? placeholder, which is bound to id. Table and where are
        // each prefixed with a space.
        mDb.update(" " + table, cv, " " + where, new String[]{String.valueOf(id)});
    }

    /**
     * where is added to the SELECT as it is. The result is the column value from the last matching
     * row, or an empty string when no row matches.
     */
    public String getSQLite(String table, String where, String column) {
        String dat = "";
        Cursor cursor = mDb.rawQuery("SELECT * FROM " + table + " " + where, null);
        // On an empty cursor moveToFirst leaves it after the last row, so the loop is skipped.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            dat = "" + cursor.getString(cursor.getColumnIndex("" + column));
            cursor.moveToNext();
        }
        cursor.close();
        return dat;
    }

    public DatabaseHelper mDBHelper;
    /**
     * The shared handle that every query and update in this activity goes through. onCreate sets
     * it and may replace it after the database update.
     */
    public SQLiteDatabase mDb;

}
