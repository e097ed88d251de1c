package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.provider.MediaStore;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;
import device.Phone;
import device.Start;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** "Scan all songs": rescans the phone's tracks, then lets the user back to the list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransparentActivityTest {

    /** The user path: a track changed on disk since the last scan; the rescan brings the MediaStore up to
     * date, and OK returns to the track list. */
    @Test
    public void scanAllSongsRescansTheTracksAndReturns() throws Exception {
        Start phone = Start.boot(null);
        File song = Phone.tone("Music/song.mp3", 1, "title=Before");
        phone.input("tap trim", "allow");
        File newer = Phone.tone("Podcasts/newer.mp3", 3, "title=After");
        Files.copy(newer.toPath(), song.toPath(), StandardCopyOption.REPLACE_EXISTING);

        phone.input("tap scan_all_song", "wait 2");
        TransparentActivity scan = (TransparentActivity) phone.top();
        assertTrue(scan.canExit);
        assertEquals("100%", scan.percentText.getText().toString());
        Cursor c = scan.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "duration"}, "_data=?", new String[]{song.getAbsolutePath()}, null);
        assertTrue(c.moveToFirst());
        assertEquals("After", c.getString(0));
        assertEquals(3000, c.getLong(1), 150);
        c.close();

        phone.input("tap scan_ok_cancel");
        assertTrue(scan.isFinishing());
        assertTrue(phone.top() instanceof ListActivity);
    }

    /** Back and OK do nothing until every track has been scanned. */
    @Test
    public void staysUntilTheScanIsDone() throws Exception {
        Phone.install();
        Phone.tone("Music/a.mp3", 1);
        Phone.tone("Music/b.mp3", 1);
        AudioFileUtils.trackList = AudioTrack.getAllTracks(Robolectric.setupActivity(android.app.Activity.class));
        AudioFileUtils.selectedType = (short) AudioFileUtils.trackList.size();
        assertEquals(2, AudioFileUtils.selectedType);

        ActivityController<TransparentActivity> ctl = Robolectric.buildActivity(TransparentActivity.class).setup();
        TransparentActivity scan = ctl.get();
        scan.onBackPressed();
        scan.okCancelButton.performClick();
        assertFalse(scan.isFinishing());

        for (int i = 0; i < 100 && !scan.canExit; i++) {
            Thread.sleep(50);
            Phone.settle();
        }
        System.out.println("DBG " + scan.itemCount + " " + scan.scanProgress + " " + AudioFileUtils.trackList.get(0).isSelected + " " + Phone.storage());
        assertTrue(scan.canExit);
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
    }
}
