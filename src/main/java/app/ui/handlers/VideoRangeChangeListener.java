/*
 * Range bar listener that keeps the trim selection in step with the preview. Any change pauses
 * playback and applies the minimum length. The result is then copied into both range bars, the
 * three time labels, and the activity's and the static start and end times.
 */
package app.ui.handlers;

import app.ui.widget.RangeSeekBar;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoRangeChangeListener implements RangeSeekBar.OnRangeChangedListener {
    public final VideoToMp3Activity activity;

    public VideoRangeChangeListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar bar, Object minValue, Object maxValue, boolean isFromUser) {
        Integer minVal = (Integer) minValue;
        Integer maxVal = (Integer) maxValue;
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setBackgroundResource(R.drawable.play);
        }
        // Keep the selection at least one second long and seek to the moved handle.
        if (activity.selectedEnd == maxVal) {
            // For example, with the end fixed at 5000 and the start dragged to 4500, the gap of
            // 500 is at most 1000, so the start becomes 4000. A gap of exactly 1000 is reset to
            // the same value.
            if (maxVal - minVal <= 1000)
                minVal = maxVal - 1000;
            activity.videoView.seekTo(minVal);
        } else if (activity.selectedStart == minVal) {
            // Here the start stayed put, so the end handle moved; for example, start 2000 with the
            // end dragged to 2600 becomes an end of 3000. If both handles changed at once, neither
            // branch runs, so no minimum is applied and no seek happens.
            if (maxVal - minVal <= 1000)
                maxVal = minVal + 1000;
            activity.videoView.seekTo(maxVal);
        }
        activity.rangeBar.setSelectedMaxValue(maxVal);
        activity.rangeBar.setSelectedMinValue(minVal);
        activity.leftPointerText.setText(VideoToMp3Activity.formatTime(minVal));
        activity.rightPointerText.setText(VideoToMp3Activity.formatTime(maxVal));
        activity.midPointerText.setText(VideoToMp3Activity.formatTime(maxVal - minVal));
        activity.endRangeBar.setSelectedMinValue(minVal);
        activity.endRangeBar.setSelectedMaxValue(maxVal);
        // The stored start and end are what the next change compares against to tell which handle
        // moved, so they must be updated on every call.
        activity.selectedStart = minVal;
        activity.selectedEnd = maxVal;
        VideoToMp3Activity.startTime = activity.selectedStart;
        VideoToMp3Activity.endTime = activity.selectedEnd;
    }
}
