package com.download.freevideotomp3.wave2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import com.download.freevideotomp3.audioconvert.R;
import com.elvania.ffmpeg.progressShowActivity;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Trim editor for wav files: main screen "trim" -> list -> wave2.RingdroidEditActivity. A cut reopens this
 * editor (AudioCutBroadcastRecever picks it by the wav extension) on a result 500 ms shorter than the ear
 * would expect (AudioCutProcess keeps the length 500 ms short on purpose). Save As asks before overwriting
 * when <name>.mp3 exists in AudioEditor/Trimmed (MainActivity.fileExists checks .mp3 only); its Ok runs the
 * rewarded-ad step on AdManager.adListener, set up by MainActivity, and the save goes on. */
@RunWith(RobolectricTestRunner.class)
public class RingdroidEditActivityTest {

    private static void select(Start phone, int start, int end) {
        phone.input("tap starttext", "type second " + start / 1000, "type millisecond " + start % 1000, "dialog positive",
                "tap endtext", "type second " + end / 1000, "type millisecond " + end % 1000, "dialog positive");
    }

    @Test
    public void userCutsThenSavesOverAnExistingName() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/b.wav", 6, "title=B");
        phone.input("tap trim", "allow", "pick galleryListview 0", "wait 2");
        RingdroidEditActivity editor = (RingdroidEditActivity) phone.top();
        assertTrue(editor.soundFile.getNumFrames() > 200);
        assertEquals(0, editor.startPos);
        assertEquals(editor.maxPos, editor.endPos);
        assertEquals(6000, editor.waveformView.pixelsToMillisecs(editor.maxPos), 100);
        phone.input("tap play", "tap mark_start", "tap mark_end");
        assertFalse(editor.isPlaying);
        assertEquals(1000, editor.waveformView.pixelsToMillisecs(editor.startPos), 100);
        assertEquals(2000, editor.waveformView.pixelsToMillisecs(editor.endPos), 100);

        select(phone, 1000, 3000);
        phone.input("tap reset_trimtime", "tap cut_liner", "wait 3");
        RingdroidEditActivity cut = (RingdroidEditActivity) phone.top();
        assertTrue(cut != editor && cut.audioPath.contains("/AudioEditor/.Temp/cuttest"));
        assertEquals(6000 - 500 - 2000, Probe.of(cut.audioPath).durationMs(), 100);

        Phone.tone("AudioEditor/Trimmed/b.mp3", 1);
        select(phone, 1500, 3250);
        phone.input("tap trim_done", "type merge_filename b", "dialog positive");
        Dialog overwrite = ShadowDialog.getLatestDialog();
        assertTrue(overwrite.isShowing() && overwrite.findViewById(R.id.cf_ok) != null);
        phone.input("tap cf_ok", "wait 3");
        assertTrue(phone.top() instanceof progressShowActivity);
        File out = new File(Phone.storage(), "AudioEditor/Trimmed/b.wav");
        assertTrue(out.isFile());
        assertEquals(1750, Probe.of(out.getPath()).durationMs(), 100);
    }
}
