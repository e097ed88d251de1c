package app.edit.listeners;

import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;

import com.download.freevideotomp3.wave2.RingdroidEditActivity;

/**
 * Links playback to the phone's call state. hasLoadedSound serves as the marker that this
 * listener, not the user, paused the player, and the superclass handler runs after either branch.
 */
public class PhoneCallStateListener extends PhoneStateListener {
    public final RingdroidEditActivity activity;

    public PhoneCallStateListener(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    // Pauses playback while the phone rings and resumes it once the call state is idle again
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        if (state == 1) {
            MediaPlayer player = this.activity.mediaPlayer;
            if (player != null) {
                try {
                    if (player.isPlaying()) {
                        // The flag is set only when playback was actually running, so a player the
                        // user had paused is not started when the call ends.
                        this.activity.hasLoadedSound = true;
                        // The flag is set before pause(), so if pause() throws, a later idle state
                        // still calls start().
                        this.activity.mediaPlayer.pause();
                    }
                } catch (Exception exception) {
                }
            }
        } else if (state == 0 && this.activity.hasLoadedSound) {
            this.activity.hasLoadedSound = false;
            this.activity.mediaPlayer.start();
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
