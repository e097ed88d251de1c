/*
 * Save handler for the metadata screen. After the activity's free-space check, it copies each edit
 * field into an intent for the servicestart service with the "changemetadata" flag. For album art
 * it uses the picked image, or the song's existing art saved as a thumbnail, or a default image.
 * It reads the static ListActivity.metaSong, which must be set before this screen opens, and then
 * closes both the list screen and this one. Any exception shows a corrupted-file toast and closes
 * the screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.MetaInputActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class MetaSaveClickListener implements View.OnClickListener {
    public final MetaInputActivity activity;

    public MetaSaveClickListener(MetaInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // checkFreeSpace sets hasEnoughSpace; when it is false the click does nothing and the
        // screen stays open.
        activity.checkFreeSpace();
        if (activity.hasEnoughSpace) {
            try {
                Intent inn = new Intent(activity, servicestart.class);

                String alName = activity.albumEdit.getText().toString();
                String trName = activity.titleEdit.getText().toString();
                String arName = activity.artistEdit.getText().toString();
                String geName = activity.genreEdit.getText().toString();
                String comName = activity.composerEdit.getText().toString();
                String yName = activity.yearEdit.getText().toString();
                String tnNo = activity.trackNoEdit.getText().toString();
                String dnNO = activity.discNoEdit.getText().toString();

                // The album name always gets "1" appended: "Hits" becomes "Hits1", and an empty
                // field becomes "unknown1".
                if (alName != null && !alName.equals("")) {
                    alName = alName + "1";
                } else {
                    alName = "unknown1";
                }
                inn.putExtra("albumname", alName);

                if (trName != null) {
                    trName = activity.titleEdit.getText().toString();
                    // If a file with this title already exists under "MetadataChanged", the
                    // current millisecond time is appended to the title, so "Song" becomes "Song"
                    // followed by that number.
                    if (MainActivity.fileExists("MetadataChanged", trName)) {
                        trName = trName + System.currentTimeMillis();
                    }
                } else {
                    trName = ListActivity.metaSong.title;
                }
                inn.putExtra("title", trName);

                if (arName != null) {
                    inn.putExtra("artistname", activity.artistEdit.getText().toString());
                } else {
                    inn.putExtra("artistname", "unknown");
                }

                if (geName != null) {
                    inn.putExtra("genere", activity.genreEdit.getText().toString());
                } else {
                    inn.putExtra("genere", "unknown");
                }

                if (comName != null) {
                    inn.putExtra("composer", activity.composerEdit.getText().toString());
                } else {
                    inn.putExtra("composer", "unknown");
                }

                if (yName != null) {
                    inn.putExtra("year", activity.yearEdit.getText().toString());
                } else {
                    inn.putExtra("year", "2016");
                }

                if (tnNo != null) {
                    inn.putExtra("track", activity.trackNoEdit.getText().toString());
                } else {
                    inn.putExtra("track", "1");
                }

                if (dnNO != null) {
                    inn.putExtra("disk", activity.discNoEdit.getText().toString());
                } else {
                    inn.putExtra("disk", "1");
                }

                // Images are chosen in this order: a picked image path comes first. Otherwise
                // loadAlbumArt for the song's albumId decides the rest: null gives the default
                // image path, and anything else is saved through saveThumbnail and that file's
                // path is used.
                if (!activity.imagePath.equals("")) {
                    inn.putExtra("imageurl", activity.imagePath);

                } else if (AudioTrack.loadAlbumArt(ListActivity.metaSong.albumId) == null) {
                    activity.imagePath = MainActivity.getDefaultImagePath();
                    inn.putExtra("imageurl", activity.imagePath);
                } else {
                    activity.imagePath = activity.saveThumbnail(AudioTrack.loadAlbumArt(ListActivity.metaSong.albumId), 1L);
                    // The saved thumbnail path is passed to scanMedia four times in a row before
                    // it goes into the intent.
                    for (int i = 0; i < 4; i++) {
                        activity.scanMedia(activity.imagePath);
                    }
                    inn.putExtra("imageurl", activity.imagePath);
                }
                // metaSong is read here before the null check below, so a null metaSong throws at
                // this point and ends in the outer catch, which shows the corrupted-file toast.
                inn.putExtra("audiopath", ListActivity.metaSong.path);
                inn.putExtra("flag", "changemetadata");
                // The service starts only when the song has a path, but both screens below are
                // closed either way.
                if (ListActivity.metaSong != null && ListActivity.metaSong.path != null) {
                    activity.startService(inn);
                }
                RingdroidEditActivity.savedName = null;
                try {
                    // Closing the list screen through its static instance has its own try, so a
                    // failure there is only logged and this screen still finishes.
                    if (ListActivity.instance != null) {
                        ListActivity.instance.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.finish();
            } catch (Exception e) {
                Toast.makeText(activity, R.string.crrupted_file_msg, Toast.LENGTH_LONG).show();
                activity.finish();
                e.printStackTrace();
            }
        }
    }
}
