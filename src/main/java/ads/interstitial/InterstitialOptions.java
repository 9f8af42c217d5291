/*
 * Plain mutable holder of close button layout values; unset fields stay zero.
 */
package ads.interstitial;

/**
 * Size and padding of the close button, in dp.
 */
public final class InterstitialOptions {
    public int paddingLeft;
    public int paddingRight;
    public int paddingBottom;
    public int size;
}
