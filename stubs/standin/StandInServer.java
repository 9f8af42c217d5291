// Stand-in for the outside services that the app calls: Dialogflow v1, Dialogflow v2 with its
// OAuth token endpoint, the GPT API and a user's webhook. One small HTTPS server on 127.0.0.1:443
// that answers each request from what it was sent. A request whose address or Authorization
// header holds "status=NNN" gets that HTTP status instead. The fixed host names reach it through
// stubs/hosts (-Djdk.net.hosts.file), and its certificate is the keystore that the build makes
// (-Dstandin.keystore), which the JVM trusts (-Djavax.net.ssl.trustStore).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StandInServer {
    private static final Pattern STATUS = Pattern.compile("status=(\\d{3})");

    /** Starts the server, unless it is already serving. */
    public static void start() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException e) {
            return; // started before, by another test class
        }
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String uri = exchange.getRequestURI().toString();
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        Matcher status = STATUS.matcher(uri + " " + authorization);
        int code = 200;
        String answer;
        try {
            if (status.find()) {
                code = Integer.parseInt(status.group(1));
                answer = new JSONObject().put("error", "stand-in status " + code).toString();
            } else {
                answer = answer(exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", ""), uri, body);
            }
        } catch (JSONException e) {
            code = 400;
            answer = "{\"error\":\"" + e.getMessage().replace("\"", "'") + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String answer(String host, String uri, String body) throws JSONException {
        switch (host) {
            case "api.dialogflow.com": { // v1: GET /v1/query?...&query=...
                String query = URLDecoder.decode(uri.replaceFirst(".*[?&]query=([^&]*).*", "$1"), StandardCharsets.UTF_8);
                JSONObject message = new JSONObject().put("type", 0).put("speech", "v1: " + query);
                return new JSONObject().put("result", new JSONObject().put("action", "echo")
                        .put("fulfillment", new JSONObject().put("messages", new JSONArray().put(message)))).toString();
            }
            case "oauth2.googleapis.com": // the token for a signed service account assertion
                return new JSONObject().put("access_token", "stand-in-" + Integer.toHexString(body.hashCode()))
                        .put("expires_in", 3600).put("token_type", "Bearer").toString();
            case "dialogflow.googleapis.com": { // v2 detectIntent
                String text = new JSONObject(body).getJSONObject("queryInput").getJSONObject("text").getString("text");
                JSONObject message = new JSONObject().put("text", new JSONObject().put("text", new JSONArray().put("v2: " + text)));
                return new JSONObject().put("queryResult", new JSONObject().put("action", "echo")
                        .put("fulfillmentMessages", new JSONArray().put(message))).toString();
            }
            case "api.openai.com": {
                JSONObject request = new JSONObject(body);
                String prefix = "gpt " + request.getString("model") + ": ";
                if (request.has("messages")) { // chat: answers the last message
                    JSONArray messages = request.getJSONArray("messages");
                    String content = messages.getJSONObject(messages.length() - 1).getString("content");
                    return new JSONObject().put("choices", new JSONArray().put(new JSONObject()
                            .put("message", new JSONObject().put("role", "assistant").put("content", prefix + content)))).toString();
                }
                return new JSONObject().put("choices", new JSONArray().put(new JSONObject()
                        .put("text", prefix + request.getString("prompt")))).toString();
            }
            default: { // a user's webhook
                JSONObject request = new JSONObject(body);
                return new JSONObject().put("replies", new JSONArray()
                        .put(new JSONObject().put("message", "webhook: " + request.getString("message")))).toString();
            }
        }
    }
}
