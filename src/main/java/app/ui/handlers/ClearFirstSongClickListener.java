/*
 * Click handler that clears the first song picked for mixing: it empties that song's label, sets
 * the static ListActivity.firstSong to null and resets the mix button color to "#373737".
 */
package app.ui.handlers;

import android.graphics.Color;
import android.view.View;

import com.download.freevideotomp3.audioconvert.ListActivity;

public class ClearFirstSongClickListener implements View.OnClickListener {
    public final ListActivity activity;

    public ClearFirstSongClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstSongNameText.setText("");
        ListActivity.firstSong = null;
        activity.startMixingButton.setBackgroundColor(Color.parseColor("#373737"));
        // Both song slots are static, so the mixing panel hides only when the second song is
        // already cleared too; if a second song remains, the panel stays visible.
        if (ListActivity.firstSong == null && ListActivity.secondSong == null) {
            activity.mixingLayout.setVisibility(View.GONE);
        }
    }
}
