package app.ui.handlers;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.download.freevideotomp3.audioconvert.MixActivity;

// Pauses both players when a call rings and resumes them when the phone is idle again.
public class PhoneCallStateListener extends PhoneStateListener {

    public final MixActivity activity;

    public PhoneCallStateListener(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // On ringing, each player that is playing is paused, and mixInProgress is set so that
        // playback can resume after the call.
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            if (MixActivity.firstPlayer != null || MixActivity.secondPlayer != null) {
                try {
                    if (MixActivity.firstPlayer != null && MixActivity.firstPlayer.isPlaying()) {
                        activity.mixInProgress = true;
                        MixActivity.firstPlayer.pause();
                    }
                    if (MixActivity.secondPlayer != null && MixActivity.secondPlayer.isPlaying()) {
                        activity.mixInProgress = true;
                        MixActivity.secondPlayer.pause();
                    }
                } catch (Exception e) {
                    // Any exception while pausing closes the mix screen.
                    activity.finish();
                }
            }
        } else {
            try {
                // Only a return to IDLE after a pause restarts playback; OFFHOOK leaves the
                // players paused. Both players that exist are started, even if only one was playing.
                if (state == TelephonyManager.CALL_STATE_IDLE && activity.mixInProgress) {
                    activity.mixInProgress = false;
                    if (MixActivity.firstPlayer != null) MixActivity.firstPlayer.start();
                    if (MixActivity.secondPlayer != null) MixActivity.secondPlayer.start();
                }
            } catch (Exception e) {
            }
        }
        // The base handler runs last, after the players have been handled.
        super.onCallStateChanged(state, incomingNumber);
    }
}
