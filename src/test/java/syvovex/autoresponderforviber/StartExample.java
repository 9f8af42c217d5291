package syvovex.autoresponderforviber;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: the host's part, and no more. Android starts MainActivity and the
 * notification listener, Tasker adds a rule, a messenger posts a message, and the reply comes
 * back through the messenger's reply action.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Messenger messenger = new Messenger();
        messenger.addRule("hello", "none", "single", "Hi %name%, I am away until Monday.", "STRING_REPLY_DELAY", "3");
        System.out.println("Ann: Hello");
        messenger.post("Ann", "Hello");
        shadowOf(messenger.receiver.looper).idleFor(Duration.ofSeconds(3));
        for (String reply : messenger.replies())
            System.out.println("reply to Ann: " + reply);
    }
}
