package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import app.ui.handlers.AudioFileUtils;
import com.download.freevideotomp3.rangeseekbar.WindowedSeekBar;
import com.elvania.ffmpeg.progressShowActivity;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Mix: two tracks chosen in the list, each with its own range and volume, mixed by the longer or the shorter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixActivityTest {

    /** The mix slots are statics of the app's process, fresh on a phone's new start. */
    @Before
    public void freshProcess() {
        ListActivity.firstSong = null;
        ListActivity.secondSong = null;
    }

    private static File mixed(String name) {
        return new File(Phone.storage(), "AudioEditor/Mixed/" + name);
    }

    /** Boots with a 4 s tone "Four" and a 6 s tone "Six" and opens the mix screen with Four first. */
    private static Start mixScreen() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/four.mp3", 4, "title=Four");
        Phone.tone("Music/six.mp3", 6, "title=Six");
        phone.input("tap mixing", "allow");
        return chooseFourAndSix(phone);
    }

    private static Start chooseFourAndSix(Start phone) {
        phone.input("pick galleryListview " + row("Four"), "pick galleryListview " + row("Six"), "tap start_mixing");
        assertTrue(phone.top() instanceof MixActivity);
        return phone;
    }

    private static int row(String title) {
        for (int i = 0; i < AudioFileUtils.trackList.size(); i++) if (title.equals(AudioFileUtils.trackList.get(i).title)) return i;
        return -1;
    }

    /** A finger drags a thumb of a range bar (1 left, 2 right) to the given percent of the track. */
    private static void drag(WindowedSeekBar bar, int thumb, int percent) {
        int tw = bar.leftThumb.getWidth();
        int range = bar.getWidth1() - (tw + bar.rightThumb.getWidth());
        int to = tw + (int) Math.ceil(percent * range / 100.0);
        int from = thumb == 1 ? bar.leftX - 1 : bar.rightX + 1;
        int off = thumb == 1 ? -1 : 1;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to + off, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to + off, 10, 0));
    }

    /** ffmpeg's mean volume (dB) of a stretch of a file (the merge test measures its fades with it too). */
    static double meanVolume(File f, double from, double seconds) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-ss", "" + from, "-t", "" + seconds, "-i", f.getPath(),
                "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        java.util.Scanner out = new java.util.Scanner(p.getInputStream()).useDelimiter("\\A");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("mean_volume: (-?[0-9.]+) dB").matcher(out.hasNext() ? out.next() : "");
        p.waitFor();
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    private static WindowedSeekBar rangeBar(MixActivity mix, int song) {
        return (WindowedSeekBar) mix.findViewById(song == 1 ? R.id.videorange_linerlayout1 : R.id.videorange_linerlayout2)
                .findViewById(R.id.windowedseekbar);
    }

    /** The user path: Four at 100 %, Six at 50 %, "longest": the mix lasts as long as Six; while both
     * play it is well louder than the tail where only Six plays (with both at 50 % the gap is about 2 dB). */
    @Test
    public void mixesTwoTonesByTheLongest() throws Exception {
        Start phone = mixScreen();
        MixActivity mix = (MixActivity) phone.top();
        ((SeekBar) mix.findViewById(R.id.mix_seekbar_song1)).setProgress(100);
        ((SeekBar) mix.findViewById(R.id.mix_seekbar_song2)).setProgress(50);
        assertEquals("100", mix.song1VolumePercent);
        phone.input("tap mix_logest_layout", "tap mix_done", "type merge_filename Long", "dialog positive", "wait 6");
        assertTrue(phone.top() instanceof progressShowActivity);
        Probe p = Probe.of(mixed("Long.mp3").getPath());
        assertEquals(6000, p.durationMs(), 250);
        assertEquals("mp3", p.stream(0, "codec_name"));
        assertEquals("Long", p.tag("title"));
        assertTrue(meanVolume(mixed("Long.mp3"), 0.5, 3) - meanVolume(mixed("Long.mp3"), 5, 0.8) > 4);
    }

    /** "Shortest" ends with the shorter track, and a range is what gets mixed: a range under 1 s is
     * refused, Four's 1-3 s range mixed by the shortest gives 2 s. */
    @Test
    public void mixesTheRangesByTheShortest() throws Exception {
        Start phone = mixScreen();
        MixActivity mix = (MixActivity) phone.top();
        phone.input("tap mix_shortest_layout", "tap mix_done", "type merge_filename Short", "dialog positive", "wait 6");
        assertEquals(4000, Probe.of(mixed("Short.mp3").getPath()).durationMs(), 250);

        phone.input("back", "tap mixing");
        mix = (MixActivity) chooseFourAndSix(phone).top();
        drag(rangeBar(mix, 1), 2, 20);
        drag(rangeBar(mix, 1), 1, 10);
        assertEquals(mix.song1End - mix.song1Start, 400, 100);
        phone.input("tap mix_done");
        assertEquals(mix.getString(R.string.selected_duration_very_less), ShadowToast.getTextOfLatestToast());
        drag(rangeBar(mix, 1), 2, 75);
        drag(rangeBar(mix, 1), 1, 25);
        assertEquals("00:01", mix.rangeOneStartTime.getText().toString());
        assertEquals("00:03", mix.rangeOneEndTime.getText().toString());
        phone.input("tap mix_shortest_layout", "tap mix_done", "type merge_filename Range", "dialog positive", "wait 6");
        assertEquals(2000, Probe.of(mixed("Range.mp3").getPath()).durationMs(), 250);
    }
}
