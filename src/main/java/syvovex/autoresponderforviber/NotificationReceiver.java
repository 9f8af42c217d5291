/*
 * Takes each posted notification and queues it, as a NotificationReplyTask, on a Handler bound to
 * a private HandlerThread. onCreate must run before any notification arrives, because it loads the
 * default and "rules" preferences and Firebase Analytics and starts the thread whose looper
 * onNotificationPosted posts to and onDestroy stops. The fields are package-visible, and the tests
 * reach prefs, looper and isPremium directly. prepare and refresh reload the last reset day and
 * the paused state. The helpers compare texts loosely, write one reply_stats row per handled
 * message, forward Tasker-bound messages as a query broadcast, and find the action that accepts
 * typed text.
 */
package syvovex.autoresponderforviber;

import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

import app.rules.RulesDatabaseHelper;
import reply.PendingReply;

/**
 * Receives the messengers' notifications and answers them, one after another on a thread of their own, by
 * NotificationReplyTask.
 */
public class NotificationReceiver extends NotificationListenerService {
    /** Marks that messengers put around names and messages: bidirectional, zero-width and joiner characters. */
    static final Pattern ESCAPE_CHARACTERS_REGEX = Pattern.compile("[\\u200B-\\u200F\\u202A-\\u202E\\u2060-\\u2069\\uFEFF]");
    // Together these three leave only the digits of an hour or minute such as "9", "09" or "9pm".
    static final Pattern UNICODE_DIGITS_REGEX = Pattern.compile("[^\\p{Nd}\\p{L}]");
    /**
     * Case-insensitive, so "9PM" loses its "PM" just as "9pm" loses "pm".
     */
    static final Pattern ESCAPE_CHARACTERS_REGEX3 = Pattern.compile("(?i)[ap]m");
    static final Pattern ESCAPE_CHARACTERS_REGEX2 = Pattern.compile("\\p{L}");
    /** Group 1: one entry of a comma-separated contact list; groups 2 and 3: a group chat and its listed participants, as "Chat (Ann, Bob)". */
    static final Pattern CONTACTS_REGEX = Pattern.compile("\\s*((?:([^,(]+?)\\s*\\(([^)]*)\\))|[^,]+)");

    /**
     * Set to the service itself in onCreate.
     */
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences rulePrefs;
    SharedPreferences.Editor rulePrefsEditor;
    RulesDatabaseHelper dbHelper;
    SQLiteDatabase db;
    /**
     * Starts empty and is never replaced, only changed in place.
     */
    final List<PendingReply> pendingReplies = new ArrayList<>();
    boolean replyEnabled;
    FirebaseAnalytics analytics;
    /**
     * One generator for the whole service rather than a new one per message.
     */
    final Random random = new Random();
    /**
     * Zero until prepare reads a stored "date".
     */
    long lastResetDate;
    boolean isPremium; // billing is not rebuilt: only a test sets it
    /**
     * The looper of the HandlerThread started in onCreate; every queued task runs on it, and the
     * tests drive it through shadowOf.
     */
    Looper looper;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // Rule settings live in a separate private preferences file named "rules", apart from the
        // default preferences.
        rulePrefs = getSharedPreferences("rules", MODE_PRIVATE);
        rulePrefsEditor = rulePrefs.edit();
        analytics = FirebaseAnalytics.getInstance(this);
        // The thread must be started before getLooper, which waits until the thread has prepared
        // its looper.
        HandlerThread thread = new HandlerThread("NotificationReceiver");
        thread.start();
        looper = thread.getLooper();
    }

    @Override
    public void onDestroy() {
        // quitSafely still runs messages that are already due but discards delayed ones, so a
        // later part of an "all" reply that is still waiting is dropped.
        looper.quitSafely();
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Each call makes a new Handler, but all of them share the one looper, so tasks run
        // strictly in arrival order and never overlap.
        new Handler(looper).post(new NotificationReplyTask(this, sbn, sbn));
    }

    /** Reads the day that the daily reply count was last reset. */
    void prepare() {
        lastResetDate = prefs.getLong("date", 0L);
    }

    void refresh() {
        // Reads the paused state once, so later code sees a single value rather than rechecking
        // the file.
        replyEnabled = checkReplyEnabled();
    }

    boolean checkReplyEnabled() {
        // Replying is on unless a file named "paused" exists in the app's private files directory;
        // the file system is checked on every call.
        return !context.getFileStreamPath("paused").exists();
    }

    /**
     * Writes the reply_stats row of a message, and hands a message that waits for Tasker's reply,
     * with its id, to Tasker.
     */
    void logMessage(boolean replyEnabled, String packageName, String action, String message, String sender, boolean isGroup,
                    String participant, boolean isTestChat, String reply, String ruleReply, String ruleId, String label,
                    String receivedCount, String multipleReplyNumber, String priority, String speed, String showAd,
                    String taskerMessageId) {
        ContentValues values = new ContentValues();
        values.put("messenger_package_name", packageName);
        values.put("timestamp", System.currentTimeMillis());
        values.put("contact_name", sender);
        values.put("is_group", isGroup);
        values.put("group_participant", participant);
        values.put("received_message", message);
        values.put("reply_message", reply);
        values.put("is_test_message", isTestChat);
        // The four optional columns are written only when their string is non-empty, so an empty
        // string leaves the column to its default instead of storing "". The strings must not be
        // null, because isEmpty is called on them.
        String[][] numbers = {{"rule_id", ruleId}, {"received_count", receivedCount}, {"multiple_reply_number", multipleReplyNumber}, {"priority", priority}};
        for (String[] number : numbers) {
            if (!number[1].isEmpty())
                values.put(number[0], number[1]);
        }
        // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing, and
        // the result is not checked here.
        db.insert("reply_stats", null, values);
        // Only a message that waits for a Tasker reply has a non-empty id, so other messages never
        // cause a broadcast.
        if (!taskerMessageId.isEmpty()) {
            Bundle data = new Bundle();
            data.putString("message_id", taskerMessageId);
            data.putString("message", message);
            data.putString("sender", sender);
            data.putString("participant", participant);
            data.putString("rule_id", ruleId);
            data.putString("label", label);
            data.putString("rule_reply", ruleReply);
            // The details travel as pass-through data on the REQUEST_QUERY broadcast, so the query
            // that follows carries the message id with them.
            Intent query = new Intent("com.twofortyfouram.locale.intent.action.REQUEST_QUERY");
            query.putExtra("net.dinglisch.android.tasker.extras.PASS_THROUGH_DATA", data);
            sendBroadcast(query);
        }
    }

    String removeSpaces(String text) {
        // Removes all whitespace, including tabs and newlines; "a b\tc" becomes "abc".
        return text.replaceAll("\\s+", "");
    }

    String keepOnlyText(String text) {
        // Keeps letters, digits and whitespace of any script; "Hi, Ann!" becomes "Hi Ann".
        return text.replaceAll("[^\\p{L}\\p{N}\\s]", "");
    }

    /** Lower case without accents. */
    String normalize(String text) {
        // Accents are stripped before lowercasing, so " Café " becomes "cafe".
        return StringUtils.stripAccents(text).toLowerCase().trim();
    }

    boolean hasSpaces(String text) {
        // Both sides are trimmed first, so only inner whitespace counts: " ab " gives false and "a
        // b" gives true.
        return !removeSpaces(text.trim()).equals(text.trim());
    }

    boolean hasSymbols(String text) {
        // True when any character other than a letter, digit or whitespace is present, so "hi!" is
        // true and "hi there" is false.
        return !keepOnlyText(text).equals(text);
    }

    /** Similar when at most a quarter of the expected text's characters differ. */
    boolean isSimilar(String expected, String text) {
        // With a threshold, getLevenshteinDistance returns -1 once the distance exceeds it. The
        // threshold is length / 4 in integer division: "weather" has 7 letters, so the threshold
        // is 1 and "wether", one edit away, is similar. Expected texts shorter than 4 characters
        // get threshold 0 and must match exactly.
        return StringUtils.getLevenshteinDistance(expected, text, expected.length() / 4) != -1;
    }

    /** Whether the text holds any entry of the comma-separated list, ignoring case. */
    boolean matchesAny(String list, String text) {
        // StringUtils.split drops empty tokens. Each entry is trimmed and searched as a substring,
        // so "urgent, asap" matches "hello urgent", and "asap" would also match inside a longer
        // word.
        for (String entry : StringUtils.split(list, ',')) {
            if (!entry.trim().isEmpty() && text.toLowerCase().contains(entry.trim().toLowerCase()))
                return true;
        }
        return false;
    }

    /** The notification's action that takes a typed reply, or null. */
    static NotificationCompat.Action getReplyAction(Notification notification) {
        // Actions are checked in order and the first with a free-form input wins. Actions whose
        // inputs are all choice-only are skipped.
        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) {
            NotificationCompat.Action action = NotificationCompat.getAction(notification, i);
            if (action.getRemoteInputs() != null) {
                for (RemoteInput remoteInput : action.getRemoteInputs()) {
                    if (remoteInput.getAllowFreeFormInput())
                        return action;
                }
            }
        }
        return null;
    }

    /**
     * Wraps an unread conversation's reply intent and remote input as an ordinary Action, so
     * callers can reply the same way as with getReplyAction. Returns null when there is no
     * conversation or no input.
     */
    static NotificationCompat.Action getUnreadConversationAction(NotificationCompat.CarExtender.UnreadConversation conversation) {
        if (conversation == null || conversation.getRemoteInput() == null)
            return null;
        return new NotificationCompat.Action.Builder(0, "Reply", conversation.getReplyPendingIntent())
                .addRemoteInput(conversation.getRemoteInput())
                .build();
    }
}
