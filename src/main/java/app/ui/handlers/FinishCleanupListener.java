/*
 * Closes ListActivity, first removing ad rows when ads are active. Ads count as active when the
 * stored purchase flag is not true, a network is available and the facebookTransparentActivity
 * preference is true. In that case every entry with isSelected set is removed from metadataList
 * for the metadata operation, or from AudioFileUtils.trackList otherwise.
 */
package app.ui.handlers;

import android.view.View;

import app.ads.AdManager;
import app.ads.PrefKeys;

import com.download.freevideotomp3.audioconvert.ListActivity;

public class FinishCleanupListener
  implements View.OnClickListener
{
  public final ListActivity activity;
  
  public FinishCleanupListener(ListActivity paramListActivity)
  {
    this.activity = paramListActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      if ((!AdManager.parseBool(AdManager.getStoredValue(this.activity, PrefKeys.purchaseFlag, "InApp")))
          && (AdManager.isNetworkAvailable(this.activity))
          && (AdManager.parseBool(AdManager.getStoredValue(this.activity, PrefKeys.facebookTransparentActivity, "facebookTransparentActivity"))))
      {
        // drop the ad rows before leaving; iterate backwards so removals do not shift unchecked rows
        if ("metadata".equals(ListActivity.operation))
        {
          // The metadata operation keeps its rows in the activity's metadataList; every other
          // operation uses the shared AudioFileUtils.trackList.
          int i = this.activity.metadataList.size() - 1;
          while (i >= 0)
          {
            if (this.activity.metadataList.get(i).isSelected) {
              this.activity.metadataList.remove(i);
            }
            i -= 1;
          }
        }
        else
        {
          int i = AudioFileUtils.trackList.size() - 1;
          while (i >= 0)
          {
            if (AudioFileUtils.trackList.get(i).isSelected) {
              AudioFileUtils.trackList.remove(i);
            }
            i -= 1;
          }
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // finish runs after the try, so the activity closes even when a preference read or a removal
    // throws.
    this.activity.finish();
  }
}
