/*
 * Click handler that closes the given dialog; of its constructor arguments only the dialog is
 * stored.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MixActivity;

public class DismissClickListener2
  implements View.OnClickListener
{
  public final Dialog dialog;
  
  public DismissClickListener2(MixActivity paramMixActivity, Dialog paramDialog)
  {
    this.dialog = paramDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
