/*
 * Allows the ads' drawables only on Android 5.0, API 21, or later; older devices report
 * unsupported.
 */
package platform;

import android.os.Build;

/**
 * Whether this device can show the ads' own drawables.
 */
public final class Platform {
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
