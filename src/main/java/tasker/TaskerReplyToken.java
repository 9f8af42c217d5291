/*
 * Holds one message's id, plus the reply text and target rule id once set is called. Both start as
 * "" and null inputs are stored as "", so the getters never return null.
 */
package tasker;

/**
 * The reply that Tasker sends back for one message, found by the message's id.
 */
public class TaskerReplyToken {
    private final int id;
    private String reply = "";
    private String ruleId = "";

    public TaskerReplyToken(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getReply() {
        return reply;
    }

    public String getRuleId() {
        return ruleId;
    }

    /**
     * Package-private, so only the tasker package, for example TaskerReplyReceiver, can fill the
     * token.
     */
    void set(String reply, String ruleId) {
        this.reply = reply == null ? "" : reply;
        this.ruleId = ruleId == null ? "" : ruleId;
    }
}
