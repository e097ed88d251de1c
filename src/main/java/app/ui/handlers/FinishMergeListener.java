/*
 * Closes the merge screen when the attached view is clicked, returning to the screen that launched
 * it.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.MergeActivity;

public class FinishMergeListener implements View.OnClickListener {
    public final MergeActivity activity;

    public FinishMergeListener(MergeActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(View v) {
    activity.finish();
}
}
