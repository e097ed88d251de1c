package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Edit tags: main screen -> list of mp3s -> MetaInputActivity -> servicestart -> ChangeAudioMetaData -> ffmpeg. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetaInputActivityTest {

    @Rule
    public TemporaryFolder media = new TemporaryFolder();

    /** A folder with a PNG picture, to be put into the phone's storage (Pictures/cover.png) at boot. */
    private File withPicture() throws Exception {
        File f = media.newFile("cover.png");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=64x64",
                "-frames:v", "1", f.getAbsolutePath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return media.getRoot();
    }

    private static File out(String name) {
        return new File(Phone.storage(), "AudioEditor/MetadataChanged/" + name);
    }

    /** A user retitles a track (its name ends in ".MP3"), names its artist and picks a picture as its cover. */
    @Test
    public void userEditsTagsAndCover() throws Exception {
        Start phone = Start.boot(withPicture());
        Phone.tone("Music/a.MP3", 3, "title=A");
        phone.input("tap metadata", "allow", "pick galleryListview 0");
        assertTrue(phone.top() instanceof MetaInputActivity);
        phone.input("type meta_title B", "type meta_artist C", "tap select_image", "result Pictures/cover.png",
                "tap meta_done", "wait 4");

        Probe p = Probe.of(out("B.MP3").getPath());
        assertNotNull(p);
        assertEquals("B", p.tag("title"));
        assertEquals("C", p.tag("artist"));
        assertTrue(p.cover() >= 0);
        assertEquals(3000, p.durationMs(), 150);
        assertTrue(phone.top() instanceof com.elvania.ffmpeg.progressShowActivity);
    }

    /** The save's rules: a title already used in MetadataChanged gets a time stamp instead of overwriting,
     * and a removed cover falls back to the bundled default picture. */
    @Test
    public void savingRules() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 3, "title=A");
        out("A.mp3").getParentFile().mkdirs();
        assertTrue(out("A.mp3").createNewFile());
        phone.input("tap metadata", "allow", "pick galleryListview 0", "tap remove_emage", "tap meta_done", "wait 4");

        File[] made = out("").listFiles((d, n) -> n.matches("A\\d+\\.mp3"));
        assertEquals(1, made.length);
        Probe p = Probe.of(made[0].getPath());
        assertEquals(made[0].getName().replace(".mp3", ""), p.tag("title"));
        assertEquals(96, p.num(p.cover(), "width"));
        assertEquals(0, out("A.mp3").length());
    }

    /** The track goes away while its screen is open: ffmpeg fails, the job reports 3, its watchdog closes
     * the progress screen and nothing is written. */
    @Test
    public void failedRunReportsThree() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 3, "title=A");
        phone.input("tap metadata", "allow", "pick galleryListview 0", "type meta_title D");
        assertTrue(new File(Phone.storage(), "Music/a.mp3").delete());
        phone.input("tap meta_done", "wait 4");
        assertFalse(out("D.mp3").exists());
        assertTrue(phone.top() instanceof MainActivity);
    }
}
