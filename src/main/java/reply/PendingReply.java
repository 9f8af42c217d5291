/*
 * Write-only holder for a chat that can be answered: setters store the sender, the reply action,
 * that action's remote inputs and whether the chat is a group. It has no getters and no checks, so
 * null values are kept as given.
 */
package reply;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import java.util.List;

/**
 * A chat that can be answered: its sender and the notification's reply action.
 */
public class PendingReply {
    private String sender;
    private NotificationCompat.Action action;
    private List<RemoteInput> remoteInputs;
    private boolean group;

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setAction(NotificationCompat.Action action) {
        this.action = action;
    }

    public void setRemoteInputs(List<RemoteInput> remoteInputs) {
        this.remoteInputs = remoteInputs;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }
}
