/*
 * Builds the close control for an interstitial ad: a FrameLayout that wraps one ImageButton and
 * forwards clicks on either to the listener's onCloseClicked. The constructor picks the button
 * image from a flag-chosen style and sizes and pads the button from the options, converting dp to
 * pixels. When a flag gives a positive duration, it also starts the button at alpha 0 and fades it
 * to 1. setCloseVisible hides or shows the button, and when hiding it cancels any running fade
 * under the same duration flag. Flag values are fetched from Flags.store() at each point of use
 * rather than cached.
 */
package ads.interstitial;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import client.Flags;
import com.google.android.gms.internal.ads.rx;
import platform.Platform;
import resources.Drawables;
import runtime.AdsRuntime;
import util.AdLogger;
import util.DisplayUtils;

/**
 * Frame holding the close button of an interstitial ad. Clicks on the frame or on the button are
 * passed to the listener, and the button may fade in when it is created.
 */
public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {

    /** Notified when the frame or the close button is clicked. */
    private final InterstitialListener listener;
    private final ImageButton closeButton;

    public InterstitialCloseButton(
            Context context, InterstitialOptions interstitialOptions, InterstitialListener listener) {
        super(context);
        this.listener = listener;
        // Both the frame and the button register this as their click listener, so a tap on the
        // frame area around the button also reaches onClick.
        setOnClickListener(this);
        closeButton = new ImageButton(context);
        // This must run after closeButton is assigned, because updateCloseButtonImage sets the
        // image on that field.
        updateCloseButtonImage();
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(this);
        int leftPadding = DisplayUtils.dpToPx(context, interstitialOptions.paddingLeft);
        int topPadding = DisplayUtils.dpToPx(context, 0);
        int rightPadding = DisplayUtils.dpToPx(context, interstitialOptions.paddingRight);
        closeButton.setPadding(
                leftPadding, topPadding, rightPadding,
                DisplayUtils.dpToPx(context, interstitialOptions.paddingBottom));
        closeButton.setContentDescription("Interstitial close button");
        // The width covers the image size plus left and right padding; for example, size 32 with
        // paddings 8 and 8 gives 48 dp before conversion. The height adds only bottom padding
        // because top padding is fixed at 0.
        int buttonSize =
                DisplayUtils.dpToPx(context,
                        interstitialOptions.size + interstitialOptions.paddingLeft
                                + interstitialOptions.paddingRight);
        addView(
                closeButton,
                new LayoutParams(
                        buttonSize,
                        DisplayUtils.dpToPx(context,
                                interstitialOptions.size + interstitialOptions.paddingBottom),
                        Gravity.CENTER));

        // This is the fade-in duration in milliseconds. Zero or a negative value returns early,
        // which skips the animation and leaves the button fully opaque. The unboxing cast requires
        // the stored value to be a non-null Long.
        long millis = (Long) Flags.store().get(rx.c1);
        if (millis <= 0L) {
            return;
        }

        CloseButtonAnimatorListener animatorListener;
        // The animator listener is attached only when this flag is true; otherwise setListener
        // receives null.
        if ((Boolean) Flags.store().get(rx.d1)) {
            animatorListener = new CloseButtonAnimatorListener(this);
        } else {
            animatorListener = null;
        }
        // Setting alpha to 0 before the animation starts is what makes the button fade in over
        // millis rather than jump.
        closeButton.setAlpha(0.0f);
        closeButton.animate().alpha(1.0f).setDuration(millis).setListener(animatorListener);
    }

    /**
     * Package-visible accessor for the private button.
     */
    static ImageButton closeButtonOf(InterstitialCloseButton view) {
        return view.closeButton;
    }

    /**
     * Hides the close button if true is passed in and shows it when false is passed. When the
     * button is hidden and a fade-in duration is configured, its running animation is cancelled.
     *
     * @param hide Boolean that indicates if the close button should be hidden.
     */
    public final void setCloseVisible(boolean hide) {
        if (hide) {
            closeButton.setVisibility(View.GONE);
            // The duration flag is read again here, so the fade is cancelled only when the
            // duration is positive, the same condition under which the constructor starts it.
            if ((Long) Flags.store().get(rx.c1) > 0L) {
                closeButton.animate().cancel();
                closeButton.clearAnimation();
            }
            return;
        }
        closeButton.setVisibility(View.VISIBLE);
    }

    private final void updateCloseButtonImage() {
        String style = (String) Flags.store().get(rx.b1);
        // The platform dialog image is used when the platform check fails, when the style is null
        // or empty, or when it is "default".
        if (!Platform.isSupported() || TextUtils.isEmpty(style) || "default".equals(style)) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            Resources resources = AdsRuntime.state().getResources();

            if (resources != null) {
                Drawable drawable = null;
                try {
                    // Only "white" and "black" map to drawables; any other style leaves drawable
                    // null and falls through to the platform image below.
                    if ("white".equals(style)) {
                        drawable = resources.getDrawable(Drawables.closeButtonWhite);
                    } else if ("black".equals(style)) {
                        drawable = resources.getDrawable(Drawables.closeButtonBlack);
                    }
                } catch (Resources.NotFoundException e) {
                    // A missing resource is logged and then handled like an unknown style, through
                    // the null check that follows.
                    AdLogger.log("Close button resource not found, falling back to default.");
                }
                if (drawable == null) {
                    closeButton.setImageResource(android.R.drawable.btn_dialog);
                } else {
                    closeButton.setImageDrawable(drawable);
                    // Custom drawables are drawn centered at their own size instead of being
                    // scaled to the button.
                    closeButton.setScaleType(ImageView.ScaleType.CENTER);
                }
            } else {
                closeButton.setImageResource(android.R.drawable.btn_dialog);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // With a null listener, clicks do nothing.
        if (listener != null) {
            listener.onCloseClicked();
        }
    }
}
