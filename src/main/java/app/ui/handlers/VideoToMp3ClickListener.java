/*
 * Forwards each click on its view to VideoToMp3Activity.togglePlayback on the activity given at
 * construction.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoToMp3ClickListener
  implements View.OnClickListener
{
  public final VideoToMp3Activity activity;
  
  public VideoToMp3ClickListener(VideoToMp3Activity paramVideoToMp3Activity)
  {
    this.activity = paramVideoToMp3Activity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.togglePlayback();
  }
}
