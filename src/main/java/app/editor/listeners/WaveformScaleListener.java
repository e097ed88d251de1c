/*
 * Turns pinch gestures into stepwise zoom on a WaveformView: the horizontal span at the start of a
 * pinch is kept in the view's lastSpan, and each change of more than 40 pixels from it triggers
 * one zoom step and resets that baseline.
 */
package app.editor.listeners;

import android.util.Log;
import android.view.ScaleGestureDetector;

import com.download.freevideotomp3.waveformseekbar.WaveformView;

import app.common.text.util.TextBuilder;

/**
 * Zoom a WaveformView.
 */
public class WaveformScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final WaveformView waveformView;

    public WaveformScaleListener(WaveformView waveformView) {
        this.waveformView = waveformView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector d) {
        // @formatter:off
        Log.i("Ringdroid", TextBuilder.of("ScaleBegin ").append(d.getCurrentSpanX()).toString());
        // @formatter:on
        waveformView.lastSpan = Math.abs(d.getCurrentSpanX());
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector d) {
        float spanX = Math.abs(d.getCurrentSpanX());
        // @formatter:off
        Log.i("Ringdroid", TextBuilder.of("Scale ").append(spanX - waveformView.lastSpan).toString());
        // @formatter:on
        if (spanX - waveformView.lastSpan > 40) {
            // Example: lastSpan 100 and span 145 differ by 45, so zoom in once and set lastSpan to
            // 145; a span of 120 then differs by -25 and does nothing.
            waveformView.controller.onWaveformZoomIn();
            waveformView.lastSpan = spanX;
        }
        // This is checked against the updated lastSpan, so at most one zoom step happens per
        // event.
        if (spanX - waveformView.lastSpan < -40) {
            waveformView.controller.onWaveformZoomOut();
            waveformView.lastSpan = spanX;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector d) {
        // @formatter:off
        Log.i("Ringdroid", TextBuilder.of("ScaleEnd ").append(d.getCurrentSpanX()).toString());
        // @formatter:on
    }
}
