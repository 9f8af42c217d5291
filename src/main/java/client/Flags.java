/*
 * One shared instance whose get hands back the value field of the flag passed in, with no lookup
 * or override.
 */
package client;

import com.google.android.gms.internal.ads.ix;

/**
 * Reads the ads flags.
 */
public final class Flags {
    private static final Flags STORE = new Flags();

    public static Flags store() {
        return STORE;
    }

    public Object get(ix flag) {
        return flag.value;
    }
}
