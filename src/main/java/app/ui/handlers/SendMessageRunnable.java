package app.ui.handlers;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class SendMessageRunnable
  implements Runnable
{
  public final VideoToMp3Activity.PlaybackHandler handler;
  
  public SendMessageRunnable(VideoToMp3Activity.PlaybackHandler paramPlaybackHandler)
  {
    this.handler = paramPlaybackHandler;
  }
  
  @Override
  public void run()
  {
    // Only the first run sends message 0; later runs do nothing while posted stays true.
    if (!this.handler.posted)
    {
      this.handler.posted = true;
      this.handler.sendEmptyMessage(0);
    }
  }
}
