/*
 * Checks what launching the app does to the database in three cases: a first launch, a repeat
 * launch, and a launch over a database marked as version 0. The last test shrinks the database by
 * hand and then expects the launch to keep the player's values and the order of the existing
 * levels while restoring the words and adding levels for them.
 */
package com.lanvirix.tort_surot_bir_soz;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends Player {
    /**
     * Returns the parent of each level row in _id order, so callers can compare order as well as
     * content.
     */
    private static List<String> levelParents() {
        List<String> parents = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT parent FROM levels ORDER BY _id", null);
        while (cursor.moveToNext()) {
            parents.add(cursor.getString(0));
        }
        cursor.close();
        return parents;
    }

    @Test
    public void firstLaunchMakesALevelForEachWordAndOpensTheMainScreen() {
        assertEquals(MainActivity.class.getName(), next(launch()).getComponent().getClassName());

        assertEquals("1", user("database"));
        assertEquals("6", user("count_level"));
        List<String> parents = levelParents();
        // Sorting drops the order, so the check is only that words 1 to 6 each get exactly one
        // level.
        Collections.sort(parents);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6"), parents);
    }

    @Test
    public void laterLaunchKeepsTheLevels() {
        // The first launch builds the data; the second must leave the same rows in the same order.
        launch();
        List<String> parents = levelParents();

        assertEquals(MainActivity.class.getName(), next(launch()).getComponent().getClassName());
        assertEquals(parents, levelParents());
    }

    @Test
    public void olderDatabaseIsReplacedKeepingThePlayerAndAddingLevelsForNewWords() {
        new DatabaseHelper(context());
        // OPEN_READWRITE without the create flag fails if game.db is not already there.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context().getDatabasePath("game.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // The result is three words, levels for parents 2, 1 and 3 in that order, a user row for a
        // 3-level game, and version 0.
        old.execSQL("DELETE FROM words WHERE _id > 3");
        old.execSQL("INSERT INTO levels (parent, value, ads) VALUES (2, 0, 0), (1, 0, 0), (3, 0, 0)");
        old.execSQL("UPDATE user SET coin = 777, view_game = 2, sound = 0, database = 1, count_level = 3");
        old.setVersion(0);
        old.close();

        assertEquals(MainActivity.class.getName(), next(launch()).getComponent().getClassName());

        assertEquals("UpDate Game + New Levels", ShadowToast.getTextOfLatestToast());
        assertEquals("777", user("coin"));
        assertEquals("2", user("view_game"));
        assertEquals("0", user("sound"));
        assertEquals("6", user("count_level"));
        assertEquals(6, android.database.DatabaseUtils.queryNumEntries(db(), "words"));
        List<String> parents = levelParents();
        // For example, the parents [2, 1, 3, 5, 4, 6] pass: the old rows keep their order, and the
        // three new rows cover words 4 to 6 in any order.
        assertEquals(Arrays.asList("2", "1", "3"), parents.subList(0, 3));
        List<String> added = new ArrayList<>(parents.subList(3, parents.size()));
        Collections.sort(added);
        assertEquals(Arrays.asList("4", "5", "6"), added);
    }
}
