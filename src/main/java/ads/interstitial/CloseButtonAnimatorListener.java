/*
 * Animator callback that keeps the InterstitialCloseButton it was built with and, on each
 * callback, reaches the inner button through closeButtonOf to set its alpha.
 */
package ads.interstitial;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Observes the close button's fade-in: however the fade stops, the button is left fully opaque.
 */
final class CloseButtonAnimatorListener extends AnimatorListenerAdapter {
    private final InterstitialCloseButton view;

    CloseButtonAnimatorListener(InterstitialCloseButton view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // An Animator that is cancelled also calls onAnimationEnd afterwards, so alpha is set
        // twice to the same value.
        InterstitialCloseButton.closeButtonOf(view).setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        InterstitialCloseButton.closeButtonOf(view).setAlpha(1.0f);
    }
}
