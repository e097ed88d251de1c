/*
 * Handles drags on song 1's windowed range bar in MixActivity, storing the mapped thumb positions
 * in song1Start and song1End and showing them in the rangeOne labels. Each change pauses whichever
 * static player is playing. When the last callback argument is 2, it sizes the shared player
 * seekbar to the span mixMode selects, seeks both players to their starts and restarts them.
 * MixRangeAltListener does the same for song 2, so the two listeners share the activity's
 * song1/song2 fields and firstPlayer and secondPlayer.
 */
package app.ui.handlers;

import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.rangeseekbar.WindowedSeekBar;

public class MixRangeListener
  implements WindowedSeekBar.RangeChangeListener
{
  public double endTime;
  public double startTime;
  public double spanLength;
  public final MixActivity activity;
  
  public MixRangeListener(MixActivity paramMixActivity)
  {
    this.activity = paramMixActivity;
  }
  
  @Override
  public void onTouchStateChanged(int paramInt) {}
  
  @Override
  public void onRangeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
  {
    // E.g. song1Duration 120000 and elapsedOne 0 give a span of 120000; thumbs at 10 and 60 map to
    // 12000 and 72000.
    this.spanLength = this.activity.song1Duration - this.activity.elapsedOne;
    // thumb positions are percentages of the selectable span
    this.startTime = this.spanLength / 100.0D * paramInt1 + this.activity.elapsedOne;
    this.endTime = this.spanLength / 100.0D * paramInt3 + this.activity.elapsedOne;
    this.activity.song1Start = this.startTime;
    this.activity.song1End = this.endTime;
    this.activity.rangeOneStartTime.setText(AudioUtils.formatDuration((int)this.startTime));
    this.activity.rangeOneEndTime.setText(AudioUtils.formatDuration((int)this.endTime));
    // Pausing happens on every range change, before the touch-state check below.
    if ((MixActivity.firstPlayer != null) && (MixActivity.firstPlayer.isPlaying())) {
      MixActivity.firstPlayer.pause();
    }
    if ((MixActivity.secondPlayer != null) && (MixActivity.secondPlayer.isPlaying())) {
      MixActivity.secondPlayer.pause();
    }
    // Playback is resynced only for a last argument of 2; any other value ends here.
    if ((paramInt6 != 1) && (paramInt6 == 2))
    {
      TextView lengthView;
      double rangeEnd;
      Double rangeStart;
      // "shortest" (any case) lets song 1 drive the seekbar only when its span is strictly
      // smaller; other modes let it drive when its span is larger or equal. E.g. spans 50000 and
      // 20000 pick song 2 for shortest and song 1 otherwise.
      if (this.activity.mixMode.equalsIgnoreCase("shortest")
          ? !(this.activity.song1End.doubleValue() - this.activity.song1Start.doubleValue()
          >= this.activity.song2End.doubleValue() - this.activity.song2Start.doubleValue())
          : this.activity.song1End.doubleValue() - this.activity.song1Start.doubleValue()
          >= this.activity.song2End.doubleValue() - this.activity.song2Start.doubleValue())
      {
        this.activity.playerSeekbar.setMax((int)(this.activity.song1End - this.activity.song1Start));
        this.activity.playerSeekbar.setProgress(0);
        this.activity.playerStartText.setText("00:00");
        lengthView = this.activity.playerEndText;
        rangeEnd = this.activity.song1End;
        rangeStart = this.activity.song1Start;
      }
      else
      {
        this.activity.playerSeekbar.setMax((int)(this.activity.song2End - this.activity.song2Start));
        this.activity.playerSeekbar.setProgress(0);
        this.activity.playerStartText.setText("00:00");
        lengthView = this.activity.playerEndText;
        rangeEnd = this.activity.song2End;
        rangeStart = this.activity.song2Start;
      }
      lengthView.setText(AudioUtils.formatDuration((int)(rangeEnd - rangeStart.doubleValue())));
      // Removes queued progressUpdater posts so the restart below begins from a cleared handler
      // queue.
      this.activity.handler.removeCallbacks(this.activity.progressUpdater);
      if (MixActivity.firstPlayer != null)
      {
        MixActivity.firstPlayer.seekTo((int)(this.activity.song1Start.doubleValue() - 0.0D));
        this.activity.playPauseButton.setBackgroundResource(R.drawable.pause);
      }
      if (MixActivity.secondPlayer != null) {
        MixActivity.secondPlayer.seekTo((int)(this.activity.song2Start.doubleValue() - 0.0D));
      }
      // A span under 1000 on either track shows the toast instead of restarting, leaving both
      // players paused at their starts.
      if ((this.activity.song1End - this.activity.song1Start < 1000.0D) || (this.activity.song2End - this.activity.song2Start < 1000.0D))
      {
        Toast localToast = Toast.makeText(this.activity, R.string.selected_duration_very_less, Toast.LENGTH_LONG);
        localToast.setGravity(Gravity.CENTER, 0, 0);
        localToast.show();
      }
      else
      {
        // Since both players were paused above, this normally starts each existing one from its
        // new start.
        if (MixActivity.firstPlayer != null)
        {
          if (MixActivity.firstPlayer.isPlaying()) {
            MixActivity.firstPlayer.pause();
          } else {
            MixActivity.firstPlayer.start();
          }
        }
        if (MixActivity.secondPlayer != null)
        {
          if (MixActivity.secondPlayer.isPlaying()) {
            MixActivity.secondPlayer.pause();
          } else {
            MixActivity.secondPlayer.start();
          }
        }
        this.activity.updatePlaybackProgress();
        if ((MixActivity.firstPlayer != null) && (MixActivity.secondPlayer != null))
        {
          if ((!MixActivity.firstPlayer.isPlaying()) && (!MixActivity.secondPlayer.isPlaying())) {
            this.activity.playPauseButton.setBackgroundResource(R.drawable.pause);
          } else {
            this.activity.playPauseButton.setBackgroundResource(R.drawable.play);
          }
        }
      }
    }
  }
}
