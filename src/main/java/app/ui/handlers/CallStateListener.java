/*
 * Pauses the list screen's player when a call rings and resumes it when the phone returns to idle.
 * The activity's isSearching flag records that the pause came from a call.
 */
package app.ui.handlers;

import android.telephony.PhoneStateListener;

import com.download.freevideotomp3.audioconvert.ListActivity;

public class CallStateListener extends PhoneStateListener {
    public final ListActivity activity;

    public CallStateListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // State 1 is TelephonyManager's ringing state and 0 its idle state; the off-hook state
        // changes nothing here.
        if(state == 1){//incoming call
            try {
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                    // The flag is set only when playback was actually running, so the idle branch
                    // never restarts a player the user had paused.
                    activity.isSearching = true;
                    activity.mediaPlayer.pause();
                }
            }catch(Exception ignore){
            }
        } else if(state == 0){//not in call
            //call ended, try to resume
            try {
                if (activity.isSearching) {
                    activity.isSearching = false;
                    activity.mediaPlayer.start();
                }
            }catch(Exception ignore){
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }

}
