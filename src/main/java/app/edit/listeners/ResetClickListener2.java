package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

/**
 * Zoom-out button handler; it only forwards to the activity's onWaveformZoomOut().
 */
public class ResetClickListener2 implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public ResetClickListener2(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onWaveformZoomOut();
    }
}
