/*
 * Handles a fire broadcast from a plug-in host by reading a command string from the intent's
 * nested bundle and carrying it out. The command can pause or resume the responder, enable,
 * disable, toggle, add, edit or delete a row in the "rules" table, or pass a reply on to a
 * listener inside this app. onReceive does everything in one pass: it checks the action, validates
 * the intent and bundle, and switches on the command. It then broadcasts a UI refresh for pause
 * changes, logs an analytics event and returns a result to the host. Each database case sets the
 * dbHelper and database fields before using them, and lastRuleId carries an inserted row id from
 * add_rule to the result extras.
 */
package syvovex.autoresponderforviber.tasker.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.regex.Pattern;

import app.autoresponder.PauseController;
import broadcast.BroadcastHelper;
import app.rules.RulesDatabaseHelper;
import tasker.TaskerBundleValidator;
import tasker.TaskerPluginHelper;

/**
 * Broadcast Receiver that receives the "fire" Intent from the plug-in host and runs the requested action.
 */
public final class FireReceiver extends BroadcastReceiver {

    /**
     * Matches any single character outside 0-9. The numeric bundle strings are passed through it
     * with replaceAll(""), so "15 sec" becomes "15" and "abc" becomes the empty string. It is
     * compiled once and shared because a Pattern is immutable.
     */
    private static final Pattern nonDigitPattern = Pattern.compile("[^0-9]");

    /**
     * Assigned from RulesDatabaseHelper.getInstance in each database case, just before database is
     * taken from it. The pause and reply commands never read it.
     */
    RulesDatabaseHelper dbHelper;
    /**
     * Writable handle used by the enable, disable, toggle, add, edit and delete cases. Each of
     * those cases reassigns it first, so no case depends on a value left behind by an earlier
     * call.
     */
    SQLiteDatabase database;
    /**
     * Set at the start of every fire intent that passes the action check, and used once after the
     * switch to log the trigger event.
     */
    private FirebaseAnalytics analytics;
    /**
     * Row id returned by the insert in add_rule; it stays -1 when no insert happened. The result
     * code below treats -1 as "no insert" and falls back to the rule id passed in the bundle.
     * database.insert also returns -1 when it fails without throwing, which leads to the same
     * fallback.
     */
    long lastRuleId = -1L;

    /**
     * All work, including database queries and writes, runs synchronously inside this call. The
     * result code and extras are therefore set only after the command has taken effect.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Only the host's fire action is handled. Any other action returns before analytics,
        // validation or database work, and nothing is logged or returned.
        if (!"com.twofortyfouram.locale.intent.action.FIRE_SETTING".equals(intent.getAction()))
        {
            /*
             * Unexpected action. Ignore and return.
             */
            return;
        }

        // Fetched here rather than in a constructor because onReceive is the first place a Context
        // is available.
        analytics = FirebaseAnalytics.getInstance(context);

        TaskerPluginHelper.validateIntent(intent);
        // The plug-in's settings arrive as a nested Bundle extra under this key. Every command
        // parameter below is read from that bundle, not from the intent's own extras.
        final Bundle bundle = intent.getBundleExtra("com.twofortyfouram.locale.intent.extra.BUNDLE");
        TaskerPluginHelper.validateBundle(bundle);

        // Commands run only when the bundle passes TaskerBundleValidator. An invalid bundle ends
        // the call with no side effects, no analytics event and no result.
        if (TaskerBundleValidator.isValid(bundle))
        {
            // The command must equal one of the switch labels. A null command skips everything. An
            // unknown non-null command matches no case but still reaches the analytics and result
            // steps below.
            final String command = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING");
            if (command != null)
            {
            // pauseAfter is the paused state sent with the UI refresh. Only the three pause
            // commands set refreshUI, so rule changes and replies send no refresh.
            boolean pauseAfter = false, refreshUI = false;
            switch (command) {
                case "toggle":
                    // The pause state is taken from whether a file named "paused" exists in the
                    // app's files directory, and toggle flips whatever that file shows. For
                    // example, if the file is present the command unpauses and pauseAfter stays
                    // false.
                    if (context.getFileStreamPath("paused").exists()) {
                        PauseController.unpause(context);
                    }
                    else {
                        PauseController.pause(context);
                        // Only this branch, not the unpause branch, marks the refresh as paused.
                        pauseAfter = true;
                    }
                    refreshUI = true;
                    break;
                // Pausing is unconditional: if the responder is already paused,
                // PauseController.pause is called again and the refresh still reports paused.
                case "pause":
                    PauseController.pause(context);
                    pauseAfter = true;
                    refreshUI = true;
                    break;
                // pauseAfter keeps its initial false, so the refresh reports "not paused".
                case "unpause":
                    PauseController.unpause(context);
                    refreshUI = true;
                    break;
                case "enable_rule":
                    // Each database case fetches the helper and a writable database itself,
                    // because the fields carry nothing over from a previous command.
                    dbHelper = RulesDatabaseHelper.getInstance(context);
                    database = dbHelper.getWritableDatabase();
                    ContentValues contentValues = new ContentValues();
                    // Enabling stores disabled = false. Android binds a Boolean as 0 or 1, and
                    // toggle_rule later reads the column back with getInt and compares it to 0.
                    contentValues.put("disabled", false);
                    final String[] whereArgs = {
                            bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RULE_ID")};

                    // The row is selected with "_id LIKE ?" using the bundle's rule id as the
                    // argument. If no row matches, the update changes nothing and raises no error.
                    database.update(
                            "rules",
                            contentValues,
                            "_id LIKE ?",
                            whereArgs
                    );
                    break;
                // Works like enable_rule but writes disabled = true. It reuses the contentValues
                // variable declared in the enable case, which is still in scope because the switch
                // body is one block, and assigns a new object so no value carries across cases.
                case "disable_rule":
                    dbHelper = RulesDatabaseHelper.getInstance(context);
                    database = dbHelper.getWritableDatabase();
                    contentValues = new ContentValues();
                    contentValues.put("disabled", true);
                    String[] whereArgs2 = {
                            bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RULE_ID")};

                    database.update(
                            "rules",
                            contentValues,
                            "_id LIKE ?",
                            whereArgs2
                    );
                    break;
                // The braces give this case its own scope, so add_rule and edit_rule can declare
                // locals with the same names.
                case "add_rule": {
                    dbHelper = RulesDatabaseHelper.getInstance(context);
                    database = dbHelper.getWritableDatabase();

                    final ContentValues contentValues2 = new ContentValues();
                    // Missing received and reply texts are replaced with the literal "error", so
                    // the trim and lowercase calls below never see null. The stored rule then
                    // contains that word.
                    final String receivedMessage = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RECEIVED_MESSAGE") == null ? "error" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RECEIVED_MESSAGE");
                    final String replyMessage = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SEND_MESSAGE") == null ? "error" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SEND_MESSAGE");
                    // A missing pattern-matching mode defaults to "none", which also selects the
                    // lowercasing branch for received_message below.
                    final String patternMatching = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PATTERN_MATCHING") == null ? "none" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PATTERN_MATCHING");
                    // Unlike the other numeric fields, a missing reply delay stays null and is
                    // stored as SQL NULL. Only a non-null value is reduced to digits, for example
                    // "2.5s" becomes "25".
                    String replyDelay = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REPLY_DELAY");
                    if (replyDelay != null) {
                        replyDelay = nonDigitPattern.matcher(replyDelay).replaceAll("");
                    }
                    // A missing maximum delay becomes the empty string rather than NULL. The two
                    // multiple-reply delays below follow the same rule.
                    String replyDelayMax = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REPLY_DELAY_MAX");
                    if (replyDelayMax != null) {
                        replyDelayMax = nonDigitPattern.matcher(replyDelayMax).replaceAll("");
                    }
                    else {
                        replyDelayMax = "";
                    }
                    String multipleReplyDelay = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MULTIPLE_REPLY_DELAY");
                    if (multipleReplyDelay != null) {
                        multipleReplyDelay = nonDigitPattern.matcher(multipleReplyDelay).replaceAll("");
                    }
                    else {
                        multipleReplyDelay = "";
                    }
                    String multipleReplyDelayMax = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MULTIPLE_REPLY_DELAY_MAX");
                    if (multipleReplyDelayMax != null) {
                        multipleReplyDelayMax = nonDigitPattern.matcher(multipleReplyDelayMax).replaceAll("");
                    }
                    else {
                        multipleReplyDelayMax = "";
                    }
                    // The pause value defaults to "0" when missing. Otherwise it is reduced to
                    // digits and stored unchanged in pause_value.
                    String pauseValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PAUSE_VALUE");
                    if (pauseValue != null) {
                        pauseValue = nonDigitPattern.matcher(pauseValue).replaceAll("");
                    }
                    else {
                        pauseValue = "0";
                    }
                    // Each requirement value defaults to "0" and is reduced to digits. Further
                    // down, "0" maps to SQL NULL and any other result is stored as given, for
                    // example "1" stays "1". The charging, silent, do-not-disturb, car-mode,
                    // previous-rule-timeout and priority values below follow the same rule.
                    String reqScreenOffValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_SCREEN_OFF");
                    if (reqScreenOffValue != null) {
                        reqScreenOffValue = nonDigitPattern.matcher(reqScreenOffValue).replaceAll("");
                    }
                    else {
                        reqScreenOffValue = "0";
                    }
                    String reqChargingValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_CHARGING");
                    if (reqChargingValue != null) {
                        reqChargingValue = nonDigitPattern.matcher(reqChargingValue).replaceAll("");
                    }
                    else {
                        reqChargingValue = "0";
                    }
                    String reqSilentValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_SILENT");
                    if (reqSilentValue != null) {
                        reqSilentValue = nonDigitPattern.matcher(reqSilentValue).replaceAll("");
                    }
                    else {
                        reqSilentValue = "0";
                    }
                    String reqDoNotDisturbValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_DO_NOT_DISTURB");
                    if (reqDoNotDisturbValue != null) {
                        reqDoNotDisturbValue = nonDigitPattern.matcher(reqDoNotDisturbValue).replaceAll("");
                    }
                    else {
                        reqDoNotDisturbValue = "0";
                    }
                    String reqCarModeValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_CAR_MODE");
                    if (reqCarModeValue != null) {
                        reqCarModeValue = nonDigitPattern.matcher(reqCarModeValue).replaceAll("");
                    }
                    else {
                        reqCarModeValue = "0";
                    }
                    String prevRuleTimeoutValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PREV_RULE_TIMEOUT");
                    if (prevRuleTimeoutValue != null) {
                        prevRuleTimeoutValue = nonDigitPattern.matcher(prevRuleTimeoutValue).replaceAll("");
                    }
                    else {
                        prevRuleTimeoutValue = "0";
                    }
                    String priorityNotificationValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PRIORITY_NOTIFICATION");
                    if (priorityNotificationValue != null) {
                        priorityNotificationValue = nonDigitPattern.matcher(priorityNotificationValue).replaceAll("");
                    }
                    else {
                        priorityNotificationValue = "0";
                    }
                    // The probability is kept only when it parses and lies strictly between 0 and
                    // 1. Every other case, including a missing or empty value, stores NULL.
                    String probabilityValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PROBABILITY");
                    if (probabilityValue != null && !probabilityValue.isEmpty()) {
                        try {
                            // Unlike nonDigitPattern, this cleanup keeps dots, so "0.25" stays
                            // 0.25. "50%" becomes 50.0 and fails the range check. "0.2.5" makes
                            // parseDouble throw NumberFormatException, which the catch turns into
                            // NULL.
                            double probability = Double.parseDouble(probabilityValue.replaceAll("[^0-9.]", ""));
                            // Both ends of the range are excluded, so 0 and 1 also become NULL.
                            // For example, 0.75 is stored but 1.0 is not.
                            if (probability > 0 && probability < 1) {
                                contentValues2.put("probability", probability);
                            }
                            else {
                                contentValues2.putNull("probability");
                            }
                        } catch (NumberFormatException ex) {
                            contentValues2.putNull("probability");
                        }
                    }
                    else {
                        contentValues2.putNull("probability");
                    }

                    // The two-character sequence backslash-n is turned into a real newline and the
                    // text is trimmed. For "none" and "normal" matching it is also lowercased, so
                    // " Hi\nThere " typed with a literal backslash is stored as "hi" plus a
                    // newline plus "there". Other modes keep the original case.
                    contentValues2.put("received_message", patternMatching.equals("none") || patternMatching.equals("normal") ? receivedMessage.replace("\\n", "\n").trim().toLowerCase() : receivedMessage.replace("\\n", "\n").trim());
                    // The reply text is only trimmed: no newline conversion and no case change.
                    contentValues2.put("reply_message", replyMessage.trim());
                    // Recipients, contact lists, times and the weekday fields are copied straight
                    // from the bundle. A missing key puts NULL in that column.
                    contentValues2.put("recipients", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RECIPIENTS"));
                    contentValues2.put("contacts", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SPECIFIC_CONTACTS"));
                    contentValues2.put("ignored_contacts", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_IGNORED_CONTACTS"));
                    contentValues2.put("reply_delay", replyDelay);
                    contentValues2.put("reply_delay_max", replyDelayMax);
                    contentValues2.put("multiple_reply_delay", multipleReplyDelay);
                    contentValues2.put("multiple_reply_delay_max", multipleReplyDelayMax);
                    contentValues2.put("pattern_matching", patternMatching);
                    contentValues2.put("multiple_replies", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MULTIPLE_ANSWERS"));
                    contentValues2.put("specific_times", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_TIME"));
                    contentValues2.put("monday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MO"));
                    contentValues2.put("tuesday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_TU"));
                    contentValues2.put("wednesday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_WE"));
                    contentValues2.put("thursday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_TH"));
                    contentValues2.put("friday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_FR"));
                    contentValues2.put("saturday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SA"));
                    contentValues2.put("sunday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SU"));
                    // A requirement value of "0" is written as NULL rather than 0, so the column
                    // is NULL whenever that condition is off.
                    if (!reqScreenOffValue.equals("0")) {
                        contentValues2.put("req_screen_off", reqScreenOffValue);
                    }
                    else {
                        contentValues2.putNull("req_screen_off");
                    }
                    if (!reqChargingValue.equals("0")) {
                        contentValues2.put("req_charging", reqChargingValue);
                    }
                    else {
                        contentValues2.putNull("req_charging");
                    }
                    if (!reqSilentValue.equals("0")) {
                        contentValues2.put("req_silent", reqSilentValue);
                    }
                    else {
                        contentValues2.putNull("req_silent");
                    }
                    if (!reqDoNotDisturbValue.equals("0")) {
                        contentValues2.put("req_do_not_disturb", reqDoNotDisturbValue);
                    }
                    else {
                        contentValues2.putNull("req_do_not_disturb");
                    }
                    if (!reqCarModeValue.equals("0")) {
                        contentValues2.put("req_car_mode", reqCarModeValue);
                    }
                    else {
                        contentValues2.putNull("req_car_mode");
                    }
                    if (!prevRuleTimeoutValue.equals("0")) {
                        contentValues2.put("prev_rule_timeout", prevRuleTimeoutValue);
                    }
                    else {
                        contentValues2.putNull("prev_rule_timeout");
                    }
                    // Any value other than "0" is stored as the integer 1, so "2" also gives 1.
                    // "0" gives NULL.
                    if (!priorityNotificationValue.equals("0")) {
                        contentValues2.put("priority_alert", 1);
                    }
                    else {
                        contentValues2.putNull("priority_alert");
                    }
                    contentValues2.put("pause_type", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PAUSE_TYPE"));
                    contentValues2.put("pause_value", pauseValue);
                    // A new rule always starts enabled, whatever the bundle holds.
                    contentValues2.put("disabled", false);

                    // The +0 makes SQLite compare order_id2 numerically even if values are stored
                    // as text, so 10 ranks above 9. The aggregate returns a single row, so the
                    // sort order has no visible effect.
                    final String[] projection = new String[]{
                            "MAX(order_id2+0) AS max_order_id"
                    };
                    final String sortOrder = "order_id2";
                    final Cursor cursor = database.query(
                            "rules",      // The table to query
                            projection,            // The array of columns to return (pass null to get all)
                            null,          // The columns for the WHERE clause
                            null,       // The values for the WHERE clause
                            null,                  // don't group the rows
                            null,                  // don't filter by row groups
                            sortOrder                  // The sort order
                    );
                    // An aggregate query always returns exactly one row, so moveToFirst succeeds
                    // even when the table is empty; MAX is then NULL.
                    cursor.moveToFirst();
                    // A NULL field reads as 0.0 through getDouble, so an empty table gives a first
                    // order of 1.0. A highest existing order of 7 gives 8.0.
                    Double maxOrderId = cursor.getDouble(cursor.getColumnIndexOrThrow("max_order_id"));
                    cursor.close();
                    Log.d("max_order_id", maxOrderId.toString());

                    // The new rule is placed after every existing one, one above the current
                    // maximum. order_id2 receives a double value.
                    maxOrderId++;
                    contentValues2.put("order_id2", maxOrderId);

                    // The insert runs inside a transaction. setTransactionSuccessful is reached
                    // only after insert returns, so endTransaction then commits. If an exception
                    // skips the success mark, endTransaction rolls back.
                    database.beginTransaction();
                    try
                    {
                        // Insert the new row, returning the primary key value of the new row
                        lastRuleId = database.insert("rules", null, contentValues2);
                        // lastRuleId now holds the new row's id, or -1 if the insert failed
                        // without throwing. That value feeds %rule_id_action in the result below.
                        Log.d("Rule added with ID:", Long.toString(lastRuleId));
                        database.setTransactionSuccessful();
                    }
                    catch (Exception e)
                    {
                        // The transaction is ended here before rethrowing, because the throw skips
                        // the endTransaction after the try block. Ending it exactly once on each
                        // path means the database is never left mid-transaction.
                        database.endTransaction();
                        Toast.makeText(context, "Database error! Not enough disk space? Try again to add rule with Tasker please.", Toast.LENGTH_LONG).show();
                        // The exception leaves onReceive, so neither the analytics event nor the
                        // result below is sent after a failed insert.
                        throw e;
                    }
                    // On the normal path this commits the insert that was marked successful above.
                    database.endTransaction();
                    break;
                }
                // Builds the same column values as add_rule, with the same defaults and
                // conversions, but leaves out disabled and order_id2. An edited rule therefore
                // keeps its enabled state and its position.
                case "edit_rule": {
                    dbHelper = RulesDatabaseHelper.getInstance(context);
                    database = dbHelper.getWritableDatabase();

                    final ContentValues contentValues2 = new ContentValues();
                    // As in add_rule, missing texts become "error" and replace the stored text.
                    // Every other column is also written whether or not its key was sent, so
                    // missing list and weekday keys write NULL over existing values.
                    final String receivedMessage = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RECEIVED_MESSAGE") == null ? "error" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RECEIVED_MESSAGE");
                    final String replyMessage = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SEND_MESSAGE") == null ? "error" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SEND_MESSAGE");
                    final String patternMatching = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PATTERN_MATCHING") == null ? "none" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PATTERN_MATCHING");
                    // The digit-only cleanup and defaults match add_rule. For example, a missing
                    // pause value writes "0" and a missing requirement flag writes NULL.
                    String replyDelay = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REPLY_DELAY");
                    if (replyDelay != null) {
                        replyDelay = nonDigitPattern.matcher(replyDelay).replaceAll("");
                    }
                    String replyDelayMax = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REPLY_DELAY_MAX");
                    if (replyDelayMax != null) {
                        replyDelayMax = nonDigitPattern.matcher(replyDelayMax).replaceAll("");
                    }
                    else {
                        replyDelayMax = "";
                    }
                    String multipleReplyDelay = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MULTIPLE_REPLY_DELAY");
                    if (multipleReplyDelay != null) {
                        multipleReplyDelay = nonDigitPattern.matcher(multipleReplyDelay).replaceAll("");
                    }
                    else {
                        multipleReplyDelay = "";
                    }
                    String multipleReplyDelayMax = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MULTIPLE_REPLY_DELAY_MAX");
                    if (multipleReplyDelayMax != null) {
                        multipleReplyDelayMax = nonDigitPattern.matcher(multipleReplyDelayMax).replaceAll("");
                    }
                    else {
                        multipleReplyDelayMax = "";
                    }
                    String pauseValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PAUSE_VALUE");
                    if (pauseValue != null) {
                        pauseValue = nonDigitPattern.matcher(pauseValue).replaceAll("");
                    }
                    else {
                        pauseValue = "0";
                    }
                    String reqScreenOffValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_SCREEN_OFF");
                    if (reqScreenOffValue != null) {
                        reqScreenOffValue = nonDigitPattern.matcher(reqScreenOffValue).replaceAll("");
                    }
                    else {
                        reqScreenOffValue = "0";
                    }
                    String reqChargingValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_CHARGING");
                    if (reqChargingValue != null) {
                        reqChargingValue = nonDigitPattern.matcher(reqChargingValue).replaceAll("");
                    }
                    else {
                        reqChargingValue = "0";
                    }
                    String reqSilentValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_SILENT");
                    if (reqSilentValue != null) {
                        reqSilentValue = nonDigitPattern.matcher(reqSilentValue).replaceAll("");
                    }
                    else {
                        reqSilentValue = "0";
                    }
                    String reqDoNotDisturbValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_DO_NOT_DISTURB");
                    if (reqDoNotDisturbValue != null) {
                        reqDoNotDisturbValue = nonDigitPattern.matcher(reqDoNotDisturbValue).replaceAll("");
                    }
                    else {
                        reqDoNotDisturbValue = "0";
                    }
                    String reqCarModeValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_REQ_CAR_MODE");
                    if (reqCarModeValue != null) {
                        reqCarModeValue = nonDigitPattern.matcher(reqCarModeValue).replaceAll("");
                    }
                    else {
                        reqCarModeValue = "0";
                    }
                    String prevRuleTimeoutValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PREV_RULE_TIMEOUT");
                    if (prevRuleTimeoutValue != null) {
                        prevRuleTimeoutValue = nonDigitPattern.matcher(prevRuleTimeoutValue).replaceAll("");
                    }
                    else {
                        prevRuleTimeoutValue = "0";
                    }
                    String priorityNotificationValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PRIORITY_NOTIFICATION");
                    if (priorityNotificationValue != null) {
                        priorityNotificationValue = nonDigitPattern.matcher(priorityNotificationValue).replaceAll("");
                    }
                    else {
                        priorityNotificationValue = "0";
                    }
                    // Works as in add_rule, so an edit that carries no probability clears any
                    // stored one.
                    String probabilityValue = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PROBABILITY");
                    if (probabilityValue != null && !probabilityValue.isEmpty()) {
                        try {
                            double probability = Double.parseDouble(probabilityValue.replaceAll("[^0-9.]", ""));
                            if (probability > 0 && probability < 1) {
                                contentValues2.put("probability", probability);
                            }
                            else {
                                contentValues2.putNull("probability");
                            }
                        } catch (NumberFormatException ex) {
                            contentValues2.putNull("probability");
                        }
                    }
                    else {
                        contentValues2.putNull("probability");
                    }

                    // Uses the same normalisation as a new rule, so changing the pattern mode in
                    // an edit also changes whether the stored text is lowercased.
                    contentValues2.put("received_message", patternMatching.equals("none") || patternMatching.equals("normal") ? receivedMessage.replace("\\n", "\n").trim().toLowerCase() : receivedMessage.replace("\\n", "\n").trim());
                    contentValues2.put("reply_message", replyMessage.trim());
                    contentValues2.put("recipients", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RECIPIENTS"));
                    contentValues2.put("contacts", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SPECIFIC_CONTACTS"));
                    contentValues2.put("ignored_contacts", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_IGNORED_CONTACTS"));
                    contentValues2.put("reply_delay", replyDelay);
                    contentValues2.put("reply_delay_max", replyDelayMax);
                    contentValues2.put("multiple_reply_delay", multipleReplyDelay);
                    contentValues2.put("multiple_reply_delay_max", multipleReplyDelayMax);
                    contentValues2.put("pattern_matching", patternMatching);
                    contentValues2.put("multiple_replies", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MULTIPLE_ANSWERS"));
                    contentValues2.put("specific_times", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_TIME"));
                    contentValues2.put("monday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_MO"));
                    contentValues2.put("tuesday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_TU"));
                    contentValues2.put("wednesday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_WE"));
                    contentValues2.put("thursday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_TH"));
                    contentValues2.put("friday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_FR"));
                    contentValues2.put("saturday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SA"));
                    contentValues2.put("sunday", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_SU"));
                    if (!reqScreenOffValue.equals("0")) {
                        contentValues2.put("req_screen_off", reqScreenOffValue);
                    }
                    else {
                        contentValues2.putNull("req_screen_off");
                    }
                    if (!reqChargingValue.equals("0")) {
                        contentValues2.put("req_charging", reqChargingValue);
                    }
                    else {
                        contentValues2.putNull("req_charging");
                    }
                    if (!reqSilentValue.equals("0")) {
                        contentValues2.put("req_silent", reqSilentValue);
                    }
                    else {
                        contentValues2.putNull("req_silent");
                    }
                    if (!reqDoNotDisturbValue.equals("0")) {
                        contentValues2.put("req_do_not_disturb", reqDoNotDisturbValue);
                    }
                    else {
                        contentValues2.putNull("req_do_not_disturb");
                    }
                    if (!reqCarModeValue.equals("0")) {
                        contentValues2.put("req_car_mode", reqCarModeValue);
                    }
                    else {
                        contentValues2.putNull("req_car_mode");
                    }
                    if (!prevRuleTimeoutValue.equals("0")) {
                        contentValues2.put("prev_rule_timeout", prevRuleTimeoutValue);
                    }
                    else {
                        contentValues2.putNull("prev_rule_timeout");
                    }
                    if (!priorityNotificationValue.equals("0")) {
                        contentValues2.put("priority_alert", 1);
                    }
                    else {
                        contentValues2.putNull("priority_alert");
                    }
                    contentValues2.put("pause_type", bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_PAUSE_TYPE"));
                    contentValues2.put("pause_value", pauseValue);

                    // Commit and rollback work as for the insert: success is marked only after
                    // update returns.
                    database.beginTransaction();
                    try
                    {
                        // ID of the rule to update
                        String ruleId = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RULE_ID");

                        // Which row to update, based on the ID
                        final String selection2 = "_id LIKE ?";
                        // The row is selected with the same LIKE form as the other rule commands.
                        // An id that matches no row changes nothing and raises no error.
                        final String[] selectionArgs2 = {ruleId};

                        database.update(
                                "rules",
                                contentValues2,
                                selection2,
                                selectionArgs2);

                        Log.d("Rule updated with ID:", ruleId);
                        database.setTransactionSuccessful();
                    }
                    catch (Exception e)
                    {
                        // Closes in the same order as add_rule: end the transaction, show the
                        // toast, then rethrow so that no result is sent.
                        database.endTransaction();
                        Toast.makeText(context, "Database error! Not enough disk space? Try again to update rule with Tasker please.", Toast.LENGTH_LONG).show();
                        throw e;
                    }
                    database.endTransaction();
                    break;
                }
                // Reads the current disabled flag and writes its opposite. For example, a stored 0
                // (enabled) leads to writing true.
                case "toggle_rule":
                    dbHelper = RulesDatabaseHelper.getInstance(context);
                    database = dbHelper.getWritableDatabase();

                    final String[] projection = {"_id", "disabled"};
                    final String sortOrder = "order_id2";
                    final String selection = "_id = ?";
                    final String[] selectionArgs = {bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RULE_ID")};

                    final Cursor cursor = database.query(
                            "rules",   // The table to query
                            projection,             // The array of columns to return (pass null to get all)
                            selection,              // The columns for the WHERE clause
                            selectionArgs,          // The values for the WHERE clause
                            null,                   // don't group the rows
                            null,                   // don't filter by row groups
                            sortOrder               // The sort order
                    );
                    // true when the rule is currently enabled, so it gets disabled; false when there is no such rule
                    boolean lastState = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("disabled")) == 0;
                    cursor.close();
                    final ContentValues toggleValues = new ContentValues();
                    // lastState already holds the new value: true disables an enabled rule, and
                    // false enables a disabled one.
                    toggleValues.put("disabled", lastState);
                    final String[] toggleWhereArgs = {
                            bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RULE_ID")};

                    database.update(
                            "rules",
                            toggleValues,
                            "_id LIKE ?",
                            toggleWhereArgs
                    );
                    break;
                // Deletes the row matching the rule id inside a transaction. An id that matches
                // nothing deletes nothing.
                case "delete_rule":
                    dbHelper = RulesDatabaseHelper.getInstance(context);
                    database = dbHelper.getWritableDatabase();
                    final String id = bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RULE_ID");
                    // Define 'where' part of query.
                    final String selection3 = "_id LIKE ?";
                    // Specify arguments in placeholder order.
                    final String[] selectionArgs3 = {id};
                    // Issue SQL statement.
                    database.beginTransaction();
                    // The success mark is set only after delete returns, so endTransaction commits
                    // only a completed delete.
                    try
                    {
                        database.delete("rules", selection3, selectionArgs3);
                        database.setTransactionSuccessful();
                    }
                    catch (Exception e)
                    {
                        database.endTransaction();
                        // The success mark was never set, so ending the transaction here rolls the
                        // delete back before the exception propagates and skips the result.
                        throw e;
                    }
                    database.endTransaction();
                    break;
                // Writes nothing to the database. Instead it sends a reply text and a target rule
                // id to a listener in this app that waits on a per-message action.
                case "reply":
                    final String directReply = (bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_DIRECT_REPLY") == null) ? "" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_DIRECT_REPLY");
                    final String goToRuleId = (bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_GO_TO_RULE_ID") == null) ? "" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_GO_TO_RULE_ID");
                    // A missing message id produces the suffix "NOT_SET". The broadcast then
                    // reaches only a receiver registered for that exact action, if one exists.
                    final String randomMessageId = (bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RANDOM_MESSAGE_ID") == null) ? "NOT_SET" : bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RANDOM_MESSAGE_ID");
                    // The action joins the package name, ".TASKER_REPLY." and the message id. For
                    // example, id "42" in package p gives "p.TASKER_REPLY.42", so each waiting
                    // message can have its own action.
                    final Intent broadcastIntent = new Intent(context.getPackageName() + ".TASKER_REPLY." + randomMessageId);
                    // A missing reply or target rule id is sent as an empty string, never null.
                    broadcastIntent.putExtra("reply", directReply);
                    broadcastIntent.putExtra("go_to_rule_id", goToRuleId);
                    // setPackage limits delivery to receivers inside this app.
                    broadcastIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(broadcastIntent);
                    break;
            }
            // Tells the app's screens that the pause state changed. "paused" carries pauseAfter,
            // which is true after pause or after a toggle that paused, and false otherwise.
            if (refreshUI) {
                final Intent updateUIIntent = new Intent("syvovex.autoresponderforviber.updateui");
                updateUIIntent.setPackage(context.getPackageName());
                updateUIIntent.putExtra("paused", pauseAfter);
                context.sendBroadcast(updateUIIntent);
            }
                // Logged once for every handled command, including unknown commands that matched
                // no case.
                Bundle bundleFirebase = new Bundle();
                bundleFirebase.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "tasker_action_triggered");
                analytics.logEvent("tasker_action_triggered", bundleFirebase);

                final Bundle bundle2 = new Bundle();
                // Result codes and result extras apply only to ordered broadcasts, so this block
                // is skipped for a normal send.
                if (isOrderedBroadcast())
                {
                    setResultCode(Activity.RESULT_OK);
                    /*
                     * Only return a result if requested.
                     */
                    if (BroadcastHelper.BroadcastResultHelper.isResultRequested(intent.getExtras()))
                    {
                        // Sets %rule_id_action to the id created by add_rule in this receiver, or,
                        // while lastRuleId is still -1, to the rule id from the bundle, which may
                        // be null for commands that carry none. For example, an insert of row 15
                        // returns "15", and delete_rule with id "3" returns "3".
                        if (lastRuleId == -1L) {
                            bundle2.putString("%rule_id_action",bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING_RULE_ID"));
                        }
                        else {
                            bundle2.putString("%rule_id_action", Long.toString(lastRuleId));
                        }
                        // Extras are filled only when the host asked for them.
                        // getResultExtras(true) creates the extras bundle if none exists yet.
                        BroadcastHelper.putResultValues(getResultExtras(true), bundle2);
                    }
                }
                // Runs for ordered and unordered broadcasts alike and receives bundle2, which
                // stays empty unless the branch above filled it.
                BroadcastHelper.BroadcastResultHelper.sendResult(context, intent, Activity.RESULT_OK, bundle2);
            }
        }
    }
}
