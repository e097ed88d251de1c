package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.MergeActivity;

/**
 * Passes the position of a tapped merge list item to the activity.
 */
public class MergeItemClickListener implements AdapterView.OnItemClickListener {
    public final MergeActivity activity;

    public MergeItemClickListener(MergeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long l) {
        // Any tap removes the item at that position, with no confirmation step.
        activity.removeItem(pos);
    }
}
