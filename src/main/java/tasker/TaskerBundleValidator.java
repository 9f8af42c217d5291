/*
 * Accepts a Tasker settings bundle only if it is non-null and holds a string under the command
 * key; no other extras are checked.
 */
package tasker;

import android.os.Bundle;

public final class TaskerBundleValidator {
    /** A settings bundle is valid when it holds the command. */
    public static boolean isValid(Bundle bundle) {
        return bundle != null && bundle.getString("syvovex.autoresponderforviber.tasker.extra.STRING") != null;
    }
}
