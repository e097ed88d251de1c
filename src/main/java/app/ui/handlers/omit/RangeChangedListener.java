/*
 * Keeps the omit screen in step with the range bar. Each change pauses playback, seeks to the new
 * start and copies the bounds into the time labels and both range bars. It also copies them into
 * startTime and endTime, which saving reads.
 */
package app.ui.handlers.omit;

import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;
import com.download.freevideotomp3.audioconvert.R;

import app.ui.widget.RangeSeekBar;

public class RangeChangedListener implements RangeSeekBar.OnRangeChangedListener {

    public final OmitAudioActivity activity;

    public RangeChangedListener(OmitAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar bar, Object minValueObj, Object maxValueObj, boolean isPercentMinThumb) {
        // The values arrive as Object and are cast to Integer, so a bar that reports any other
        // number type throws ClassCastException here.
        Integer minValue = (Integer) minValueObj;
        Integer maxValue = (Integer) maxValueObj;

        if (activity.player.isPlaying()) {
            activity.player.pause();
            activity.playButton.setBackgroundResource(R.drawable.play_button);
        }

        activity.player.seekTo(minValue);
        activity.startTimeView.setText(OmitAudioActivity.formatTime(minValue));
        activity.endTimeView.setText(OmitAudioActivity.formatTime(maxValue));
        activity.rangeSeekBar.setSelectedMaxValue(maxValue);
        activity.rangeSeekBar.setSelectedMinValue(minValue);
        activity.selectedStartView.setText(OmitAudioActivity.formatTime(minValue));
        activity.selectedEndView.setText(OmitAudioActivity.formatTime(maxValue));
        // The length label shows max minus min; for example, 5000 to 12000 shows the time for
        // 7000.
        activity.lengthView.setText(OmitAudioActivity.formatTime(maxValue - minValue));
        activity.overviewRange.setSelectedMinValue(minValue);
        activity.overviewRange.setSelectedMaxValue(maxValue);
        // OmitClickListener checks these fields, and the service intents send them.
        activity.startTime = minValue;
        activity.endTime = maxValue;
    }
}
