/*
 * Tests boot the app, put generated videos into its storage, and walk the gallery (buckets,
 * videos, search) into VideoToMp3Activity and on to the progress screen. Videos come either from
 * Phone.video or from a temporary folder filled by the ffmpeg helper and handed to boot. Outcomes
 * are read from VideoToMp3Activity's static videoDuration, startTime and endTime, from the format
 * spinner in the latest dialog, from toasts, and from probing the written mp3. A "wait" after a
 * video is picked lets its duration and audio codec load before trim_done is tapped.
 */
package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import com.download.freevideotomp3.MyVideoInputGallery.BucketActivity;
import com.download.freevideotomp3.MyVideoInputGallery.SearchVideoActivity;
import com.download.freevideotomp3.MyVideoInputGallery.VideoActivity;
import com.elvania.ffmpeg.progressShowActivity;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Video to MP3: the gallery, the codec probe, the range and the conversion. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoToMp3ActivityTest {

    /** The user path: gallery, exact range 1-3 s, mp3 at 128k, the progress screen's result. */
    @Test
    public void convertsTheChosenRangeOfAGalleryVideoToMp3() throws Exception {
        Start phone = Start.boot(null);
        Phone.video("Movies/clip.mp4", 4);
        phone.input("tap videotomp3", "allow", "allow", "pick rv_bucket 0", "pick rv_video 0", "wait 3");
        VideoToMp3Activity act = (VideoToMp3Activity) phone.top();
        // The static duration is in milliseconds; 4 s of video must read as 4000 within 100 ms.
        assertEquals(4000, VideoToMp3Activity.videoDuration, 100);

        // The exact-time dialog takes seconds: 01 and 03 are stored as 1000 and 3000 ms once the
        // dialog is confirmed.
        phone.input("tap accurateBtn", "type start_time_ss 01", "type end_time3 03", "dialog positive", "tap trim_done");
        assertEquals(1000, VideoToMp3Activity.startTime);
        assertEquals(3000, VideoToMp3Activity.endTime);
        // After the probe the first choice copies the video's audio (aac, which the app names m4a).
        Spinner formats = (Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner1);
        assertEquals(" Copy  (m4a)", formats.getItemAtPosition(0));

        // Index 1 of the format spinner chooses mp3 over the copy entry at index 0.
        phone.input("pick spinner1 1", "pick spinner2 10", "type cf_filename cut", "dialog positive", "wait 10");
        assertTrue(act.isFinishing());
        progressShowActivity progress = (progressShowActivity) phone.top();
        assertTrue(progress.isFinished);
        Probe mp3 = Probe.of(new File(Phone.storage(), "AudioEditor/VideoToMp3/cut.mp3").getPath());
        assertNotNull(mp3);
        assertEquals("mp3", mp3.stream(mp3.first("audio"), "codec_name"));
        // 2000 ms is endTime 3000 minus startTime 1000, so only the chosen range was converted.
        assertEquals(2000, mp3.durationMs(), 150);
    }

    /** The search screen narrows the videos by title; a video under one second does not open the converter. */
    @Test
    public void gallerySearchNarrowsAndShortVideosAreRefused() throws Exception {
        Start phone = Start.boot(null);
        Phone.video("Movies/clip.mp4", 2);
        Phone.video("Movies/holiday.mp4", 2);
        // The half-second video sits in its own Short folder, so the test can pick its bucket by
        // name.
        Phone.video("Short/blink.mp4", 0.5);
        phone.input("tap videotomp3", "allow", "allow", "tap img_search", "type edt_search HOLI");
        SearchVideoActivity search = (SearchVideoActivity) phone.top();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rv_video);
        // Typing HOLI still finds holiday.mp4, so the title match ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("holiday.mp4", search.videoAdapter.videos.get(0).title);
        phone.input("type edt_search ");
        // An empty query restores all three videos from both folders, so the search is not limited
        // to one bucket.
        assertEquals(3, list.getAdapter().getItemCount());

        phone.input("back");
        BucketActivity buckets = (BucketActivity) phone.top();
        phone.input("pick rv_bucket " + buckets.bucketNames.indexOf("Short"), "pick rv_video 0");
        assertTrue(phone.top() instanceof VideoActivity);
        // A dialog shows and the video list stays on top, so the converter did not open for the
        // 0.5 s video.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The codec probe: audio that cannot be copied leaves only mp3; a video without audio is not converted. */
    @Test
    public void copyIsOfferedOnlyForCopyableAudio() throws Exception {
        File media = Files.createTempDirectory("v2m").toFile();
        // The first file carries mp3 audio inside mp4; the second has video only. Both are in one
        // folder, so each is reached through bucket 0.
        ffmpeg(new File(media, "mp3audio.mp4"), "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest", "-pix_fmt", "yuv420p", "-c:a", "libmp3lame");
        ffmpeg(new File(media, "silent.mp4"), "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2", "-pix_fmt", "yuv420p");
        Start phone = Start.boot(media);
        phone.input("tap videotomp3", "allow", "allow", "pick rv_bucket 0");
        phone.input("pick rv_video " + indexOf((VideoActivity) phone.top(), "mp3audio.mp4"), "wait 3", "tap trim_done");
        Spinner formats = (Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.spinner1);
        // For mp3 audio the copy entry is missing and mp3 is the only format offered.
        assertEquals(1, formats.getCount());
        assertEquals("mp3", formats.getItemAtPosition(0));

        // The format dialog is dismissed and the gallery opened again to reach the silent video.
        phone.input("dialog negative", "back", "tap videotomp3", "pick rv_bucket 0");
        phone.input("pick rv_video " + indexOf((VideoActivity) phone.top(), "silent.mp4"), "wait 3");
        Dialog before = ShadowDialog.getLatestDialog();
        phone.input("tap trim_done");
        // The latest dialog is the same object as before the tap, so no format dialog opened for a
        // video without audio.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        assertEquals(phone.top().getString(R.string.no_audio_txt), ShadowToast.getTextOfLatestToast());
    }

    /** Exact times: start after end, or an end past the video, are refused and leave the range as it was; an end
     * within a second of the video's end takes the whole video, also after a shorter end was set. */
    @Test
    public void exactTimesOutsideTheVideoAreRefused() throws Exception {
        Start phone = Start.boot(null);
        Phone.video("Movies/clip.mp4", 4);
        phone.input("tap videotomp3", "allow", "allow", "pick rv_bucket 0", "pick rv_video 0", "wait 3");
        VideoToMp3Activity act = (VideoToMp3Activity) phone.top();

        // Start 3 s after end 2 s is refused first; the next entry, an end at 9 s, lies past the 4
        // s video.
        phone.input("tap accurateBtn", "type start_time_ss 03", "type end_time3 02", "dialog positive");
        assertEquals(act.getString(R.string.start_greater_end_time), ShadowToast.getTextOfLatestToast());
        phone.input("tap accurateBtn", "type start_time_ss 01", "type end_time3 09", "dialog positive");
        assertEquals(act.getString(R.string.end_time_larger_video_len), ShadowToast.getTextOfLatestToast());
        // Both refusals leave the range bar at its full span of 0 to about 4000 and startTime at
        // 0.
        assertEquals(0, (int) act.rangeBar.getSelectedMinValue());
        assertEquals(4000, act.rangeBar.getSelectedMaxValue(), 100);
        assertEquals(0, VideoToMp3Activity.startTime);
        assertFalse(act.isFinishing());

        phone.input("tap accurateBtn", "type start_time_ss 01", "type end_time3 02", "dialog positive");
        assertEquals(2000, VideoToMp3Activity.endTime);
        // 04 lies within a second of the video's measured end, so endTime becomes exactly
        // videoDuration even though 2000 was set just before.
        phone.input("tap accurateBtn", "type start_time_ss 01", "type end_time3 04", "dialog positive");
        assertEquals(VideoToMp3Activity.videoDuration, VideoToMp3Activity.endTime);
    }

    /**
     * Finds a video by title. It throws AssertionError with the title, so a missing file fails the
     * test by name instead of picking row -1.
     */
    private static int indexOf(VideoActivity videos, String title) {
        for (int i = 0; i < videos.videos.size(); i++) if (videos.videos.get(i).title.equals(title)) return i;
        throw new AssertionError(title + " is not in the list");
    }

    private static void ffmpeg(File out, String... args) throws Exception {
        // -y overwrites an existing output and -v error keeps the log to errors. The output path
        // goes last, after the caller's arguments, and an exit code other than 0 fails the test.
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(java.util.Arrays.asList(args));
        cmd.add(out.getPath());
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }
}
