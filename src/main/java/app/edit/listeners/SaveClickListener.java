package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

/**
 * Save button handler; all the saving work is in the activity's save().
 */
public class SaveClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public SaveClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.save();
    }
}
