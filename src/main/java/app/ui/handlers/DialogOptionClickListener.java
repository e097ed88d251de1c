/*
 * Click handler for an option chosen on one audio file, routed by the static
 * ListActivity.operation. "trim" opens the trim editor for supported extensions. "mixing" fills
 * the first empty static song slot. "metadata" opens MetaInputActivity for mp3 files.
 * "convertformate" shows the format dialog. "add" appends the item to AudioFileUtils.cachedTracks
 * and closes the list with result code 2. The dialog is dismissed before any branch runs.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MetaInputActivity;
import com.download.freevideotomp3.audioconvert.R;

public class DialogOptionClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;
    public final Dialog dialog;
    public final String extension;
    public final String path;
    public final int position;

    public DialogOptionClickListener(AudioListAdapter owner, Dialog dialog, String extension, String path, int position) {
        this.owner = owner;
        this.dialog = dialog;
        this.extension = extension;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if ("trim".equals(ListActivity.operation)) {
            // Extension matching here is case-sensitive against lowercase names, so "MP3" falls to
            // the unsupported-format toast, while the metadata branch below accepts any case.
            if (extension.equals("3gpp") || extension.equals("3gp") || extension.equals("mp3") || extension.equals("aac") || extension.equals("amr") || extension.equals("m4a") || extension.equals("wav")) {
                owner.activity.openTrimEditor(path.toString());
            } else {
                Toast.makeText(owner.activity, R.string.msg_when_audioformat_not_support, Toast.LENGTH_SHORT).show();
            }

        } else if ("mixing".equals(ListActivity.operation)) {
            owner.activity.mixingLayout.setVisibility(View.VISIBLE);
            // When both slots are full, a further pick changes nothing and only shows a hint near
            // the bottom left. Otherwise the item goes into the first empty slot, so after the
            // first song is cleared, the next pick fills the first slot again.
            if (ListActivity.firstSong != null && ListActivity.secondSong != null) {
                Toast toast = Toast.makeText(owner.activity, R.string.mix_alert_select_after_two_song, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, 20, 200);
                toast.show();
            } else if (ListActivity.firstSong == null) {
                ListActivity.firstSong = owner.items.get(position);
                owner.activity.firstSongNameText.setText(ListActivity.firstSong.title);
            } else if (ListActivity.secondSong == null) {
                ListActivity.secondSong = owner.items.get(position);
                owner.activity.secondSongNameText.setText(ListActivity.secondSong.title);
            }

            // Once both slots hold songs, the mix button takes the "#292929" color; the clear
            // handlers set it back to "#373737".
            if (ListActivity.firstSong != null && ListActivity.secondSong != null) {
                owner.activity.startMixingButton.setBackgroundColor(Color.parseColor("#292929"));
            }
        } else {
            if ("metadata".equals(ListActivity.operation)) {
                // Metadata editing opens only for "mp3", in any case; other files do nothing.
                // metaSong must be set before the screen starts, because the save handler reads
                // it.
                if (extension.equalsIgnoreCase("mp3")) {
                    Intent i = new Intent(owner.activity, MetaInputActivity.class);
                    ListActivity.metaSong = null;
                    ListActivity.metaSong = owner.items.get(position);
                    i.putExtra("key", path.toString());
                    owner.activity.startActivity(i);
                }
            } else if ("convertformate".equals(ListActivity.operation)) {
                owner.activity.showFormatDialog(path);
            } else {
                // Here operation must not be null, because equals is called on it; any value other
                // than "add" only closes the dialog.
                if (ListActivity.operation.equals("add")) {
                    AudioFileUtils.cachedTracks.add(owner.items.get(position));
                    // The caller gets result code 2 with an empty intent; the added track reaches
                    // it only through the static cachedTracks list.
                    owner.activity.setResult(2, new Intent());
                    owner.activity.finish();
                }
            }
        }
    }
}
