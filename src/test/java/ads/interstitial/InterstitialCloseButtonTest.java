/*
 * Tests InterstitialCloseButton, a frame that contains an ImageButton. It checks listener clicks,
 * the icon chosen for each string in rx.b1, and the button's alpha and visibility when rx.c1 and
 * rx.d1 are set before the frame is shown. create builds frames with fixed size and padding. shown
 * sets a frame as the content of a set-up activity, as the fade tests do.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.internal.ads.rx;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runtime.AdsRuntime;
import syvovex.autoresponderforviber.R;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCloseButtonTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private int clicks;

    @Before
    public void setUp() {
        AdsRuntime.init(app);
    }

    @After
    public void resetFlags() {
        // The three values are static, so they are put back after every test to keep one test's
        // settings out of the next.
        rx.b1.value = "default";
        rx.c1.value = 0L;
        rx.d1.value = false;
    }

    private InterstitialCloseButton create(InterstitialListener listener) {
        InterstitialOptions options = new InterstitialOptions();
        options.size = 32;
        options.paddingLeft = 8;
        options.paddingRight = 8;
        options.paddingBottom = 8;
        return new InterstitialCloseButton(app, options, listener);
    }

    private static InterstitialCloseButton shown(InterstitialCloseButton frame) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(frame);
        return frame;
    }

    @Test
    public void clicksOnTheFrameAndTheButtonReachTheListener() {
        // One click on the frame and one on the inner button must each reach the listener, giving
        // 2. The click on a frame with a null listener must simply not throw.
        InterstitialCloseButton frame = create(() -> clicks++);
        frame.performClick();
        InterstitialCloseButton.closeButtonOf(frame).performClick();
        assertEquals(2, clicks);
        create(null).performClick();
    }

    @Test
    public void styleFlagChoosesTheIcon() {
        // Expected resource ids are stored as strings so one array holds both columns. "white" and
        // "black" map to the app's own drawables, while "default", an empty string and an unknown
        // name such as "purple" all fall back to the platform's btn_dialog.
        String[][] cases = {{"white", "" + R.drawable.close_button_white}, {"black", "" + R.drawable.close_button_black},
                {"default", "" + android.R.drawable.btn_dialog}, {"", "" + android.R.drawable.btn_dialog},
                {"purple", "" + android.R.drawable.btn_dialog}};
        for (String[] c : cases) {
            rx.b1.value = c[0];
            ImageButton button = InterstitialCloseButton.closeButtonOf(create(null));
            // The case name is the assertion message, and getCreatedFromResId gives the resource
            // the drawable was loaded from.
            assertEquals(c[0], Integer.parseInt(c[1]), shadowOf(button.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void fadeInRunsOnlyWithAPositiveTime() {
        // After the reset rx.c1 is 0, and a frame that is not shown starts fully opaque.
        ImageButton still = InterstitialCloseButton.closeButtonOf(create(null));
        assertEquals(1f, still.getAlpha(), 0f);
        rx.c1.value = 300L;
        rx.d1.value = true;
        // With 300 ms set, the shown button starts at alpha 0 and reaches 1 after 400 ms of
        // main-looper time, which is longer than 300.
        ImageButton fading = InterstitialCloseButton.closeButtonOf(shown(create(null)));
        assertEquals(0f, fading.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, fading.getAlpha(), 0f);
    }

    @Test
    public void setCloseVisibleHidesAndCancelsTheFade() {
        // A 10 s value keeps the fade running when setCloseVisible is called 100 ms in.
        rx.c1.value = 10_000L;
        rx.d1.value = true;
        InterstitialCloseButton frame = shown(create(null));
        ImageButton button = InterstitialCloseButton.closeButtonOf(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Passing true hides the button and false shows it again.
        frame.setCloseVisible(true);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(1f, button.getAlpha(), 0f); // the cancelled fade leaves the button opaque
        frame.setCloseVisible(false);
        assertEquals(View.VISIBLE, button.getVisibility());
    }
}
