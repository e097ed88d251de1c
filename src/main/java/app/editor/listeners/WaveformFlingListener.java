package app.editor.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.download.freevideotomp3.waveformseekbar.WaveformView;

/**
 * Scroll a WaveformView on a fling gesture.
 */
public class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WaveformView waveformView;

    public WaveformFlingListener(WaveformView waveformView) {
        this.waveformView = waveformView;
    }

    /**
     * Only horizontal velocity drives the scroll; vy is ignored.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        // Scroll the WaveformView in relation with the
        // fling velocity parameter.
        this.waveformView
                .controller
                .onWaveformFling(vx);

        // True marks the fling as consumed.
        return true;
    }
}
