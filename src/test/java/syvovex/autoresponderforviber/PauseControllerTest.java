package syvovex.autoresponderforviber;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.remote.JsonGetTask;
import app.rules.RulesDatabaseHelper;
import standin.StandInServer;

/** Replies from outside services, through the HTTPS stand-in, and the resolved text of a reply. */
@RunWith(RobolectricTestRunner.class)
public class PauseControllerTest {
    private static final String GPT = "https://api.openai.com/v1/chat/completions<#>%s<#>gpt-test<#>Be brief.<#>%%message%%<#>50<#>0.5<#><#><#><#>";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    private static String serviceAccountKey(String tokenUri) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String pem = "-----BEGIN PRIVATE KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded())
                + "\n-----END PRIVATE KEY-----\n";
        return new JSONObject().put("type", "service_account").put("project_id", "test-agent").put("private_key_id", "1")
                .put("private_key", pem).put("client_email", "agent@test-agent.iam.gserviceaccount.com").put("client_id", "1")
                .put("token_uri", tokenUri).toString();
    }

    /** A rule of each kind for its own chat, with the given token, token endpoint, webhook and API key, then a message to each. */
    private static Messenger messageEachService(String v1Token, String tokenUri, String webhook, String gptKey) throws Exception {
        Messenger messenger = new Messenger();
        messenger.addRule("v1 *", "normal", "dialogflow", v1Token, "STRING_SPECIFIC_CONTACTS", "Ann");
        messenger.addRule("v2 *", "normal", "dialogflow2", serviceAccountKey(tokenUri), "STRING_SPECIFIC_CONTACTS", "Bob");
        messenger.addRule("hook *", "normal", "webhook", webhook, "STRING_SPECIFIC_CONTACTS", "Carl");
        messenger.addRule("gpt *", "normal", "", String.format(GPT, gptKey), "STRING_SPECIFIC_CONTACTS", "Dan");
        messenger.post("Ann", "v1 hello");
        messenger.post("Bob", "v2 hello");
        messenger.post("Carl", "hook hello");
        messenger.post("Dan", "gpt hello");
        return messenger;
    }

    @Test
    public void eachServiceAnswersTheMessage() throws Exception {
        Messenger messenger = messageEachService("token///en", "https://oauth2.googleapis.com/token",
                "https://webhook.example.com/hook?chat=%name%", "sk-test");
        assertEquals(List.of("v1: v1 hello", "v2: v2 hello", "webhook: hook hello", "gpt gpt-test: gpt hello"), messenger.replies());
    }

    @Test
    public void jsonGetTaskTakesAPlainAddress() throws Exception {
        JSONObject json = (JSONObject) new JsonGetTask().execute("https://api.dialogflow.com/v1/query?query=hi").get();
        assertEquals("echo", json.getJSONObject("result").getString("action"));
    }

    @Test
    public void serviceErrorsSendNothingAndAreLogged() throws Exception {
        Messenger messenger = messageEachService("status=401", "https://oauth2.googleapis.com/token?status=403",
                "https://webhook.example.com/hook?status=500", "status=429");
        assertEquals(List.of(), messenger.replies());
        try (Cursor cursor = RulesDatabaseHelper.getInstance(messenger.app).getReadableDatabase()
                .rawQuery("SELECT contact_name FROM reply_stats WHERE reply_message = '' ORDER BY _id", null)) {
            assertEquals(4, cursor.getCount());
        }
    }

    @Test
    public void replacementsInOrderThenVariables() throws Exception {
        Messenger messenger = new Messenger();
        messenger.addRule("order (\\d+)", "expert", "single", "{greeting} order %1% (message %received_count%: %message%)");
        String[][] replacements = {{"2", "{name}", "%name%"}, {"1", "{greeting}", "Hello {name}"}};
        for (String[] replacement : replacements) {
            ContentValues values = new ContentValues();
            values.put("order_id", replacement[0]);
            values.put("name", replacement[1]);
            values.put("replacement", replacement[2]);
            RulesDatabaseHelper.getInstance(messenger.app).getWritableDatabase().insert("answer_replacements", null, values);
        }
        messenger.post("Ann", "order 42");
        assertEquals(List.of("Hello Ann order 42 (message 1: order 42)"), messenger.replies());
    }
}
