/*
 * Closes the mix screen when the attached view is tapped, by finishing the MixActivity passed to
 * the constructor.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.MixActivity;

public class CloseClickListener implements View.OnClickListener {
    public final MixActivity mixActivity;

    public CloseClickListener(MixActivity mixActivity2) {
        this.mixActivity = mixActivity2;
    }

    @Override
    public void onClick(View view) {
        this.mixActivity.finish();
    }
}
