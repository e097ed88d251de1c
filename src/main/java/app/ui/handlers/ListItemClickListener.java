/*
 * Handles a tap on an audio row by branching on the static ListActivity.operation string. Each tap
 * first records the track in ListActivity's static index, song and path fields and in the
 * activity's ringtoneUri. Depending on the operation, it then opens the split, omit or metadata
 * screen, opens the trim editor or the format dialog, fills one of the two mixing slots, or adds
 * the track to AudioFileUtils.cachedTracks and closes the activity. Any exception in that dispatch
 * shows a corrupted-file toast.
 */
package app.ui.handlers;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MetaInputActivity;
import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;

public class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final ListActivity listActivity;

    public ListItemClickListener(ListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's own item list, so it must match what the adapter
        // shows.
        final AudioTrack song = listActivity.songAdapter.items.get(position);
        // A null track, or one flagged isSelected, is ignored completely and changes no state.
        if(song!=null && !song.isSelected) {
            ListActivity.selectedIndex = position;
            ListActivity.selectedSong = null;
            ListActivity.selectedSong = song;
            ListActivity.lastFilePath = song.path;
            listActivity.ringtoneUri = Uri.parse(ListActivity.lastFilePath);
            try{
                Intent intent;
                if("split".equals(ListActivity.operation)) {
                    intent = new Intent( listActivity, SpliteAudioActivity.class);
                    intent.putExtra("path", ListActivity.lastFilePath);
                    listActivity.startActivity(intent);
                } else if("omit".equals(ListActivity.operation)) {
                    intent = new Intent( listActivity, OmitAudioActivity.class);
                    intent.putExtra("path", ListActivity.lastFilePath);
                    listActivity.startActivity(intent);
                } else if ("trim".equals(ListActivity.operation)) {
                    // The extension is the text after the last dot of the trimmed path, so
                    // "/music/a.mp3" gives "mp3"; a path with no dot yields the whole path. The
                    // match below is case-sensitive, so "MP3" shows the unsupported-format toast.
                    String afterDot = ListActivity.lastFilePath.trim().substring(ListActivity.lastFilePath.trim().lastIndexOf(".") + 1, ListActivity.lastFilePath.trim().length());
                    if (afterDot.equals("3gpp") || afterDot.equals("3gp") || afterDot.equals("mp3") || afterDot.equals("aac") || afterDot.equals("amr") || afterDot.equals("m4a") || afterDot.equals("wav")) {
                        listActivity.openTrimEditor(listActivity.ringtoneUri.toString());
                    } else {
                        Toast.makeText(listActivity, R.string.msg_when_audioformat_not_support, Toast.LENGTH_SHORT).show();
                    }
                } else if("mixing".equals(ListActivity.operation)) {
                    listActivity.mixingLayout.setVisibility(View.VISIBLE);
                    // Taps fill the first empty slot in order; once both slots hold tracks,
                    // further taps only show a toast and change nothing.
                    if(ListActivity.firstSong !=null && ListActivity.secondSong !=null) {
                        Toast mixSelectSongToast = Toast.makeText(listActivity, R.string.mix_alert_select_after_two_song, Toast.LENGTH_LONG);
                        mixSelectSongToast.setGravity(Gravity.CENTER, 0, 0);
                        mixSelectSongToast.show();
                    } else if(ListActivity.firstSong ==null) {
                        ListActivity.firstSong = song;
                        listActivity.firstSongNameText.setText(ListActivity.firstSong.title);
                    } else if(ListActivity.secondSong ==null) {
                        ListActivity.secondSong = song;
                        listActivity.secondSongNameText.setText(ListActivity.secondSong.title);
                    }
                    // This check runs after the slot is filled, so the button changes color on the
                    // same tap that fills the second slot.
                    if(ListActivity.firstSong !=null && ListActivity.secondSong !=null) {
                        listActivity.startMixingButton.setBackgroundColor(Color.parseColor("#464646"));
                    }


                } else if("metadata".equals(ListActivity.operation)) {
                    String afterDot = ListActivity.lastFilePath.trim().substring(ListActivity.lastFilePath.trim().lastIndexOf(".") + 1, ListActivity.lastFilePath.trim().length());

                    // Metadata editing is offered only for "mp3", in any case. Other files return
                    // without any message.
                    if (!afterDot.equalsIgnoreCase("mp3")) {
                        return;
                    }

                    intent = new Intent( listActivity, MetaInputActivity.class);
                    ListActivity.metaSong = null;
                    // metadataList is indexed by the adapter position, so it must stay in the same
                    // order as the adapter items.
                    ListActivity.metaSong = listActivity.metadataList.get(ListActivity.selectedIndex);
                    intent.putExtra("key", listActivity.ringtoneUri.toString());
                    listActivity.startActivity(intent);
                } else if ("add".equals(ListActivity.operation)) {
                    // The track is read from songList by the adapter position, so songList must be
                    // in adapter order. Each track flagged isSelected is then removed, and i steps
                    // back after a removal so the element that shifts into slot i is still
                    // checked.
                    AudioFileUtils.cachedTracks.add(listActivity.songList.get(ListActivity.selectedIndex));
                    for (int i = 0; i < listActivity.songList.size(); i++) {
                        if (listActivity.songList.get(i).isSelected) {
                            listActivity.songList.remove(i);
                            i--;
                        }
                    }
                    // Result code 2 with an empty intent goes back to the starting activity before
                    // this one closes.
                    listActivity.setResult(2, new Intent());
                    listActivity.finish();
                } else if ("convertformate".equals(ListActivity.operation)) {
                    listActivity.showFormatDialog( ListActivity.lastFilePath);
                }

            }catch (Exception e){
                e.printStackTrace();
                // A failure in any branch above, such as an index outside metadataList or
                // songList, ends with this toast instead of a crash.
                Toast.makeText(listActivity,R.string.crrupted_file_msg,Toast.LENGTH_LONG).show();
            }
        }
    }
}
