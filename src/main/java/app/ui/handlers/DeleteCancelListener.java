/*
 * Click handler that only dismisses the given dialog; the adapter argument is not kept.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public class DeleteCancelListener
  implements View.OnClickListener
{
  public final Dialog dialog;

  public DeleteCancelListener(AudioListAdapter paramAudioListAdapter, Dialog paramDialog)
  {
    this.dialog = paramDialog;
  }

  @Override
  public void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
