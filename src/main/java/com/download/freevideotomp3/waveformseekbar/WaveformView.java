/*
 * Turns the SoundFile's per-frame gains into normalized 0..1 values for five zoom levels once, in
 * setSoundFile. Each view column then draws the bar for pixel offset plus column at the current
 * level. Positions shared with the activity (selection start and end, scroll offset and playback
 * position) are all in pixels of the current level, so zoomIn and zoomOut rescale them. The
 * activity pushes its values with setParameters and setPlayback and reads them back with the
 * getters. Bar heights are cached per level and rebuilt lazily in onDraw after a zoom, a new file
 * or a density change.
 */
package com.download.freevideotomp3.waveformseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.audio.SoundFile;
import app.editor.listeners.WaveformFlingListener;
import app.editor.listeners.WaveformScaleListener;

/**
 * Draws the frame gains of a SoundFile at one of five zoom levels, shades the selection
 * [start, end) seen from the scroll offset, and draws the playback position. Touches, flings and
 * pinches go to the listener, the editor activity, which owns the positions.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onWaveformTouchStart(float x);

        void onWaveformTouchMove(float x);

        void onWaveformTouchEnd();

        void onWaveformFling(float x);

        void onWaveformDraw();

        void onWaveformZoomIn();

        void onWaveformZoomOut();
    }

    public static final int ZOOM_LEVELS = 5;

    public WaveformListener controller;
    // Horizontal finger distance at the last zoom step of a pinch.
    public float lastSpan;

    public Paint gridPaint;
    public Paint selectedLinePaint;
    public Paint unselectedLinePaint;
    public Paint unselectedBackgroundPaint;
    public Paint borderLinePaint;
    public Paint playbackLinePaint;

    public SoundFile soundFile;
    public int sampleRate;
    public int samplesPerFrame;
    // Per zoom level: its length in pixels, its pixels per frame and its values (0..1).
    public int[] lenByZoomLevel;
    public double[] zoomFactorByZoomLevel;
    public double[][] valuesByZoomLevel;
    /**
     * Bar half-heights in view pixels for the current level. Null means stale, and onDraw
     * recomputes them before drawing.
     */
    public int[] heightsAtThisZoomLevel;
    public int zoomLevel;
    /**
     * Pixel, at the current level, shown at the left edge of the view; onDraw also handles a
     * negative value.
     */
    public int offset;
    /**
     * Selection bounds in pixels at the current level; onDraw shades the half-open range from
     * start to end.
     */
    public int selectionStart;
    public int selectionEnd;
    public int playbackPos;
    /**
     * Set once computeValuesForAllZoomLevels has run.
     */
    public boolean initialized;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        this.gridPaint = linePaint(Color.rgb(0x33, 0x33, 0x33));
        this.selectedLinePaint = linePaint(Color.rgb(0xF0, 0x8C, 0x1A));
        this.unselectedLinePaint = linePaint(Color.rgb(0x80, 0x80, 0x80));
        this.unselectedBackgroundPaint = linePaint(Color.rgb(0x20, 0x20, 0x20));
        this.borderLinePaint = linePaint(Color.WHITE);
        this.borderLinePaint.setStrokeWidth(1.5f);
        this.playbackLinePaint = linePaint(Color.rgb(0x20, 0xC0, 0xFF));
        // Both detectors report to helper listeners that are given this view.
        this.gestureDetector = new GestureDetector(context, new WaveformFlingListener(this));
        this.scaleGestureDetector = new ScaleGestureDetector(context, new WaveformScaleListener(this));
        this.soundFile = null;
        this.playbackPos = -1;
        this.initialized = false;
    }

    private static Paint linePaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(false);
        paint.setColor(color);
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so that pinches are tracked. The gesture detector
        // then gets first claim, and an event it reports as handled skips the raw touch callbacks.
        this.scaleGestureDetector.onTouchEvent(event);
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.controller.onWaveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                this.controller.onWaveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                this.controller.onWaveformTouchEnd();
                break;
        }
        return true;
    }

    public void setListener(WaveformListener listener) {
        this.controller = listener;
    }

    public boolean hasSoundFile() {
        return this.soundFile != null;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        // A non-null file is required; its rate and frame size fix every seconds-to-pixels
        // conversion below.
        this.sampleRate = soundFile.getSampleRate();
        this.samplesPerFrame = soundFile.getSamplesPerFrame();
        computeValuesForAllZoomLevels();
        // Cleared after the levels are rebuilt, so the next draw uses the new file's values.
        this.heightsAtThisZoomLevel = null;
    }

    public void updateDensity(float density) {
        // Only drops the height cache and redraws; the next onDraw rebuilds the heights for the
        // current view height.
        this.heightsAtThisZoomLevel = null;
        invalidate();
    }

    // Level 1 draws one pixel per frame, level 0 two, and each level above halves the one below.
    // The start level is the most detailed one at which the whole file fits the view.
    public void computeValuesForAllZoomLevels() {
        int numFrames = this.soundFile.getNumFrames();
        int[] gains = this.soundFile.getFrameGains();
        // Starting at 1 keeps the divisor positive, so a silent file gives all zeros instead of a
        // division by zero.
        double maxGain = 1.0;
        for (int i = 0; i < numFrames; i++) {
            if (gains[i] > maxGain) {
                maxGain = gains[i];
            }
        }
        double[] values = new double[numFrames];
        for (int i = 0; i < numFrames; i++) {
            // Example: gains 2 and 4 give values 0.5 and 1.0.
            values[i] = gains[i] / maxGain;
        }
        this.lenByZoomLevel = new int[ZOOM_LEVELS];
        this.zoomFactorByZoomLevel = new double[ZOOM_LEVELS];
        this.valuesByZoomLevel = new double[ZOOM_LEVELS][];

        this.lenByZoomLevel[0] = numFrames * 2;
        this.zoomFactorByZoomLevel[0] = 2.0;
        this.valuesByZoomLevel[0] = new double[this.lenByZoomLevel[0]];
        for (int i = 0; i < numFrames; i++) {
            // Level 0 stores each value followed by its midpoint with the next one, and the last
            // frame pairs with itself: 0.5 and 1.0 give 0.5, 0.75, 1.0, 1.0.
            double next = i + 1 < numFrames ? values[i + 1] : values[i];
            this.valuesByZoomLevel[0][2 * i] = values[i];
            this.valuesByZoomLevel[0][2 * i + 1] = 0.5 * (values[i] + next);
        }
        this.lenByZoomLevel[1] = numFrames;
        this.zoomFactorByZoomLevel[1] = 1.0;
        this.valuesByZoomLevel[1] = values;
        for (int level = 2; level < ZOOM_LEVELS; level++) {
            double[] previous = this.valuesByZoomLevel[level - 1];
            // Each higher level averages pairs of the level below, and integer halving drops an
            // odd last value: 5 frames give lengths 10, 5, 2, 1, 0 and factors 2, 1, 0.5, 0.25,
            // 0.125.
            int len = previous.length / 2;
            this.lenByZoomLevel[level] = len;
            this.zoomFactorByZoomLevel[level] = this.zoomFactorByZoomLevel[level - 1] / 2.0;
            this.valuesByZoomLevel[level] = new double[len];
            for (int i = 0; i < len; i++) {
                this.valuesByZoomLevel[level][i] = 0.5 * (previous[2 * i] + previous[2 * i + 1]);
            }
        }

        this.zoomLevel = 1;
        // Before measuring the width is 0 and level 1 is kept, and level 1 is also kept when no
        // level fits. Example: 3000 frames and width 1080 give lengths 6000, 3000, 1500 and 750,
        // so level 3 is chosen.
        int width = getMeasuredWidth();
        if (width > 0) {
            for (int level = 0; level < ZOOM_LEVELS; level++) {
                if (this.lenByZoomLevel[level] <= width) {
                    this.zoomLevel = level;
                    break;
                }
            }
        }
        this.initialized = true;
    }

    public boolean canZoomIn() {
        return this.zoomLevel > 0;
    }

    // Doubles every position, keeping the pixel in the middle of the view in the middle.
    public void zoomIn() {
        if (canZoomIn()) {
            this.zoomLevel--;
            this.selectionStart *= 2;
            this.selectionEnd *= 2;
            this.heightsAtThisZoomLevel = null;
            // Example: offset 100 and width 400 put center pixel 300 at 600, so the new offset is
            // 400.
            int offsetCenter = (this.offset + getMeasuredWidth() / 2) * 2;
            this.offset = offsetCenter - getMeasuredWidth() / 2;
            // Near the start the centered offset would be negative, so it stops at 0.
            if (this.offset < 0) {
                this.offset = 0;
            }
            invalidate();
        }
    }

    public boolean canZoomOut() {
        return this.zoomLevel < ZOOM_LEVELS - 1;
    }

    public void zoomOut() {
        if (canZoomOut()) {
            this.zoomLevel++;
            this.selectionStart /= 2;
            this.selectionEnd /= 2;
            // Integer halving: offset 400 and width 400 give center 600, which becomes 300, so the
            // offset becomes 100. The selection bounds lose an odd pixel the same way.
            int offsetCenter = (this.offset + getMeasuredWidth() / 2) / 2;
            this.offset = offsetCenter - getMeasuredWidth() / 2;
            if (this.offset < 0) {
                this.offset = 0;
            }
            this.heightsAtThisZoomLevel = null;
            invalidate();
        }
    }

    public int maxPos() {
        // Length of the whole file in pixels at the current level.
        return this.lenByZoomLevel[this.zoomLevel];
    }

    public int secondsToFrames(double seconds) {
        // Independent of zoom; adding 0.5 before truncating rounds non-negative values. At 44100
        // Hz and 1152 samples per frame, 1 s is 38.28 frames, so 38.
        return (int) (seconds * this.sampleRate / this.samplesPerFrame + 0.5);
    }

    public int secondsToPixels(double seconds) {
        double z = this.zoomFactorByZoomLevel[this.zoomLevel];
        // The same scale times the level's factor: at level 0, with factor 2, 1 s gives 76.56,
        // rounded to 77.
        return (int) (z * seconds * this.sampleRate / this.samplesPerFrame + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        double z = this.zoomFactorByZoomLevel[this.zoomLevel];
        // Not rounded, so it is the inverse of secondsToPixels up to that method's rounding.
        return pixels * (double) this.samplesPerFrame / (this.sampleRate * z);
    }

    public int millisecsToPixels(int msecs) {
        double z = this.zoomFactorByZoomLevel[this.zoomLevel];
        // Multiplying by 1.0 first makes the product a double, so large millisecond values cannot
        // overflow int. At level 1 with the rates above, 1000 ms gives 38 px.
        return (int) ((msecs * 1.0 * this.sampleRate * z) / (1000.0 * this.samplesPerFrame) + 0.5);
    }

    public int pixelsToMillisecs(int pixels) {
        double z = this.zoomFactorByZoomLevel[this.zoomLevel];
        // Rounded the same way: 38 px at level 1 is 992.65, so 993 ms.
        return (int) (pixels * (1000.0 * this.samplesPerFrame) / (this.sampleRate * z) + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        // Taken as given, without clamping to maxPos.
        this.selectionStart = start;
        this.selectionEnd = end;
        this.offset = offset;
    }

    public int getStart() {
        return this.selectionStart;
    }

    public int getEnd() {
        return this.selectionEnd;
    }

    public int getOffset() {
        return this.offset;
    }

    // -1 hides the playback line.
    public void setPlayback(int pos) {
        this.playbackPos = pos;
    }

    public void computeHeightsForThisZoomLevel() {
        // One pixel short of half the height, since a bar spans center minus h to center plus 1
        // plus h. With height 201, center 100 and value 1.0 give h 99 and rows 1 to 200.
        int halfHeight = getMeasuredHeight() / 2 - 1;
        double[] values = this.valuesByZoomLevel[this.zoomLevel];
        this.heightsAtThisZoomLevel = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            this.heightsAtThisZoomLevel[i] = (int) (values[i] * halfHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing, not even the background, is drawn until a file is set.
        if (this.soundFile == null) {
            return;
        }
        if (this.heightsAtThisZoomLevel == null) {
            computeHeightsForThisZoomLevel();
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int start = this.offset;
        // Columns left after the offset, capped at the view width. The value goes negative when
        // the offset is past the end, and then the bar loops below draw nothing.
        int width = this.heightsAtThisZoomLevel.length - start;
        int center = measuredHeight / 2;
        if (width > measuredWidth) {
            width = measuredWidth;
        }

        // A grid line every second, or every five seconds when zoomed far out.
        double onePixelInSecs = pixelsToSeconds(1);
        // Five-second lines are used once a pixel covers more than a fiftieth of a second, that is
        // under 50 px per second. At 44100 Hz and 1152 samples per frame, level 1 (about 38 px/s)
        // gets them, while level 0 (about 77 px/s) gets a line every second.
        boolean onlyEveryFiveSecs = onePixelInSecs > 1.0 / 50.0;
        double fractionalSecs = this.offset * onePixelInSecs;
        int integerSecs = (int) fractionalSecs;
        // Walks the columns adding one pixel's time per step, and draws a line at the column where
        // the whole-second count changes.
        for (int i = 0; i < width; i++) {
            fractionalSecs += onePixelInSecs;
            int integerSecsNew = (int) fractionalSecs;
            if (integerSecsNew != integerSecs) {
                integerSecs = integerSecsNew;
                if (!onlyEveryFiveSecs || integerSecs % 5 == 0) {
                    canvas.drawLine(i + 1, 0, i + 1, measuredHeight, this.gridPaint);
                }
            }
        }

        for (int i = 0; i < width; i++) {
            Paint paint;
            // Selected columns run from start inclusive to end exclusive. Other columns first get
            // the dark background and then a gray bar.
            if (i + start >= this.selectionStart && i + start < this.selectionEnd) {
                paint = this.selectedLinePaint;
            } else {
                canvas.drawLine(i, 0, i, measuredHeight, this.unselectedBackgroundPaint);
                paint = this.unselectedLinePaint;
            }
            // Columns left of pixel 0 under a negative offset get no bar.
            int height = i + start >= 0 ? this.heightsAtThisZoomLevel[start + i] : 0;
            canvas.drawLine(i, center - height, i, center + 1 + height, paint);
            // The playback line is drawn over the bar of its own column.
            if (i + start == this.playbackPos) {
                canvas.drawLine(i, 0, i, measuredHeight, this.playbackLinePaint);
            }
        }
        // Columns to the right of the file's end get only the background.
        for (int i = Math.max(width, 0); i < measuredWidth; i++) {
            canvas.drawLine(i, 0, i, measuredHeight, this.unselectedBackgroundPaint);
        }

        // Border lines at both selection edges, shifted by the offset; the half pixel puts each
        // line in the middle of its column.
        canvas.drawLine(this.selectionStart - this.offset + 0.5f, 0, this.selectionStart - this.offset + 0.5f, measuredHeight, this.borderLinePaint);
        canvas.drawLine(this.selectionEnd - this.offset + 0.5f, 0, this.selectionEnd - this.offset + 0.5f, measuredHeight, this.borderLinePaint);

        if (this.controller != null) {
            // Called after everything is drawn, so the listener runs on every redraw.
            this.controller.onWaveformDraw();
        }
    }
}
