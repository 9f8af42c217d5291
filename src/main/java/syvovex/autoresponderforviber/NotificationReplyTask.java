/*
 * Decides whether one posted chat notification gets an automatic reply and, if so, schedules it.
 * The constructor only stores the receiver and the two notifications, and run does all the work.
 * Run filters the notification by source package, user, disabled list and content, then records
 * the chat in the contacts table and updates its counters. It then walks the rules table, subrules
 * first, and takes the first rule whose contact, device-state, schedule, pause and message
 * conditions all pass; a "*" rule in exact mode is kept as a fallback. The reply text may be
 * replaced by a remote query, a webhook, a request built from the rule, or a reply from another
 * app. The result is handed to a DelayedReplyTask posted on the receiver's looper. Throughout, run
 * reads and writes the receiver's shared preferences, rule preferences, database handle and
 * pendingReplies list, so these are shared with every other task using that receiver.
 */
package syvovex.autoresponderforviber;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import app.rules.RulesDatabaseHelper;
import reply.PendingReply;
import tasker.TaskerReplyReceiver;
import tasker.TaskerReplyToken;
import app.autoresponder.AppUtils;
import app.autoresponder.PauseController;
import app.remote.JsonGetTask;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance handles exactly one notification: all per-message state lives in locals of run, and
 * the fields only point at shared objects. The instance is passed on to DelayedReplyTask so that
 * task can reach the same receiver and notifications.
 */
class NotificationReplyTask implements Runnable {
    /**
     * Shared source of preferences, the database, the context, the random generator and the text
     * helpers; run mutates several of its fields, such as db, dbHelper, replyEnabled,
     * lastResetDate and pendingReplies.
     */
    final NotificationReceiver receiver;
    final StatusBarNotification notification;
    /**
     * Used only for getUser, whose string form becomes key_part2, the part after "@" in the
     * "package@user" keys that tell installs in different user profiles apart.
     */
    final StatusBarNotification userNotification;

    NotificationReplyTask(NotificationReceiver receiver, StatusBarNotification notification, StatusBarNotification userNotification) {
        this.receiver = receiver;
        this.notification = notification;
        this.userNotification = userNotification;
    }

    /**
     * Every early return leaves the notification unanswered; some of these paths first write a log
     * entry through receiver.logMessage, others return silently. The order matters: package and
     * user filters run first, then content filters, then contact bookkeeping, so a notification
     * dropped early never touches the database.
     */
    @Override
    public void run() {
        // Start of processing, kept so that the elapsed time ("speed") can be handed to
        // DelayedReplyTask once a reply is scheduled.
        long startTime = System.currentTimeMillis();
        String package_name = notification.getPackageName();
        String key_part2 = "" + userNotification.getUser();
        ArrayList<RemoteInput> remoteInputs = new ArrayList<>();
        // The listener setting selects which packages are accepted. "all" and "custom" read a
        // comma-separated list from "package_name", "all2" means no list, and any other value is
        // itself used as the list; for example a stored "com.a,com.b" accepts those two packages.
        String active_notification_listener_simple = receiver.prefs.getString("package_name_simple", "all2");
        String active_notification_listener = active_notification_listener_simple;
        if (active_notification_listener_simple.equals("all") || active_notification_listener_simple.equals("custom")) {
            active_notification_listener = receiver.prefs.getString("package_name", "").trim();
        } else if (active_notification_listener_simple.equals("all2")) {
            active_notification_listener = "";
        }
        // Called before any filtering, so it runs for every notification handed to this task,
        // including those rejected below.
        receiver.prepare();
        boolean package_allowed = false;
        boolean is_specific_version = false;
        boolean is_test_chat = false;
        // A notification posted by this app with id 735799 is a test chat. Its "specific_version"
        // extra, when non-blank, holds "package@user" and makes the test behave as if it came from
        // that package and profile; for instance "com.a@X" sets package_name to "com.a" and
        // key_part2 to "X". A blank extra means a plain test chat, which passes the package filter
        // unconditionally.
        if (notification.getPackageName().toLowerCase().equals(receiver.context.getPackageName()) && notification.getId() == 735799) { //notification posted by this app itself (test chat or specific version)
            String specific_version_string = notification.getNotification().extras.getString("specific_version");
            if (!specific_version_string.trim().isEmpty()) {
                package_name = StringUtils.split(specific_version_string, '@')[0];
                key_part2 = StringUtils.split(specific_version_string, '@')[1];
                is_specific_version = true;
            } else {
                package_allowed = true;
            }
            is_test_chat = true;
        }
        // A list made only of commas and spaces, such as " , ,", counts as no list at all, so the
        // empty-list branch below applies.
        if (active_notification_listener.replace(",", "").trim().isEmpty())
            active_notification_listener = "";
        // Each configured entry is lowercased and trimmed before being compared with the package
        // name, so " Com.A " in the settings matches a notification from "com.a".
        String[] filtered_packages = StringUtils.split(active_notification_listener, ',');
        for (String fi_pa : filtered_packages) {
            if (fi_pa.toLowerCase().trim().equals(package_name)) {
                package_allowed = true;
                break;
            }
        }
        // Processing continues only when the package passed the explicit list or the self-posted
        // test check, or when no list is configured and the package name contains one of the
        // substrings tested here.
        if (!(active_notification_listener.isEmpty() && (package_name.toLowerCase().contains("") ||
                package_name.toLowerCase().contains("com.parallel.space") || package_name.toLowerCase().contains("") ||
                package_name.toLowerCase().contains("com.excelliance.multiaccount") || package_name.toLowerCase().contains("com.excean.parallelspace")) || package_allowed))
            return;
        //Parallel Space must post from a Viber channel on Android 8 and above
        if ((package_name.toLowerCase().contains("com.parallel.space") || package_name.toLowerCase().contains("")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !notification.getNotification().getChannelId().toLowerCase().contains("viber"))
            return;
        // Android forbids modifying the set returned by getStringSet, so a copy is edited and
        // written back. Each new "package@user" pair is remembered the first time it is seen,
        // except plain test chats, which have no real source package.
        Set<String> package_name_set = new HashSet<>(receiver.prefs.getStringSet("package_name_set", new HashSet<String>()));
        if (!package_name_set.contains(package_name + "@" + key_part2) && (!is_test_chat || is_specific_version)) {  //store every package the first time it is seen
            package_name_set.add(package_name + "@" + key_part2);
            receiver.prefsEditor.putStringSet("package_name_set", package_name_set);
            receiver.prefsEditor.apply();
        }
        // A pair the user has disabled stops processing; plain test chats bypass this check so
        // they keep working whatever is disabled.
        Set<String> disabled_package_name_set = receiver.prefs.getStringSet("disable_package_name", new HashSet<String>());
        if (disabled_package_name_set.contains(package_name + "@" + key_part2) && (!is_test_chat || is_specific_version)) {
            //do not trigger on disabled packages
            return;
        }

        // The reply action comes from the notification itself, falling back to the car extender's
        // unread conversation. It may still be null: the chat is then still recorded and matched
        // against rules, but run returns just before a reply would be scheduled.
        NotificationCompat.Action action = NotificationReceiver.getReplyAction(notification.getNotification());
        if (action == null) {
            action = NotificationReceiver.getUnreadConversationAction((new NotificationCompat.CarExtender(notification.getNotification())).getUnreadConversation());
        }

        // Standard notification extras, read once and reused for logging, filtering and sender
        // detection; the same bundle is later passed to DelayedReplyTask.
        Bundle bundle = notification.getNotification().extras;
        String title = bundle.getString("android.title");
        CharSequence text = bundle.getCharSequence("android.text");
        String sub_text = bundle.getString("android.subText");
        CharSequence[] text_lines = bundle.getCharSequenceArray("android.textLines");
        String info_text = bundle.getString("android.infoText");
        String summary_text = bundle.getString("android.summaryText");
        String conversation_title = bundle.getString("android.conversationTitle");
        CharSequence big_text = bundle.getCharSequence("android.bigText");

        // A non-null ticker text makes the notification ineligible below, so it is captured here
        // as a plain string.
        String tickerText = notification.getNotification().tickerText != null ? notification.getNotification().tickerText.toString() : null;

        receiver.refresh();

        // Diagnostic dump of every extra read above; it has no effect on the outcome.
        Log.d("****", "||||||||||||||||||||||||||||||||||");
        if (title == null)
            Log.d("incoming_sender", "null");
        else
            Log.d("incoming_sender", title);
        if (text == null)
            Log.d("incoming_message", "null");
        else
            Log.d("incoming_message", text.toString());
        if (sub_text == null)
            Log.d("sub_text", "null");
        else
            Log.d("sub_text", sub_text);
        if (text_lines == null)
            Log.d("text_lines", "null");
        else if (text_lines.length > 0)
            Log.d("text_lines", text_lines[text_lines.length - 1].toString());
        else
            Log.d("text_lines", "empty");
        if (info_text == null)
            Log.d("info_text", "null");
        else
            Log.d("info_text", info_text);
        if (summary_text == null)
            Log.d("summary_text", "null");
        else
            Log.d("summary_text", summary_text);
        if (conversation_title == null)
            Log.d("conversation_title", "null");
        else
            Log.d("conversation_title", conversation_title);
        if (big_text == null)
            Log.d("", "null");
        else
            Log.d("", big_text.toString());
        if (tickerText != null)
            Log.d("tickerText", tickerText);
        else
            Log.d("tickerText", "null");
        Log.d("****", "||||||||||||||||||||||||||||||||||");

        //only notifications with title and text and without ticker text are handled
        if (title == null || text == null || tickerText != null)
            return;
        // The message text is taken before cleaning; the cleaned form below is what the rules are
        // matched against.
        String incoming_notification_message = text.toString();
        // A title equal to this fixed string is ignored, so notifications carrying it instead of a
        // chat name never reach rule matching.
        if (title.equals("Viber"))
            return;
        try {
            // When the notification declares a self display name, the title must contain it or
            // processing stops; any exception here is only printed and processing continues.
            String selfDisplayName = notification.getNotification().extras.getString("android.selfDisplayName");
            if (selfDisplayName != null) {
                Log.d("selfDisplayName", selfDisplayName);
            } else {
                Log.d("selfDisplayName", "null");
            }
            if (selfDisplayName != null && !title.contains(selfDisplayName)) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Characters matched by ESCAPE_CHARACTERS_REGEX are stripped from the message, the
            // conversation title and the title, so the stored contact name and the text matched by
            // rules are both in cleaned form. A null pointer here is only printed, leaving the
            // values as they were.
            incoming_notification_message = NotificationReceiver.ESCAPE_CHARACTERS_REGEX.matcher(incoming_notification_message.replaceAll("", "")).replaceAll("");
            if (conversation_title != null)
                conversation_title = NotificationReceiver.ESCAPE_CHARACTERS_REGEX.matcher(conversation_title.replaceAll("", "")).replaceAll("");
            title = NotificationReceiver.ESCAPE_CHARACTERS_REGEX.matcher(title.replaceAll("", "")).replaceAll("").replace("", "").replace("", "").replace("", "");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // A conversation title marks a group chat. The chat name, or else the title, becomes
        // incoming_sender, the key for the contacts table, the rule preferences and every contact
        // list below.
        boolean isGroup = conversation_title != null; //a conversation title means a group chat
        String incoming_sender = conversation_title != null ? conversation_title : title;
        // In a group the individual author comes from the last MessagingStyle message's person
        // name; it stays empty when there is no style, no message or no name, and an empty value
        // turns off all per-participant matching.
        NotificationCompat.MessagingStyle messagingStyle = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(
                notification.getNotification());
        List<NotificationCompat.MessagingStyle.Message> messages;
        String lastMessageSender_contact = "";
        if (messagingStyle != null && (messages = messagingStyle.getMessages()) != null && !messages.isEmpty()) {
            NotificationCompat.MessagingStyle.Message lastMessage = messages.get(messages.size() - 1);
            if (lastMessage.getPerson() != null && lastMessage.getPerson().getName() != null) {
                lastMessageSender_contact = lastMessage.getPerson().getName().toString();
            }
        }
        //summary notifications contain both the chat and the sender name
        if (incoming_notification_message.contains(incoming_sender) && !lastMessageSender_contact.isEmpty() && incoming_notification_message.contains(lastMessageSender_contact)) {
            // A text that contains both the chat name and the last author's name is treated as a
            // summary notification rather than a single message and gets no reply.
            return;
        }
        // Whenever the notification can be replied to, a PendingReply is added to the receiver's
        // shared list, even if no rule matches later. Its sender drops everything up to the last
        // "@ ", so "Ann @ Team" is stored as "Team".
        if (action != null) { //we can reply to this notification
            remoteInputs.addAll(Arrays.asList(action.getRemoteInputs()));
            PendingReply pendingReply = new PendingReply();
            pendingReply.setSender(incoming_sender.replaceFirst(".*@ ", ""));
            pendingReply.setAction(action);
            pendingReply.setRemoteInputs(remoteInputs);
            pendingReply.setGroup(isGroup);
            receiver.pendingReplies.add(pendingReply);
        }
        if (is_test_chat) {
            if (incoming_sender.startsWith("")) {
                incoming_sender = incoming_sender.replaceFirst("", "");
                isGroup = true;
            } else {
                isGroup = false;
            }
        }
        // The helper and database are created on demand and reopened if closed, because the
        // receiver keeps one handle across tasks.
        if (receiver.dbHelper == null) {
            receiver.dbHelper = RulesDatabaseHelper.getInstance(receiver.getApplicationContext());
        }
        if (receiver.db == null || !receiver.db.isOpen()) {
            receiver.db = receiver.dbHelper.getWritableDatabase();
        }
        // Timestamps default to 0, so a sender with no contacts row passes the newness check below
        // for any positive post time.
        long last_notification_timestamp = 0, last_notification_first_post_timestamp = 0;
        int contact_id = 0;
        boolean contact_exists = false;
        try {
            String[] contact_projection = {"_id", "last_notification_timestamp", "last_notification_first_post_timestamp"};
            String[] contact_where_args = {incoming_sender};
            Cursor contact_cursor = receiver.db.query(
                    "contacts",
                    contact_projection,
                    "contact_name = ?",
                    contact_where_args,
                    null,
                    null,
                    ""
            );
            // Only the first row is read; a read failure leaves the defaults, which makes the
            // message look new.
            if (contact_cursor.getCount() > 0) {
                contact_exists = true;
                contact_cursor.moveToFirst();
                try {
                    last_notification_timestamp = contact_cursor.getLong(contact_cursor.getColumnIndexOrThrow("last_notification_timestamp"));
                    last_notification_first_post_timestamp = contact_cursor.getLong(contact_cursor.getColumnIndexOrThrow("last_notification_first_post_timestamp"));
                    contact_id = contact_cursor.getInt(contact_cursor.getColumnIndexOrThrow("_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contact_cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("NotificationReceiver", "Last notification timestamp: " + last_notification_timestamp + " Notification timestamp: " + notification.getNotification().when + " Last postTime: " + last_notification_first_post_timestamp + " postTime: " + notification.getPostTime());
        // Continues only when the notification's "when" is strictly greater than the stored one.
        // With a stored 1000, a when of 1000 (a repost of the same message) or 999 returns, while
        // 1001 continues.
        if (!(notification.getNotification().when >= last_notification_timestamp && notification.getNotification().when != last_notification_timestamp)) {  //only new notifications are handled
            Log.i("NotificationReceiver", "Notification timestamp: return");
            return;
        }
        if (notification.getNotification().when != last_notification_timestamp) {
            last_notification_first_post_timestamp = notification.getPostTime();
        }
        long current_notification_timestamp = notification.getNotification().when;
        // An existing contact only gets its timestamps updated. A new one is inserted with zero
        // counters and the flags detected above, and its row id becomes contact_id;
        // SQLiteDatabase.insert reports failure as -1, which would then be the id.
        if (contact_exists) {
            receiver.db.beginTransaction();
            try {
                ContentValues contact_values = new ContentValues();
                contact_values.put("last_notification_timestamp", current_notification_timestamp);
                contact_values.put("last_notification_first_post_timestamp", last_notification_first_post_timestamp);
                String[] contact_where_args = {incoming_sender};
                receiver.db.update(
                        "contacts",
                        contact_values,
                        "contact_name = ?",
                        contact_where_args);
                receiver.db.setTransactionSuccessful();
            } finally {
                receiver.db.endTransaction();
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("contact_name", incoming_sender);
            values.put("is_group", isGroup);
            values.put("is_test_chat", is_test_chat);
            values.put("received_count", 0);
            values.put("reply_count", 0);
            values.put("last_notification_timestamp", current_notification_timestamp);
            values.put("last_notification_first_post_timestamp", last_notification_first_post_timestamp);
            values.put("cleverbot_cs", "");
            long newRowId;
            receiver.db.beginTransaction();
            try {
                newRowId = receiver.db.insert("contacts", null, values);
                Log.d("Contact added with ID:", Long.toString(newRowId));
                receiver.db.setTransactionSuccessful();
            } finally {
                receiver.db.endTransaction();
            }
            contact_id = (int) newRowId;
        }
        // The enabled state is recomputed for every notification. When replies are off the message
        // is still logged, with false as the first flag, and no rule is evaluated.
        receiver.replyEnabled = receiver.checkReplyEnabled();
        if (!receiver.replyEnabled) {
            receiver.logMessage(false, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", "", "", "", "", "", "");
            return;
        }
        // The id of the rule last executed for this sender, 0 if none; it decides which subrules
        // are eligible and whether repeat prevention applies.
        int last_rule_id = receiver.rulePrefs.getInt(incoming_sender + "_rule", 0);
        Log.i("incoming_sender", incoming_sender);
        Log.i("incoming_message", incoming_notification_message);
        Log.i("isGroup", String.valueOf(isGroup));
        Log.i("last_rule_id", String.valueOf(last_rule_id));
        String[] projection = {"received_count", "is_test_chat", "first_message_timestamp", "reply_count"};
        String[] where_args = {incoming_sender};
        // Re-reads the row that now surely exists, so received_count becomes the stored value plus
        // one; for a contact just inserted with 0 this gives 1. If the read fails, the defaults
        // remain (count 0, first timestamp now).
        Cursor contact_cursor = receiver.db.query(
                "contacts",
                projection,
                "contact_name = ?",
                where_args,
                null,
                null,
                ""
        );
        long current_time = System.currentTimeMillis();
        int received_count = 0;
        // A null stored flag counts as true. Together with the write below, a chat first stored as
        // a real chat is never switched to a test chat, while a chat stored as a test chat takes
        // the current flag.
        boolean stored_test_chat = true; //true when the stored value is missing
        long first_message_timestamp = current_time;
        int reply_count = 0;
        try {
            contact_cursor.moveToFirst();
            received_count = contact_cursor.getInt(contact_cursor.getColumnIndexOrThrow("received_count")) + 1;
            if (!contact_cursor.isNull(contact_cursor.getColumnIndexOrThrow("is_test_chat")))
                stored_test_chat = contact_cursor.getInt(contact_cursor.getColumnIndexOrThrow("is_test_chat")) == 1;
            if (!contact_cursor.isNull(contact_cursor.getColumnIndexOrThrow("first_message_timestamp")))
                first_message_timestamp = contact_cursor.getLong(contact_cursor.getColumnIndexOrThrow("first_message_timestamp"));
            reply_count = contact_cursor.getInt(contact_cursor.getColumnIndexOrThrow("reply_count"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True for the first counted message of a chat (count 1, or 0 when the read failed);
        // "welcome" rules match only then.
        boolean is_first_message = received_count <= 1;
        receiver.db.beginTransaction();
        try {
            ContentValues contact_values = new ContentValues();
            contact_values.put("received_count", received_count);
            if (stored_test_chat) {
                contact_values.put("is_test_chat", is_test_chat);
            }
            contact_values.put("first_message_timestamp", first_message_timestamp);
            contact_values.put("last_message_timestamp", current_time);
            // The group flag is rewritten except when a test chat hits a row stored as a real
            // chat, so test traffic does not overwrite a real contact's group state.
            if (!is_test_chat || stored_test_chat) {
                contact_values.put("is_group", isGroup);
            }
            String[] contact_where_args = {incoming_sender};
            receiver.db.update(
                    "contacts",
                    contact_values,
                    "contact_name = ?",
                    contact_where_args);
            receiver.db.setTransactionSuccessful();
            Log.d("Received count contact", Integer.toString(received_count));
        } finally {
            receiver.db.endTransaction();
        }
        contact_cursor.close();
        //Get all rules
        String[] columns = {"_id", "label", "received_message", "reply_message", "recipients",
                "contacts", "ignored_contacts", "reply_delay", "reply_delay_max",
                "multiple_reply_delay", "multiple_reply_delay_max", "disabled", "pattern_matching",
                "multiple_replies", "specific_times", "monday", "tuesday", "wednesday", "thursday",
                "friday", "saturday", "sunday", "pause_type", "show_ad", "pause_value",
                "subrule_of", "go_to_rule", "req_screen_off", "req_charging", "req_silent",
                "req_do_not_disturb", "req_car_mode", "prev_rule_timeout", "priority_alert",
                "probability", "package_names"};
        // Subrules sort ahead of top-level rules and each group follows order_id2, so an eligible
        // subrule always wins over any top-level rule.
        String sort = "(CASE WHEN subrule_of > 0 THEN 1 ELSE 0 END) DESC, order_id2"; //subrules first
        Cursor cursor = receiver.db.query(
                "rules",
                columns,
                null,
                null,
                null,
                null,
                sort
        );
        String recipient_incoming = isGroup ? "" : "";
        // Four forms of the message are prepared once: without spaces, with only text, both, and
        // that last form normalized. Each rule picks the form matching whether its own text has
        // spaces or symbols.
        String incoming_message_no_spaces = receiver.removeSpaces(incoming_notification_message);
        String incoming_message_only_text = receiver.keepOnlyText(incoming_notification_message);
        String incoming_message_no_spaces_only_text = receiver.keepOnlyText(incoming_message_no_spaces);
        String incoming_message_alphanumerics = receiver.normalize(incoming_message_no_spaces_only_text);
        // For one-to-one chats only, a message equal, ignoring case, to the unignore phrase
        // removes the sender from the global ignored list before that list is checked below; a
        // leading comma left by the removal is trimmed.
        if (!isGroup) { //unignore_message allowed only on contacts
            String unignore_message = receiver.prefs.getString("unignore_message", "").trim();
            if (unignore_message.equalsIgnoreCase(incoming_notification_message) && !incoming_notification_message.isEmpty()) {
                String old_ignored_contacts = receiver.prefs.getString("ignored_contacts", "");
                old_ignored_contacts = old_ignored_contacts.replaceAll("" + Pattern.quote(incoming_sender) + "", "");  //remove contact from the list of ignored contacts
                if (old_ignored_contacts.startsWith(","))
                    old_ignored_contacts = old_ignored_contacts.substring(1).trim();
                receiver.prefsEditor.putString("ignored_contacts", old_ignored_contacts);
                receiver.prefsEditor.apply();
            }
        }
        String dont_reply_if = receiver.prefs.getString("dont_reply_if", "").trim();
        // A match against the "do not reply if" setting ends processing with a log entry; the
        // rules cursor is closed here because this return skips the later close.
        if (!dont_reply_if.isEmpty() && receiver.matchesAny(dont_reply_if, incoming_notification_message)) {
            receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
            cursor.close();
            return;
        }
        //is the chat (or group participant) one of the specific contacts
        String specific_contacts = receiver.prefs.getString("specific_contacts", "");
        // Computed once for all rules. In a group, an entry with a chat part (group 2) and a
        // comma-separated user part (group 3) needs both the chat name and the last author to
        // match. Any other entry matches either the chat name or, in a group, the last author.
        // Each entry has "*" removed and is used as a pattern with Pattern.matches, and scanning
        // stops at the first hit.
        boolean found_specific_contact = false;
        if (!specific_contacts.trim().isEmpty()) {
            Matcher matcher = NotificationReceiver.CONTACTS_REGEX.matcher(specific_contacts);
            while (!found_specific_contact && matcher.find()) {
                if (isGroup && matcher.group(2) != null && matcher.group(3) != null && !lastMessageSender_contact.isEmpty()) {
                    String specific_contact2 = matcher.group(2); //chat
                    if (Pattern.matches("" + specific_contact2.trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                        String[] specific_contact3_list = StringUtils.split(matcher.group(3), ','); //users
                        for (String aux2 : specific_contact3_list) {
                            if (Pattern.matches("" + aux2.trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                                found_specific_contact = true;
                                break;
                            }
                        }
                    }
                } else {
                    String specific_contact = matcher.group(1);
                    if (Pattern.matches("" + specific_contact.trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                        found_specific_contact = true;
                    }
                    if (isGroup && !lastMessageSender_contact.isEmpty() && Pattern.matches("" + specific_contact.trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                        found_specific_contact = true;
                    }
                }
            }
        }
        //is the chat (or group participant) one of the ignored contacts
        String ignored_chats = receiver.prefs.getString("ignored_contacts", "");
        // Same entry format and matching as the specific contacts above, applied to the global
        // ignored list; the result only affects rules that have no ignored list of their own.
        boolean is_chat_ignored = false;
        if (!ignored_chats.trim().isEmpty()) {
            Matcher matcher = NotificationReceiver.CONTACTS_REGEX.matcher(ignored_chats);
            while (!is_chat_ignored && matcher.find()) {
                if (isGroup && matcher.group(2) != null && matcher.group(3) != null && !lastMessageSender_contact.isEmpty()) {
                    String specific_contact2 = matcher.group(2); //chat
                    if (Pattern.matches("" + specific_contact2.trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                        String[] specific_contact3_list = StringUtils.split(matcher.group(3), ','); //users
                        for (String aux2 : specific_contact3_list) {
                            if (Pattern.matches("" + aux2.trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                                is_chat_ignored = true;
                                break;
                            }
                        }
                    }
                } else {
                    String chat = matcher.group(1);
                    if (Pattern.matches("" + chat.trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                        is_chat_ignored = true;
                    }
                    if (isGroup && !lastMessageSender_contact.isEmpty() && Pattern.matches("" + chat.trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                        is_chat_ignored = true;
                    }
                }
            }
        }
        // The chosen rule's values. Delays are left at -1 when the rule gives none or an
        // unparsable one, and -1 later means "use the global setting".
        String received_message = "";
        String pattern_matching = "";
        String label = "";
        String reply_message = "";
        String multiple_replies = "single";
        int reply_delay = 0;
        int reply_delay_max = 0;
        int rule_id_current = 0;
        boolean is_rule_to_execute = false;
        boolean is_rule_star_to_execute = false;
        int go_to_rule = 0;
        int show_ad = 0;
        int multiple_reply_delay_max = 0;
        int priority_alert = 0;
        int multiple_reply_delay = 0;
        // The scan stops as soon as a real match sets is_rule_to_execute; a recorded "*" fallback
        // does not stop it.
        while (cursor.moveToNext() && !is_rule_to_execute) {
            boolean rule_enabled = cursor.getInt(cursor.getColumnIndexOrThrow("disabled")) == 0;
            if (!rule_enabled || !recipient_incoming.contains(cursor.getString(cursor.getColumnIndexOrThrow("recipients"))))
                continue;
            int subrule = 0;
            if (!cursor.isNull(cursor.getColumnIndexOrThrow("subrule_of"))) {
                subrule = cursor.getInt(cursor.getColumnIndexOrThrow("subrule_of"));
            }
            // A subrule is eligible only right after its parent: one with subrule_of 3 is
            // considered only when rule 3 was the last one executed for this sender.
            if (subrule != 0 && subrule != last_rule_id) //subrules only follow their parent rule
                continue;
            received_message = cursor.getString(cursor.getColumnIndexOrThrow("received_message"));
            pattern_matching = cursor.getString(cursor.getColumnIndexOrThrow("pattern_matching"));
            String rule_contacts = cursor.getString(cursor.getColumnIndexOrThrow("contacts"));
            String rule_ignored_contacts = cursor.getString(cursor.getColumnIndexOrThrow("ignored_contacts"));
            int req_screen_off = !cursor.isNull(cursor.getColumnIndexOrThrow("req_screen_off")) ? cursor.getInt(cursor.getColumnIndexOrThrow("req_screen_off")) : 0;
            int req_charging = !cursor.isNull(cursor.getColumnIndexOrThrow("req_charging")) ? cursor.getInt(cursor.getColumnIndexOrThrow("req_charging")) : 0;
            int req_silent = !cursor.isNull(cursor.getColumnIndexOrThrow("req_silent")) ? cursor.getInt(cursor.getColumnIndexOrThrow("req_silent")) : 0;
            int req_do_not_disturb = !cursor.isNull(cursor.getColumnIndexOrThrow("req_do_not_disturb")) ? cursor.getInt(cursor.getColumnIndexOrThrow("req_do_not_disturb")) : 0;
            int req_car_mode = !cursor.isNull(cursor.getColumnIndexOrThrow("req_car_mode")) ? cursor.getInt(cursor.getColumnIndexOrThrow("req_car_mode")) : 0;
            int rule_timeout = 0;
            if (!cursor.isNull(cursor.getColumnIndexOrThrow("prev_rule_timeout"))) {
                rule_timeout = cursor.getInt(cursor.getColumnIndexOrThrow("prev_rule_timeout"));
            }
            double rule_probability = 1.0;
            if (!cursor.isNull(cursor.getColumnIndexOrThrow("probability"))) {
                rule_probability = cursor.getDouble(cursor.getColumnIndexOrThrow("probability"));
            }
            String package_names = "";
            if (!cursor.isNull(cursor.getColumnIndexOrThrow("package_names"))) {
                package_names = cursor.getString(cursor.getColumnIndexOrThrow("package_names")).trim();
            }
            // An empty package list allows every source and plain test chats pass regardless;
            // otherwise the trimmed comma-separated "package@user" entries must contain the
            // current pair, e.g. "com.a@X, com.b@Y" allows "com.a" in profile "X" only.
            if (!(package_names.isEmpty() || is_test_chat && !is_specific_version || Arrays.asList(StringUtils.stripAll(StringUtils.split(package_names, ','))).contains(package_name + "@" + key_part2)))
                continue;
            // Each device-state requirement set to 1 must hold at this moment, otherwise the rule
            // is skipped and the next one is tried.
            if (req_screen_off == 1 && !AppUtils.isDeviceLocked(receiver.context))
                continue;
            if (req_charging == 1 && !AppUtils.isCharging(receiver.context))
                continue;
            if (req_silent == 1 && !AppUtils.isSilentMode(receiver.context))
                continue;
            if (req_do_not_disturb == 1 && !AppUtils.isDoNotDisturbOn(receiver.context))
                continue;
            if (req_car_mode == 1 && !AppUtils.isCarMode(receiver.context))
                continue;
            //the previous rule must have been executed within the timeout
            if (rule_timeout != 0 && receiver.rulePrefs.getLong(incoming_sender + "_rule_time", 0L) + rule_timeout * 1000 < System.currentTimeMillis())
                continue;
            // A random draw in [0, 1) above the probability skips the rule. With 0.3, a draw of
            // 0.5 skips and 0.2 passes; even 0 lets a draw of exactly 0.0 through.
            if (rule_probability != 1.0 && ThreadLocalRandom.current().nextDouble() > rule_probability)
                continue;
            // The global specific and ignored lists apply only to rules without a list of their
            // own, so a rule's own contacts override the global ones.
            if (!specific_contacts.trim().isEmpty() && rule_contacts.trim().isEmpty() && !found_specific_contact)
                continue;
            if (!ignored_chats.trim().isEmpty() && rule_ignored_contacts.trim().isEmpty() && is_chat_ignored)
                continue;
            // The rule's own contact list uses the same entry format as the global lists, but
            // every entry is examined; any match keeps the rule.
            if (!rule_contacts.trim().isEmpty()) {
                Matcher matcher = NotificationReceiver.CONTACTS_REGEX.matcher(rule_contacts);
                boolean found_rule_contact = false;
                while (matcher.find()) {
                    if (isGroup && matcher.group(2) != null && matcher.group(3) != null && !lastMessageSender_contact.isEmpty()) {
                        if (Pattern.matches("" + matcher.group(2).trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                            for (String aux2 : StringUtils.split(matcher.group(3), ',')) {
                                if (Pattern.matches("" + aux2.trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                                    found_rule_contact = true;
                                }
                            }
                        }
                    } else {
                        if (Pattern.matches("" + matcher.group(1).trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                            found_rule_contact = true;
                        }
                        if (isGroup && !lastMessageSender_contact.isEmpty() && Pattern.matches("" + matcher.group(1).trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                            found_rule_contact = true;
                        }
                    }
                }
                if (!found_rule_contact)
                    continue;
            }
            // Any match in the rule's own ignored list skips the rule, using the same entry
            // format.
            if (!rule_ignored_contacts.trim().isEmpty()) {
                Matcher matcher = NotificationReceiver.CONTACTS_REGEX.matcher(rule_ignored_contacts);
                boolean found_ignored_contact = false;
                while (matcher.find()) {
                    if (isGroup && matcher.group(2) != null && matcher.group(3) != null && !lastMessageSender_contact.isEmpty()) {
                        if (Pattern.matches("" + matcher.group(2).trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                            for (String aux2 : StringUtils.split(matcher.group(3), ',')) {
                                if (Pattern.matches("" + aux2.trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                                    found_ignored_contact = true;
                                }
                            }
                        }
                    } else {
                        if (Pattern.matches("" + matcher.group(1).trim().replace("*", "") + "", incoming_sender.replace("", "").replace("", "").replace("", "").trim())) {
                            found_ignored_contact = true;
                        }
                        if (isGroup && !lastMessageSender_contact.isEmpty() && Pattern.matches("" + matcher.group(1).trim().replace("*", "") + "", lastMessageSender_contact.replace("", "").replace("", "").replace("", "").trim())) {
                            found_ignored_contact = true;
                        }
                    }
                }
                if (found_ignored_contact)
                    continue;
            }
            // Schedules are read for every rule but used only when specific_times is 1; the
            // current weekday selects that day's column.
            boolean specific_times_enabled = cursor.getInt(cursor.getColumnIndexOrThrow("specific_times")) == 1;
            String mon = cursor.getString(cursor.getColumnIndexOrThrow("monday"));
            String tue = cursor.getString(cursor.getColumnIndexOrThrow("tuesday"));
            String wed = cursor.getString(cursor.getColumnIndexOrThrow("wednesday"));
            String thu = cursor.getString(cursor.getColumnIndexOrThrow("thursday"));
            String fri = cursor.getString(cursor.getColumnIndexOrThrow("friday"));
            String sat = cursor.getString(cursor.getColumnIndexOrThrow("saturday"));
            String sun = cursor.getString(cursor.getColumnIndexOrThrow("sunday"));
            Calendar current_calendar = Calendar.getInstance();
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if (specific_times_enabled) {
                boolean trigger_rule = false;  //rule should not be triggered unless a time range of today matches
                try {
                    String today;
                    switch (currentDay) {
                        case Calendar.SUNDAY:
                            today = sun.replace(" ", "");
                            break;
                        case Calendar.MONDAY:
                            today = mon.replace(" ", "");
                            break;
                        case Calendar.TUESDAY:
                            today = tue.replace(" ", "");
                            break;
                        case Calendar.WEDNESDAY:
                            today = wed.replace(" ", "");
                            break;
                        case Calendar.THURSDAY:
                            today = thu.replace(" ", "");
                            break;
                        case Calendar.FRIDAY:
                            today = fri.replace(" ", "");
                            break;
                        case Calendar.SATURDAY:
                            today = sat.replace(" ", "");
                            break;
                        default:
                            today = "";
                            break;
                    }
                    // A day's text is comma-separated ranges with ":" or "." between hour and
                    // minute, e.g. "9:00-12:30, 14-18". A day with no "-" at all skips the rule;
                    // this continue leaves the schedule check and moves on to the next rule.
                    today = today.replace(":", ".");
                    String[] word_list = StringUtils.stripAll(StringUtils.split(today, ',')); //each time range of today
                    if (!today.contains("-"))
                        continue;
                    for (String element : word_list) {
                        if (element.contains("-")) {
                            String[] time = StringUtils.stripAll(StringUtils.split(element, '-')); //start and finish
                            if (time.length > 1) {
                                String[] start = StringUtils.stripAll(StringUtils.split(time[0], '.')); //start hour and minutes
                                String[] finish = StringUtils.stripAll(StringUtils.split(time[1], '.')); //finish hour and minutes
                                if (start.length > 0 && finish.length > 0) {
                                    Calendar start_calendar = Calendar.getInstance();
                                    // Hours and minutes go through the three digit-cleaning
                                    // patterns before parsing. A "pm" start adds 12 except for 12,
                                    // and "12am" starts at hour 0, so "9pm-11pm" becomes 21 to 23.
                                    int time_hour_start = Integer.parseInt(NotificationReceiver.ESCAPE_CHARACTERS_REGEX2.matcher(NotificationReceiver.ESCAPE_CHARACTERS_REGEX3.matcher(NotificationReceiver.UNICODE_DIGITS_REGEX.matcher(start[0]).replaceAll("")).replaceAll("")).replaceAll(""));
                                    if (time[0].toLowerCase().contains("pm")) {
                                        start_calendar.set(Calendar.HOUR_OF_DAY, time_hour_start + (time_hour_start == 12 ? 0 : 12));
                                    } else if (time[0].toLowerCase().contains("am") && time_hour_start == 12) {
                                        start_calendar.set(Calendar.HOUR_OF_DAY, 0);
                                    } else {
                                        start_calendar.set(Calendar.HOUR_OF_DAY, time_hour_start);
                                    }
                                    if (start.length > 1) {
                                        start_calendar.set(Calendar.MINUTE, Integer.parseInt(NotificationReceiver.ESCAPE_CHARACTERS_REGEX2.matcher(NotificationReceiver.ESCAPE_CHARACTERS_REGEX3.matcher(NotificationReceiver.UNICODE_DIGITS_REGEX.matcher(start[1]).replaceAll("")).replaceAll("")).replaceAll("")));
                                    } else {
                                        start_calendar.set(Calendar.MINUTE, 0);
                                    }
                                    Calendar end_calendar = Calendar.getInstance();
                                    // On the end side "12am" becomes hour 24, i.e. midnight at the
                                    // end of today, so "10am-12am" covers the rest of the day. The
                                    // comparison is strict on both ends, and a range whose end is
                                    // earlier than its start, such as "22-2", never matches.
                                    int time_hour_end = Integer.parseInt(NotificationReceiver.ESCAPE_CHARACTERS_REGEX2.matcher(NotificationReceiver.ESCAPE_CHARACTERS_REGEX3.matcher(NotificationReceiver.UNICODE_DIGITS_REGEX.matcher(finish[0]).replaceAll("")).replaceAll("")).replaceAll(""));
                                    if (time[1].toLowerCase().contains("pm")) {
                                        end_calendar.set(Calendar.HOUR_OF_DAY, time_hour_end + (time_hour_end == 12 ? 0 : 12));
                                    } else if (time[1].toLowerCase().contains("am") && time_hour_end == 12) {
                                        end_calendar.set(Calendar.HOUR_OF_DAY, 24);
                                    } else {
                                        end_calendar.set(Calendar.HOUR_OF_DAY, time_hour_end);
                                    }
                                    if (finish.length > 1) {
                                        end_calendar.set(Calendar.MINUTE, Integer.parseInt(NotificationReceiver.ESCAPE_CHARACTERS_REGEX2.matcher(NotificationReceiver.ESCAPE_CHARACTERS_REGEX3.matcher(NotificationReceiver.UNICODE_DIGITS_REGEX.matcher(finish[1]).replaceAll("")).replaceAll("")).replaceAll("")));
                                    } else {
                                        end_calendar.set(Calendar.MINUTE, 0);
                                    }
                                    if (current_calendar.after(start_calendar) && current_calendar.before(end_calendar)) {
                                        trigger_rule = true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure in any range ends the check; only ranges already accepted
                    // before the failure can still let the rule run.
                    Log.e("NotificationReceiver", "specific_times failed");
                }
                if (!trigger_rule)
                    continue;
            }
            //skip the rule while its pause (time or number of messages since its last execution for this chat) is running
            Cursor pause_cursor = null;
            boolean pause_rule = false;
            try {
                String rule_pause_type = cursor.getString(cursor.getColumnIndexOrThrow("pause_type"));
                long rule_pause_value = cursor.getInt(cursor.getColumnIndexOrThrow("pause_value"));
                if (rule_pause_value > 0) {
                    String[] pause_columns = {"message_count", "timestamp"};
                    String[] pause_where_args = {incoming_sender, String.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("_id")))};
                    pause_cursor = receiver.db.query(
                            "rule_executed",
                            pause_columns,
                            "sender = ? AND rule_id LIKE ?",
                            pause_where_args,
                            null,
                            null,
                            ""
                    );
                    if (pause_cursor.moveToFirst()) {
                        switch (rule_pause_type) {
                            case "seconds":
                                rule_pause_value *= 1000L;
                                break;
                            case "minutes":
                                rule_pause_value *= 60000L;
                                break;
                            case "hours":
                                rule_pause_value *= 3600000L;
                                break;
                            case "days":
                                rule_pause_value *= 86400000L;
                                break;
                        }
                        if (rule_pause_type.equals("messages")) {
                            pause_rule = received_count - pause_cursor.getInt(pause_cursor.getColumnIndexOrThrow("message_count")) <= rule_pause_value;
                        } else {
                            long message_received_time = pause_cursor.getLong(pause_cursor.getColumnIndexOrThrow("timestamp"));
                            pause_rule = System.currentTimeMillis() - message_received_time <= rule_pause_value;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (pause_cursor != null)
                    pause_cursor.close();
            }
            if (pause_rule)
                continue;
            // Exact mode compares each comma-separated item with the message after normalization,
            // using the message form chosen by whether that item has spaces or symbols. When no
            // item matches and the text contains a comma, the whole text is tried as one item, so
            // "hi, there" can still match as a phrase.
            if (pattern_matching.equals("none")) {
                boolean found_list = false;
                for (String item : StringUtils.split(received_message, ',')) {
                    String recipient = item.trim();
                    if (!recipient.isEmpty()) {
                        if (receiver.normalize(recipient).equals(receiver.normalize((receiver.hasSpaces(recipient) ? (receiver.hasSymbols(recipient) ? incoming_notification_message : incoming_message_only_text) : (receiver.hasSymbols(recipient) ? incoming_message_no_spaces : incoming_message_no_spaces_only_text)).toLowerCase()))) {
                            found_list = true;
                            break;
                        }
                    }
                }
                if (!found_list && received_message.contains(",")) {
                    String recipient = received_message.trim();
                    if (receiver.normalize(recipient).equals(receiver.normalize((receiver.hasSpaces(recipient) ? (receiver.hasSymbols(recipient) ? incoming_notification_message : incoming_message_only_text) : (receiver.hasSymbols(recipient) ? incoming_message_no_spaces : incoming_message_no_spaces_only_text)).toLowerCase())))
                        found_list = true;
                }
                if (found_list) {
                    // Loads the reply settings of the matched rule; empty or unparsable delay
                    // strings become -1 so the global delays apply later.
                    reply_message = cursor.getString(cursor.getColumnIndexOrThrow("reply_message"));
                    rule_id_current = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String reply_delay_string = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay"));
                    String reply_delay_max_string = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay_max"));
                    String multiple_reply_delay_string = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay"));
                    String multiple_reply_delay_max_string = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay_max"));
                    multiple_replies = cursor.getString(cursor.getColumnIndexOrThrow("multiple_replies"));
                    label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
                    show_ad = cursor.getInt(cursor.getColumnIndexOrThrow("show_ad"));
                    go_to_rule = !cursor.isNull(cursor.getColumnIndexOrThrow("go_to_rule")) ? cursor.getInt(cursor.getColumnIndexOrThrow("go_to_rule")) : 0;
                    priority_alert = !cursor.isNull(cursor.getColumnIndexOrThrow("priority_alert")) ? cursor.getInt(cursor.getColumnIndexOrThrow("priority_alert")) : 0;
                    if (reply_delay_string != null && !reply_delay_string.equals("")) {
                        try {
                            reply_delay = Integer.parseInt(reply_delay_string);
                        } catch (Exception e) {
                            reply_delay = -1;
                        }
                    } else {
                        reply_delay = -1;
                    }
                    if (reply_delay_max_string != null && !reply_delay_max_string.equals("")) {
                        try {
                            reply_delay_max = Integer.parseInt(reply_delay_max_string);
                        } catch (Exception e) {
                            reply_delay_max = -1;
                        }
                    } else {
                        reply_delay_max = -1;
                    }
                    if (multiple_reply_delay_string != null && !multiple_reply_delay_string.equals("")) {
                        try {
                            multiple_reply_delay = Integer.parseInt(multiple_reply_delay_string);
                        } catch (Exception e) {
                            multiple_reply_delay = -1;
                        }
                    } else {
                        multiple_reply_delay = -1;
                    }
                    if (multiple_reply_delay_max_string != null && !multiple_reply_delay_max_string.equals("")) {
                        try {
                            multiple_reply_delay_max = Integer.parseInt(multiple_reply_delay_max_string);
                        } catch (Exception e) {
                            multiple_reply_delay_max = -1;
                        }
                    } else {
                        multiple_reply_delay_max = -1;
                    }
                    is_rule_to_execute = true;
                }
                // A "*" rule in exact mode is recorded as the default reply, but only the first
                // one found counts. Its values sit in the same variables a later real match
                // overwrites, so it is used only when nothing else matches.
                if (received_message.equals("*") && !is_rule_star_to_execute) {
                    //default reply, used only if no other rule matches
                    reply_message = cursor.getString(cursor.getColumnIndexOrThrow("reply_message"));
                    rule_id_current = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    String reply_delay_string = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay"));
                    String reply_delay_max_string = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay_max"));
                    String multiple_reply_delay_string = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay"));
                    String multiple_reply_delay_max_string = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay_max"));
                    multiple_replies = cursor.getString(cursor.getColumnIndexOrThrow("multiple_replies"));
                    label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
                    show_ad = cursor.getInt(cursor.getColumnIndexOrThrow("show_ad"));
                    go_to_rule = !cursor.isNull(cursor.getColumnIndexOrThrow("go_to_rule")) ? cursor.getInt(cursor.getColumnIndexOrThrow("go_to_rule")) : 0;
                    priority_alert = !cursor.isNull(cursor.getColumnIndexOrThrow("priority_alert")) ? cursor.getInt(cursor.getColumnIndexOrThrow("priority_alert")) : 0;
                    if (reply_delay_string != null && !reply_delay_string.equals("")) {
                        try {
                            reply_delay = Integer.parseInt(reply_delay_string);
                        } catch (Exception e) {
                            reply_delay = -1;
                        }
                    } else {
                        reply_delay = -1;
                    }
                    if (reply_delay_max_string != null && !reply_delay_max_string.equals("")) {
                        try {
                            reply_delay_max = Integer.parseInt(reply_delay_max_string);
                        } catch (Exception e) {
                            reply_delay_max = -1;
                        }
                    } else {
                        reply_delay_max = -1;
                    }
                    if (multiple_reply_delay_string != null && !multiple_reply_delay_string.equals("")) {
                        try {
                            multiple_reply_delay = Integer.parseInt(multiple_reply_delay_string);
                        } catch (Exception e) {
                            multiple_reply_delay = -1;
                        }
                    } else {
                        multiple_reply_delay = -1;
                    }
                    if (multiple_reply_delay_max_string != null && !multiple_reply_delay_max_string.equals("")) {
                        try {
                            multiple_reply_delay_max = Integer.parseInt(multiple_reply_delay_max_string);
                        } catch (Exception e) {
                            multiple_reply_delay_max = -1;
                        }
                    } else {
                        multiple_reply_delay_max = -1;
                    }
                    is_rule_star_to_execute = true;
                }
            } else {
                boolean found_expression = false; //match by normal, similar, expert or welcome
                if (pattern_matching.equals("normal")) {
                    // Normal mode splits the rule text on "//" into alternatives. Within each, "*"
                    // is a wildcard and everything else is quoted, so "hello*world" becomes
                    // \Qhello\E.*\Qworld\E and must match the whole chosen message form. That form
                    // depends on spaces and symbols in the full rule text, not in the single
                    // alternative, and pattern errors just mean no match.
                    for (String recipient2 : StringUtils.stripAll(StringUtils.splitByWholeSeparator(receiver.normalize(received_message), "//"))) {
                        if (!recipient2.isEmpty()) {
                            //"*" is a wildcard, everything else is matched literally
                            String[] message_array = StringUtils.splitPreserveAllTokens(recipient2, '*');
                            for (int i = 0; i < message_array.length; i++)
                                message_array[i] = Pattern.quote(message_array[i]);
                            StringBuilder message_pattern_builder = new StringBuilder();
                            int length = 0;
                            for (String message_str : message_array) {
                                message_pattern_builder.append(message_str);
                                if (length < message_array.length - 1) {
                                    message_pattern_builder.append(".*");
                                }
                                length++;
                            }
                            String message_pattern = message_pattern_builder.toString();
                            if (rule_enabled) {
                                try {
                                    if (Pattern.matches("" + message_pattern, receiver.normalize(receiver.hasSpaces(received_message) ? (receiver.hasSymbols(received_message) ? incoming_notification_message : incoming_message_only_text) : (receiver.hasSymbols(received_message) ? incoming_message_no_spaces : incoming_message_no_spaces_only_text)))) {
                                        found_expression = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } else if (pattern_matching.equals("similar")) {
                    // Similar mode reduces each "//" alternative to lowercase text without spaces
                    // or symbols and hands it, with the equally reduced message, to
                    // receiver.isSimilar.
                    for (String recipient2 : StringUtils.stripAll(StringUtils.splitByWholeSeparator(receiver.normalize(received_message.toLowerCase()), "//"))) {
                        if (!recipient2.isEmpty() && rule_enabled) {
                            if (receiver.isSimilar(receiver.normalize(receiver.keepOnlyText(receiver.removeSpaces(recipient2))), incoming_message_alphanumerics.toLowerCase())) {
                                found_expression = true;
                                break;
                            }
                        }
                    }
                } else if (pattern_matching.equals("expert")) {
                    // Expert mode uses the rule text directly as a regular expression against the
                    // whole cleaned message; an invalid expression skips the rule.
                    if (rule_enabled) {
                        boolean matches;
                        try {
                            matches = Pattern.matches("" + received_message, incoming_notification_message);
                        } catch (Exception e) {
                            continue;
                        }
                        if (matches)
                            found_expression = true;
                    }
                } else if (pattern_matching.equals("welcome")) {
                    found_expression = is_first_message;
                }
                if (!found_expression) {
                    continue;
                }
                // Same loading as for an exact match; setting is_rule_to_execute ends the scan
                // with this rule.
                reply_message = cursor.getString(cursor.getColumnIndexOrThrow("reply_message"));
                rule_id_current = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                String reply_delay_string = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay"));
                String reply_delay_max_string = cursor.getString(cursor.getColumnIndexOrThrow("reply_delay_max"));
                String multiple_reply_delay_string = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay"));
                String multiple_reply_delay_max_string = cursor.getString(cursor.getColumnIndexOrThrow("multiple_reply_delay_max"));
                multiple_replies = cursor.getString(cursor.getColumnIndexOrThrow("multiple_replies"));
                label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
                show_ad = cursor.getInt(cursor.getColumnIndexOrThrow("show_ad"));
                go_to_rule = !cursor.isNull(cursor.getColumnIndexOrThrow("go_to_rule")) ? cursor.getInt(cursor.getColumnIndexOrThrow("go_to_rule")) : 0;
                priority_alert = !cursor.isNull(cursor.getColumnIndexOrThrow("priority_alert")) ? cursor.getInt(cursor.getColumnIndexOrThrow("priority_alert")) : 0;
                if (reply_delay_string != null && !reply_delay_string.equals("")) {
                    try {
                        reply_delay = Integer.parseInt(reply_delay_string);
                    } catch (Exception e) {
                        reply_delay = -1;
                    }
                } else {
                    reply_delay = -1;
                }
                if (reply_delay_max_string != null && !reply_delay_max_string.equals("")) {
                    try {
                        reply_delay_max = Integer.parseInt(reply_delay_max_string);
                    } catch (Exception e) {
                        reply_delay_max = -1;
                    }
                } else {
                    reply_delay_max = -1;
                }
                if (multiple_reply_delay_string != null && !multiple_reply_delay_string.equals("")) {
                    try {
                        multiple_reply_delay = Integer.parseInt(multiple_reply_delay_string);
                    } catch (Exception e) {
                        multiple_reply_delay = -1;
                    }
                } else {
                    multiple_reply_delay = -1;
                }
                if (multiple_reply_delay_max_string != null && !multiple_reply_delay_max_string.equals("")) {
                    try {
                        multiple_reply_delay_max = Integer.parseInt(multiple_reply_delay_max_string);
                    } catch (Exception e) {
                        multiple_reply_delay_max = -1;
                    }
                } else {
                    multiple_reply_delay_max = -1;
                }
                is_rule_to_execute = true;
            }
        }
        boolean is_star_rule_used;
        // The "*" fallback is used only when no other rule matched, and this is remembered so
        // DelayedReplyTask can tell the two cases apart.
        if (!is_rule_to_execute && is_rule_star_to_execute) {
            is_rule_to_execute = true;
            is_star_rule_used = true;
        } else {
            is_star_rule_used = false;
        }
        cursor.close();
        String ignore_message = receiver.prefs.getString("ignore_message", "").trim();
        //add the contact to the ignored contacts when the ignore message or an ignoring rule ("#id") matches
        boolean ignore_message_match = !isGroup && ignore_message.equalsIgnoreCase(incoming_notification_message) && !incoming_notification_message.isEmpty();
        boolean ignore_rule_match = !isGroup && is_rule_to_execute && !ignore_message.isEmpty() && Arrays.asList(StringUtils.splitByWholeSeparator(ignore_message.replace(" ", ""), ",")).contains("#" + rule_id_current);
        if (ignore_message_match || ignore_rule_match) {
            String old_ignored_contacts = receiver.prefs.getString("ignored_contacts", "");
            if (!Pattern.compile("" + Pattern.quote(incoming_sender) + "").matcher(old_ignored_contacts).find()) {
                old_ignored_contacts = old_ignored_contacts.trim().isEmpty() ? incoming_sender : old_ignored_contacts + ", " + incoming_sender;
                receiver.prefsEditor.putString("ignored_contacts", old_ignored_contacts);
                receiver.prefsEditor.apply();
            }
        }
        // No matching rule: the message is logged with its received count and nothing is sent.
        if (!is_rule_to_execute) {  //there is no rule for this notification
            receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
            return;
        }
        // A rule without its own delays falls back to the global ones, and blank or unparsable
        // global values become 0 seconds.
        if (reply_delay == -1) {
            String reply_delay_string = receiver.prefs.getString("reply_delay", "");
            if (!reply_delay_string.trim().equals("")) {
                try {
                    reply_delay = Integer.parseInt(reply_delay_string);
                } catch (Exception e) {
                    reply_delay = 0;
                }
            } else {
                reply_delay = 0;
            }
        }
        if (reply_delay_max == -1) {
            String reply_delay_max_string = receiver.prefs.getString("reply_delay_max", "");
            if (!reply_delay_max_string.trim().equals("")) {
                try {
                    reply_delay_max = Integer.parseInt(reply_delay_max_string);
                } catch (Exception e) {
                    reply_delay_max = 0;
                }
            } else {
                reply_delay_max = 0;
            }
        }
        // Repeat prevention blocks the same rule firing twice for a sender within the configured
        // seconds, default 2. With 2 and the last run at t, the same rule is refused until t +
        // 2000 ms. A blank setting becomes "0", which refuses the same rule for good while it
        // stays the last one.
        String prevent_repeating_rules_duration_string = receiver.prefs.getString("prevent_repeating_rules_duration", "2");
        if (prevent_repeating_rules_duration_string.trim().equals(""))
            prevent_repeating_rules_duration_string = "0";
        int prevent_repeating_rules_duration = 0;
        try {
            prevent_repeating_rules_duration = Integer.parseInt(prevent_repeating_rules_duration_string);
        } catch (Exception e) {
        }
        if (receiver.prefs.getBoolean("prevent_repeating_rules", false) && (last_rule_id == rule_id_current && receiver.rulePrefs.getLong(incoming_sender + "_rule_time", 0L) + prevent_repeating_rules_duration * 1000 > System.currentTimeMillis() || last_rule_id == rule_id_current && prevent_repeating_rules_duration_string.equals("0"))) {
            Log.d("prevention", "triggered");
            receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
            return;
        }
        // Without a reply action nothing can be sent; this return happens after all bookkeeping
        // and writes no log entry.
        if (action == null) {
            Log.d("action", "not found at all");
            return;
        }
        // The hold time is set when a multi-part reply is scheduled, so while an earlier reply of
        // this rule for this chat is still being sent, a new message gets no reply at all.
        if (receiver.rulePrefs.getLong(incoming_sender + "_rule_" + rule_id_current + "_hold", 0L) < System.currentTimeMillis()) { //only reply when the previous replies of this rule for this chat have finished
            String action_extra;
            boolean tasker_reply_received;
            if (multiple_replies.equals("dialogflow")) {
                try {
                    // Remote query mode: the message (at most 256 encoded characters) and a
                    // session id derived from the sender (at most 36) go into the request, and the
                    // call blocks this thread until the response arrives. Every failure path logs
                    // the message and returns without a reply.
                    String query = AppUtils.encodeUrlTruncated(NotificationReceiver.ESCAPE_CHARACTERS_REGEX.matcher(incoming_notification_message).replaceAll(""), 256);
                    String sessionId = AppUtils.encodeUrlTruncated(NotificationReceiver.ESCAPE_CHARACTERS_REGEX.matcher(incoming_sender).replaceAll("").replace("+", "").replaceAll("", "_"), 36);
                    //reply message holds the access token, optionally followed by "///" and the language
                    String[] reply_array = StringUtils.splitByWholeSeparator(reply_message, "///");
                    String lang = "";
                    if (reply_array.length > 1) {
                        reply_message = reply_array[0].trim();
                        lang = URLEncoder.encode(reply_array[1].trim(), "utf-8");
                    }
                    JSONObject json = (JSONObject) new JsonGetTask().execute(new String[]{"https://api.dialogflow.com/v1/query?v=20150910&lang=" + lang + "&query=" + query + "&sessionId=" + sessionId, reply_message.trim()}).get();
                    if (json == null) {
                        receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                        return;
                    }
                    if (json.has("ar_error")) {
                        Toast.makeText(receiver.context, json.getString("ar_error"), Toast.LENGTH_LONG).show();
                        receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    if (!json.getJSONObject("result").getJSONObject("fulfillment").has("messages")) {
                        receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                        return;
                    }
                    JSONArray array = json.getJSONObject("result").getJSONObject("fulfillment").getJSONArray("messages");
                    boolean is_first_reply = true;
                    // Only plain text messages (type "0" with no platform field) are kept, joined
                    // with "<#>" so that DelayedReplyTask sends them as separate replies; an empty
                    // result means no reply.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        if (jsonObject.getString("type").equals("0") && !jsonObject.has("platform")) { //text messages without a platform
                            if (!is_first_reply)
                                builder.append("<#>");
                            builder.append(jsonObject.getString("speech"));
                            is_first_reply = false;
                        }
                    }
                    reply_message = builder.toString();
                    if (reply_message.trim().isEmpty()) {
                        receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                        return;
                    }
                    Bundle event_bundle = new Bundle();
                    event_bundle.putString("content_type", "dialogflow_reply");
                    receiver.analytics.logEvent("dialogflow_reply", event_bundle);
                    try {
                        // The response's action name is passed on as action_extra; if it is
                        // missing, a log entry is still written and the reply goes out with an
                        // empty action.
                        action_extra = json.getJSONObject("result").getString("action");
                    } catch (Exception ex1) {
                        receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                        ex1.printStackTrace();
                        action_extra = "";
                    }
                } catch (Exception e) {
                    receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                    e.printStackTrace();
                    return;
                }
                multiple_replies = "all";
                tasker_reply_received = false;
            } else if (multiple_replies.equals("dialogflow2")) {
                // The second remote mode delegates to PauseController, which returns the reply and
                // the action or null on failure; mode "all" makes every "<#>" part go out.
                String[] reply_array = PauseController.getDialogflow2Reply(receiver.context, receiver.analytics, incoming_notification_message, incoming_sender, reply_message);
                if (reply_array == null) {
                    receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                    return;
                }
                reply_message = reply_array[0];
                action_extra = reply_array[1];
                tasker_reply_received = false;
                multiple_replies = "all";
            } else if (multiple_replies.equals("webhook")) {
                // Webhook mode sends the message and chat context through PauseController and uses
                // the returned text as the reply; null means no reply.
                reply_message = PauseController.getWebhookReply(receiver.context, receiver.analytics, package_name, rule_id_current, incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, reply_message, is_test_chat, receiver.prefs, receiver.db, received_message, pattern_matching, received_count, reply_count);
                if (reply_message == null) {
                    receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                    return;
                }
                action_extra = "";
                tasker_reply_received = false;
                multiple_replies = "all";
            } else if (multiple_replies.equals("")) {
                //reply message holds the request parts separated by "<#>"
                String[] parts = StringUtils.splitByWholeSeparatorPreserveAllTokens(reply_message, "<#>");
                if (parts.length >= 11) {
                    String part0 = PauseController.resolveText(receiver.context, receiver.prefs, receiver.db, incoming_notification_message, rule_id_current, received_message, parts[0], pattern_matching, incoming_sender, lastMessageSender_contact, -1L, received_count, reply_count);
                    String part3 = PauseController.resolveText(receiver.context, receiver.prefs, receiver.db, incoming_notification_message, rule_id_current, received_message, parts[3], pattern_matching, incoming_sender, lastMessageSender_contact, -1L, received_count, reply_count);
                    String part11 = parts.length >= 12 ? PauseController.resolveText(receiver.context, receiver.prefs, receiver.db, incoming_notification_message, rule_id_current, received_message, parts[11], pattern_matching, incoming_sender, lastMessageSender_contact, -1L, received_count, reply_count) : "";
                    String part4 = PauseController.resolveText(receiver.context, receiver.prefs, receiver.db, incoming_notification_message, rule_id_current, received_message, parts[4], pattern_matching, incoming_sender, lastMessageSender_contact, -1L, received_count, reply_count);
                    reply_message = PauseController.requestReply(receiver.context, receiver.analytics, part0, parts[1], parts[2], part3, part11, part4, parts[5], parts[6], parts[7], parts[8], parts[9], parts[10]);
                    multiple_replies = "single";
                } else {
                    reply_message = null;
                }
                if (reply_message == null) {
                    receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, "", "", "", "", Integer.toString(received_count), "", "", "", "", "");
                    return;
                }
                action_extra = "";
                tasker_reply_received = false;
            } else if (multiple_replies.equals("tasker")) {
                // The log entry is written first with a random token id, then a receiver listens
                // for a broadcast whose action ends with that id, not exported on Android 13 and
                // later. The thread waits at most 25 seconds; on timeout the rule's own reply text
                // is kept. A received reply replaces it, and digits in the returned rule id, if
                // any, set the rule to jump to next.
                CountDownLatch semaphoreTaskerReply = new CountDownLatch(1);
                TaskerReplyToken token = new TaskerReplyToken(ThreadLocalRandom.current().nextInt(0, Integer.MAX_VALUE));
                TaskerReplyReceiver taskerReplyReceiver = new TaskerReplyReceiver(semaphoreTaskerReply, token);
                receiver.logMessage(true, package_name, "", incoming_notification_message, incoming_sender, isGroup, lastMessageSender_contact, false, reply_message, reply_message, Integer.toString(rule_id_current), label, Integer.toString(received_count), "", "", "", "", String.valueOf(token.getId()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    receiver.registerReceiver(taskerReplyReceiver, new IntentFilter(receiver.getPackageName() + ".TASKER_REPLY." + token.getId()), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    receiver.registerReceiver(taskerReplyReceiver, new IntentFilter(receiver.getPackageName() + ".TASKER_REPLY." + token.getId()));
                }
                //wait for the reply from Tasker
                try {
                    semaphoreTaskerReply.await(25L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                receiver.unregisterReceiver(taskerReplyReceiver);
                if (semaphoreTaskerReply.getCount() == 0) {
                    reply_message = token.getReply();
                    String rule_id_extra = token.getRuleId().replaceAll("[^0-9]", "");
                    if (!rule_id_extra.isEmpty()) {
                        try {
                            go_to_rule = Integer.parseInt(rule_id_extra);
                        } catch (NumberFormatException numberFormatError) {
                        }
                    }
                }
                multiple_replies = "all";
                action_extra = "";
                tasker_reply_received = true;
            } else {
                action_extra = "";
                tasker_reply_received = false;
            }
            // Each maximum delay of 0, or one below its minimum, is raised to the minimum. With a
            // minimum 5 and maximum 0 the delay is fixed at 5, while 2 and 10 give a random whole
            // number of seconds from 2 to 10 inclusive.
            if (multiple_reply_delay_max == 0 || multiple_reply_delay > multiple_reply_delay_max)
                multiple_reply_delay_max = multiple_reply_delay;
            if (reply_delay_max == 0 || reply_delay > reply_delay_max)
                reply_delay_max = reply_delay;
            int reply_delay_rand_sec = 0;
            if (reply_delay_max >= reply_delay)
                reply_delay_rand_sec = receiver.random.nextInt(reply_delay_max - reply_delay + 1) + reply_delay;  //inclusive random delay between the minimum and the maximum
            //total time in seconds until all replies are sent
            long reply_time_offset = (StringUtils.stripAll(StringUtils.splitByWholeSeparator(reply_message, "<#>")).length - 1) * multiple_reply_delay_max + reply_delay_rand_sec;
            // Counters are computed here with this reply included but not saved; DelayedReplyTask
            // receives them. Example for reply_time_offset above: "Hi<#>How are you<#>Bye" with a
            // 4 s gap and a random 3 s start gives 2 * 4 + 3 = 11 s.
            long reply_count_group = receiver.prefs.getLong("reply_count_group", 0L);
            long reply_count_contact = receiver.prefs.getLong("reply_count_contact", 0L);
            long reply_count_group2 = isGroup ? 1L + reply_count_group : reply_count_group;
            long reply_count_contact2 = isGroup ? reply_count_contact : reply_count_contact + 1L;
            long reply_count2 = reply_count_group + reply_count_contact + 1L;
            long reply_count_day2 = receiver.prefs.getLong("reply_count_day", 0L) + 1L;
            long speed = System.currentTimeMillis() - startTime;
            // The daily count restarts when the last reset was not today, judged from the
            // receiver's lastResetDate; test chats never trigger the reset.
            if (!DateUtils.isToday(receiver.lastResetDate) && !is_test_chat) {  //reset the daily reply count
                receiver.prefsEditor.putLong("date", System.currentTimeMillis());
                receiver.prefsEditor.putLong("reply_count_day", 0L);
                receiver.lastResetDate = System.currentTimeMillis();
                receiver.prefsEditor.apply();
            }
            // Non-premium accounts stop at 500 replies per day. Once the limit is reached, real
            // chats only get a notification (id 500) whose tap opens MainActivity asking to show
            // the purchase dialog, and no reply is sent.
            if (!is_test_chat && !receiver.isPremium && receiver.prefs.getLong("reply_count_day", 0L) >= 500L) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(receiver.getApplicationContext(), "")
                        .setSmallIcon(R.drawable.autoresponderai_white)
                        .setLargeIcon(BitmapFactory.decodeResource(receiver.context.getResources(), R.drawable.launcher))
                        .setContentTitle(receiver.context.getResources().getString(R.string.daily_limit_reached))
                        .setContentText(receiver.context.getResources().getString(R.string.daily_limit_reached_text))
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(receiver.context.getResources().getString(R.string.daily_limit_reached_text)))
                        .setColor(ContextCompat.getColor(receiver.getApplicationContext(), R.color.colorPrimary))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true);
                Intent intent = new Intent(receiver.getApplicationContext(), MainActivity.class);
                intent.putExtra("show_purchase_dialog", true);
                builder.setContentIntent(PendingIntent.getActivity(receiver.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                ((NotificationManager) receiver.getSystemService(Context.NOTIFICATION_SERVICE)).notify(500, builder.build());
            } else {
                // The wake lock is acquired with a timeout covering the whole reply schedule plus
                // 5 seconds, so it expires on its own even if DelayedReplyTask never releases it.
                PowerManager.WakeLock wakeLock = ((PowerManager) receiver.context.getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AutoResponder:DelayWakeLock");
                long reply_time_offset_ms = reply_time_offset * 1000L;
                wakeLock.acquire(reply_time_offset_ms + 5000L); //keep the device awake until all replies are sent
                // The reply runs on the receiver's looper after the random start delay, in
                // milliseconds; the task gets every value resolved here, including the wake lock
                // and the rule to jump to.
                new Handler(receiver.looper).postDelayed(new DelayedReplyTask(this, reply_message, multiple_replies, multiple_reply_delay_max, multiple_reply_delay,
                        incoming_notification_message, rule_id_current, received_message, pattern_matching, incoming_sender, lastMessageSender_contact, speed, received_count, reply_count,
                        remoteInputs, bundle, action, reply_delay_rand_sec, isGroup, is_star_rule_used, show_ad, is_first_message, is_test_chat, package_name, priority_alert, key_part2,
                        reply_time_offset, tasker_reply_received, action_extra, label, reply_count_contact2, reply_count_group2, reply_count2, reply_count_day2, contact_id, wakeLock, go_to_rule), reply_delay_rand_sec * 1000);
                // The hold ends when the last part should have been sent; a zero offset sets no
                // hold, so a single immediate reply never blocks the next message.
                if (reply_time_offset != 0L) {
                    //hold this rule for this chat until all replies are sent
                    receiver.rulePrefsEditor.putLong(incoming_sender + "_rule_" + rule_id_current + "_hold", System.currentTimeMillis() + reply_time_offset_ms);
                    receiver.rulePrefsEditor.apply();
                }
            }
        }
    }
}
