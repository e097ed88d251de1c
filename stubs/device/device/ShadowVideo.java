/* Phone stand-in for android.widget.VideoView: as on a phone, a video given by setVideoURI/setVideoPath
 * is prepared soon after (on the main looper), and the prepared listener gets a MediaPlayer that knows
 * the file's real duration (see Phone.install); a file that cannot be read goes to the error listener. */
package device;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

@Implements(VideoView.class)
public class ShadowVideo extends ShadowVideoView {

    @Implementation
    @Override
    protected void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        prepareSoon(uri.toString());
    }

    @Implementation
    @Override
    protected void setVideoPath(String path) {
        super.setVideoPath(path);
        prepareSoon(path);
    }

    private void prepareSoon(final String source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(Phone.pathOf(source));
                    mp.prepare();
                } catch (Exception e) {
                    if (getOnErrorListener() != null) getOnErrorListener().onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    return;
                }
                setDuration(mp.getDuration());
                if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(mp);
            }
        });
    }
}
