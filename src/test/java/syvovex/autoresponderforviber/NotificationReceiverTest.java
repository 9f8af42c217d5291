/*
 * End-to-end checks of NotificationReceiver through Messenger. Each test adds rules as Tasker
 * commands, posts messages and compares the replies sent back. They cover name substitution and
 * case-insensitive matching, multipart replies with a delay, the global pause, a per-rule pause,
 * the daily limit for non-premium users, the five pattern kinds, am/pm time windows, car mode, a
 * group messaging style with styled names, and ignored contacts with blocking words.
 */
package syvovex.autoresponderforviber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.autoresponder.PauseController;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    @Test
    public void keywordRuleRepliesThroughTheNotificationsAction() throws Exception {
        Messenger messenger = new Messenger();
        // "Hello" matches "hello" regardless of case, and %name% becomes the title "Ann".
        // "Something else" matches nothing and gets no reply.
        messenger.addRule("hello", "none", "single", "Hi %name%, I am away");
        messenger.post("Ann", "Hello");
        messenger.post("Ann", "Something else");
        assertEquals(List.of("Hi Ann, I am away"), messenger.replies());
    }

    @Test
    public void allSendsEachPartInTurn() throws Exception {
        Messenger messenger = new Messenger();
        // With "all", the parts split at "<#>" are sent in turn: "One" at once and "Two" only
        // after the looper's clock moves 2 seconds.
        messenger.addRule("hello", "none", "all", "One<#>Two", "STRING_MULTIPLE_REPLY_DELAY", "2");
        messenger.post("Ann", "hello");
        assertEquals(List.of("One"), messenger.replies());
        shadowOf(messenger.receiver.looper).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("One", "Two"), messenger.replies());
    }

    @Test
    public void pausedAppSendsNothing() throws Exception {
        Messenger messenger = new Messenger();
        messenger.addRule("hello", "none", "single", "Hi");
        PauseController.pause(messenger.app);
        messenger.post("Ann", "hello");
        assertEquals(List.of(), messenger.replies());
        PauseController.unpause(messenger.app);
        messenger.post("Ann", "hello");
        assertEquals(List.of("Hi"), messenger.replies());
    }

    @Test
    public void rulePauseHoldsTheNextMessageBack() throws Exception {
        Messenger messenger = new Messenger();
        // Trace: Ann's first message is answered and her second is held back. Her third is
        // answered, and Bob is answered right after it, so the hold of one message counts per
        // sender.
        messenger.addRule("hello", "none", "single", "Hi", "STRING_PAUSE_TYPE", "messages", "STRING_PAUSE_VALUE", "1");
        messenger.post("Ann", "hello");
        messenger.post("Ann", "hello");
        assertEquals(List.of("Hi"), messenger.replies());
        messenger.post("Ann", "hello");
        messenger.post("Bob", "hello");
        assertEquals(List.of("Hi", "Hi", "Hi"), messenger.replies());
    }

    @Test
    public void unpaidUsersGetTheDailyLimitNotificationAfter500Replies() throws Exception {
        Messenger messenger = new Messenger();
        messenger.addRule("hello", "none", "single", "Hi");
        // A reset date of today with a count already at 500 puts the next reply at the limit. No
        // reply is sent, a notification with id 500 appears instead, and setting isPremium lets
        // Bob's message through.
        messenger.receiver.prefs.edit().putLong("date", System.currentTimeMillis()).putLong("reply_count_day", 500L).apply();
        NotificationManager notifications = (NotificationManager) messenger.app.getSystemService(Context.NOTIFICATION_SERVICE);
        messenger.post("Ann", "hello");
        assertEquals(List.of(), messenger.replies());
        assertNotNull(shadowOf(notifications).getNotification(500));

        messenger.receiver.isPremium = true;
        messenger.post("Bob", "hello");
        assertEquals(List.of("Hi"), messenger.replies());
    }

    @Test
    public void patternKindsAndTheDefaultRule() throws Exception {
        Messenger messenger = new Messenger();
        // Trace: "How are you today" fits the wildcard pattern; "wether" is one edit from
        // "weather", and 7 / 4 = 1 allows that; "order 42" fills %1% from the regex group.
        // "something else" falls to the "*" default. Bob, a new sender, gets the welcome rule even
        // though "*" would also match.
        messenger.addRule("*", "none", "single", "default");
        messenger.addRule("how are * today", "normal", "single", "normal");
        messenger.addRule("weather", "similar", "single", "similar");
        messenger.addRule("order (\\d+)", "expert", "single", "order %1% is on its way");
        messenger.addRule("", "welcome", "single", "welcome");
        messenger.post("Ann", "How are you today");
        messenger.post("Ann", "wether");
        messenger.post("Ann", "order 42");
        messenger.post("Ann", "something else");
        messenger.post("Bob", "first message");
        assertEquals(List.of("normal", "similar", "order 42 is on its way", "default", "welcome"), messenger.replies());
    }

    @Test
    public void specificTimesReadAmAndPm() throws Exception {
        // Builds a window 2 minutes either side of now, such as "3.41PM - 3.45PM", and the same
        // window 12 hours later, "3.41AM - 3.45AM". Only the "now" rule may reply, so the am/pm
        // suffix must count and not only the digits.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("h.mma", Locale.US);
        Calendar start = (Calendar) now.clone();
        start.add(Calendar.MINUTE, -2);
        Calendar end = (Calendar) now.clone();
        end.add(Calendar.MINUTE, 2);
        String range = format.format(start.getTime()) + " - " + format.format(end.getTime());
        start.add(Calendar.HOUR_OF_DAY, 12);
        end.add(Calendar.HOUR_OF_DAY, 12);
        String otherHalf = format.format(start.getTime()) + " - " + format.format(end.getTime());

        Messenger messenger = new Messenger();
        messenger.addRule("hello", "none", "single", "other half", times(otherHalf));
        messenger.addRule("hello", "none", "single", "now", times(range));
        messenger.post("Ann", "hello");
        assertEquals(List.of("now"), messenger.replies());
    }

    private static String[] times(String range) {
        // The same range on all seven days makes the test pass on any weekday.
        return new String[]{"STRING_TIME", "1", "STRING_MO", range, "STRING_TU", range, "STRING_WE", range, "STRING_TH", range,
                "STRING_FR", range, "STRING_SA", range, "STRING_SU", range};
    }

    @Test
    public void carModeRuleRepliesOnlyInCarMode() throws Exception {
        Messenger messenger = new Messenger();
        // A rule that requires car mode stays silent until car mode is enabled through
        // UiModeManager.
        messenger.addRule("hello", "none", "single", "Hi", "STRING_REQ_CAR_MODE", "1");
        messenger.post("Ann", "hello");
        assertEquals(List.of(), messenger.replies());
        ((UiModeManager) messenger.app.getSystemService(Context.UI_MODE_SERVICE)).enableCarMode(0);
        messenger.post("Ann", "hello");
        assertEquals(List.of("Hi"), messenger.replies());
    }

    @Test
    public void groupMessageWithStyledNamesIsAnswered() throws Exception {
        Messenger messenger = new Messenger();
        messenger.addRule("hello", "none", "single", "Hi");
        // The group name and sender name arrive as bold spans inside a MessagingStyle, and the
        // message must still be answered.
        messenger.notify("Family", "hello", new NotificationCompat.MessagingStyle(person("Me")).setConversationTitle("Family")
                .setGroupConversation(true).addMessage("hello", 1L, person("Ann")));
        assertEquals(List.of("Hi"), messenger.replies());
    }

    private static Person person(String name) {
        SpannableString styled = new SpannableString(name);
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), 0);
        return new Person.Builder().setName(styled).build();
    }

    @Test
    public void ignoredContactsAndDontReplyIf() throws Exception {
        Messenger messenger = new Messenger();
        messenger.addRule("hello", "none", "single", "Hi");
        // Bob is ignored by name, and "hello urgent" is blocked by a listed word. Only Dan's plain
        // "hello" gets "Hi".
        messenger.receiver.prefs.edit().putString("ignored_contacts", "Bob, Family (Ann, Carl)")
                .putString("dont_reply_if", "urgent, asap").apply();
        messenger.post("Bob", "hello");
        messenger.post("Dan", "hello urgent");
        messenger.post("Dan", "hello");
        assertEquals(List.of("Hi"), messenger.replies());
    }
}
