package app.split;

import android.content.DialogInterface;
import android.content.Intent;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;
import com.download.freevideotomp3.swipetab.SwapMainActivity;

/**
 * Confirm handler that leaves the split screen. It sets the shared AudioFileUtils.tracks value,
 * opens SwapMainActivity, and finishes this activity along with any open ListActivity. It then
 * stops and releases the split player and removes the pending progress runnable from the
 * activity's handler.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final SpliteAudioActivity activity;

    public ExitDialogListener(SpliteAudioActivity act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static is set before the new activity starts, so the value is already in place when
        // that screen is created.
        AudioFileUtils.tracks = 7;
        activity.startActivity(new Intent(activity, SwapMainActivity.class));
        activity.finish();
        if (ListActivity.instance != null) {
            ListActivity.instance.finish();
        }
        // Navigation was started above, so an exception here is only printed and does not stop the
        // screens from closing.
        try {
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                } else {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                }
            }
            // Removing the progress runnable stops further scheduled progress updates for this
            // screen.
            activity.handler.removeCallbacks(activity.progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
