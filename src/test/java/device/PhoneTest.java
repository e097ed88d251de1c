/*
 * Checks that MainActivity.loadAudioList fills AudioFileUtils.trackList from storage. Before each
 * test, Phone writes a tagged 2 s mp3, an untagged 3 s wav and a 2 s mp4 video, and the storage
 * permissions are granted before the activity is built.
 */
package device;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;
import com.download.freevideotomp3.audioconvert.MainActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The phone stand-in under the main screen's track loading: two tones and a video in the storage. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    @Before
    public void phone() throws Exception {
        Phone.install();
        Phone.tone("Music/tone1.mp3", 2, "title=Morning Tone", "artist=Test Band");
        Phone.tone("Music/tone2.wav", 3);
        Phone.video("Movies/clip.mp4", 2);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void mainScreenFindsBothTracks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.loadAudioList();
        Map<String, Long> found = new HashMap<>();
        // The tracks are keyed by title, so two tracks with the same title would count as one.
        for (AudioTrack t : AudioFileUtils.trackList) found.put(t.title, t.duration);
        // Only the two audio files are expected; the mp4 is not counted.
        assertEquals(2, found.size());
        assertEquals(2000, found.get("Morning Tone"), 100);
        // The wav has no title tag, so its title is expected to be the file name without its
        // extension.
        assertEquals(3000, found.get("tone2"), 100);
    }
}
