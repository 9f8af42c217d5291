package syvovex.autoresponderforviber;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    @Test
    public void keywordRuleRepliesThroughTheNotificationsAction() throws Exception {
        Messenger messenger = new Messenger();
        messenger.addRule("hello", "none", "single", "Hi %name%, I am away");
        messenger.post("Ann", "Hello");
        assertEquals(List.of("Hi Ann, I am away"), messenger.replies());
    }
}
