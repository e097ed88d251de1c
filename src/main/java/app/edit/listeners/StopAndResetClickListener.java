/*
 * Click handler that stops playback, sets the static AudioCutBroadcastRecever.receiveGuard field
 * to 0, and then opens the activity's edit menu dialog.
 */
package app.edit.listeners;

import android.view.View;

import com.elvania.ffmpeg.AudioCutBroadcastRecever;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class StopAndResetClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;

    public StopAndResetClickListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopPlayback();
        AudioCutBroadcastRecever.receiveGuard = 0;
        activity.showEditMenuDialog();
    }
}
