/*
 * Builds plug-in results for the host app: putResultValues stores a bundle of variables under the
 * host's variables key in a given result bundle. BroadcastResultHelper checks whether the host
 * asked for a result. It sends the result back by rebuilding the host's completion intent from its
 * URI string and broadcasting it with the result code and the variables.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.net.URISyntaxException;

/**
 * Hands results back to Tasker by the extras of its plug-in protocol.
 */
public final class BroadcastHelper {
    /**
     * These key strings must match the host's protocol exactly, or the host will not find the
     * values.
     */
    private static final String EXTRA_VARIABLES = "net.dinglisch.android.tasker.extras.VARIABLES";
    private static final String EXTRA_COMPLETION_INTENT = "net.dinglisch.android.tasker.extras.COMPLETION_INTENT";
    private static final String EXTRA_RESULT_CODE = "net.dinglisch.android.tasker.extras.RESULT_CODE";

    public static void putResultValues(Bundle resultExtras, Bundle values) {
        resultExtras.putBundle(EXTRA_VARIABLES, values);
    }

    public static final class BroadcastResultHelper {
        /** Tasker asks for a result by handing in its completion intent. */
        public static boolean isResultRequested(Bundle extras) {
            // A null extras bundle counts as no request.
            return extras != null && extras.containsKey(EXTRA_COMPLETION_INTENT);
        }

        /** Sends the result to Tasker's completion intent, when the fire intent holds one. */
        public static boolean sendResult(Context context, Intent intent, int resultCode, Bundle values) {
            String completionUri = intent.getStringExtra(EXTRA_COMPLETION_INTENT);
            // With no completion URI, nothing is sent and the caller learns so through false.
            if (completionUri == null)
                return false;
            try {
                // The completion intent arrives as an intent URI string, so it is parsed with
                // URI_INTENT_SCHEME, and a malformed string returns false.
                Intent completion = Intent.parseUri(completionUri, Intent.URI_INTENT_SCHEME);
                completion.putExtra(EXTRA_RESULT_CODE, resultCode);
                completion.putExtra(EXTRA_VARIABLES, values);
                context.sendBroadcast(completion);
                return true;
            } catch (URISyntaxException e) {
                return false;
            }
        }
    }
}
