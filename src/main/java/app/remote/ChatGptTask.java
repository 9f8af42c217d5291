/*
 * Sends a chat-completion style JSON POST on a background thread and returns the parsed reply on
 * the main thread. The caller passes positional strings: the endpoint URL, a bearer key, the
 * conversation text, the model, and then six optional settings. doInBackground splits the
 * conversation into role-tagged messages, adds each setting that is not empty, posts the body and
 * reads the whole reply. onPostExecute hands the result to onResponse for subclasses to handle.
 * Failures come back as null or as an object holding an "ARerror" text.
 */
package app.remote;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGptTask extends AsyncTask<String, Void, JSONObject> {
    // "1::" starts a user message, "2::" an assistant message; text before the first marker is the system prompt
    private final static Pattern messagePattern = Pattern.compile("(1::|2::)(.+?)(?=(1::|2::)|\\z)", Pattern.DOTALL);
    protected JSONObject doInBackground(String... request) {

        // index of the first optional request parameter (max_tokens)
        final int aditRespStrCount = 4;

        URL url = null;
        HttpsURLConnection conn = null;
        BufferedReader reader = null;

        try {
            url = new URL(request[0]);
            conn = (HttpsURLConnection) url.openConnection();

            conn.setReadTimeout(120000);
            conn.setConnectTimeout(30000);

            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Tabs, line breaks and no-break spaces are removed from the key before it goes into
            // the header.
            if (request.length > 1)
                conn.setRequestProperty("Authorization",
                        "Bearer " + request[1]
                                .replace("\n", "")
                                .replace("\r", "")
                                .replace("\t", "")
                                .replace("\u00A0", ""));
            conn.connect();

            JSONObject reqJson = new JSONObject();
            // The body is filled only when at least ten strings are passed; with fewer, an empty
            // JSON object is posted.
            if (request.length > aditRespStrCount + 5) {

                reqJson.put("model", request[3]);

                JSONArray jsonArray = new JSONArray();
                JSONObject alone = new JSONObject();

                Matcher messages = messagePattern.matcher(request[2]);

                if (messages.find()) {
                    int messageStart = messages.start();
                    // Text before the first marker becomes a system message, but only if it is not
                    // blank after trimming.
                    if (messageStart > 0) {
                        String systemM = request[2].substring(0, messageStart).trim();
                        if (!systemM.isEmpty()) {
                            JSONObject systemJO = new JSONObject();
                            systemJO.put("role", "system");
                            systemJO.put("content", systemM);
                            jsonArray.put(systemJO);
                        }
                    }

                    // The first find already consumed the first message, so without this reset the
                    // loop would skip it.
                    messages.reset();

                    while (messages.find()) {
                        JSONObject msgItemJO = new JSONObject();
                        String qa = messages.group(1), msg = messages.group(2);

                        if ( qa != null && qa.trim().equals("1::"))
                            msgItemJO.put("role", "user");
                        else
                            msgItemJO.put("role", "assistant");

                        // A message that is blank after trimming is dropped together with its
                        // role.
                        if (msg != null && !msg.trim().isEmpty()) {
                            msgItemJO.put("content", msg.trim());
                            jsonArray.put(msgItemJO);
                        }
                    }
                }

                // With no markers, or only blank messages, the whole trimmed text is sent as a
                // single user message.
                if (jsonArray.length() == 0) {
                    alone.put("role", "user");
                    alone.put("content", request[2].trim());
                    jsonArray.put(alone);
                }

                reqJson.put("messages", jsonArray);

                // An empty slot leaves the field out; a value that fails to parse is printed and
                // also left out, so the request still goes.
                if (!request[aditRespStrCount + 0].isEmpty())
                    try {
                        reqJson.put("max_tokens", Integer.parseInt(request[aditRespStrCount + 0]));
                    } catch (Exception e) { e.printStackTrace(); }
                if (!request[aditRespStrCount + 1].isEmpty())
                    try {
                        reqJson.put("temperature", Double.parseDouble( request[aditRespStrCount + 1] ));
                    } catch (Exception e) { e.printStackTrace(); }
                if (!request[aditRespStrCount + 2].isEmpty())
                    try {
                        reqJson.put("top_p", Double.parseDouble( request[aditRespStrCount + 2] ));
                    } catch (Exception e) { e.printStackTrace(); }

                if (!request[aditRespStrCount + 3].isEmpty()) {
                    // Stop strings are separated by "//" and at most four are kept, so
                    // "a//b//c//d//e" sends a, b, c and d.
                    String[] stopStr = request[aditRespStrCount + 3].split("//");
                    reqJson.put("stop", new JSONArray(Arrays.copyOfRange(stopStr, 0, Math.min(stopStr.length, 4))));
                }

                if (!request[aditRespStrCount + 4].isEmpty())
                    try {
                        reqJson.put("presence_penalty", Double.parseDouble( request[aditRespStrCount + 4] ));
                    } catch (Exception e) { e.printStackTrace(); }

                if (!request[aditRespStrCount + 5].isEmpty())
                    try {
                        reqJson.put("frequency_penalty", Double.parseDouble( request[aditRespStrCount + 5] ));
                    } catch (Exception e) { e.printStackTrace(); }
            }

            Log.d("HttpsPostChatGPT", reqJson.toString());

            // Writing and closing the body before reading the input stream is what sends the
            // request.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            wr.write(reqJson.toString());
            wr.flush();
            wr.close();

            // getInputStream throws an IOException on an error status, so such replies end in the
            // IOException branch below.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            Log.d("HttpsPostChatGPT", sb.toString());
            // The joined lines must form one JSON object; otherwise the JSONException branch
            // returns null.
            JSONObject jsonResp = new JSONObject(sb.toString());
            return jsonResp;
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
            return null;
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            try {
                return new JSONObject().put("ARerror", "Error: Timeout. Please try again.");
            } catch (JSONException ignored) {
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                return new JSONObject().put("ARerror", "Error: One of the parameters is invalid, your OpenAI account needs your attention or OpenAI is currently unavailable. Check support.example/gpt-err for help.");
            } catch (JSONException ignored) {
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, closing the reader and dropping the connection even after an
            // error return.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Empty hook that subclasses override; it gets the parsed reply, an "ARerror" object, or null.
     */
    protected void onResponse(JSONObject jsonResponse) {
    }

    /**
     * AsyncTask calls this on the main thread once doInBackground returns.
     */
    @Override
    protected void onPostExecute(JSONObject jsonResponse) {
        onResponse(jsonResponse);
    }
}
