/*
 * An image view that turns touches, focus and D-pad keys into MarkerListener calls, and the editor
 * activity moves the marker in response. A touch down first requests focus, which fires
 * onMarkerFocus, and then calls onMarkerTouchStart; moves and the lift follow. Key presses pass a
 * step that grows with keyRepeat, and a key release resets it and calls onMarkerKeyUp. Every draw
 * also calls onMarkerDraw.
 */
package com.download.freevideotomp3.waveformseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The start or end marker of the editors' selection. It reports touches (raw screen x), focus and
 * the D-pad keys to its listener, the editor activity.
 */
public class MarkerView extends ImageView {

    public interface MarkerListener {
        void onMarkerTouchStart(MarkerView marker, float x);

        void onMarkerTouchMove(MarkerView marker, float x);

        void onMarkerTouchEnd(MarkerView marker);

        void onMarkerFocus(MarkerView marker);

        void onMarkerLeft(MarkerView marker, int step);

        void onMarkerRight(MarkerView marker, int step);

        void onMarkerEnter(MarkerView marker);

        void onMarkerKeyUp();

        void onMarkerDraw();
    }

    /**
     * Touch handling calls it without a null check, so setListener must be called before the
     * marker can be touched. The focus, draw and key paths skip the call while it is null.
     */
    public MarkerListener listener;
    // Grows while a key is held, so holding a key moves the marker faster.
    public int keyRepeat;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        this.keyRepeat = 0;
        this.listener = null;
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                // The raw screen x does not depend on where this view sits, so it stays consistent
                // while the marker itself is moved during the drag.
                this.listener.onMarkerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                this.listener.onMarkerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                this.listener.onMarkerTouchEnd(this);
                break;
        }
        // Always returning true keeps the whole gesture, including moves and the lift, coming to
        // this view.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Only gaining focus is reported; losing it is not.
        if (gainFocus && this.listener != null) {
            this.listener.onMarkerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.listener != null) {
            this.listener.onMarkerDraw();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down counts, including auto-repeats. The step is the square root after integer
        // division: repeat 1 or 2 gives step 1, 6 gives 2 and 16 gives 3.
        this.keyRepeat++;
        int step = (int) Math.sqrt(1 + this.keyRepeat / 2);
        if (this.listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                this.listener.onMarkerLeft(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                this.listener.onMarkerRight(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                this.listener.onMarkerEnter(this);
                return true;
            }
        }
        // Other keys, and any key while no listener is set, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing any key resets the acceleration.
        this.keyRepeat = 0;
        if (this.listener != null) {
            this.listener.onMarkerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }
}
