package app.editor.core.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Play button: plays from the selection start, or stops if already playing.
 */
public class PlayClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public PlayClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playFrom(activity.startPos);
    }
}
