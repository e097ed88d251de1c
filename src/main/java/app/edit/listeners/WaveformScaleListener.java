/*
 * Turns pinch gestures into discrete zoom steps on the waveform view. onScaleBegin records the
 * starting horizontal span in the view's lastSpan. onScale then zooms in or out whenever the span
 * has grown or shrunk by more than 40 pixels since the last step, and resets the reference span.
 */
package app.edit.listeners;

import android.util.Log;
import android.view.ScaleGestureDetector;

import app.common.text.util.TextBuilder;

import com.download.freevideotomp3.waveformseekbar.WaveformView;

/**
 * Scale gesture listener for zoom in/out
 */
public class WaveformScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final WaveformView waveformView;

    public WaveformScaleListener(WaveformView waveformView) {
        this.waveformView = waveformView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Handle pinch to zoom
        float span = Math.abs(detector.getCurrentSpanX());
        Log.i("Ringdroid", TextBuilder.newBuilder("Scale ").append(span - waveformView.lastSpan).toString());

        // Example: lastSpan 200 and span 250 give +50, so one zoom-in fires and lastSpan becomes
        // 250; a span of 230 changes nothing.
        if (span - waveformView.lastSpan > 40.0f) {
            waveformView.controller.onWaveformZoomIn();
            waveformView.lastSpan = span;
        }

        // Both checks use the updated lastSpan, so at most one step fires per call.
        if (span - waveformView.lastSpan < -40.0f) {
            waveformView.controller.onWaveformZoomOut();
            waveformView.lastSpan = span;
        }

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.i("Ringdroid", TextBuilder.newBuilder("ScaleBegin ").append(detector.getCurrentSpanX()).toString());
        // Storing the absolute start span prevents the first onScale from measuring against a span
        // left over from an earlier gesture.
        waveformView.lastSpan = Math.abs(detector.getCurrentSpanX());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i("Ringdroid", TextBuilder.newBuilder("ScaleEnd ").append(detector.getCurrentSpanX()).toString());
    }
}
