package com.download.freevideotomp3.audioconvert.SplitAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.swipetab.SwapMainActivity;
import app.ui.handlers.AudioFileUtils;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Split: main screen -> list -> SpliteAudioActivity -> SplitProcess -> SplitRunnable -> ffmpeg -> result
 * broadcast -> SplitResultReceiver -> done dialog -> My Studio. SplitProcess keeps the track's length 500 ms
 * short on purpose (as the trim and omit services do), so the second part lasts 500 ms less. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpliteAudioActivityTest {

    private static File[] parts() {
        File[] f = new File(Phone.storage(), "AudioEditor/Splitted").listFiles();
        if (f == null) return new File[0];
        Arrays.sort(f);
        return f;
    }

    /** A user splits a 6 s tone at 2 s (the point starts at half, 3 s, and steps back one second). */
    @Test
    public void userSplitsATrack() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 6, "title=A");
        phone.input("tap split_liner", "allow", "pick galleryListview 0");
        assertTrue(phone.top() instanceof SpliteAudioActivity);
        phone.input("tap splite_minus", "tap splite_done", "wait 4");

        File[] parts = parts();
        assertEquals(2, parts.length);
        assertTrue(parts[0].getName().startsWith("A(1)"));
        assertTrue(parts[1].getName().startsWith("A(2)"));
        assertEquals(2000, Probe.of(parts[0].getPath()).durationMs(), 150);
        assertEquals(3500, Probe.of(parts[1].getPath()).durationMs(), 150);
        assertEquals("Asplit(2)", Probe.of(parts[1].getPath()).tag("title"));
        assertFalse(AudioFileUtils.progressDialog.isShowing());

        phone.input("dialog positive");
        assertTrue(phone.top() instanceof SwapMainActivity);
        assertEquals(7, AudioFileUtils.tracks);
    }

    /** A point at the track's end is refused; when ffmpeg fails (the track went away while its screen was
     * open) the receiver hears "fail": the progress dialog goes and the user is told, and no part is kept.
     * Closed by the system, the screen releases its player. */
    @Test
    public void pointRulesAndFailure() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 6, "title=A");
        phone.input("tap split_liner", "allow", "pick galleryListview 0", "tap splite_plus", "tap splite_plus",
                "tap splite_plus", "tap splite_plus", "tap splite_done");
        assertEquals("Splite time should be Greater than zero and less than Audio duration.", ShadowToast.getTextOfLatestToast());

        phone.input("tap splite_minus", "tap splite_minus");
        assertTrue(new File(Phone.storage(), "Music/a.mp3").delete());
        phone.input("tap splite_done", "wait 4");
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.ffmpeg_error_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(AudioFileUtils.progressDialog.isShowing());
        assertTrue(phone.top() instanceof SpliteAudioActivity);
        assertEquals(0, parts().length);

        // The system closes the screen (not Back): its player is released with it.
        SpliteAudioActivity screen = (SpliteAudioActivity) phone.top();
        screen.finish();
        phone.input("wait 1");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mediaPlayer).getState());
    }
}
