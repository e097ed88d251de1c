/*
 * Sits between the options dialog's delete action and the confirmation dialog. It refuses to
 * delete a track the current operation still needs: in mixing mode either chosen mix track,
 * matched by path, and in add mode any path in AudioFileUtils.cachedTracks. A refusal shows a
 * toast and stops. Otherwise, and for every other operation, it calls showDeleteDialog with the
 * same path and position.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

public class DeleteValidateListener
  implements View.OnClickListener
{
  public final AudioListAdapter adapter;
  public final Dialog dialog;
  public final String filePath;
  public final int position;
  
  public DeleteValidateListener(AudioListAdapter paramAudioListAdapter, Dialog paramDialog, String paramString, int paramInt)
  {
    this.adapter = paramAudioListAdapter;
    this.dialog = paramDialog;
    this.filePath = paramString;
    this.position = paramInt;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Dismissed before the checks, so a refusal leaves no dialog open.
    this.dialog.dismiss();
    if (ListActivity.operation.equals("mixing"))
    {
      AudioTrack firstSong = ListActivity.firstSong;
      if ((firstSong != null) && (firstSong.path.equals(this.filePath)))
      {
        Toast.makeText(this.adapter.activity, R.string.slect_mix_after_delete_alert, Toast.LENGTH_LONG).show();
        return;
      }
      AudioTrack secondSong = ListActivity.secondSong;
      if ((secondSong != null) && (secondSong.path.equals(this.filePath)))
      {
        Toast.makeText(this.adapter.activity, R.string.slect_mix_after_delete_alert, Toast.LENGTH_LONG).show();
        return;
      }
    }
    else if (ListActivity.operation.equals("add"))
    {
      // only allow deleting when the file is not queued for merging
      boolean notQueued = false;
      // notQueued becomes true only when the scan passes the end without a match; an empty
      // cachedTracks sets it on the first pass.
      int i = 0;
      for (;;)
      {
        if (i >= AudioFileUtils.cachedTracks.size())
        {
          notQueued = true;
          break;
        }
        if (AudioFileUtils.cachedTracks.get(i).path.equals(this.filePath))
        {
          Toast.makeText(this.adapter.activity, R.string.slect_merge_after_delete_alert, Toast.LENGTH_LONG).show();
          break;
        }
        i += 1;
      }
      if (!notQueued) {
        return;
      }
    }
    this.adapter.showDeleteDialog(this.filePath, this.position);
  }
}
