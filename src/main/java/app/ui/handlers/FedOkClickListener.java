/*
 * OK button of the dialog opened by CheckBoxClickListener: sets the activity's position to "1",
 * shows the checked image on the owner's image view and closes the dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.download.freevideotomp3.audioconvert.R;

public class FedOkClickListener implements View.OnClickListener {
    public final CheckBoxClickListener owner;
    public final Dialog dialog;

    public FedOkClickListener(CheckBoxClickListener checkBoxClickListener, Dialog d) {
        this.owner = checkBoxClickListener;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        owner.owner.activity.position = "1";
        owner.imageView.setImageResource(R.drawable.cheak);
        dialog.dismiss();
    }
}
