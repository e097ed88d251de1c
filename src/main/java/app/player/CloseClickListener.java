/*
 * Click handler that closes the audio player screen by finishing the activity passed to its
 * constructor.
 */
package app.player;

import android.view.View;

import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

public class CloseClickListener implements View.OnClickListener {
    public final AudioActivity activity;

    public CloseClickListener(AudioActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
