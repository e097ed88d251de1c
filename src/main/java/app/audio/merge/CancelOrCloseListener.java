/*
 * Handles the progress screen's cancel-or-close button: while the activity reports unfinished work
 * it shows the cancel dialog, otherwise it closes the activity.
 */
package app.audio.merge;

import android.view.View;

import com.elvania.ffmpeg.progressShowActivity;

public class  CancelOrCloseListener implements View.OnClickListener {
    public final progressShowActivity activity;

    public CancelOrCloseListener(progressShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.isFinished) {
            activity.showCancelDialog();
        } else {
            activity.finish();
        }
    }
}
