/*
 * Empties the shared static track cache behind the merge list, then notifies the merge screen's
 * adapter so the visible list redraws empty.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.MergeActivity;

public class ClearListListener implements View.OnClickListener {
    public final MergeActivity activity;

    public ClearListListener(MergeActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AudioFileUtils.cachedTracks.clear();
        activity.adapter.notifyDataSetChanged();
    }
}
