/*
 * Keeps a persistent random token in the default shared preferences, asks a remote service for its
 * current time, and, when the stored time is stale, posts package and version details and records
 * the verdict that comes back. The constructor calls ensureRandomToken, which posts to endpoint 1
 * whenever either stored hash differs from a freshly computed one. onResponse takes that reply,
 * stores the server time under "ar_t" and calls postAppInfo once more than a day has passed. The
 * endpoint 0 reply then reaches handleVerdict, which rewrites hashes and logs a Firebase event.
 * serverTime is set by the endpoint 1 reply and read later by handleVerdict.
 */
package app.remote;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

import org.json.JSONObject;

import app.autoresponder.AppUtils;
import info.AppInfo;

/**
 * Firebase Analytics Sync
 */

public class AnalyticsSync implements JsonPoster.ResponseListener {
    /**
     * Server clock in milliseconds from the "t" field of an endpoint 1 reply; it stays 0 in a
     * fresh instance until such a reply arrives.
     */
    private long serverTime = 0;
    private final Context context;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor prefsEditor;
    private FirebaseAnalytics analytics;

    public AnalyticsSync(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        // Initialize analytics
        analytics = FirebaseAnalytics.getInstance(context);

        // Runs on every construction, so each new instance may start a time request.
        ensureRandomToken();
    }

    private void postAppInfo() {
        AppInfo appInfo = AppInfo.getInstance();
        new JsonPoster(this).post(
                0,
                context.getPackageName(),
                appInfo.getAppVer(),
                appInfo.getAppVerCode(),
                appInfo.getAppInstaller()
        );
    }

    private void ensureRandomToken() {
        long randVal = prefs.getLong("rand_val", 0);
        if(randVal == 0) {
            // First time we get here, create a semi-random number, once
            randVal = 1000000 + (long) (new Random().nextDouble() * (Long.MAX_VALUE - 1000000));
            prefsEditor.putLong("rand_val", randVal);
            prefsEditor.apply();
        }

        // Check if our stored hash matches what we have
        if(!prefs.getString("rand_val_r", "").equals(
                AppUtils.sha256Hex("Ar.ar.ar." + (randVal / 2))
                ) ||
                !prefs.getString("rand_val_h", "").equals(
                        AppUtils.sha256Hex("Ar.ar.ar7." + AppInfo.getInstance().getAppVer())
                )
            ) {
            // A missing or mismatched hash triggers this request. The second hash includes the app
            // version, so a version change also forces it. Only the endpoint is passed, so
            // JsonPoster sends an empty body.
            new JsonPoster(this).post(1);
        }
    }

    /**
     * Acts only on "true" or "false". Any other value, such as the "later" that JsonPoster
     * substitutes after an endpoint 0 failure, leaves preferences untouched.
     */
    private void handleVerdict(String verdict) {
        long randVal = prefs.getLong("rand_val", 0);

        if(verdict.equals("true")) {
            // Writes the hashes that ensureRandomToken compares on its next run, then logs an
            // "ar_lg" event.
            prefsEditor.putString("rand_val_r",
                    AppUtils.sha256Hex("Ar.ar.ar." + (randVal / 2))
            );
            prefsEditor.putString("rand_val_h",
                    AppUtils.sha256Hex("Ar.ar.ar+7." + AppInfo.getInstance().getAppVer())
            );
            prefsEditor.apply();
            Log.d("vd", "true");
            Bundle bundle = new Bundle();
            String contentType = "ar_lg";
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            analytics.logEvent(contentType, bundle);
        } else if(verdict.equals("false")) {
            // "ar_t2" holds the server time of the first "false". Later "false" verdicts act only
            // when that time lies after serverTime or is more than 172800000 ms (two days) older.
            // For example, a first false at t=1000 and a later one at t=172801001 differ by
            // 172800001, so the token hash is rewritten using randVal / 3 and "ar_cr" is logged.
            if(prefs.contains("ar_t2")) {
                long oldServerTime = prefs.getLong("ar_t2", 0);
                if(oldServerTime > serverTime ||
                        serverTime - oldServerTime > 172800000) {
                    // Last reported time longer than 2 days or in the future?

                    prefsEditor.putString("rand_val_r",
                            AppUtils.sha256Hex("Ar.ar.ar." + (randVal / 3))
                    );
                    prefsEditor.apply();
                    Bundle bundle = new Bundle();
                    String contentType = "ar_cr";
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
                    analytics.logEvent(contentType, bundle);
                }
            } else {
                // Save time of the first "false" report
                prefsEditor.putLong("ar_t2", serverTime);
                prefsEditor.apply();
            }
        }
    }

    @Override
    public void onResponse(int endpoint, JSONObject response) {
        // A null response, which JsonPoster passes for failed endpoint 1 calls, is ignored.
        if(response == null) return;
        if(endpoint == 1 && response.has("t")) {
            long oldServerTime = prefs.getLong("ar_t", 0);
            try {
                serverTime = response.getLong("t");
                // A missing "ar_t" reads as 0, so on the first run any t above 86400000 passes.
                // For example, a stored 0 and t=90000000 differ by more than a day, so the new
                // time is saved and app info is posted.
                if(oldServerTime > serverTime ||
                        serverTime - oldServerTime > 86400000) {
                    // Last reported time longer than a day or in the future?
                    prefsEditor.putLong("ar_t", serverTime);
                    prefsEditor.apply();

                    // If yes, re-send the app_info packet
                    postAppInfo();
                }
            } catch(Exception e) {
                // If "t" cannot be read as a long, serverTime keeps its previous value and nothing
                // is stored or posted.
                e.printStackTrace();
            }
        } else if(endpoint == 0 && response.has("v")) {
            try {
                // The verdict is only acted on here, after the endpoint 0 post that postAppInfo
                // starts.
                handleVerdict(response.getString("v"));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }
}
