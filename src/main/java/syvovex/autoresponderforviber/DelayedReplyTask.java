/*
 * Runnable that delivers one rule's reply, possibly in several parts, by putting each text into
 * the notification action's remote inputs and firing its pending intent. run schedules every part
 * on the receiver's looper with growing random delays. It then writes the bookkeeping at once: the
 * contact's reply count and times, the rule_executed row for this sender and rule, the sender's
 * current rule in the rule prefs, and the reply counters in the main prefs. Each part is expanded
 * with PauseController.resolveText just before it is sent, and the wake lock is released after the
 * last part, or at once for a blank reply.
 */
package syvovex.autoresponderforviber;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

import app.autoresponder.PauseController;

/**
 * Sends a rule's reply through the notification's own reply action, then records it for the
 * chat and the rule.
 */
class DelayedReplyTask implements Runnable {
    /**
     * Source of the shared looper, random, database, prefs and their editors, context and
     * logMessage.
     */
    private final NotificationReceiver receiver;
    private final String replyMessage;
    private final String multipleReplies;
    /**
     * Seconds; each gap between parts is drawn from multipleReplyDelay up to this value,
     * inclusive.
     */
    private final int multipleReplyDelayMax;
    private final int multipleReplyDelay;
    private final String message;
    private final int ruleId;
    private final String receivedMessage;
    private final String patternMatching;
    private final String sender;
    private final String participant;
    private final long speed;
    private final int receivedCount;
    private final int replyCount;
    private final ArrayList<RemoteInput> remoteInputs;
    private final NotificationCompat.Action action;
    private final boolean isGroup;
    private final int showAd;
    private final boolean isTestChat;
    private final String packageName;
    private final int priority;
    private final String actionExtra;
    private final String label;
    private final long replyCountContact;
    private final long replyCountGroup;
    private final long replyCountTotal;
    private final long replyCountDay;
    private final int contactId;
    /**
     * Released in release() only while still held, once the last part has been handled.
     */
    private final PowerManager.WakeLock wakeLock;
    /**
     * When nonzero, it is stored as the sender's rule in place of ruleId.
     */
    private final int goToRule;

    // extras, replyDelay, isStarRuleUsed, isFirstMessage, userKey, replyTimeOffset and
    // taskerReplyReceived are not needed to send the reply.
    DelayedReplyTask(NotificationReplyTask task, String replyMessage, String multipleReplies, int multipleReplyDelayMax,
                     int multipleReplyDelay, String message, int ruleId, String receivedMessage, String patternMatching,
                     String sender, String participant, long speed, int receivedCount, int replyCount,
                     ArrayList<RemoteInput> remoteInputs, Bundle extras, NotificationCompat.Action action, int replyDelay,
                     boolean isGroup, boolean isStarRuleUsed, int showAd, boolean isFirstMessage, boolean isTestChat,
                     String packageName, int priority, String userKey, long replyTimeOffset, boolean taskerReplyReceived,
                     String actionExtra, String label, long replyCountContact, long replyCountGroup, long replyCountTotal,
                     long replyCountDay, int contactId, PowerManager.WakeLock wakeLock, int goToRule) {
        this.receiver = task.receiver;
        this.replyMessage = replyMessage;
        this.multipleReplies = multipleReplies;
        this.multipleReplyDelayMax = multipleReplyDelayMax;
        this.multipleReplyDelay = multipleReplyDelay;
        this.message = message;
        this.ruleId = ruleId;
        this.receivedMessage = receivedMessage;
        this.patternMatching = patternMatching;
        this.sender = sender;
        this.participant = participant;
        this.speed = speed;
        this.receivedCount = receivedCount;
        this.replyCount = replyCount;
        this.remoteInputs = remoteInputs;
        this.action = action;
        this.isGroup = isGroup;
        this.showAd = showAd;
        this.isTestChat = isTestChat;
        this.packageName = packageName;
        this.priority = priority;
        this.actionExtra = actionExtra;
        this.label = label;
        this.replyCountContact = replyCountContact;
        this.replyCountGroup = replyCountGroup;
        this.replyCountTotal = replyCountTotal;
        this.replyCountDay = replyCountDay;
        this.contactId = contactId;
        this.wakeLock = wakeLock;
        this.goToRule = goToRule;
    }

    @Override
    public void run() {
        // A blank reply sends and records nothing, but it still releases the wake lock.
        if (StringUtils.isBlank(replyMessage)) {
            release();
            return;
        }
        //"all" sends each "<#>" part in turn, a random delay apart
        String[] parts = multipleReplies.equals("all") ? StringUtils.splitByWholeSeparator(replyMessage, "<#>") : new String[]{replyMessage};
        // Posting to the receiver's looper runs each send on that looper's thread, in order of
        // delay.
        Handler handler = new Handler(receiver.looper);
        long delay = 0L;
        for (int i = 0; i < parts.length; i++) {
            if (i > 0)
                delay += Math.max(0, multipleReplyDelay + receiver.random.nextInt(Math.max(0, multipleReplyDelayMax - multipleReplyDelay) + 1)) * 1000L;
            String part = parts[i];
            // Copied into locals because the lambda can only capture effectively final values;
            // number is 1-based and goes into the log.
            int number = i + 1;
            // last is true only for the final part, which is the one that releases the wake lock.
            handler.postDelayed(() -> send(part, number, number == parts.length), delay);
        }
        // The writes below happen now, before any delayed part is sent, so they count the reply
        // even if a later send fails.
        long now = System.currentTimeMillis();
        ContentValues contact = new ContentValues();
        contact.put("reply_count", replyCount + 1);
        contact.put("last_reply_timestamp", now);
        // first_reply_timestamp is set only when the contact had no earlier reply.
        if (replyCount == 0)
            contact.put("first_reply_timestamp", now);
        receiver.db.update("contacts", contact, "_id = ?", new String[]{String.valueOf(contactId)});
        //the last execution of the rule for this chat, read by the rule pause
        receiver.db.delete("rule_executed", "sender = ? AND rule_id = ?", new String[]{sender, String.valueOf(ruleId)});
        // Deleting first leaves at most one row per sender and rule, holding this run's received
        // count and time.
        ContentValues executed = new ContentValues();
        executed.put("sender", sender);
        executed.put("rule_id", ruleId);
        executed.put("message_count", receivedCount);
        executed.put("timestamp", now);
        receiver.db.insert("rule_executed", null, executed);
        // Keyed by sender plus _rule. A goToRule of 0 means no jump, so the rule that fired is
        // stored.
        receiver.rulePrefsEditor.putInt(sender + "_rule", goToRule != 0 ? goToRule : ruleId);
        receiver.rulePrefsEditor.putLong(sender + "_rule_time", now);
        receiver.rulePrefsEditor.apply();
        // These counters come from the caller already computed and are stored as given, not
        // incremented here.
        receiver.prefsEditor.putLong("reply_count_contact", replyCountContact);
        receiver.prefsEditor.putLong("reply_count_group", replyCountGroup);
        receiver.prefsEditor.putLong("reply_count", replyCountTotal);
        receiver.prefsEditor.putLong("reply_count_day", replyCountDay);
        receiver.prefsEditor.apply();
    }

    private void send(String part, int number, boolean last) {
        // Resolved per part at send time, with values captured when the task was built, so
        // %reply_count% shows the count from before this reply.
        String text = PauseController.resolveText(receiver.context, receiver.prefs, receiver.db, message, ruleId, receivedMessage,
                part.trim(), patternMatching, sender, participant, speed, receivedCount, replyCount);
        // A part that resolves to blank is skipped, but if it is the last one it still releases
        // the wake lock.
        if (!text.trim().isEmpty()) {
            Intent intent = new Intent();
            Bundle results = new Bundle();
            // Every remote input gets the same text, so the receiving app finds it under whichever
            // key it reads.
            for (RemoteInput remoteInput : remoteInputs)
                results.putCharSequence(remoteInput.getResultKey(), text);
            // Packs the results into the fill-in intent, where the receiving app reads them with
            // RemoteInput.getResultsFromIntent.
            RemoteInput.addResultsToIntent(remoteInputs.toArray(new RemoteInput[0]), intent, results);
            try {
                // The action's pending intent is sent with this intent as fill-in, which answers
                // the chat as if the text were typed into the notification.
                action.getActionIntent().send(receiver.context, 0, intent);
                // Only a successful send is logged, and both the resolved text and the raw part
                // are recorded.
                receiver.logMessage(true, packageName, actionExtra, message, sender, isGroup, participant, isTestChat, text, part,
                        String.valueOf(ruleId), label, String.valueOf(receivedCount), String.valueOf(number),
                        String.valueOf(priority), String.valueOf(speed), String.valueOf(showAd), "");
            } catch (PendingIntent.CanceledException e) {
                // A cancelled action is only printed, and later parts still attempt their own
                // send.
                e.printStackTrace();
            }
        }
        if (last)
            release();
    }

    private void release() {
        // isHeld prevents releasing a lock that is no longer held, which would throw for a
        // reference-counted wake lock.
        if (wakeLock.isHeld())
            wakeLock.release();
    }
}
