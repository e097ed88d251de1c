/*
 * Click handler that closes the metadata input screen without saving, leaving the edited fields
 * unsent and the static metaSong unchanged.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.MetaInputActivity;

public class MetaInputCloseClickListener implements View.OnClickListener {
    public final MetaInputActivity activity;

    public MetaInputCloseClickListener(MetaInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
