/*
 * Click handler that drops the chosen album art: it resets imagePath to an empty string, which
 * MetaSaveClickListener reads as "no picked image", and clears the preview.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.MetaInputActivity;

public class ClearImageClickListener implements View.OnClickListener {
    public final MetaInputActivity activity;

    public ClearImageClickListener(MetaInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imagePath = "";
        activity.albumArtView.setImageDrawable(null);
    }
}
