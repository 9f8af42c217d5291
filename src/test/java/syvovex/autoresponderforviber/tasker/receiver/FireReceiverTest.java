package syvovex.autoresponderforviber.tasker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvovex.autoresponderforviber.Messenger.command;
import static syvovex.autoresponderforviber.Messenger.fire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.rules.RulesDatabaseHelper;
import syvovex.autoresponderforviber.Messenger;

/** FireReceiver as Tasker uses it: the FIRE_SETTING broadcast with the settings bundle. */
@RunWith(RobolectricTestRunner.class)
public class FireReceiverTest {
    private static final String COMPLETION = "tasker.COMPLETE";

    private final Messenger messenger;
    private final Context app;

    public FireReceiverTest() throws Exception {
        messenger = new Messenger();
        app = messenger.app;
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> rules() {
        SQLiteDatabase db = RulesDatabaseHelper.getInstance(app).getReadableDatabase();
        List<String> rules = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT _id, reply_message, disabled FROM rules ORDER BY _id", null)) {
            while (cursor.moveToNext())
                rules.add(cursor.getInt(0) + ":" + cursor.getString(1) + ":" + cursor.getInt(2));
        }
        return rules;
    }

    private String lastRuleIdAction() {
        List<Intent> intents = shadowOf(messenger.app).getBroadcastIntents();
        String ruleId = null;
        for (Intent intent : intents) {
            if (COMPLETION.equals(intent.getAction()))
                ruleId = intent.getBundleExtra("net.dinglisch.android.tasker.extras.VARIABLES").getString("%rule_id_action");
        }
        return ruleId;
    }

    /** Fires as an ordered broadcast that asks for a result. */
    private void sendWithResult(Bundle bundle) {
        app.sendOrderedBroadcast(fire(bundle).putExtra("net.dinglisch.android.tasker.extras.COMPLETION_INTENT",
                new Intent(COMPLETION).toUri(Intent.URI_INTENT_SCHEME)), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addThenEditRuleHandBackTheRuleId() {
        sendWithResult(command("add_rule", "STRING_RECEIVED_MESSAGE", "Hello", "STRING_SEND_MESSAGE", " Hi "));
        assertEquals(List.of("1:Hi:0"), rules());
        assertEquals("1", lastRuleIdAction());
        sendWithResult(command("edit_rule", "STRING_RULE_ID", "1", "STRING_RECEIVED_MESSAGE", "Hello", "STRING_SEND_MESSAGE", "Hey"));
        assertEquals(List.of("1:Hey:0"), rules());
        assertEquals("1", lastRuleIdAction());
    }

    @Test
    public void ruleCommandsActOnTheGivenRule() {
        send(fire(command("add_rule", "STRING_SEND_MESSAGE", "one")));
        send(fire(command("add_rule", "STRING_SEND_MESSAGE", "two")));
        send(fire(command("disable_rule", "STRING_RULE_ID", "1")));
        assertEquals(List.of("1:one:1", "2:two:0"), rules());
        send(fire(command("enable_rule", "STRING_RULE_ID", "1")));
        assertEquals(List.of("1:one:0", "2:two:0"), rules());
        send(fire(command("toggle_rule", "STRING_RULE_ID", "2")));
        assertEquals(List.of("1:one:0", "2:two:1"), rules());
        send(fire(command("toggle_rule", "STRING_RULE_ID", "2")));
        send(fire(command("toggle_rule", "STRING_RULE_ID", "9")));
        send(fire(command("delete_rule", "STRING_RULE_ID", "1")));
        assertEquals(List.of("2:two:0"), rules());
    }

    @Test
    public void pauseUnpauseAndToggleSwitchThePausedFile() {
        List<Boolean> updates = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates.add(intent.getBooleanExtra("paused", false));
            }
        }, new IntentFilter("syvovex.autoresponderforviber.updateui"), Context.RECEIVER_NOT_EXPORTED);
        send(fire(command("pause")));
        assertTrue(app.getFileStreamPath("paused").exists());
        send(fire(command("toggle")));
        assertFalse(app.getFileStreamPath("paused").exists());
        send(fire(command("toggle")));
        assertTrue(app.getFileStreamPath("paused").exists());
        send(fire(command("unpause")));
        assertFalse(app.getFileStreamPath("paused").exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false, true, false), updates);
    }

    @Test
    public void otherActionsAndBundlesWithoutACommandChangeNothing() {
        new FireReceiver().onReceive(app, new Intent("other.ACTION").putExtra("com.twofortyfouram.locale.intent.extra.BUNDLE", command("pause")));
        Bundle noCommand = command("pause");
        noCommand.remove("syvovex.autoresponderforviber.tasker.extra.STRING");
        send(fire(noCommand));
        assertFalse(app.getFileStreamPath("paused").exists());
        send(fire(command("add_rule")));
        assertEquals(1, rules().size());
    }

    @Test
    public void taskerRuleSendsTheReplyThatTaskerGivesBack() throws Exception {
        messenger.addRule("hello", "none", "tasker", "ask tasker");
        // Tasker: its task answers the query through the plug-in's "reply" command
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = intent.getBundleExtra("net.dinglisch.android.tasker.extras.PASS_THROUGH_DATA");
                context.sendBroadcast(fire(command("reply", "STRING_DIRECT_REPLY", "Tasker says hi to " + data.getString("sender"),
                        "STRING_RANDOM_MESSAGE_ID", data.getString("message_id"))));
            }
        }, new IntentFilter("com.twofortyfouram.locale.intent.action.REQUEST_QUERY"), Context.RECEIVER_EXPORTED);
        messenger.notify("Ann", "hello");
        for (int i = 0; i < 200 && messenger.sent().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(List.of("Tasker says hi to Ann"), messenger.replies());
    }
}
