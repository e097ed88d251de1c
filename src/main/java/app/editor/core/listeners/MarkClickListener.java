package app.editor.core.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * "Mark start": while playing, the start marker moves to the play position; playback goes on.
 */
public class MarkClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public MarkClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            activity.startPos = activity.waveformView.millisecsToPixels(activity.mediaPlayer.getCurrentPosition() + activity.playStartOffset);
            activity.updateDisplay();
        }
    }
}
