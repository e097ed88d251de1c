package app.editor.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Zoom-out button: call the RingdroidEditActivity's onWaveformZoomOut method.
 */
public class RingdroidCommandClickListener implements View.OnClickListener {

    public final RingdroidEditActivity activity;

    public RingdroidCommandClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; onWaveformZoomOut is called with no arguments.
        this.activity.onWaveformZoomOut();
    }
}
