/*
 * Connects one broadcast reply to a thread that waits for it. onReceive fills the shared
 * TaskerReplyToken and then counts down the latch, so a thread released from await reads the reply
 * that was just stored.
 */
package tasker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.CountDownLatch;

/**
 * Receives the reply that FireReceiver's "reply" command sends for one message.
 */
public class TaskerReplyReceiver extends BroadcastReceiver {
    private final CountDownLatch latch;
    private final TaskerReplyToken token;

    public TaskerReplyReceiver(CountDownLatch latch, TaskerReplyToken token) {
        this.latch = latch;
        this.token = token;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The token must be filled before countDown, or the waiting thread could wake and read the
        // empty defaults. A missing extra arrives as null and is stored as "".
        token.set(intent.getStringExtra("reply"), intent.getStringExtra("go_to_rule_id"));
        latch.countDown();
    }
}
