/*
 * Drives a real NotificationReceiver under Robolectric. command and fire build the FIRE_SETTING
 * intent that FireReceiver reads. notify hands notifications straight to onNotificationPosted,
 * each with a free-form RemoteInput whose PendingIntent broadcasts REPLY_ACTION. sent collects the
 * texts from the broadcasts Robolectric recorded. post and replies idle the receiver's looper
 * first, so queued tasks have run. notify and sent do not, for tests that move that thread's clock
 * themselves.
 */
package syvovex.autoresponderforviber;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.rules.RulesDatabaseHelper;
import syvovex.autoresponderforviber.tasker.receiver.FireReceiver;

/**
 * A messenger and Tasker as the tests see them: rules go in through FireReceiver, messages come as
 * notifications with a reply action, and replies come back through that action.
 */
public class Messenger {
    public static final String PACKAGE = "com.example.messenger";
    static final String REPLY_ACTION = "com.example.messenger.REPLY";
    static final String EXTRA = "syvovex.autoresponderforviber.tasker.extra.";

    public final Application app = RuntimeEnvironment.getApplication();
    public final NotificationReceiver receiver;
    /**
     * Increases by one per notification, so each notification gets a distinct, rising post time
     * starting at 1000.
     */
    private long when = 1000L;

    public Messenger() throws Exception {
        // The field name must stay "instance" for this reflection to find it.
        Field instance = RulesDatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // each test has a fresh app and files
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // Android's clock where the app's is
        // setupService runs onCreate, so the receiver's looper exists before any notification is
        // posted.
        receiver = Robolectric.setupService(NotificationReceiver.class);
    }

    /** The bundle of a Tasker action: the command, then pairs of extra names (without prefix) and values. */
    public static Bundle command(String command, String... extras) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA + "STRING", command);
        // Extras come as name and value pairs; an odd count fails at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2)
            bundle.putString(EXTRA + extras[i], extras[i + 1]);
        return bundle;
    }

    public static Intent fire(Bundle bundle) {
        // The bundle goes in the Locale extra that FireReceiver reads.
        return new Intent("com.twofortyfouram.locale.intent.action.FIRE_SETTING")
                .putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", bundle);
    }

    /** Adds a rule for all chats through FireReceiver's add_rule: received message, pattern kind, multiple_replies, reply, then more extras. */
    public void addRule(String received, String patternMatching, String multipleReplies, String reply, String... extras) {
        // Recipients, specific contacts and ignored contacts are left empty; later pairs in extras
        // can override any of these keys.
        Bundle bundle = command("add_rule", "STRING_RECEIVED_MESSAGE", received, "STRING_PATTERN_MATCHING", patternMatching,
                "STRING_MULTIPLE_ANSWERS", multipleReplies, "STRING_SEND_MESSAGE", reply, "STRING_RECIPIENTS", "",
                "STRING_SPECIFIC_CONTACTS", "", "STRING_IGNORED_CONTACTS", "");
        for (int i = 0; i < extras.length; i += 2)
            bundle.putString(EXTRA + extras[i], extras[i + 1]);
        // onReceive is called directly rather than through a broadcast.
        new FireReceiver().onReceive(app, fire(bundle));
    }

    /** Posts a message from the sender, as the messenger's notification with a reply action, and waits for its answer. */
    public void post(String sender, String text) {
        notify(sender, text);
        // Runs every task already due on the receiver's looper; delayed ones stay queued.
        shadowOf(receiver.looper).idle();
    }

    /** Posts a message without waiting for the listener's thread. */
    public void notify(String sender, String text) {
        notify(sender, text, null);
    }

    /** Posts a message in the given style (or none) without waiting for the listener's thread. */
    public void notify(String sender, String text, NotificationCompat.Style style) {
        // The intent must be mutable so reply text can be filled into it when the intent is sent.
        // Its package is set so the broadcast is explicit.
        PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent(REPLY_ACTION).setPackage(PACKAGE), PendingIntent.FLAG_MUTABLE);
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(0, "Reply", reply)
                .addRemoteInput(new RemoteInput.Builder("text").build()).build();
        // The sender becomes the title and the message the text, and each notification carries the
        // single reply action.
        Notification notification = new NotificationCompat.Builder(app, "viber_messages")
                .setContentTitle(sender).setContentText(text).setWhen(when++).addAction(action).setStyle(style).build();
        // Every notification uses id 1 with no tag.
        receiver.onNotificationPosted(new StatusBarNotification(PACKAGE, PACKAGE, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis()));
    }

    /** The texts sent back through the reply action so far. */
    public List<String> replies() {
        // Idling first lets every due task send its reply before the recorded broadcasts are read.
        shadowOf(receiver.looper).idle();
        return sent();
    }

    /** The texts sent so far, without waiting for the listener's thread. */
    public List<String> sent() {
        List<String> texts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Robolectric records every broadcast, so Tasker queries and other intents are
            // filtered out and only reply sends are kept, read under the same "text" key the
            // RemoteInput used.
            if (REPLY_ACTION.equals(intent.getAction()))
                texts.add(RemoteInput.getResultsFromIntent(intent).getCharSequence("text").toString());
        }
        return texts;
    }
}
