/*
 * Button handler that closes the editor by calling finish() on the activity it holds.
 */
package app.edit.listeners;

import android.view.View;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public FinishClickListener2(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
