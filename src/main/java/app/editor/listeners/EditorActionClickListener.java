package app.editor.listeners;

import android.view.View;

import com.elvania.ffmpeg.AudioCutBroadcastRecever;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Handle the click:
 * - Stop the playback and reset the receiver's guard.
 * - Show the RingdroidEditActivity's menu.
 */
public class EditorActionClickListener implements View.OnClickListener {

    public final RingdroidEditActivity activity;

    public EditorActionClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback stops and receiveGuard goes back to 0 before the edit menu opens.
        this.activity.stopPlayback();
        AudioCutBroadcastRecever.receiveGuard = 0;

        // Show the Activity's edit menu.
        this.activity.showEditMenu();
    }
}
