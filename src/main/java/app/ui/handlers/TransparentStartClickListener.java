/*
 * Click handler that starts TransparentActivity on top of the list screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.TransparentActivity;

public class TransparentStartClickListener implements View.OnClickListener {
    public final ListActivity activity;

    public TransparentStartClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A failure to start the activity is caught and only logged, so the click leaves the list
        // screen unchanged instead of crashing.
        try {
            activity.startActivity(new Intent(activity, TransparentActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
