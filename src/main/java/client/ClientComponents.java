package client;

import util.DisplayUtils;

/**
 * Shared components of the ads client.
 */
public final class ClientComponents {
    private static final DisplayUtils UTIL = new DisplayUtils();

    public static DisplayUtils util() {
        return UTIL;
    }
}
