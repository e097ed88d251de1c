/*
 * Robolectric tests drive the scan screen two ways. The first boots the app, overwrites a listed
 * track on disk and taps the scan, then queries the MediaStore for that track's new title and
 * duration. The second fills AudioFileUtils.trackList by hand and sets AudioFileUtils.selectedType
 * before each build of the screen, so the order of those two assignments decides what each scan
 * measures. The scanned helper builds the screen directly and polls it until it can exit or the
 * wait runs out.
 */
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
        // The copy replaces the bytes but keeps the path, so the row found by _data can only read
        // After and about 3000 ms if the rescan reread this file.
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

    static TransparentActivity scanned() throws InterruptedException {
        // Builds the screen outside the app's own navigation. It polls at most 40 times at 50 ms,
        // about 2 s, and runs Phone.settle each round so posted work can finish. It returns even
        // if canExit is still false, so callers assert the state they expect.
        TransparentActivity scan = Robolectric.buildActivity(TransparentActivity.class).setup().get();
        for (int i = 0; i < 40 && !scan.canExit; i++) {
            Thread.sleep(50);
            Phone.settle();
        }
        return scan;
    }

    /** Back and OK do nothing until as many tracks as the count taken with the list have been scanned. */
    @Test
    public void staysUntilEveryTrackIsScanned() throws Exception {
        Phone.install();
        Phone.tone("Music/a.mp3", 1);
        Phone.tone("Music/b.mp3", 1);
        // The list comes straight from getAllTracks on a bare Activity, without booting the app,
        // so it holds just the two 1 s tones.
        AudioFileUtils.trackList = AudioTrack.getAllTracks(Robolectric.setupActivity(android.app.Activity.class));
        assertEquals(2, AudioFileUtils.trackList.size());

        AudioFileUtils.selectedType = 3;
        TransparentActivity waiting = scanned();
        // With selectedType 3 and two listed tracks the scan stops at 66% and canExit stays false,
        // so neither Back nor OK finishes the screen.
        assertEquals("66%", waiting.percentText.getText().toString());
        waiting.onBackPressed();
        waiting.okCancelButton.performClick();
        assertFalse(waiting.isFinishing());

        // With selectedType 2 the same two tracks complete the scan, and Back now finishes the
        // screen.
        AudioFileUtils.selectedType = 2;
        TransparentActivity done = scanned();
        assertTrue(done.canExit);
        done.onBackPressed();
        assertTrue(done.isFinishing());
    }
}
