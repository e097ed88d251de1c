package com.download.freevideotomp3.audioconvert.OmitAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.RingtoneManager;
import app.ui.handlers.AudioFileUtils;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Omit: main screen -> list -> OmitAudioActivity -> servicestart -> OmitProcess -> OmitRunnable -> ffmpeg.
 * OmitProcess keeps the track's length 500 ms short on purpose (as the trim and split services do), so the
 * part after the section lasts 500 ms less than the ear would expect. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OmitAudioActivityTest {

    private static long omited(String name) {
        File f = new File(Phone.storage(), "AudioEditor/Omited/" + name + ".mp3");
        assertTrue(f.getPath(), f.isFile());
        return Probe.of(f.getPath()).durationMs();
    }

    /** The list row of the generated tone (the results of earlier jobs join the list too). */
    private static String rowOfTone() {
        for (int i = 0; i < AudioFileUtils.trackList.size(); i++)
            if (AudioFileUtils.trackList.get(i).path.endsWith("Music/a.mp3")) return "pick galleryListview " + i;
        throw new AssertionError("tone not listed");
    }

    /** A user removes 2-4 s of a 6 s tone, to use as Default Ringtone: the two parts are joined into
     * 2 s + (6 - 0.5 - 4) s, and the result becomes the phone's ringtone. */
    @Test
    public void userOmitsASection() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 6, "title=A");
        phone.input("tap omit_liner", "allow", "pick galleryListview 0");
        OmitAudioActivity screen = (OmitAudioActivity) phone.top();
        phone.input("tap omit_start_plus", "tap omit_start_plus", "tap omit_end_minus", "tap omit_end_minus",
                "tap omit_done", "pick select_type 1", "dialog positive", "wait 4");
        assertEquals(3500, omited("A Omit"), 150);
        // The screen closed when the job started (not by Back): its player is released with it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.player).getState());
        assertEquals(new File(Phone.storage(), "AudioEditor/Omited/A Omit.mp3").getPath(), Phone.pathOf(
                RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE).toString()));
    }

    /** The whole track cannot be omitted; a section from the start keeps only what follows it; a section
     * that reaches the (500 ms shortened) end keeps only what precedes it. */
    @Test
    public void sectionRules() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 6, "title=A");
        phone.input("tap omit_liner", "allow", "pick galleryListview 0", "tap omit_done");
        assertEquals("Pl select part of Audio.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        phone.input("tap omit_end_minus", "tap omit_end_minus", "tap omit_end_minus", "tap omit_done",
                "type merge_filename tail", "dialog positive", "wait 4");
        assertEquals(2500, omited("tail"), 150);

        phone.input("back", "tap omit_liner");
        phone.input(rowOfTone(), "tap omit_start_plus", "tap omit_start_plus",
                "tap omit_start_plus", "tap omit_start_plus", "tap omit_done", "type merge_filename head",
                "dialog positive", "wait 4");
        assertEquals(4000, omited("head"), 150);
    }
}
