// Stand-in for the ads SDK's flag (ads services are not rebuilt): a value that starts at its
// default and that a caller may set in place of the ad server's.
package com.google.android.gms.internal.ads;

public final class ix {
    public volatile Object value;

    public ix(Object defaultValue) {
        value = defaultValue;
    }
}
