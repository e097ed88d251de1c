/*
 * Opens the system internal-storage settings screen for MixActivity under request code 5, so the
 * result returns to MixActivity with that code, then closes the prompting dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MixActivity;

public class MixStorageSettingsListener
  implements View.OnClickListener
{
  public final Dialog dialog;
  public final MixActivity mixActivity;
  
  public MixStorageSettingsListener(MixActivity paramMixActivity, Dialog paramDialog)
  {
    this.mixActivity = paramMixActivity;
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.mixActivity.startActivityForResult(new Intent("android.settings.INTERNAL_STORAGE_SETTINGS"), 5);
    this.dialog.dismiss();
  }
}
