// Stand-in for the ads SDK's flags of the interstitial close button (ads services are not
// rebuilt).
package com.google.android.gms.internal.ads;

public final class rx {
    /** Close button style: "default", "white" or "black". */
    public static final ix b1 = new ix("default");
    /** Fade-in time of the close button in ms; 0 shows it at once. */
    public static final ix c1 = new ix(0L);
    /** Whether a listener observes the fade-in. */
    public static final ix d1 = new ix(false);
}
