/*
 * Forwards the horizontal fling velocity from a gesture detector to the waveform view's
 * controller. The vertical velocity is dropped, and every fling is reported as consumed.
 */
package app.edit.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.download.freevideotomp3.waveformseekbar.WaveformView;

/**
 * Gesture listener for fling (scroll) behavior
 */
public class WaveformFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WaveformView waveformView;

    public WaveformFlingListener(WaveformView waveformView) {
        this.waveformView = waveformView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Handle fling/scroll gesture
        waveformView.controller.onWaveformFling(velocityX);
        return true;
    }
}
