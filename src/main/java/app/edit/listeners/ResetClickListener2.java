package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

/**
 * Reset button handler; it only forwards to the activity's reset().
 */
public class ResetClickListener2 implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public ResetClickListener2(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.reset();
    }
}
