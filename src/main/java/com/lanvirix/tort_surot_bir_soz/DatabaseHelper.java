package com.lanvirix.tort_surot_bir_soz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the game database, which ships in assets as DB_NAME. The bundled file carries DB_VERSION
 * as its user_version; raise both together when a new database ships with the app.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "game.db";
    private static final int DB_VERSION = 1;
    private final Context mContext;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
        if (!mContext.getDatabasePath(DB_NAME).exists()) {
            try {
                copyDataBase();
            } catch (IOException mIOException) {
                throw new Error("UnableToCopyDatabase");
            }
        }
    }

    /** True when the installed database is older than the bundled one. */
    public boolean itsNewDB() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        int version = db.getVersion();
        db.close();
        return version < DB_VERSION;
    }

    /**
     * Puts the bundled database in place of the installed one and keeps the installed level rows.
     * The user row is left to the caller.
     */
    public boolean updateDataBase() throws IOException {
        List<ContentValues> levels = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM levels", null);
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            levels.add(values);
        }
        cursor.close();
        close();
        SQLiteDatabase.deleteDatabase(mContext.getDatabasePath(DB_NAME));
        copyDataBase();
        SQLiteDatabase db = getWritableDatabase();
        for (ContentValues values : levels) {
            db.insert("levels", null, values);
        }
        return true;
    }

    private void copyDataBase() throws IOException {
        File file = mContext.getDatabasePath(DB_NAME);
        file.getParentFile().mkdirs();
        InputStream input = mContext.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int length;
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        input.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
