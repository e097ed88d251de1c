/*
 * Dialog button handler that closes the whole edit screen: any button click calls finish() on the
 * stored activity, whichever button index is passed.
 */
package app.edit.listeners;

import android.content.DialogInterface;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class FinishClickListener implements DialogInterface.OnClickListener {
    public final RingdroidEditActivity activity;
    
    public FinishClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
