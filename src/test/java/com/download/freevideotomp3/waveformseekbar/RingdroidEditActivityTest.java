package com.download.freevideotomp3.waveformseekbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import app.ui.handlers.AudioFileUtils;
import com.download.freevideotomp3.audioconvert.R;
import com.elvania.ffmpeg.progressShowActivity;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Trim editor for every type but wav: main screen "trim" -> list -> RingdroidEditActivity (waveform) ->
 * Save As -> servicestart -> TrimSegments -> AudioEditor/Trimmed; and cut / copy / paste through the
 * AudioCut/Copy/PasteProcess services and AudioCutBroadcastRecever. The cut and paste services keep the
 * track's length 500 ms short on purpose (dstot = duration - 500, see AudioCutProcess/AudioPasteProcess),
 * so the part after the selection loses 500 ms: cutting 1-3 s out of 6 s leaves about 3.5 s, not 4 s. */
@RunWith(RobolectricTestRunner.class)
public class RingdroidEditActivityTest {

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static long ms(String path) {
        assertTrue(path, new File(path).isFile());
        return Probe.of(path).durationMs();
    }

    /** Start and end typed into the time dialogs, in milliseconds. */
    private static void select(Start phone, int start, int end) {
        phone.input("tap starttext", "type second " + start / 1000, "type millisecond " + start % 1000, "dialog positive",
                "tap endtext", "type second " + end / 1000, "type millisecond " + end % 1000, "dialog positive");
    }

    private static RingdroidEditActivity open(Start phone) throws Exception {
        Phone.tone("Music/a.mp3", 6, "title=A");
        phone.input("tap trim", "allow", "pick galleryListview 0", "wait 2");
        assertTrue(phone.top() instanceof RingdroidEditActivity);
        return (RingdroidEditActivity) phone.top();
    }

    /** A user opens a 6 s mp3 from the list, selects 1.5-3.25 s and saves it: a 1.75 s file in AudioEditor/Trimmed. */
    @Test
    public void userTrimsASelection() throws Exception {
        Start phone = Start.boot(null);
        RingdroidEditActivity editor = open(phone);
        assertTrue(editor.waveformView.hasSoundFile());
        assertTrue(editor.soundFile.getNumFrames() > 200);
        assertEquals(0, editor.startPos);
        assertEquals(editor.maxPos, editor.endPos);
        assertEquals(6000, editor.waveformView.pixelsToMillisecs(editor.maxPos), 100);

        select(phone, 1500, 3250);
        assertEquals("00:00:01:500", editor.startText.getText().toString());
        assertEquals("00:00:03:250", editor.endText.getText().toString());
        phone.input("tap trim_done", "type merge_filename part", "dialog positive", "wait 4");
        assertTrue(phone.top() instanceof progressShowActivity);
        assertEquals(1750, ms(Phone.storage() + "/AudioEditor/Trimmed/part.mp3"), 100);
    }

    /** Cut 1-3 s out of the mp3, then copy 1-2 s of the result and paste it at the end marker (2 s): the cut
     * and the paste each reopen the editor on a temporary result; the copy only fills the clipboard. */
    @Test
    public void cutCopyAndPasteReopenTheEditorOnTheResult() throws Exception {
        Start phone = Start.boot(null);
        RingdroidEditActivity editor = open(phone);
        select(phone, 1000, 3000);
        phone.input("tap reset_trimtime", "tap cut_liner", "wait 2");
        RingdroidEditActivity cut = (RingdroidEditActivity) phone.top();
        assertTrue(cut != editor && editor.isDestroyed());
        assertTrue(cut.filePath, cut.filePath.contains("/AudioEditor/.Temp/cuttest"));
        long cutMs = ms(cut.filePath);
        assertEquals(6000 - 500 - 2000, cutMs, 150);
        assertEquals(cutMs, cut.waveformView.pixelsToMillisecs(cut.maxPos), 100);

        select(phone, 1000, 2000);
        phone.input("tap reset_trimtime", "tap copy_liner", "wait 2");
        assertNotNull(AudioFileUtils.lastPath);
        long clipMs = ms(AudioFileUtils.lastPath);
        assertEquals(1000, clipMs, 100);
        assertEquals(cut, phone.top());

        phone.input("tap reset_trimtime", "tap paste_liner", "wait 2");
        RingdroidEditActivity pasted = (RingdroidEditActivity) phone.top();
        assertTrue(pasted != cut && pasted.filePath.contains("/AudioEditor/.Temp/paste"));
        assertEquals(cutMs - 500 + clipMs, ms(pasted.filePath), 150);
    }

    /** Mark start / mark end take the play position (mark end also stops playback); the edit menu refuses
     * to paste with nothing copied, to cut the whole song or an empty selection; the time dialog refuses an
     * end past the song; Save As refuses an empty selection and an empty name. */
    @Test
    public void markersAndRefusals() throws Exception {
        Start phone = Start.boot(null);
        RingdroidEditActivity editor = open(phone);
        phone.input("tap play", "tap mark_start");
        assertTrue(editor.isPlaying);
        phone.input("tap mark_end");
        assertFalse(editor.isPlaying);
        assertEquals(1000, editor.waveformView.pixelsToMillisecs(editor.startPos), 100);
        assertEquals(2000, editor.waveformView.pixelsToMillisecs(editor.endPos), 100);

        phone.input("tap reset_trimtime", "tap paste_liner");
        assertEquals(text(R.string.without_copy_paste_msg), ShadowToast.getTextOfLatestToast());
        phone.input("tap reset_trimtime", "tap reset_liner", "tap reset_trimtime", "tap cut_liner");
        Dialog cutAll = ShadowDialog.getLatestDialog();
        assertTrue(cutAll.isShowing() && cutAll.findViewById(R.id.fed_ok) != null);
        phone.input("tap fed_ok");

        phone.input("tap endtext", "type second 9", "dialog positive");
        assertEquals(text(R.string.end_time_larger_s_len), ShadowToast.getTextOfLatestToast());
        phone.input("dialog negative");
        select(phone, 3000, 3000);
        phone.input("tap reset_trimtime", "tap cut_liner");
        assertEquals(text(R.string.start_equal_end_time), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        phone.input("tap trim_done");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing() && d.findViewById(R.id.merge_filename) != null);

        select(phone, 1000, 3000);
        phone.input("tap trim_done", "type merge_filename  ", "dialog positive");
        assertEquals(text(R.string.filename_input_alert), ShadowToast.getTextOfLatestToast());
        assertEquals(editor, phone.top());
        assertFalse(new File(Phone.storage(), "AudioEditor/Trimmed").exists());
    }
}
