package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import app.ui.handlers.FilePickerActivity;
import com.elvania.ffmpeg.progressShowActivity;
import device.Phone;
import device.Probe;
import device.Start;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Convert format: the track list, its search box, the convert dialog and the shared engine's progress screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListActivityTest {

    private static final String TILE = "tap convert_formate";

    private static File converted(String name) {
        return new File(Phone.storage(), "AudioEditor/Format Conversion/" + name);
    }

    /** The row the media store holds for a path, as a content uri; null when the path is not there. */
    private static Uri inMediaStore(File f) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getPath()}, null);
        try {
            return c.moveToFirst() ? Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, c.getString(0)) : null;
        } finally {
            c.close();
        }
    }

    /** The list row of the track at this path. Rows are looked up because the previous test's watchdog thread can
     * still scan its result into this test's media store. */
    private static int rowOf(Start phone, String path) {
        ListView list = (ListView) phone.top().findViewById(R.id.galleryListview);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((app.ui.handlers.AudioTrack) list.getAdapter().getItem(i)).path.endsWith(path)) row = i;
        return row;
    }

    /** The input that picks the list row of the track at this path. */
    private static String pick(Start phone, String path) {
        return "pick galleryListview " + rowOf(phone, path);
    }

    private static void assertResultState(progressShowActivity progress) {
        assertTrue(progress.isFinished);
        assertEquals(100, progressShowActivity.progressBar.getProgress());
        assertEquals("100%", progress.statusText.getText().toString());
    }

    /** The user path: mp3 to m4a (aac in an mp4 container), then, in the same run, to wav; both end on the result screen and in the media store. */
    @Test
    public void convertsAToneToM4aAndThenToWav() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 3, "title=Alpha");
        phone.input(TILE, "allow");
        phone.input(pick(phone, "/Music/a.mp3"), "pick spinner1 3", "dialog positive", "wait 6");
        progressShowActivity progress = (progressShowActivity) phone.top();
        assertResultState(progress);
        File m4a = converted("Alpha FormateConversion.m4a");
        Probe p = Probe.of(m4a.getPath());
        assertNotNull(p);
        assertTrue(p.format(), p.format().contains("mp4"));
        assertEquals("aac", p.stream(p.first("audio"), "codec_name"));
        assertEquals(3000, p.durationMs(), 150);
        assertEquals("Alpha FormateConversion", p.tag("title"));
        assertNotNull(inMediaStore(m4a));

        // Back from the result screen, a second job in the same process: wav (its audio stays mp3, as the task's comment says).
        // The list now also holds the m4a result; the source is picked again.
        phone.input("back", TILE, "allow");
        phone.input(pick(phone, "/Music/a.mp3"), "pick spinner1 1", "type cf_filename tone", "dialog positive", "wait 6");
        progress = (progressShowActivity) phone.top();
        assertResultState(progress);
        File wav = converted("tone.wav");
        p = Probe.of(wav.getPath());
        assertNotNull(p);
        assertEquals("wav", p.format());
        assertEquals("mp3", p.stream(p.first("audio"), "codec_name"));
        assertEquals(3000, p.durationMs(), 150);
        assertNotNull(inMediaStore(wav));
    }

    /** The search box keeps only the tracks whose title or artist starts with the typed text, also where the title
     * is shorter than that text; clearing it brings all back. */
    @Test
    public void searchNarrowsTheListToMatchingTitles() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 1, "title=Alpha");
        Phone.tone("Music/b.mp3", 1, "title=Beta");
        Phone.tone("Music/c.mp3", 1, "title=Alpine");
        Phone.tone("Music/d.mp3", 1, "title=B", "artist=Zed");
        phone.input(TILE, "allow");
        ListView list = (ListView) phone.top().findViewById(R.id.galleryListview);
        assertEquals(4, list.getAdapter().getCount());
        phone.input("type search_song AL");
        assertEquals(2, list.getAdapter().getCount());
        for (int i = 0; i < 2; i++) assertTrue(((app.ui.handlers.AudioTrack) list.getAdapter().getItem(i)).title.startsWith("Alp"));
        phone.input("type search_song bet");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Beta", ((app.ui.handlers.AudioTrack) list.getAdapter().getItem(0)).title);
        phone.input("type search_song ze");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("B", ((app.ui.handlers.AudioTrack) list.getAdapter().getItem(0)).title);
        phone.input("type search_song ");
        assertEquals(4, list.getAdapter().getCount());
    }

    /** A row's Share hands the track on through the app's provider with read access; the file browser opens on
     * /storage each time, not only the first. */
    @Test
    public void sharesARowAndBrowsesFromStorage() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 1, "title=Alpha");
        phone.input(TILE, "allow");
        ListView list = (ListView) phone.top().findViewById(R.id.galleryListview);
        list.getAdapter().getView(rowOf(phone, "/Music/a.mp3"), null, list).findViewById(R.id.up).performClick();
        phone.input("tap list_dialog_share");
        Intent share = phone.outside.get(phone.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/Music/a.mp3"));

        phone.input("tap browse_file", "back", "tap browse_file");
        assertEquals("/storage", ((FilePickerActivity) phone.top()).currentFolder.getPath());
    }

    /** "Use as" Default Ringtone (the user has let the app change system settings): the result becomes the phone's ringtone. */
    @Test
    public void useAsDefaultRingtoneMakesTheResultThePhonesRingtone() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 2, "title=Alpha");
        phone.input(TILE, "allow");
        phone.input(pick(phone, "/Music/a.mp3"), "pick select_type 1", "dialog positive", "wait 6");
        assertResultState((progressShowActivity) phone.top());
        File mp3 = converted("Alpha FormateConversion.mp3");
        Uri row = inMediaStore(mp3);
        assertNotNull(row);
        // The app names the row through MediaStore.Audio.Media.getContentUriForPath, which calls paths outside /storage
        // (Robolectric's storage) "internal"; the row's id is what matters.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(mp3.getPath()), ContentUris.parseId(row)),
                RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE));
    }

    /** Cancelling from the progress screen (Back, then Yes): the screen closes unfinished and no result stays behind. */
    @Test
    public void cancellingFromTheProgressScreenLeavesNoFinishedState() throws Exception {
        Start phone = Start.boot(null);
        Phone.tone("Music/a.mp3", 6, "title=Alpha");
        phone.input(TILE, "allow");
        phone.input(pick(phone, "/Music/a.mp3"), "dialog positive");
        progressShowActivity progress = (progressShowActivity) phone.top();
        phone.input("back", "dialog positive", "wait 4");
        assertTrue(progress.isFinishing());
        File mp3 = converted("Alpha FormateConversion.mp3");
        assertFalse(mp3.exists());
        assertEquals(null, inMediaStore(mp3));
        assertFalse(phone.top() instanceof progressShowActivity);
    }
}
