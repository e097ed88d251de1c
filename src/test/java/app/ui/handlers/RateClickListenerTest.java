/*
 * Boots the app through the device harness, taps three controls on the main screen and checks the
 * three intents that leave the app. The check is by tap order: rate first, then more apps, then
 * share.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import device.Start;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main screen's store links and app share: each hands an intent to the phone, nothing is fetched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RateClickListenerTest {

    @Test
    public void rateAndMoreAppsOpenTheStoreAndShareSendsTheAppsLink() throws Exception {
        Start phone = Start.boot(null);
        // These taps fill outside in order, so the rate, more-apps and share intents sit at
        // indices 0, 1 and 2. The size check below ensures no other intent left the app.
        phone.input("tap rate", "tap more_app", "tap linear_share");
        assertEquals(3, phone.outside.size());

        Intent rate = phone.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.download.freevideotomp3.audioconvert", rate.getDataString());
        Intent more = phone.outside.get(1);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // For more apps only the scheme is checked, so the rest of that uri may change without
        // failing the test.
        assertEquals("market", more.getData().getScheme());

        // The third entry is a wrapper. Its EXTRA_INTENT extra holds the actual ACTION_SEND, whose
        // EXTRA_TEXT is the app's web store page.
        Intent share = phone.outside.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.download.freevideotomp3.audioconvert",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
