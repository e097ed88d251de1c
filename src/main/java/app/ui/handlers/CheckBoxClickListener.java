/*
 * Toggles the image and the activity's position string between "0" and "1". From "0", a click
 * opens a dialog whose OK button, through FedOkClickListener, sets "1" and the checked image; from
 * any other value it goes straight back to "0" and the unchecked image with no dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.download.freevideotomp3.audioconvert.R;

public class CheckBoxClickListener implements View.OnClickListener {
    public final MergeButtonClickListener owner;
    public final ImageView imageView;

    public CheckBoxClickListener(MergeButtonClickListener mergeButtonClickListener, ImageView imageView) {
        this.owner = mergeButtonClickListener;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on every click, even when the else branch below never shows it.
        final Dialog d = new Dialog(owner.activity, R.style.CustomStyle);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.fedinalertdialog);
        Button fead = (Button) d.findViewById(R.id.fed_ok);
        fead.setOnClickListener(new FedOkClickListener(this, d));

        if (owner.activity.position.equals("0")) {
            d.show();
        } else {
            imageView.setImageResource(R.drawable.uncheak);
            owner.activity.position = "0";
        }
    }
}
