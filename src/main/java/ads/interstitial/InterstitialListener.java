/*
 * Single-method callback through which the close button frame reports a click.
 */
package ads.interstitial;

/**
 * Told when the close button frame is clicked.
 */
public interface InterstitialListener {
    void onCloseClicked();
}
