/*
 * Static helpers over text and Android system services: a SHA-256 hex digest, checks for lock
 * screen, charging, ringer, Do Not Disturb and car mode, and URL encoding of a cut text. Each
 * check fetches its system service from the given context on every call and keeps no state.
 */
package app.autoresponder;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.BatteryManager;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppUtils {
    public static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits through %02x, so the result is
            // always 64 characters long; for example, byte 0x0a gives 0a.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so the checked exception is wrapped in an
            // unchecked one and callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    public static boolean isDeviceLocked(Context context) {
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked();
    }

    public static boolean isCharging(Context context) {
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).isCharging();
    }

    public static boolean isSilentMode(Context context) {
        // Both vibrate and silent ringer modes count as silent here, since only the normal mode
        // returns false.
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
    }

    public static boolean isDoNotDisturbOn(Context context) {
        int filter = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getCurrentInterruptionFilter();
        // Any filter other than all counts as Do Not Disturb on, while an unknown filter counts as
        // off.
        return filter != NotificationManager.INTERRUPTION_FILTER_ALL && filter != NotificationManager.INTERRUPTION_FILTER_UNKNOWN;
    }

    public static boolean isCarMode(Context context) {
        return ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }

    /** URL-encodes text cut to at most maxLength characters. */
    public static String encodeUrlTruncated(String text, int maxLength) {
        // Cutting happens before encoding, so the result can be longer than maxLength; for
        // example, ä with maxLength 1 encodes to %C3%A4, six characters.
        return URLEncoder.encode(text.length() > maxLength ? text.substring(0, maxLength) : text, StandardCharsets.UTF_8);
    }
}
