/*
 * Starts MainActivity twice under Robolectric and checks the default preferences. The first start
 * stores a non-zero "rand_val", the second leaves it unchanged, and after a one-second wait
 * neither "rand_val_r" nor "rand_val_h" exists.
 */
package syvovex.autoresponderforviber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRunsTheLicenceCheckWhichStaysInForce() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        // 0 is the default for a missing key, so a non-zero value shows the first start wrote it.
        long randVal = prefs.getLong("rand_val", 0L);
        assertNotEquals(0L, randVal);
        // A second start over the same preferences must keep the stored value rather than choose a
        // new one.
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(1000); // the check server's answer would arrive on the poster's thread
        assertEquals(randVal, prefs.getLong("rand_val", 0L));
        assertFalse(prefs.contains("rand_val_r"));
        assertFalse(prefs.contains("rand_val_h"));
    }
}
