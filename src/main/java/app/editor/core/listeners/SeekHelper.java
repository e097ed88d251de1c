package app.editor.core.listeners;

import android.view.View;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * "Mark end": while playing, the end marker jumps to the play position and playback stops.
 */
public class SeekHelper implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public SeekHelper(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isPlaying) {
            activity.endPos = activity.waveformView.millisecsToPixels(activity.mediaPlayer.getCurrentPosition() + activity.playStartOffset);
            activity.updateDisplay();
            activity.stopPlayback();
        }
    }
}
