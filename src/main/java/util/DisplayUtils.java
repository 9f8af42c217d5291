/*
 * Converts density-independent sizes to pixels for the current display.
 */
package util;

import android.content.Context;

public final class DisplayUtils {
    /** Converts dp to pixels by the display's density. */
    public static int dpToPx(Context context, int dp) {
        // int times float gives a float, and Math.round rounds halves up: 10 dp at density 2.75 is
        // 27.5, which becomes 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
