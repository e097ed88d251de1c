/*
 * Checks the splash screen's timed hand-off. Nothing starts within four seconds; at five seconds
 * the main screen starts and the splash finishes. The main screen built from that very intent has
 * each listed tile present and wired to a click listener.
 */
package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherScreenTest {
    @Test
    public void theSplashOpensTheMainScreenWithItsTilesAfterFiveSeconds() {
        LauncherScreen launcher = Robolectric.buildActivity(LauncherScreen.class).setup().get();
        // idleFor advances the paused main looper's clock and runs only tasks due by then. Four
        // seconds plus one more later adds up to the five-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(launcher).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Building from the captured intent starts the main screen with exactly what the splash
        // sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // A tile missing from the layout fails on the null check before the listener check.
        for (int id : new int[]{R.id.trim, R.id.mearge, R.id.convert_formate, R.id.mixing, R.id.metadata, R.id.my_gallery,
                R.id.videotomp3, R.id.omit_liner, R.id.split_liner, R.id.linear_inapp}) {
            assertNotNull(main.findViewById(id));
            assertTrue(main.findViewById(id).hasOnClickListeners());
        }
    }
}
