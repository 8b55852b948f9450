/*
 * Gathers helpers that screens share: toasts, a tablet check, a spin animation, asset images,
 * store, social and email intents, sound playback, and reads and writes of an SQLite database
 * through DatabaseHelper. Nearly every method uses the Activity given to setActivity, so that call
 * must come first. Each database call opens a new helper and closes it before returning. Player
 * data sits in row _id=1 of the user table, and the coin, bonus and image helpers are built on
 * getSQLite and setSQLite. Running MediaPlayers are tracked by raw resource id, so soundStop can
 * stop what soundPlay started.
 */
package com.lanvirix.tort_surot_bir_soz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class Functions {
    /**
     * These are raw resource ids that callers pass to soundPlay and soundStop; soundError maps to
     * R.raw.soundfiled.
     */
    public int soundwin, soundShow, soundRain, soundNo, soundClick, soundHide, soundError, soundDialog, soundClose, soundButton, soundCoin;

    public Functions() {
        this.soundwin = R.raw.soundwin;
        this.soundShow = R.raw.soundshow;
        this.soundRain = R.raw.soundrain;
        this.soundNo = R.raw.soundno;
        this.soundClick = R.raw.soundclick;
        this.soundHide = R.raw.soundhide;
        this.soundError = R.raw.soundfiled;
        this.soundDialog = R.raw.sounddialog;
        this.soundClose = R.raw.soundclose;
        this.soundButton = R.raw.soundbutton;
        this.soundCoin = R.raw.soundcoin;


    }

    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public void Massage(String massage) {
        Toast.makeText(activity, massage, Toast.LENGTH_SHORT).show();
    }

    /**
     * A smallest width of 600dp counts as a tablet, so a 360dp phone gives false and a 600dp
     * device gives true.
     */
    public boolean isTablet() {
        Configuration configuration = activity.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /**
     * Returns 0 to num-1 from a new Random each time; Random.nextInt throws
     * IllegalArgumentException when num is zero or negative.
     */
    public int getRandomNumber(int num) {
        Random random = new Random();
        return random.nextInt(num);
    }

    /**
     * When isCircle is true, the view spins endlessly and evenly around its centre (0.5 relative
     * pivots), one turn per duration milliseconds. When it is false, any animation is cleared, so
     * the same method also stops the spin.
     */
    public void Rotate(int duration, final View view, boolean isCircle) {
        if (isCircle) {
            Animation startAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            startAnimation.setDuration(duration);
            startAnimation.setRepeatCount(Animation.INFINITE);
            startAnimation.setInterpolator(new LinearInterpolator());
            view.startAnimation(startAnimation);
        } else {
            view.clearAnimation();
        }
    }

    /**
     * The path is built from name and number, so name "bg" with num 3 loads /assets/images/bg3.jpg
     * from the classpath.
     */
    public void setBackground(ImageView img, String name, int num){
        // Images are read from the packaged assets folder
        img.setImageDrawable(Drawable.createFromStream(getClass()
                .getResourceAsStream("/assets/images/" + name + num + ".jpg"), null));
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out, because
     * Bitmap.createBitmap throws for zero width or height. The background, or white if there is
     * none, is drawn first and the view is drawn over it.
     */
    private Bitmap getBitmapFromView(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(returnedBitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        v.draw(c);

        return returnedBitmap;
    }

    /**
     * The bitmap is written as shareimage.png in the external cache, replacing the previous one,
     * and exposed through the FileProvider authority made of the package name plus
     * ".GenericFileProvider". It is then sent with the store link as EXTRA_TEXT. Any exception is
     * printed and no share sheet opens.
     */
    private void dialogScreen(Activity activity, View view, String massage) {
        Bitmap bitmap = getBitmapFromView(view);
        String PackageName = activity.getPackageName();
        try {
            File file = new File(activity.getExternalCacheDir(), "shareimage.png");
            FileOutputStream fOut = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            file.setReadable(true, false);
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".GenericFileProvider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setDataAndType(uri, "image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, massage + " https://play.google.com/store/apps/details?id=" + PackageName);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are reassigned on every database call and closed before that call returns.
     */
    public DatabaseHelper mDBHelper;
    public SQLiteDatabase mDb;

    /**
     * Updates one column in the rows that match wheresql, binding id to its "?", and stores the
     * value as text. For example, setUser("coin", 50) sets coin to "50" where _id=1.
     */
    public void setSQLite(String table, String column, String value, String wheresql, String id) {
        mDBHelper = new DatabaseHelper(activity);
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        ContentValues values = new ContentValues();
        values.put("" + column, "" + value);
        mDb.update(" " + table, values, " " + wheresql, new String[]{String.valueOf(id)});
        mDBHelper.close();
    }

    public String getSQLite(String table, String where, String choice) {
        mDBHelper = new DatabaseHelper(activity);
        try {
            mDb = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }
        // The where string is appended as given, so it must contain the WHERE keyword itself, as
        // in "WHERE _id=1".
        Cursor cursor = mDb.rawQuery("SELECT * FROM " + table + " " + where, null);
        cursor.moveToFirst();
        String str = "";
        // Each row overwrites str, so the last matching row wins. No rows gives "", and a NULL
        // column becomes "null" through the string concatenation.
        while (!cursor.isAfterLast()) {
            str = "" + cursor.getString(cursor.getColumnIndex(choice + ""));
            cursor.moveToNext();
        }
        cursor.close();
        mDBHelper.close();
        return str;
    }

    public String getUser(String name) {
        return getSQLite("user", "WHERE _id=1", name);
    }

    public void setUser(String column, int value) {
        setSQLite("user", column + "", value + "", "_id=?", "1");
    }

    /**
     * The first lookup takes view_game from user row 1 as a word id, and the second reads that
     * word's image column.
     */
    public String getImage() {
        String id = getSQLite("user", "WHERE _id=1", "view_game");
        return getSQLite("words", "WHERE _id=" + id, "image");
    }

    /**
     * Reads coin, applies the operator and always writes the result back, even when the operator
     * is neither "+" nor "-". For example, coin 100 with setCoin(20, "-") stores and returns 80. A
     * non-numeric or empty coin makes parseInt throw NumberFormatException.
     */
    public int setCoin(int num, String arithmetic) {
        int sum = Integer.parseInt(getSQLite("user", "WHERE _id=1", "coin"));
        if (arithmetic.equals("+")) {
            sum += num;
        } else if (arithmetic.equals("-")) {
            sum -= num;
        }
        setSQLite("user", "coin", sum + "", "_id = ?", "1");
        return sum;
    }

    /**
     * A value of "0" in bonus row 1 means unclaimed, and only then is the named column returned.
     * After setBonus writes "1", this method returns "".
     */
    public String getBonus(String name) {
        String bonus = "";
        if (getSQLite("bonus", "WHERE _id=1 ", "value").equals("0")) {
             bonus = getSQLite("bonus", "WHERE _id=1 ", name + "");
        }
        return bonus;
    }

    public void setBonus() {
        setSQLite("bonus", "value", "1", "_id=?", "1");
    }

    /**
     * Builds a mailto URI whose subject holds the title and app name, and whose body holds the
     * device brand and model between localized texts.
     */
    public void emailTo() {
        String body = "BRAND: " + Build.BRAND + "\n";
        body += "MODEL: " + Build.MODEL + "\n";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("mailto:?subject=" + activity.getString(R.string.txt_email_title) +" "+ activity.getString(R.string.app_name)
                + "&body=" + activity.getString(R.string.txt_email_device) + "\n" + body + "\n" + activity.getString(R.string.txt_sms)
                + "&to=support@example.com"));
        activity.startActivity(i);
    }

    public void linkPolicy() {
        Intent intentPolicy = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://docs.google.com/document/d/POLICY_DOCUMENT_ID"));
        activity.startActivity(intentPolicy);
    }

    public void linkFaceBook() {
    }

    /**
     * Tries the Instagram app first; if it is missing, ActivityNotFoundException falls back to the
     * web profile.
     */
    public void linkInstagram() {
        Uri uri = Uri.parse("http://instagram.com/_u/" + activity.getString(R.string.code_lanvirix) + "");
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            activity.startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + activity.getString(R.string.code_lanvirix) + "")));
        }
    }

    public void linkGames() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://developer?id=ExampleStudio")));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
        }
    }

    /**
     * Tries the market scheme first and falls back to the https store page when no store app
     * handles it.
     */
    public void linkPlayMarket() {
        final String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    // The player last started for each sound, so that soundStop stops the one that plays.
    private final SparseArray<MediaPlayer> players = new SparseArray<>();

    /**
     * Only sound == 1 plays anything. When a track starts again while an earlier player is still
     * running, the map entry is replaced and the earlier player just releases itself when it
     * finishes. The completion check removes the entry only if it still points to that player.
     */
    public void soundPlay(final int soundtrack, int sound) {
        if (sound == 1) {
            MediaPlayer player = MediaPlayer.create(activity, soundtrack);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (players.get(soundtrack) == mp) { players.remove(soundtrack); }
                    mp.release();
                }
            });
            players.put(soundtrack, player);
            player.start();
        }
    }

    /**
     * Does nothing for a track that is not in the map, which includes one whose player has already
     * finished.
     */
    public void soundStop(int soundtrack) {
        MediaPlayer player = players.get(soundtrack);
        if (player == null) { return; }
        players.remove(soundtrack);
        player.stop();
        player.release();
    }
}
