/*
 * Performs an HTTPS GET on a background thread and hands the parsed JSON object to onResult, which
 * subclasses override, on the main thread. The first argument is the URL, and an optional second
 * argument becomes a Bearer token. A 4xx status yields an object holding only "ar_error".
 * Connection, read or parse failures yield null.
 */
package app.remote;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple AsyncTask for HTTP GET
 */
public class JsonGetTask extends AsyncTask {
    protected JSONObject fetchJson(String ...urls) {
        HttpsURLConnection urlConnection = null;
        BufferedReader reader = null;
        String JSON = "";

        try {
            URL url = new URL(urls[0]);
            Log.i("HttpGet", "URL: " + urls[0]);
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setReadTimeout(120000);
            urlConnection.setConnectTimeout(30000);
            if(urls.length > 1) {
                // Line breaks, tabs and non-breaking spaces are stripped from the token so that a
                // pasted value still forms a single header line.
                urlConnection.setRequestProperty("Authorization", "Bearer " +
                        urls[1].replace("\n", "")
                                .replace("\r", "")
                                .replace("\t", "")
                                .replace("\u00A0", "")
                        );
            }

            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            // Only 400 to 499 become an error object. A 5xx makes getInputStream throw inside the
            // inner try, JSON stays "", and parsing "" throws, so the outer catch returns null.
            if(responseCode >= 400 && responseCode <= 499) {
                JSONObject respJson = new JSONObject();
                try {
                    respJson.put("ar_error", "Dialogfl ERR " + responseCode);
                    return respJson;
                } catch(JSONException e) {
                    throw new Exception("Bad authentication status: " + responseCode);
                }
            }

            try {
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

                StringBuilder buffer = new StringBuilder();
                String line;

                while((line = reader.readLine()) != null) {
                    // Append \n to preserve line endings
                    buffer.append(line + "\n");
                }

                // If reading fails, JSON remains empty, and the parse below fails in the same way.
                JSON = buffer.toString();
                Log.i("HttpGet", "JSON: " + JSON);
            } catch(Exception e) {
                e.printStackTrace();
            } finally {
                if(reader != null) {
                    reader.close();
                }
            }

            // Parse JSON into key-value pairs
            return new JSONObject(JSON);
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if(urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // AsyncTask passes an Object array. Copying it into a String array throws
        // ArrayStoreException if any argument is not a String.
        return fetchJson(Arrays.copyOf(objects, objects.length, String[].class));
    }

    /**
     * Empty hook. Subclasses override it to receive the parsed object or null.
     */
    protected void onResult(JSONObject result) {
    }

    @Override
    protected void onPostExecute(Object o) {
        // onPostExecute runs on the main thread, so onResult may touch the UI.
        onResult((JSONObject) o);
    }
}
