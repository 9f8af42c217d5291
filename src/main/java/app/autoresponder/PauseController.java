/*
 * Gathers the reply side of the autoresponder: a pause flag kept as a private file, placeholder
 * expansion of reply text, and three remote reply sources, which are GPT endpoints through async
 * tasks, a user webhook and Dialogflow v2. The remote sources send JSON, read back a reply, join
 * several texts with <#> so the sender can split them again, and log a Firebase Analytics event on
 * success. Every remote method catches all exceptions, prints them and returns null, so null means
 * no reply. getWebhookReply runs resolveText on the webhook URL and then posts through postJson,
 * the shared HTTP helper also used by Dialogflow.
 */
package app.autoresponder;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.google.auth.oauth2.GoogleCredentials;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.remote.ChatGptTask;
import app.remote.GptRequestTask;

/**
 * Pausing the replies, the text of a reply, and replies from outside services.
 */
public final class PauseController {

    /** While the file "paused" exists, no reply is sent. */
    public static void pause(Context context) {
        try {
            // openFileOutput creates the file or empties an existing one, so pausing twice still
            // leaves a single empty file.
            context.openFileOutput("paused", Context.MODE_PRIVATE).close();
        } catch (IOException e) {
            // A failure is only printed, and the caller gets no sign that the pause did not take.
            e.printStackTrace();
        }
    }

    public static void unpause(Context context) {
        // deleteFile returns false when there is no file, and that result is ignored, so unpausing
        // when not paused does nothing.
        context.deleteFile("paused");
    }

    /**
     * Applies each answer_replacements row (name replaced by replacement, in order_id order), then
     * puts in the variables %message%, %name% (the sender), %participant%, %rule_id%,
     * %received_count%, %reply_count%, %speed% (ms) and, for an expert rule, %1%, %2%, ... (the
     * groups of its expression matched against the message).
     */
    public static String resolveText(Context context, SharedPreferences prefs, SQLiteDatabase db, String message, int ruleId,
                                     String receivedMessage, String text, String patternMatching, String sender,
                                     String participant, long speed, int receivedCount, int replyCount) {
        // Rows run in ascending order_id, so a later row can match an earlier row's output; for
        // example, rows a→b and then b→c turn a into c.
        try (Cursor cursor = db.query("answer_replacements", new String[]{"name", "replacement"}, null, null, null, null, "order_id")) {
            while (cursor.moveToNext()) {
                // Rows with an empty or null name are skipped, because replacing an empty string
                // would insert the replacement between every character. A null replacement is
                // inserted as an empty string.
                if (!StringUtils.isEmpty(cursor.getString(0)))
                    text = text.replace(cursor.getString(0), StringUtils.defaultString(cursor.getString(1)));
            }
        }
        if ("expert".equals(patternMatching)) {
            // The expression is compiled on every call, and an invalid pattern throws
            // PatternSyntaxException out of this method.
            Matcher matcher = Pattern.compile(receivedMessage).matcher(message);
            // matches() needs the whole message to match. For example, hi (\w+) against hi Bob
            // sets %1% to Bob, while hi Bob! does not match and %1% stays literal. An optional
            // group that did not take part becomes empty.
            if (matcher.matches()) {
                for (int i = 1; i <= matcher.groupCount(); i++)
                    text = text.replace("%" + i + "%", StringUtils.defaultString(matcher.group(i)));
            }
        }
        // These run after the replacement rows and the groups, so variables inside a replacement
        // or group are also expanded. %message% goes first, so a message that contains %name% gets
        // the sender put in as well.
        return text.replace("%message%", message)
                .replace("%name%", sender)
                .replace("%participant%", participant)
                .replace("%rule_id%", String.valueOf(ruleId))
                .replace("%received_count%", String.valueOf(receivedCount))
                .replace("%reply_count%", String.valueOf(replyCount))
                .replace("%speed%", String.valueOf(speed));
    }

    /**
     * The GPT reply. The rule's reply holds, split on "<#>": 0 the endpoint URL (a chat endpoint
     * goes through ChatGptTask, any other through GptRequestTask), 1 the API key, 2 the model, 3 the
     * system text, 4 the prompt, 5 to 10 the options, and 11 (optional) earlier turns marked "1::"
     * (user) and "2::" (assistant). Parts 0, 3, 4 and 11 arrive resolved.
     */
    public static String requestReply(Context context, FirebaseAnalytics analytics, String url, String key, String model,
                                      String system, String history, String prompt, String maxTokens, String temperature,
                                      String topP, String stop, String presencePenalty, String frequencyPenalty) {
        try {
            // Any URL that contains /chat/ counts as a chat endpoint, and this choice decides both
            // which task runs and where the text is read from.
            boolean chat = url.contains("/chat/");
            JSONObject json;
            if (chat) {
                // The chat task gets the system text, the history and then the prompt marked 1::
                // as the last user turn, and its result is awaited with get().
                json = new ChatGptTask().execute(url, key, system + history + "1::" + prompt, model,
                        maxTokens, temperature, topP, stop, presencePenalty, frequencyPenalty).get();
            } else {
                // The completion task gets the same ten values as one String array passed as
                // varargs, with the prompt appended unmarked, and its Object result is cast to
                // JSONObject.
                json = (JSONObject) new GptRequestTask().execute((Object[]) new String[]{url, key, system + history + prompt, model,
                        maxTokens, temperature, topP, stop, presencePenalty, frequencyPenalty}).get();
            }
            // A null result, or one that holds an ARerror key, returns null without logging an
            // event.
            if (json == null || json.has("ARerror"))
                return null;
            // Only the first choice is used. A chat answer carries its text in message.content and
            // a completion answer carries it in text.
            JSONObject choice = json.getJSONArray("choices").getJSONObject(0);
            String reply = chat ? choice.getJSONObject("message").getString("content") : choice.getString("text");
            logEvent(analytics, "gpt_reply");
            return reply.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Posts the message and its context as JSON to the URL that the rule's reply holds. The answer
     * is {"replies": [{"message": "..."}, ...]}; its texts come back joined by "<#>".
     */
    public static String getWebhookReply(Context context, FirebaseAnalytics analytics, String packageName, int ruleId,
                                         String message, String sender, boolean isGroup, String participant, String reply,
                                         boolean isTestChat, SharedPreferences prefs, SQLiteDatabase db, String receivedMessage,
                                         String patternMatching, int receivedCount, int replyCount) {
        try {
            // The trimmed reply goes through resolveText, so the URL can hold variables such as
            // %name%, which are inserted without URL encoding. speed is passed as -1, so %speed%
            // becomes -1.
            String url = resolveText(context, prefs, db, message, ruleId, receivedMessage, reply.trim(), patternMatching,
                    sender, participant, -1L, receivedCount, replyCount);
            // org.json removes a key when it is put with a null value, so a null participant or
            // message is left out of the body.
            JSONObject query = new JSONObject()
                    .put("app_package_name", packageName)
                    .put("rule_id", ruleId)
                    .put("message", message)
                    .put("sender", sender)
                    .put("is_group", isGroup)
                    .put("group_participant", participant)
                    .put("is_test_message", isTestChat)
                    .put("received_count", receivedCount)
                    .put("reply_count", replyCount);
            // No auth token is sent, and a status other than 200 makes postJson return null.
            JSONObject answer = postJson(url, null, query);
            if (answer == null)
                return null;
            // A missing replies array, or an entry without message, throws and ends as null in the
            // catch below rather than giving a partial list.
            JSONArray replies = answer.getJSONArray("replies");
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < replies.length(); i++)
                texts.add(replies.getJSONObject(i).getString("message"));
            logEvent(analytics, "webhook_reply");
            // DelayedReplyTask splits on the same <#> separator when it sends all parts; for
            // example, Hi and Bye give Hi<#>Bye. An empty array gives an empty string, not null.
            return String.join("<#>", texts);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Dialogflow v2: the rule's reply holds a service account key (JSON), optionally followed by
     * "///" and the language. Returns {the texts joined by "<#>", the action}, or null.
     */
    public static String[] getDialogflow2Reply(Context context, FirebaseAnalytics analytics, String message, String sender, String reply) {
        try {
            // Without /// there is one part and the language falls back to en; for example, a key
            // followed by ///de gives language de. A null reply makes parts null, and the
            // resulting exception ends as null.
            String[] parts = StringUtils.splitByWholeSeparator(reply, "///");
            String language = parts.length > 1 ? parts[1].trim() : "en";
            String serviceAccountKey = parts[0].trim();
            // The key JSON is read twice: once here to get an OAuth token scoped to
            // cloud-platform, which is fetched anew on every call, and once below for its
            // project_id.
            String token = GoogleCredentials.fromStream(new ByteArrayInputStream(serviceAccountKey.getBytes(StandardCharsets.UTF_8)))
                    .createScoped("https://www.googleapis.com/auth/cloud-platform")
                    .refreshAccessToken().getTokenValue();
            JSONObject query = new JSONObject().put("queryInput", new JSONObject().put("text",
                    new JSONObject().put("text", message).put("languageCode", language)));
            // The session id is the sender cut to 36 characters and URL-encoded, so each sender
            // keeps their own conversation context. Senders whose first 36 characters are the same
            // share one session.
            JSONObject answer = postJson("https://dialogflow.googleapis.com/v2/projects/" + new JSONObject(serviceAccountKey).getString("project_id")
                    + "/agent/sessions/" + AppUtils.encodeUrlTruncated(sender, 36) + ":detectIntent", token, query);
            if (answer == null)
                return null;
            JSONObject result = answer.getJSONObject("queryResult");
            JSONArray messages = result.optJSONArray("fulfillmentMessages");
            List<String> texts = new ArrayList<>();
            // fulfillmentMessages and each message's text object are optional. Messages without a
            // text object are skipped, and every line of a text message is added.
            for (int i = 0; messages != null && i < messages.length(); i++) {
                JSONObject text = messages.getJSONObject(i).optJSONObject("text");
                for (int j = 0; text != null && j < text.getJSONArray("text").length(); j++)
                    texts.add(text.getJSONArray("text").getString(j));
            }
            logEvent(analytics, "dialogflow2_reply");
            // An answer without text messages still succeeds and gives an empty text, and
            // optString gives an empty string when there is no action.
            return new String[]{String.join("<#>", texts), result.optString("action")};
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Posts body as JSON; returns the answer, or null on an HTTP error. */
    private static JSONObject postJson(String url, String token, JSONObject body) throws IOException, JSONException {
        // The connection waits up to 30 s to connect and up to 120 s for each read, then throws a
        // timeout IOException to the caller.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(120000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            if (token != null)
                connection.setRequestProperty("Authorization", "Bearer " + token);
            connection.setDoOutput(true);
            // Closing the stream finishes the body, and getResponseCode then waits for the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 counts as failure, including other 2xx codes such as 201
            // or 204.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w("PauseController", "HTTP " + connection.getResponseCode() + " from " + url);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // A body that is not a JSON object throws JSONException to the caller.
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            // disconnect runs in finally, so the connection is released on errors too.
            connection.disconnect();
        }
    }

    private static void logEvent(FirebaseAnalytics analytics, String name) {
        Bundle bundle = new Bundle();
        // The event name is also stored as the content type, so each source is logged under its
        // own name, for example webhook_reply.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name);
        analytics.logEvent(name, bundle);
    }
}
