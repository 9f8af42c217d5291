/*
 * Singleton that holds the application context from init. getResources returns null until init has
 * run, instead of throwing.
 */
package runtime;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app that the ads are shown in, handed in with init.
 */
public final class AdsRuntime {
    private static final AdsRuntime STATE = new AdsRuntime();
    private Context context;

    public static void init(Context context) {
        // Only the application context is kept, so a passed activity is not held alive.
        STATE.context = context.getApplicationContext();
    }

    public static AdsRuntime state() {
        return STATE;
    }

    public Resources getResources() {
        return context == null ? null : context.getResources();
    }
}
