package app.player;

import android.widget.ScrollView;

import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

/**
 * Runnable that scrolls the audio activity's scroll view to the bottom, reaching the activity
 * through the UI callback it was given. It must run on the UI thread because it touches a view.
 */
public class ScrollRunnable implements Runnable {
    public final AudioActivity.UiPlaybackCallback handler;

    public ScrollRunnable(AudioActivity.UiPlaybackCallback uiCallback) {
        handler = uiCallback;
    }

    @Override
    public void run() {
        handler.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
