package app.editor.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Zoom-in button: call the RingdroidEditActivity's onWaveformZoomIn method.
 */
public class RingdroidActionClickListener implements View.OnClickListener {

    public final RingdroidEditActivity activity;

    public RingdroidActionClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not passed on; onWaveformZoomIn gets no arguments.
        this.activity.onWaveformZoomIn();
    }
}
