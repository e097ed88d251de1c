/*
 * Robolectric tests of SwapMainActivity, which shows one ViewPager tab per AudioEditor output
 * folder. Each test writes tone files with Phone.tone and drives the app through Start's input
 * steps. It then checks the current page, the rows of that page's AudioListFragment, files on
 * disk, MediaStore rows, ringtone defaults and the intents sent outside the app, which
 * phone.outside records. The helpers find a page's fragment by its pager tag, click a row through
 * the list's adapter and look a row up by title. The tests expect Trimmed files on tab 0, Merged
 * on tab 2 and VideoToMp3 on tab 5, and they set the static AudioFileUtils.tracks before starting
 * the activity so that it opens on tab 5.
 */
package com.download.freevideotomp3.swipetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import app.media.list.AudioListFragment;
import app.player.PlayerCallback;
import app.player.PlayerController;
import app.ui.handlers.AudioFileUtils;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;
import device.Phone;
import device.Start;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** "My files": one tab per output folder under AudioEditor/, and what a row offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwapMainActivityTest {

    /**
     * FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>", so
     * this finds only pages the adapter has already added and gives null for any other position.
     */
    static AudioListFragment page(SwapMainActivity swap, int position) {
        return (AudioListFragment) swap.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    /** A tap on a row of the page's list (the pages' lists share one id, so they are told apart here). */
    static void tapRow(AudioListFragment page, int row) {
        ListView list = page.listView;
        // The row view is built fresh from the adapter, so the row need not be on screen; position
        // and id are both passed as the row index.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    static int rowOf(AudioListFragment page, String title) {
        // Returns the first row whose title matches, or -1 when none does; tapRow would then fail
        // on getView(-1).
        for (int i = 0; i < page.items.size(); i++) if (page.items.get(i).title.equals(title)) return i;
        return -1;
    }

    static boolean inMediaStore(Context c, File f) {
        // Looks for an audio row whose _data column equals the file's absolute path.
        Cursor cur = c.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "_data=?",
                new String[]{f.getAbsolutePath()}, null);
        try {
            // An empty cursor makes moveToFirst return false, so a missing row gives false.
            return cur.moveToFirst();
        } finally {
            cur.close();
        }
    }

    /** The user path: the main screen's tile, the Merged tab, a row's Play, play. */
    @Test
    public void myFilesTileListsTheMergedResultAndPlaysIt() throws Exception {
        Start phone = Start.boot(null);
        // The two files go to different output folders, so neither should appear on tab 0, which
        // the activity opens on.
        Phone.tone("AudioEditor/Merged/joined.mp3", 6, "title=Joined");
        Phone.tone("AudioEditor/VideoToMp3/first.mp3", 1, "title=First");
        phone.input("tap my_gallery", "allow");
        SwapMainActivity swap = (SwapMainActivity) phone.top();
        assertEquals(0, swap.viewPager.getCurrentItem());
        assertEquals(0, page(swap, 0).listView.getCount());

        ((ViewGroup) swap.tabLayout.getChildAt(0)).getChildAt(2).performClick();
        // Gives the page switch and the list load time to finish before the asserts below.
        phone.input("wait 1");
        assertEquals(2, swap.viewPager.getCurrentItem());
        AudioListFragment merged = page(swap, 2);
        // Only joined.mp3 is under Merged; first.mp3 belongs to the VideoToMp3 tab.
        assertEquals(1, merged.listView.getCount());
        assertEquals("Joined", merged.items.get(0).title);

        // A row tap opens the action dialog whose buttons have ids starting with trim_dialog_;
        // play all opens AudioActivity on the file.
        tapRow(merged, 0);
        phone.input("tap trim_dialog_playall");
        AudioActivity player = (AudioActivity) phone.top();
        assertEquals("joined.mp3", player.nameText.getText().toString());
        // The duration is shown as m:ss, so the 6 s tone reads "0:06", and the seek bar's maximum
        // is in milliseconds (6000, within 150).
        assertEquals("0:06", player.durationText.getText().toString());
        assertEquals(6000, player.mSeekBar.getMax(), 150);
        // btn_layout toggles playback; the 3 s wait lets the position move past zero so the next
        // three checks can see it advance.
        phone.input("tap btn_layout", "wait 3");
        assertTrue(((PlayerController) player.playbackController).player.isPlaying());
        assertTrue(player.mSeekBar.getProgress() > 0);
        assertNotEquals("0:00", player.currentPositionText.getText().toString());
        ((PlayerController) player.playbackController).scheduler.shutdownNow();
    }

    /** As the screens after a job open it (VideoToMp3 writes tab 5): its two files; delete, share, set as ringtone, delete all. */
    @Test
    public void openedOnTheVideoToMp3TabDeletesSharesAndSetsTheRingtone() throws Exception {
        Start phone = Start.boot(null);
        File joined = Phone.tone("AudioEditor/Merged/joined.mp3", 1, "title=Joined");
        File first = Phone.tone("AudioEditor/VideoToMp3/first.mp3", 1, "title=First");
        File second = Phone.tone("AudioEditor/VideoToMp3/second.mp3", 2, "title=Second");
        // Set before the activity starts so that it opens on tab 5 instead of tab 0.
        AudioFileUtils.tracks = 5;
        phone.top().startActivity(new Intent(phone.top(), SwapMainActivity.class));
        phone.input("wait 1");
        SwapMainActivity swap = (SwapMainActivity) phone.top();
        assertEquals(5, swap.viewPager.getCurrentItem());
        AudioListFragment page = page(swap, 5);
        // Both VideoToMp3 files are listed, and joined.mp3 is not.
        assertEquals(2, page.listView.getCount());

        // The row is found by title because these checks do not fix the list's order.
        tapRow(page, rowOf(page, "First"));
        // The delete action asks for confirmation; cf_ok is that dialog's OK button.
        phone.input("tap trim_dialog_delete", "tap cf_ok");
        assertFalse(first.exists());
        // Deleting must remove the MediaStore row as well as the file.
        assertFalse(inMediaStore(swap, first));
        // The same fragment's list shrinks in place, leaving Second as row 0.
        assertEquals(1, page.listView.getCount());
        assertEquals("Second", page.items.get(0).title);

        tapRow(page, 0);
        phone.input("tap trim_dialog_share");
        // The last outgoing intent is a chooser, which carries the actual ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent share = phone.outside.get(phone.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Without the read grant, the receiving app could not open the content uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through this content provider authority rather than as a file path,
        // and the uri's path still ends with the file's folder and name.
        assertEquals("com.download.freevideotomp3.audioconvert.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/AudioEditor/VideoToMp3/second.mp3"));

        tapRow(page, 0);
        phone.input("tap trim_dialog_useas", "tap useas_ringtone");
        String ringtone = RingtoneManager.getActualDefaultRingtoneUri(swap, RingtoneManager.TYPE_RINGTONE).toString();
        // Phone.pathOf maps the stored ringtone uri back to a file path so that it can be compared
        // with second.mp3.
        assertEquals(second.getAbsolutePath(), Phone.pathOf(ringtone));

        tapRow(page, 0);
        phone.input("tap trim_dialog_deleteall", "tap cf_ok");
        assertFalse(second.exists());
        assertEquals(0, page.listView.getCount());
        assertTrue(joined.exists());
    }

    /** Without the user's grant to change system settings, "notification tone" opens that settings
     * screen and changes nothing; the alarm tone goes to the alarm default only. */
    @Test
    public void useAsNeedsTheWriteSettingsGrantAndSetsOnlyItsOwnDefault() throws Exception {
        Start phone = Start.boot(null);
        File tone = Phone.tone("AudioEditor/Trimmed/cut.mp3", 1, "title=Cut");
        Context ctx = phone.top();
        AppOpsManager ops = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
        // Marks the WRITE_SETTINGS app-op as denied for this app's uid and package.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ERRORED);
        phone.input("tap my_gallery", "allow");
        SwapMainActivity swap = (SwapMainActivity) phone.top();
        AudioListFragment page = page(swap, 0);
        // Row 0 is cut.mp3, the only file in Trimmed, which is tab 0's folder.
        tapRow(page, 0);
        phone.input("tap trim_dialog_useas", "tap useas_notification");
        // The notification default stays unset because the app lacks the grant.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(swap, RingtoneManager.TYPE_NOTIFICATION));
        // Instead of changing the setting, the app sends the user to the screen that grants
        // write-settings access.
        Intent settings = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
        tapRow(page, 0);
        phone.input("tap trim_dialog_useas", "tap useas_alarmtone");
        // With the grant, the alarm default now points at the file, and the two checks below show
        // that the notification and ringtone defaults are still unset.
        assertEquals(tone.getAbsolutePath(), Phone.pathOf(RingtoneManager.getActualDefaultRingtoneUri(swap, RingtoneManager.TYPE_ALARM).toString()));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(swap, RingtoneManager.TYPE_NOTIFICATION));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(swap, RingtoneManager.TYPE_RINGTONE));
    }

    /** The player: without a file it closes at once; after the screen was left (onStop releases the
     * player) and shown again, play still plays; pause and play keep one position report a second; a seek
     * ends where the finger left the bar. */
    @Test
    public void playerPlaysAgainAfterTheScreenWasLeftAndSeeks() throws Exception {
        // Installs the phone without booting the main screen, because AudioActivity is built
        // directly here.
        Phone.install();
        File tone = Phone.tone("Music/song.mp3", 5);
        // Without the FilePath extra, the activity is already finishing once setup returns.
        assertTrue(Robolectric.buildActivity(AudioActivity.class).setup().get().isFinishing());

        ActivityController<AudioActivity> ctl = Robolectric.buildActivity(AudioActivity.class,
                new Intent().putExtra("FilePath", tone.getAbsolutePath())).setup();
        // Runs the activity through pause and stop and back to resume, so the play click below
        // comes after onStop and onRestart.
        ctl.pause().stop().restart().start().resume();
        AudioActivity player = ctl.get();
        player.findViewById(R.id.btn_layout).performClick();
        PlayerController pc = (PlayerController) player.playbackController;
        assertTrue(pc.player.isPlaying());

        // Pause and play again: the position is still reported once a second, not once per play.
        player.findViewById(R.id.btn_layout).performClick();
        // This second click is the play half of a pause and play pair.
        player.findViewById(R.id.btn_layout).performClick();
        // A one-element array lets the anonymous callback below count into a final local.
        final int[] reports = {0};
        PlayerCallback screen = pc.callback;
        // Only onPosition calls are counted; state and status reports are ignored.
        pc.callback = new PlayerCallback() {
            public void onPosition(int position) { reports[0]++; }
            public void onState(int state) { }
            public void onStatus(String status) { }
        };
        // At one report a second, 2.2 s yields 2 reports, or 3 if a tick falls right at the start;
        // a second timer left running by the extra play would give 4 or more.
        Thread.sleep(2200);
        assertTrue(reports[0] + " reports", reports[0] >= 2 && reports[0] <= 3);
        pc.callback = screen;

        // The shadow exposes the listener the activity set on the bar, so the calls below can act
        // out a drag: touch, move to 3000 ms by the user, and release.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(player.mSeekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(player.mSeekBar);
        drag.onProgressChanged(player.mSeekBar, 3000, true);
        drag.onStopTrackingTouch(player.mSeekBar);
        // Runs the work queued on the main looper so the seek has taken effect before the position
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, pc.player.getCurrentPosition(), 100);
        // Stops the controller's scheduler so no position task keeps running after the test ends.
        pc.scheduler.shutdownNow();
    }
}
