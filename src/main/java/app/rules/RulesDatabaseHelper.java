/*
 * Opens and versions the SQLite file Rules.db through Android's SQLiteOpenHelper, which calls
 * onCreate for a new file and onUpgrade when the stored version is below 22. onCreate builds the
 * five tables rules, contacts, rule_executed, reply_stats and answer_replacements in their current
 * form. onUpgrade passes the stored version to the static upgradeSchema, which runs, in ascending
 * order, each migration step whose threshold exceeds that version. With rulesOnly set,
 * upgradeSchema runs only the steps that alter the rules table. getInstance keeps one shared
 * helper in a static field.
 */
package app.rules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RulesDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Stays null until the first getInstance call; after that every call returns this helper,
     * whatever context it is given.
     */
    private static RulesDatabaseHelper instance;
    public RulesDatabaseHelper(Context context)
    {
        // Version 22 must equal the highest threshold in upgradeSchema: existing files below it
        // are migrated, while new files get onCreate's schema and are stamped 22 directly. The
        // null argument selects the default cursor factory.
        super(context, "Rules.db", null, 22);
    }

    public static RulesDatabaseHelper getInstance(Context context)
    {
        // Keeping the application context rather than the caller's means the cached helper holds
        // no reference to a shorter-lived context such as an Activity.
        if (instance == null)
            instance = new RulesDatabaseHelper(context.getApplicationContext());
        return instance;
    }

    // When rulesOnly is set, only the rules table is migrated.
    public static void upgradeSchema(SQLiteDatabase database, int oldVersion, int newVersion, boolean rulesOnly) {
        // Each block runs when oldVersion is below its threshold, so steps stack: a version-5 file
        // runs every block from 6 through 22 in order, gaining the day columns before
        // reply_delay_max. newVersion is never read, so every step up to 22 runs whatever target
        // is passed.
        if (oldVersion < 2)
        {
            database.execSQL("ALTER TABLE rules ADD reply_delay TEXT DEFAULT '0'");
        }
        if (oldVersion < 3)
        {
            database.execSQL("ALTER TABLE rules ADD pattern_matching TEXT DEFAULT 'none'");
        }
        // Creates contacts with the same column list as onCreate; like every block that touches a
        // table other than rules, it is skipped when rulesOnly is set.
        if (oldVersion < 4 && !rulesOnly)
        {
            database.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "contact_name TEXT," +
                    "is_group BOOLEAN," +
                    "is_test_chat BOOLEAN," +
                    "last_notification_timestamp BIGINT," +
                    "last_notification_first_post_timestamp BIGINT," +
                    "received_count INTEGER," +
                    "reply_count INTEGER," +
                    "first_message_timestamp BIGINT," +
                    "last_message_timestamp BIGINT," +
                    "first_reply_timestamp BIGINT," +
                    "last_reply_timestamp BIGINT," +
                    "cleverbot_cs TEXT)");
        }
        if (oldVersion < 5)
        {
            database.execSQL("ALTER TABLE rules ADD multiple_replies TEXT DEFAULT 'single'");
        }
        if (oldVersion < 6)
        {
            // specific_times defaults to 0, false in SQLite's integer storage of booleans, and
            // each day column defaults to empty text.
            database.execSQL("ALTER TABLE rules ADD specific_times BOOLEAN DEFAULT 0");
            database.execSQL("ALTER TABLE rules ADD monday TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD tuesday TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD wednesday TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD thursday TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD friday TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD saturday TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD sunday TEXT DEFAULT ''");
        }
        if (oldVersion < 7)
        {
            // Unlike reply_delay, whose default is '0', these three default to empty text.
            database.execSQL("ALTER TABLE rules ADD reply_delay_max TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD multiple_reply_delay TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD multiple_reply_delay_max TEXT DEFAULT ''");
        }
        // A contacts table created above already has the full column set.
        if (oldVersion >= 4 && oldVersion < 8 && !rulesOnly)
        {
            // Example: a file at version 5 runs this step, while one at version 3 skips it because
            // the CREATE in the version-4 block already made these columns.
            database.execSQL("ALTER TABLE contacts ADD last_notification_timestamp BIGINT DEFAULT 0");
            database.execSQL("ALTER TABLE contacts ADD cleverbot_cs TEXT DEFAULT ''");
        }
        if (oldVersion < 9 && !rulesOnly)
        {
            // Same columns as in onCreate; no later step alters rule_executed.
            database.execSQL("CREATE TABLE rule_executed (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "sender TEXT," +
                    "rule_id INTEGER," +
                    "message_count INTEGER,"+
                    "timestamp BIGINT"+
                    ")");
        }
        if (oldVersion < 10)
        {
            database.execSQL("ALTER TABLE rules ADD pause_type TEXT DEFAULT ''");
            database.execSQL("ALTER TABLE rules ADD pause_value INTEGER DEFAULT 0");
        }
        if (oldVersion < 11)
        {
            database.execSQL("ALTER TABLE rules ADD show_ad INTEGER DEFAULT 0");
        }
        if (oldVersion < 12)
        {
            // NULL defaults leave existing rules with no value in these columns rather than 0.
            database.execSQL("ALTER TABLE rules ADD subrule_of INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE rules ADD go_to_rule INTEGER DEFAULT NULL");
        }
        if (oldVersion < 13)
        {
            database.execSQL("ALTER TABLE rules ADD req_screen_off INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE rules ADD req_charging INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE rules ADD req_silent INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE rules ADD req_do_not_disturb INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE rules ADD req_car_mode INTEGER DEFAULT NULL");
        }
        if (oldVersion < 14)
        {
            // Without the UPDATE every existing row would keep the default 0; copying _id gives
            // each row a distinct value in insertion order, e.g. rows 1, 2 and 3 get 1.0, 2.0 and
            // 3.0. REAL also allows a later value between two neighbours, such as 2.5.
            database.execSQL("ALTER TABLE rules ADD order_id2 REAL DEFAULT 0");
            database.execSQL("UPDATE rules SET order_id2 = _id");
        }
        if (oldVersion < 15)
        {
            database.execSQL("ALTER TABLE rules ADD prev_rule_timeout INTEGER DEFAULT NULL");
            database.execSQL("ALTER TABLE rules ADD priority_alert INTEGER DEFAULT NULL");
        }

        // Applies to files at versions 4 through 15: a version-6 file runs the contacts blocks at
        // thresholds 8, 16 and 18, while a version-10 file runs only the last two.
        if (oldVersion >= 4 && oldVersion < 16 && !rulesOnly)
        {
            database.execSQL("ALTER TABLE contacts ADD is_group BOOLEAN DEFAULT NULL");
            database.execSQL("ALTER TABLE contacts ADD is_test_chat BOOLEAN DEFAULT NULL");
            database.execSQL("ALTER TABLE contacts ADD reply_count INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE contacts ADD first_message_timestamp BIGINT DEFAULT NULL");
            database.execSQL("ALTER TABLE contacts ADD last_message_timestamp BIGINT DEFAULT NULL");
            database.execSQL("ALTER TABLE contacts ADD first_reply_timestamp BIGINT DEFAULT NULL");
            database.execSQL("ALTER TABLE contacts ADD last_reply_timestamp BIGINT DEFAULT NULL");
        }
        if (oldVersion < 17 && !rulesOnly)
        {
            // Same columns as in onCreate; no later step alters reply_stats.
            database.execSQL("CREATE TABLE reply_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "messenger_package_name TEXT," +
                    "rule_id INTEGER," +
                    "timestamp BIGINT,"+
                    "contact_name TEXT,"+
                    "is_group BOOLEAN,"+
                    "group_participant TEXT,"+
                    "received_message TEXT,"+
                    "reply_message TEXT,"+
                    "multiple_reply_number INTEGER,"+
                    "priority INTEGER," +
                    "received_count INTEGER," +
                    "is_test_message BOOLEAN" +
                    ")");
        }
        if (oldVersion >= 4 && oldVersion < 18 && !rulesOnly)
        {
            database.execSQL("ALTER TABLE contacts ADD last_notification_first_post_timestamp BIGINT DEFAULT 0");
        }
        if (oldVersion < 19)
        {
            database.execSQL("ALTER TABLE rules ADD probability REAL DEFAULT NULL");
        }
        if (oldVersion < 20)
        {
            database.execSQL("ALTER TABLE rules ADD package_names TEXT DEFAULT NULL");
        }
        if (oldVersion < 21)
        {
            database.execSQL("ALTER TABLE rules ADD label TEXT DEFAULT NULL");
        }

        if (oldVersion < 22 && !rulesOnly)
        {
            // Last step: its threshold, 22, matches the version passed to the constructor, so the
            // next step added needs threshold 23 and a version bump there.
            database.execSQL("CREATE TABLE answer_replacements (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "order_id REAL," +
                    "name TEXT," +
                    "replacement TEXT" +
                    ")");
        }
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws when the stored version is
     * above 22; here no table changes and the helper then records version 22.
     */
    @Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * rulesOnly is false, so every table is altered or created. SQLiteOpenHelper runs this in a
     * transaction, so a failing statement rolls back every step and the stored version stays at
     * oldVersion.
     */
    @Override public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        upgradeSchema(database, oldVersion, newVersion, false);
    }

    @Override public void onCreate(SQLiteDatabase database) {
        // onCreate does not call upgradeSchema, so a new column must go both here and into a new
        // upgrade step. Columns such as order_id, recipients, contacts, ignored_contacts and
        // disabled appear only here, so upgradeSchema assumes an upgraded rules table already has
        // them. Because ALTER appends columns at the end, upgraded tables order them differently
        // from these, so rows should be read by column name.
        database.execSQL("CREATE TABLE rules (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "order_id2 REAL," +
                "order_id TEXT," +
                "package_names TEXT," +
                "label TEXT," +
                "received_message TEXT," +
                "pattern_matching TEXT," +
                "reply_message TEXT," +
                "multiple_replies TEXT," +
                "multiple_reply_delay TEXT," +
                "multiple_reply_delay_max TEXT," +
                "recipients TEXT," +
                "contacts TEXT," +
                "ignored_contacts TEXT," +
                "reply_delay TEXT," +
                "reply_delay_max TEXT," +
                "specific_times BOOLEAN," +
                "monday TEXT," +
                "tuesday TEXT," +
                "wednesday TEXT," +
                "thursday TEXT," +
                "friday TEXT," +
                "saturday TEXT," +
                "sunday TEXT," +
                "prev_rule_timeout INTEGER," +
                "probability REAL," +
                "req_screen_off INTEGER," +
                "req_charging INTEGER," +
                "req_silent INTEGER," +
                "req_do_not_disturb INTEGER," +
                "req_car_mode INTEGER," +
                "priority_alert INTEGER," +
                "pause_type TEXT," +
                "pause_value INTEGER," +
                "subrule_of INTEGER," +
                "go_to_rule INTEGER," +
                "show_ad INTEGER," +
                "disabled BOOLEAN" +
                ")");
        database.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "contact_name TEXT," +
                "is_group BOOLEAN," +
                "is_test_chat BOOLEAN," +
                "last_notification_timestamp BIGINT," +
                "last_notification_first_post_timestamp BIGINT," +
                "received_count INTEGER," +
                "reply_count INTEGER," +
                "first_message_timestamp BIGINT," +
                "last_message_timestamp BIGINT," +
                "first_reply_timestamp BIGINT," +
                "last_reply_timestamp BIGINT," +
                "cleverbot_cs TEXT)");
        database.execSQL("CREATE TABLE rule_executed (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "sender TEXT," +
                "rule_id INTEGER," +
                "message_count INTEGER,"+
                "timestamp BIGINT"+
                ")");
        database.execSQL("CREATE TABLE reply_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "messenger_package_name TEXT," +
                "rule_id INTEGER," +
                "timestamp BIGINT,"+
                "contact_name TEXT,"+
                "is_group BOOLEAN,"+
                "group_participant TEXT,"+
                "received_message TEXT,"+
                "reply_message TEXT,"+
                "multiple_reply_number INTEGER,"+
                "priority INTEGER," +
                "received_count INTEGER," +
                "is_test_message BOOLEAN" +
                ")");
        database.execSQL("CREATE TABLE answer_replacements (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "order_id REAL," +
                "name TEXT," +
                "replacement TEXT" +
                ")");
    }
}
