package app.audio.merge;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;
import com.elvania.ffmpeg.progressShowActivity;

/**
 * Shows progressValue on the progress screen (UI thread). If the screen was finished when this was
 * made, it shows 100% and, once the result is in the media store, applies the "use as" choice kept in
 * RingdroidEditActivity.savedName.
 */
public class UpdateRunnable implements Runnable {
    public final progressShowActivity activity;
    public final boolean finished;

    public UpdateRunnable(progressShowActivity activity) {
        this.activity = activity;
        this.finished = activity.isFinished;
    }

    @Override
    public void run() {
        try {
            int percent = finished ? 100 : activity.progressValue;
            progressShowActivity.progressBar.setProgress(percent);
            activity.statusText.setText(percent + "%");
            if (finished) {
                // The "use as" choice needs the result's row in the media store, so it is applied
                // once the scanner has indexed the file.
                final String who = RingdroidEditActivity.savedName;
                MediaScannerConnection.scanFile(activity, new String[]{SharedAudioState.path}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                activity.uiHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            activity.setRingtone(who);
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        });
            }
        } catch (Exception e) {
        }
    }
}
