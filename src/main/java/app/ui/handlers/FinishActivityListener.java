/*
 * Closes the scanning screen only after canExit is set. ProgressRunnable sets it when the media
 * scan finishes or fails, and earlier taps are ignored.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.TransparentActivity;

public class FinishActivityListener implements View.OnClickListener {
    public final TransparentActivity activity;

    public FinishActivityListener(TransparentActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(View v) {
        if(activity.canExit){
        activity.finish();
    }
}
}
