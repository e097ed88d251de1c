/*
 * Click listener that ends the VideoToMp3Activity passed to its constructor by calling finish on
 * it at each click.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

/**
 * Finishes the {@link VideoToMp3Activity} when clicked.
 */
public class FinishActivityClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;

    public FinishActivityClickListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
