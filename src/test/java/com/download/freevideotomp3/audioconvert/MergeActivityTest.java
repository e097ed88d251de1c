package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.handlers.AudioFileUtils;
import com.elvania.ffmpeg.progressShowActivity;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Merge: the merge screen's queue, its dialog, and both engine paths (concat of one format, filter graph of mixed ones). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MergeActivityTest {

    /** Each test boots the app anew, which on a phone is a fresh app process; in one JVM the app's own
     * statics stay, so the merge queue starts empty as it would. */
    @Before
    public void freshAppProcess() {
        AudioFileUtils.cachedTracks.clear();
    }

    private static File merged(String name) {
        return new File(Phone.storage(), "AudioEditor/Merged/" + name);
    }

    /** The input that adds the tracks of these titles to the merge queue, in this order. */
    private static String[] add(String... titles) {
        List<String> in = new ArrayList<>();
        for (String t : titles) {
            int row = -1;
            for (int i = 0; i < AudioFileUtils.trackList.size(); i++) if (t.equals(AudioFileUtils.trackList.get(i).title)) row = i;
            in.add("tap add_button");
            in.add("pick galleryListview " + row);
        }
        return in.toArray(new String[0]);
    }

    /** The user path: two mp3 tones, same format and rate, joined by the concat demuxer into Merged/Two.mp3. */
    @Test
    public void mergesTwoMp3TonesIntoOneAsLongAsBoth() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 3, "title=Alpha");
        Phone.tone("Music/b.mp3", 4, "title=Beta");
        phone.input("tap mearge", "allow");
        phone.input(add("Alpha", "Beta"));
        phone.input("tap merge_button", "type merge_filename Two", "dialog positive", "wait 6");
        assertTrue(phone.top() instanceof progressShowActivity);
        Probe p = Probe.of(merged("Two.mp3").getPath());
        assertEquals(7000, p.durationMs(), 250);
        assertEquals("mp3", p.stream(0, "codec_name"));
        assertEquals("Two", p.tag("title"));
        assertTrue(AudioFileUtils.cachedTracks.isEmpty());
    }

    /** Two mixed-format merges in one boot, one after the other: mp3, wav, mp3 through the filter graph's
     * concat, then three tracks with the fade transition (the first fades in over 8 s, so the result starts
     * near silent). Each job ends its worker's process (":service6"), so the second builds a graph of its own. */
    @Test
    public void mergesMixedFormatsTwiceInOneBoot() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 2, "title=Alpha");
        Phone.tone("Music/c.wav", 3, "title=Gamma");
        Phone.tone("Music/b.mp3", 1, "title=Beta");
        Phone.tone("Music/d.mp3", 5, "title=Delta");
        Phone.tone("Music/e.mp3", 7, "title=Epsilon");
        Phone.tone("Music/f.wav", 9, "title=Zeta");
        phone.input("tap mearge", "allow");
        phone.input(add("Alpha", "Gamma", "Beta"));
        phone.input("tap merge_button", "type merge_filename Three", "dialog positive", "wait 6");
        Probe p = Probe.of(merged("Three.mp3").getPath());
        assertEquals(6000, p.durationMs(), 250);
        assertEquals("mp3", p.stream(0, "codec_name"));

        phone.input("back", "tap mearge");
        phone.input(add("Delta", "Epsilon", "Zeta"));
        phone.input("tap merge_button", "type merge_filename Faded3", "tap merge_transition_layout", "tap fed_ok",
                "dialog positive", "wait 8");
        File faded = merged("Faded3.mp3");
        assertEquals(21000, Probe.of(faded.getPath()).durationMs(), 250);
        assertTrue(MixActivityTest.meanVolume(faded, 0, 0.3) < MixActivityTest.meanVolume(faded, 2, 0.3) - 10);
    }

    /** Mixed formats with the fade transition: a 4 s mp3 fades out over its last 4 s, an 8 s wav
     * (the last track) fades in over 4 s and out over its last 8 s. */
    @Test
    public void mergesMixedFormatsWithFade() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 4, "title=Alpha");
        Phone.tone("Music/c.wav", 8, "title=Gamma");
        phone.input("tap mearge", "allow");
        phone.input(add("Alpha", "Gamma"));
        phone.input("tap merge_button", "type merge_filename Faded", "tap merge_transition_layout", "tap fed_ok",
                "dialog positive", "wait 6");
        assertEquals(12000, Probe.of(merged("Faded.mp3").getPath()).durationMs(), 250);
    }

    /** Same extension but another sample rate is not joined by the lossless concat: it is re-encoded. */
    @Test
    public void sameFormatWithAnotherSampleRateIsReencoded() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 2, "title=Alpha");
        File dir = java.nio.file.Files.createTempDirectory("rates").toFile();
        File b = new File(dir, "b.mp3");
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=duration=3:sample_rate=22050",
                "-metadata", "title=Beta", b.getPath()).inheritIO().start().waitFor());
        Phone.copy(dir);
        phone.input("tap mearge", "allow");
        phone.input(add("Alpha", "Beta"));
        phone.input("tap merge_button", "type merge_filename Rates", "dialog positive", "wait 6");
        assertEquals(5000, Probe.of(merged("Rates.mp3").getPath()).durationMs(), 250);
    }

    /** Refusals and failing runs: one track, an empty name, a fade whose last track is shorter than its
     * 8 s fade-out (ffmpeg refuses the negative start: flag 3 closes the progress screen), and more
     * tracks than the merge takes. */
    @Test
    public void refusesTooFewTracksAnEmptyNameAndEndsAFailedFade() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 5, "title=Alpha");
        Phone.tone("Music/c.wav", 3, "title=Gamma");
        phone.input("tap mearge", "allow");
        phone.input(add("Alpha"));
        phone.input("tap merge_button");
        assertEquals(phone.top().getString(R.string.merge_button_alert_when_click_without_selected), ShadowToast.getTextOfLatestToast());
        phone.input(add("Gamma"));
        phone.input("tap merge_button", "type merge_filename", "dialog positive");
        assertEquals(phone.top().getString(R.string.filename_input_alert), ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MergeActivity);
        phone.input("tap merge_button", "type merge_filename Short", "tap merge_transition_layout", "tap fed_ok", "dialog positive", "wait 6");
        assertFalse(phone.top() instanceof progressShowActivity);
        assertFalse(merged("Short.mp3").exists());

        // A queue of 51 (as 51 adds leave it): no task takes more than 50 tracks, so the job ends as failed.
        for (int i = 0; i < 51; i++) AudioFileUtils.cachedTracks.add(AudioFileUtils.trackList.get(i % 2));
        phone.input("tap mearge", "tap merge_button", "type merge_filename Many", "dialog positive", "wait 6");
        assertFalse(phone.top() instanceof progressShowActivity);
        assertFalse(merged("Many.mp3").exists());
    }
}
