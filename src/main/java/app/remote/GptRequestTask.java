/*
 * Sends a JSON POST request to a completion endpoint on a background thread and passes the parsed
 * reply to onResponse on the UI thread. doInBackground hands its String arguments to postRequest.
 * postRequest builds the body from positional parameters, writes it, reads the whole reply and
 * parses it. onPostExecute then casts the result and calls onResponse, which callers override.
 * Failures arrive as null or as a JSON object holding an ARerror message rather than as
 * exceptions.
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

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GptRequestTask extends AsyncTask {

    // params: URL, API key, prompt, model, max_tokens, temperature, top_p, stop ("//"-separated), presence_penalty, frequency_penalty
    protected JSONObject postRequest(String... params) {

        HttpsURLConnection conn = null;
        BufferedReader br = null;

        try {
            // Opening an HTTPS connection to the given URL
            conn = (HttpsURLConnection) new URL(params[0]).openConnection();
            // Waits up to 120 s for reply data and 30 s to connect; going over either limit ends
            // in the SocketTimeoutException branch.
            conn.setReadTimeout(120000);
            conn.setConnectTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            if(params.length>1) {
                // Line breaks, tabs and no-break spaces are stripped from the key, so a pasted key
                // with stray whitespace still forms a single-line header value.
                conn.setRequestProperty("Authorization", "Bearer " + params[1].replace("\n", "").replace("\r", "").replace("\t", "").replace("\u00A0", ""));
            }

            conn.connect();


            // Putting a request body into a JSON
            JSONObject postData = new JSONObject();
            // With ten or more parameters the body gets model and prompt plus any non-empty
            // options; with fewer, an empty JSON object is sent.
            if(params.length>9) {
                postData.put("model", params[3]);
                postData.put("prompt", params[2]);
                // The code below justs adds all present parameters to the JSON request body
                if(!params[4].isEmpty()){
                    try {
                        // A value that fails to parse is logged and its key is left out, so the
                        // request still goes ahead without it; the other numeric options below
                        // behave the same way.
                        postData.put("max_tokens", Integer.parseInt(params[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(!params[5].isEmpty()){
                    try {
                        postData.put("temperature", Double.parseDouble(params[5]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(!params[6].isEmpty()){
                    try {
                        postData.put("top_p", Double.parseDouble(params[6]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(!params[7].isEmpty()){
                    // At most four stop sequences are sent
                    String[] stopTokens = params[7].split("//");
                    // Example: "a//b//c//d//e" splits into five entries, and only a, b, c and d
                    // are sent.
                    postData.put("stop", new JSONArray(Arrays.copyOfRange(stopTokens, 0, Math.min(stopTokens.length, 4))));
                }

                if(!params[8].isEmpty()){
                    try {
                        postData.put("presence_penalty", Double.parseDouble(params[8]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if(!params[9].isEmpty()){
                    try {
                        postData.put("frequency_penalty", Double.parseDouble(params[9]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Logs the full request body, including the prompt, under the HttpsPostGPT3 tag.
            Log.d("HttpsPostGPT3", postData.toString());
            // Writing request to the output stream
            OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream());
            osw.write(postData.toString());
            osw.flush();
            osw.close();
            // Reading the response
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();

            // Lines are joined without their line breaks, which JSON parsing does not need.
            for (String line; (line = br.readLine()) != null; ) {
                sb.append(line);
            }

            Log.d("HttpsPostGPT3", sb.toString());
            // returning the response in a JSON
            return new JSONObject(sb.toString());


        } catch (MalformedURLException e) {
            // A bad URL yields a null result, which onResponse receives unchanged.
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so it must be caught before the
            // IOException clause to get its own timeout message.
            e.printStackTrace();
            // The rest of the code is there just for the purpose of passing the info to the UI thread without throwing the exception into the void
            JSONObject dummyjson = null;
            try {
                dummyjson = new JSONObject().put("ARerror", "Error: Timeout. Please try again.");
            } catch (JSONException e1) {

            } finally {
                // The return in finally hands back the error object, or null if building it
                // failed.
                return dummyjson;
            }
        } catch (IOException e) {
            e.printStackTrace();
            JSONObject dummyjson = null;
            try {
                dummyjson = new JSONObject().put("ARerror", "Error: One of the parameters is invalid, your OpenAI account needs your attention or OpenAI is currently unavailable. Check support.example/gpt-err for help.");
            } catch (JSONException e1) {

            } finally {
                return dummyjson;
            }
        } catch (JSONException e) {
            // Reply text that is not valid JSON ends here and falls through to the null return.
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the error returns, closing the reader and releasing
            // the connection.
            if (br != null) {
                try {
                    br.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Empty hook called on the UI thread with the parsed reply, an ARerror object or null;
     * subclasses override it to use the result.
     */
    protected void onResponse(JSONObject json) {}

    @Override
    protected Object doInBackground(Object[] params) {

        // The cast needs the execute arguments to arrive as a String[] in the order listed on
        // postRequest.
        return postRequest((String[]) params);

    }

    @Override
    protected void onPostExecute(Object result) {
        onResponse((JSONObject) result);
    }
}
