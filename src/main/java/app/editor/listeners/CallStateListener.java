/*
 * Pauses the editor's playback when the phone starts ringing and resumes it once the phone is idle
 * again, using the activity's loadComplete flag to remember that the pause came from a call.
 */
package app.editor.listeners;

import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

public class CallStateListener extends PhoneStateListener {
    public final RingdroidEditActivity activity;
    public CallStateListener(RingdroidEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
        // CALL_STATE_OFFHOOK matches neither branch, so answering a call leaves the paused player
        // and the flag as they are.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null)
                try {
                    if (mediaPlayer.isPlaying()) {
                        // Set only when something was actually playing, so returning to idle does
                        // not start a player the user had already stopped.
                        activity.loadComplete = true;
                        activity.mediaPlayer.pause();
                    }
                } catch (Exception e) {
                }
            // Phone idle. Start playing.
        } else if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (activity.loadComplete) {
                activity.loadComplete = false;
                activity.mediaPlayer.start();
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
