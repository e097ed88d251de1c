/*
 * Once the player is prepared, it selects the whole track, from 0 to the reported duration, shows
 * both times and sets the range bar over that span.
 */
package app.ui.handlers.omit;

import android.media.MediaPlayer;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;

public class OmitPreparedListener implements MediaPlayer.OnPreparedListener {

    public final OmitAudioActivity activity;

    public OmitPreparedListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // For example, a duration of 90000 gives startTime 0 and endTime 90000.
        activity.duration = mp.getDuration();
        activity.startTime = 0;
        activity.endTime = activity.duration;
        activity.startTimeView.setText(OmitAudioActivity.formatTime(activity.startTime));
        activity.endTimeView.setText(OmitAudioActivity.formatTime(activity.endTime));
        activity.initRange(0, mp.getDuration());
    }
}
