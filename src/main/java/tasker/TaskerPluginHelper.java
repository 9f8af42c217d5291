/*
 * Forces a received bundle to unparcel inside a try, so extras that cannot be read fail here
 * instead of at a later use.
 */
package tasker;

import android.content.Intent;
import android.os.Bundle;

/**
 * Guards against extras that the host sends and this app cannot read: such extras are cleared.
 */
public final class TaskerPluginHelper {
    /** Returns true when the intent's extras were bad and have been cleared. */
    public static boolean validateIntent(Intent intent) {
        // A null intent or readable extras leaves the intent as it was and gives false. A true
        // result means the extras have already been removed.
        if (intent == null || !validateBundle(intent.getExtras()))
            return false;
        intent.replaceExtras((Bundle) null);
        return true;
    }

    /** Returns true when the bundle was bad and has been cleared. */
    public static boolean validateBundle(Bundle bundle) {
        if (bundle == null)
            return false;
        try {
            bundle.containsKey(null); // unparcels the bundle
            return false;
        } catch (Exception e) {
            bundle.clear();
            return true;
        }
    }
}
