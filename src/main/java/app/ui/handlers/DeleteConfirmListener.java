/*
 * Runs a confirmed delete: removes the file through AudioFileUtils.deleteAudioFile, drops the
 * entry at position from the adapter's items, refreshes the activity's songAdapter and closes the
 * dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public class DeleteConfirmListener
  implements View.OnClickListener
{
  public final AudioListAdapter adapter;
  public final String filePath;
  public final int position;
  public final Dialog dialog;
  
  public DeleteConfirmListener(AudioListAdapter paramAudioListAdapter, String paramString, int paramInt, Dialog paramDialog)
  {
    this.adapter = paramAudioListAdapter;
    this.filePath = paramString;
    this.position = paramInt;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    AudioFileUtils.deleteAudioFile(this.adapter.activity, this.filePath);
    // remove(int) shifts every later entry down by one.
    this.adapter.items.remove(this.position);
    this.adapter.activity.songAdapter.notifyDataSetChanged();
    this.dialog.dismiss();
  }
}
