/*
 * Holds only the editor activity and passes each click straight to it, so all zoom behaviour lives
 * in the activity.
 */
package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

/**
 * Zoom-in button handler; it forwards to the activity's onWaveformZoomIn().
 */
public class SaveClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public SaveClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onWaveformZoomIn();
    }
}
