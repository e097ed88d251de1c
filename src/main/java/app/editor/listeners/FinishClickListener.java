/*
 * Closes the editor activity whenever the view it is attached to is clicked; which view was
 * clicked is ignored.
 */
package app.editor.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class FinishClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public FinishClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View sender) {
        activity.finish();
    }
}
