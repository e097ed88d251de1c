package app.editor.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Call the RingdroidEditActivity's handleCommand method.
 */
public class RingdroidCommandClickListener implements View.OnClickListener {

    public final RingdroidEditActivity activity;

    public RingdroidCommandClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; handleCommand is called with no arguments.
        this.activity.handleCommand();
    }
}
