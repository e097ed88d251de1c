package app.editor.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Call the RingdroidEditActivity's handleAction method.
 */
public class RingdroidActionClickListener implements View.OnClickListener {

    public final RingdroidEditActivity activity;

    public RingdroidActionClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not passed on; handleAction gets no arguments.
        this.activity.handleAction();
    }
}
