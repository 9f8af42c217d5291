package app.rules;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesDatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> columns(SQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext())
                names.add(cursor.getString(1));
        }
        // Added columns end up last in an upgraded table, so names are sorted to compare sets of
        // columns rather than their order.
        names.sort(null);
        return names;
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // The filters drop tables such as sqlite_sequence, which AUTOINCREMENT creates, and
        // android_metadata, which Android adds when opening a file.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' AND name != 'android_metadata' ORDER BY name", null)) {
            while (cursor.moveToNext())
                names.add(cursor.getString(0));
        }
        return names;
    }

    @Test
    public void freshInstallOpensTheCurrentSchema() {
        // getInstance returns a shared helper; Messenger clears that shared instance by reflection
        // so each test starts anew.
        SQLiteDatabase db = RulesDatabaseHelper.getInstance(context).getWritableDatabase();
        assertEquals(22, db.getVersion());
        assertEquals(List.of("answer_replacements", "contacts", "reply_stats", "rule_executed", "rules"), tables(db));
        assertEquals(context.getDatabasePath("Rules.db").getPath(), db.getPath());
    }

    @Test
    public void versionOneUpgradesToTheSchemaOfAFreshInstall() {
        // An in-memory database built by onCreate serves as the reference schema for a fresh
        // install.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        new RulesDatabaseHelper(context).onCreate(fresh);

        // The old file is written at the same path the helper opens and then closed, so the helper
        // finds version 1 and upgrades it to 22.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("Rules.db"), null);
        old.execSQL("CREATE TABLE rules (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, order_id TEXT, received_message TEXT,"
                + " reply_message TEXT, recipients TEXT, contacts TEXT, ignored_contacts TEXT, disabled BOOLEAN)");
        old.execSQL("INSERT INTO rules (received_message, reply_message) VALUES ('hi', 'hello')");
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new RulesDatabaseHelper(context).getWritableDatabase();
        assertEquals(22, db.getVersion());
        assertEquals(tables(fresh), tables(db));
        for (String table : tables(fresh))
            assertEquals(table, columns(fresh, table), columns(db, table));
        // After the upgrade, the row written at version 1 reads "none" for pattern_matching,
        // "single" for multiple_replies and 1 for order_id2.
        try (Cursor cursor = db.rawQuery("SELECT pattern_matching, multiple_replies, order_id2 FROM rules", null)) {
            cursor.moveToFirst();
            assertEquals("none", cursor.getString(0));
            assertEquals("single", cursor.getString(1));
            assertEquals(1, cursor.getInt(2));
        }
    }
}
