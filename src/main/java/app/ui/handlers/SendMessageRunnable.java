/*
 * Posting-side guard for VideoToMp3Activity.PlaybackHandler: running is set before
 * sendEmptyMessage, so repeated runs before the handler reacts queue only one message.
 */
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
    // Sends message 0 unless one is already waiting; handleMessage clears running.
    if (!this.handler.running)
    {
      this.handler.running = true;
      this.handler.sendEmptyMessage(0);
    }
  }
}
