/*
 * Click handler that starts audio extraction from the selected video range. It stops any playback
 * at the range start and copies a codec reported by VideoAudioCodecBroadcast into the activity.
 * After the free-space check it opens the format dialog with the static start and end times, or it
 * shows a no-audio toast when hasAudio is not "yes" in any case.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import com.elvania.ffmpeg.VideoAudioCodecBroadcast;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoPlayClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public VideoPlayClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A playing video is paused and moved back to the range minimum. endRangeBar is hidden and
        // the left label is reset to that time, so the preview is idle at the range start before
        // the dialog opens.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.videoView.seekTo(activity.rangeBar.getSelectedMinValue().intValue());
            activity.playButton.setBackgroundResource(R.drawable.play);
            activity.endRangeBar.setVisibility(View.INVISIBLE);
            activity.leftPointerText.setText(VideoToMp3Activity.formatTime(activity.rangeBar.getSelectedMinValue().intValue()));
        }
        // A null broadcast codec keeps whatever audioCodec the activity already holds.
        if (VideoAudioCodecBroadcast.audioCodec != null) {
            activity.audioCodec = VideoAudioCodecBroadcast.audioCodec;
        }
        activity.checkFreeSpace();
        if (activity.hasFreeSpace) {
            if (activity.hasAudio != null && activity.hasAudio.equalsIgnoreCase("yes")) {
                activity.showFormatDialog(activity.videoPath.toString(), VideoToMp3Activity.startTime, VideoToMp3Activity.endTime);
            } else {
                Toast.makeText(activity, R.string.no_audio_txt, Toast.LENGTH_LONG).show();
            }
        }
    }
}
