/*
 * Error listener that handles nothing and returns false, so MediaPlayer treats the error as
 * unhandled and goes on to call its completion listener.
 */
package app.ui.handlers;

import android.media.MediaPlayer;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public VideoErrorListener(VideoToMp3Activity activity) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
