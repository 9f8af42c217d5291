/*
 * Sends a JSON POST to one of two fixed HTTPS addresses on a private single-thread executor, then
 * reports the parsed reply, or a fallback, to a ResponseListener. The listener is called on that
 * worker thread, not on the main thread. Endpoint 0 carries package name, version name, version
 * code, installer and a SHA-256 of name and version, while any other endpoint sends an empty body.
 * Each JsonPoster owns its executor, so posts on one instance run in order while separate
 * instances run independently.
 */
package app.remote;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.autoresponder.AppUtils;

/**
 * Simple Remote API Call
 */
public class JsonPoster {

    public interface ResponseListener {
        void onResponse(int endpoint, JSONObject response);
    }

    private final ResponseListener listener;
    /**
     * One worker thread per instance, so tasks queued by repeated post calls run one after
     * another.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public JsonPoster(ResponseListener l) {
        listener = l;
    }

    private String getSeparator() {
        return "ar";
    }

    /**
     * On failure, endpoint 0 gets {"v":"later"}, which AnalyticsSync.handleVerdict ignores. Every
     * other endpoint gets null.
     */
    private JSONObject errorJson(int endpoint) {
        JSONObject json = new JSONObject();
        if(endpoint == 0) {
            try {
                json.put("v", "later");
                return json;
            } catch(JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    private String buildBody(int endpoint,
                             String appName,
                             String appVer,
                             int appVerCode,
                             String appInstaller) throws JSONException {
        if(endpoint == 0) {
            JSONObject json = new JSONObject();
            // Hashes name + "ar" + version. For example, pn "x.y" and tk "1.0" give the SHA-256 of
            // "x.yar1.0".
            json.put("au", hashToken(appName, appVer));
            json.put("pn", appName);
            json.put("tk", appVer);
            json.put("tp", appVerCode);
            json.put("pi", appInstaller);
            return json.toString();
        }
        return "";
    }

    private String hashToken(String token1, String token2) {
        return AppUtils.sha256Hex(token1 + getSeparator() + token2);
    }

    /**
     * Endpoint 0 has its own address, and every other endpoint number maps to the second one.
     */
    private String getUrl(int endpoint) {
        if(endpoint == 0) {
            return new String(Base64.decode(StringDecoder.decode("Ahr0Chm6lY9HCgKUyxv0B3jLC3bVBMrLCI5HAs9JlW=="), Base64.DEFAULT));
        } else {
            return new String(Base64.decode(StringDecoder.decode("Ahr0Chm6lY9HCgKUyxv0B3jLC3bVBMrLCI5HAs90lW=="), Base64.DEFAULT));
        }
    }

    private void notifyListener(int endpoint, JSONObject obj) {
        if(listener != null) {
            listener.onResponse(endpoint, obj);
        }
    }

    public void post(Object ...args) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpsURLConnection urlConnection = null;
                BufferedReader reader = null;

                // args[0] must be an Integer. This cast sits outside the try, so a wrong type ends
                // the task without any listener call.
                int endpoint = (int) args[0];

                String appName = "";
                String appVer = "";
                int appVerCode = 0;
                String appInstaller = "";

                // Fields are taken only for endpoint 0 with at least five arguments. Otherwise the
                // empty defaults remain, and buildBody ignores them for other endpoints.
                if(args.length >= 5 && endpoint == 0) {
                    appName = (String) args[1];
                    appVer = (String) args[2];
                    appVerCode = (int) args[3];
                    appInstaller = (String) args[4];
                }

                try {
                    URL url = new URL(getUrl(endpoint));
                    urlConnection = (HttpsURLConnection) url.openConnection();

                    urlConnection.setReadTimeout(5000);
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setRequestMethod("POST");

                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setDoInput(true);
                    urlConnection.setDoOutput(true);

                    // Start Query
                    urlConnection.connect();

                    // Write JSON
                    OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
                    out.write(buildBody(endpoint, appName, appVer, appVerCode, appInstaller));
                    out.flush();
                    out.close();

                    if(urlConnection.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                        notifyListener(endpoint, errorJson(endpoint));
                    }

                    reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                    StringBuilder buffer = new StringBuilder();

                    String line;
                    while((line = reader.readLine()) != null) {
                        // Lines are joined without separators. JSON treats line breaks between
                        // tokens as whitespace, so the parsed result is the same.
                        buffer.append(line);
                    }

                    notifyListener(endpoint, new JSONObject(buffer.toString()));
                } catch(IOException | JSONException e) {
                    notifyListener(endpoint, errorJson(endpoint));
                } finally {
                    // The reader is closed only inside this check, which holds whenever the reader
                    // was created, because creating it needs an open connection.
                    if(urlConnection != null) {
                        if(reader != null) {
                            try {
                                reader.close();
                            } catch(IOException e) {
                            }
                        }
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }
}
