/*
 * Draws a range selector: a black band spanning two thumb bitmaps whose pixel positions, leftX and
 * rightX, move when either thumb is dragged, when the band between them is dragged sideways, or
 * when a percent setter is called. The track is viewWidth minus both thumb widths, so setViewWidth
 * has to run before updateLayout or the setters, as every bound comes from getWidth1. After each
 * change the positions are clamped so the thumbs stay on the track and at least minRange apart.
 * Percentages are then recomputed, and the listener gets both percent and pixel values along with
 * the touch state.
 */
package com.download.freevideotomp3.rangeseekbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.download.freevideotomp3.audioconvert.R;

public class WindowedSeekBar extends ImageView {

    {
        // result is discarded
        WindowedSeekBar.class.getSimpleName();
    }

    /**
     * Touch state passed to the listener: 3 before any touch, 0 on press, 1 while moving, and 2
     * after release or cancel.
     */
    public int state = 3;
    public Paint paint = new Paint();
    public Bitmap leftThumb = BitmapFactory.decodeResource(getResources(), R.drawable.videorange_leftthumb);
    public Bitmap rightThumb = BitmapFactory.decodeResource(getResources(), R.drawable.videorange_rightthumb);
    /**
     * Left edge of the right thumb, in view pixels.
     */
    public int rightX;
    /**
     * Right edge of the left thumb. The left bitmap is drawn starting at leftX minus its width, so
     * leftX is kept at or above that width.
     */
    public int leftX;
    public int leftPercent;
    public int rightPercent;
    public RangeChangeListener listener;
    public float lastTouchX; // last position user was touching
    public float lastTouchY; // last position user was touching
    public float deltaX; // change in X touch position
    public float deltaY; // change in Y touch position
    /**
     * 1 while the left thumb is held and 2 for the right one. Release and cancel set it to 0, and
     * a later press that misses both thumbs keeps it 0, which lets that press drag the band
     * instead.
     */
    public int touchedThumb;
    /**
     * Distance between the finger and the held thumb edge at the press, kept so the thumb does not
     * jump to the finger.
     */
    public int dragOffset;
    public int minRange = 0;
    public int rangeWidth;
    /**
     * Width used for all layout math instead of the measured width; it stays 0 until setViewWidth
     * is called.
     */
    public int viewWidth = 0;

    /**
     * Grows the layout height to fit the thumb bitmap and sets the width to viewWidth. It then
     * puts the left thumb at the track start and the right thumb's left edge at half the view
     * width.
     */
    public void updateLayout() {
        if (leftThumb.getHeight() > getHeight()) {
            getLayoutParams().height = leftThumb.getHeight();
        }
        getLayoutParams().width = getWidth1();
        leftX = leftThumb.getWidth();
        rightX = getWidth1() / 2;
        invalidate();
    }

    public WindowedSeekBar(Context context) {
        super(context);
    }

    public WindowedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowedSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Compute percentages.
     */
    public final void computePercentages() {
        // Maps pixel positions to integer percentages of the track, both measured from the track
        // start just after the left thumb. With viewWidth 400 and 50 px thumbs the track is 300,
        // so leftX 110 gives 60*100/300 = 20 and rightX 200 gives 150*100/300 = 50. Division
        // truncates.
        int totalWidth = getWidth1();
        int leftThumbWidth = leftThumb.getWidth();
        int rightThumbWidth = rightThumb.getWidth();
        int rangeWidth = totalWidth - (leftThumbWidth + rightThumbWidth);
        leftPercent = ((leftX - leftThumb.getWidth()) * 100) / rangeWidth;
        rightPercent = ((rightX - leftThumb.getWidth()) * 100) / rangeWidth;
    }

    public int getWidth1() {
        return viewWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint myPaint = new Paint();
        int strokeColor = Color.parseColor("#000000");
        myPaint.setAntiAlias(true);
        myPaint.setColor(strokeColor);

        // The band runs from the left edge of the left thumb to the right edge of the right thumb,
        // at the left thumb's height. The thumbs are then drawn over its ends.
        Rect r1 = new Rect(leftX - leftThumb.getWidth(), 0, rightX + rightThumb.getWidth(), leftThumb.getHeight());
        canvas.drawRect(r1, myPaint);

        canvas.drawBitmap(leftThumb, leftX - leftThumb.getWidth(), 0, paint);
        canvas.drawBitmap(rightThumb, rightX, 0, paint);

        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The left thumb's hit area is the span its bitmap covers. The right thumb's area
                // starts at rightX and is as wide as the left bitmap. A press outside both keeps
                // touchedThumb as it was.
                if (x >= (leftX - leftThumb.getWidth()) && x <= leftX) {
                    touchedThumb = 1;
                    // For a press 10 px left of leftX the offset is -10, so on move leftX = x + 10
                    // and the grab point stays the same. The right thumb stores the opposite sign
                    // and adds it.
                    dragOffset = x - leftX;
                } else {
                    if (x >= rightX && x <= (rightX + leftThumb.getWidth())) {
                        touchedThumb = 2;
                        dragOffset = rightX - x;
                    }
                }
                state = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedThumb == 1) {
                    leftX = x - dragOffset;
                    if (leftX < leftThumb.getWidth()) leftX = leftThumb.getWidth();
                } else if (touchedThumb == 2) {
                    rightX = x + dragOffset;
                } else if (x > (leftX) && (x < rightX)) {
                    final int pointerX = (int) ev.getX();
                    final int pointerY = (int) ev.getY();
                    deltaX = pointerX - lastTouchX;
                    deltaY = pointerY - lastTouchY;
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (deltaX > 0) {
                            // The band moves right only while rightPercent is below 100, and left
                            // only while leftPercent is above 0. Both values come from the last
                            // computePercentages call.
                            if (rightPercent<100)
                            {
                                leftX += deltaX;
                                rightX += deltaX;
                                lastTouchX = pointerX;
                                lastTouchY = pointerY;
                                // The right thumb is bounded first by the track end, moving the
                                // left thumb back by the same amount, then by the minimum
                                // distance from the track start. If the gap is then too small,
                                // the left thumb is pushed back.
                                if (rightX > getWidth1() - rightThumb.getWidth()) {
                                    leftX -= rightX - (getWidth1() - rightThumb.getWidth());
                                    rightX = getWidth1() - rightThumb.getWidth();
                                }
                                if (rightX <= leftThumb.getWidth() + 1 + minRange)
                                    rightX = leftThumb.getWidth() + 1 + minRange;
                                if (rightX <= leftX + minRange)
                                    leftX = rightX - 1 - minRange;
                            }

                        } else {
                            if (leftPercent>0)
                            {
                                leftX += deltaX;
                                rightX += deltaX;
                                lastTouchX = pointerX;
                                lastTouchY = pointerY;
                                // The left thumb is stopped at the track start, and the right
                                // thumb takes up the overshoot so the band keeps its width. The
                                // left thumb then stops minRange short of the right end, and the
                                // right thumb is pushed away if the gap is too small.
                                if (leftX < leftThumb.getWidth()) {
                                    rightX += leftThumb.getWidth() - leftX;
                                    leftX = leftThumb.getWidth();
                                }
                                if (leftX >= getWidth1() - (rightThumb.getWidth() + minRange))
                                    leftX = getWidth1() - (rightThumb.getWidth() + minRange);
                                if (leftX > rightX - minRange)
                                    rightX = leftX + 1 + minRange;

                            }
                        }
                    }
                }
                state = 1;
                break;
            case MotionEvent.ACTION_UP:
                touchedThumb = 0;
                state = 2;
                if (listener != null)
                    listener.onTouchStateChanged(state);
                break;
            case MotionEvent.ACTION_CANCEL:
                touchedThumb = 0;
                state = 2;
                if (listener != null)
                    listener.onTouchStateChanged(state);
                break;

        }
        // These clamps run after every event type while a thumb is held. For example, with
        // viewWidth 400, 50 px thumbs and minRange 30, rightX stays within 81 to 350. If rightX is
        // 100 while leftX is 80, leftX becomes 69.
        if (touchedThumb == 2) {
            if (rightX > getWidth1() - rightThumb.getWidth())
                rightX = getWidth1() - rightThumb.getWidth();
            if (rightX <= leftThumb.getWidth() + 1 + minRange)
                rightX = leftThumb.getWidth() + 1 + minRange;
            if (rightX <= leftX + minRange)
                leftX = rightX - 1 - minRange;
        } else if (touchedThumb == 1) {
            if (leftX < leftThumb.getWidth()) leftX = leftThumb.getWidth();
            if (leftX >= getWidth1() - (rightThumb.getWidth() + minRange))
                leftX = getWidth1() - (rightThumb.getWidth() + minRange);
            if (leftX > rightX - minRange)
                rightX = leftX + 1 + minRange;
        }
        invalidate();
        // leftPercent and rightPercent, which also gate band drags, are refreshed only here and
        // only when a listener is set.
        if (listener != null) {
            computePercentages();
            listener.onRangeChanged(leftPercent, leftX, rightPercent, rightX, getWidth1(), state);
        }
        // Returning true keeps the view receiving the move and up events of the gesture.
        return true;
    }

    public void setLeftThumb(double percent) {
        int totalWidth = getWidth1();
        int leftThumbWidth = leftThumb.getWidth();
        int rightThumbWidth = rightThumb.getWidth();
        rangeWidth = totalWidth - (leftThumbWidth + rightThumbWidth);
        // The left thumb width is added here, as in setRightThumb, so 0 percent lands at the
        // track start. With rangeWidth 300 and a 50 px thumb, an input of 20 gives 110.
        leftX = (int) (percent * rangeWidth / 100.0) + leftThumb.getWidth();

        // Uses the same clamps as a left-thumb drag. The thumb stays at or after the track start
        // and at least minRange plus the right thumb's width before the view end, and the right
        // thumb is pushed away when the two are too close.
        if (leftX < leftThumb.getWidth()) leftX = leftThumb.getWidth();
        if (leftX >= getWidth1() - (rightThumb.getWidth() + minRange))
            leftX = getWidth1() - (rightThumb.getWidth() + minRange);
        if (leftX > rightX - minRange) rightX = leftX + 1 + minRange;

        invalidate();
        if (listener != null) {
            computePercentages();
            listener.onRangeChanged(leftPercent, leftX, rightPercent, rightX, getWidth1(), state);
        }
    }

    /**
     * Converts a percentage of the track into minRange pixels, so 10 on a 300 px track gives 30.
     * It then clamps the right thumb and after it the left one against the new gap, so both may
     * move.
     */
    public void setMinRange(double percent) {

        int totalWidth = getWidth1();
        int leftThumbWidth = leftThumb.getWidth();
        int rightThumbWidth = rightThumb.getWidth();
        rangeWidth = totalWidth - (leftThumbWidth + rightThumbWidth);
        minRange = (int) (percent * rangeWidth / 100.0);
        if (rightX > getWidth1() - rightThumb.getWidth())
            rightX = getWidth1() - rightThumb.getWidth();
        if (rightX <= leftThumb.getWidth() + 1 + minRange)
            rightX = leftThumb.getWidth() + 1 + minRange;
        if (rightX <= leftX + minRange) leftX = rightX - 1 - minRange;
        if (leftX < leftThumb.getWidth()) leftX = leftThumb.getWidth();
        if (leftX >= getWidth1() - (rightThumb.getWidth() + minRange))
            leftX = getWidth1() - (rightThumb.getWidth() + minRange);
        if (leftX > rightX - minRange) rightX = leftX + 1 + minRange;

        invalidate();
        if (listener != null) {
            computePercentages();
            listener.onRangeChanged(leftPercent, leftX, rightPercent, rightX, getWidth1(), state);
        }
    }

    public void setRightThumb(double percent) {
        // Inputs below 100 gain one percent before conversion. With a 300 px track and 50 px
        // thumbs, 50 becomes 51, which is 153 px, giving rightX 203.
        if (percent < 100)
            percent += 1;
        int totalWidth = getWidth1();
        int leftThumbWidth = leftThumb.getWidth();
        int rightThumbWidth = rightThumb.getWidth();
        rangeWidth = totalWidth - (leftThumbWidth + rightThumbWidth);
        rightX = (int) (percent * rangeWidth / 100.0);
        rightX = rightX + leftThumb.getWidth();
        if (rightX > getWidth1() - rightThumb.getWidth())
            rightX = getWidth1() - rightThumb.getWidth();
        if (rightX <= leftThumb.getWidth() + 1 + minRange)
            rightX = leftThumb.getWidth() + 1 + minRange;
        // When the gap falls under minRange, the left thumb is pushed back rather than the value
        // being rejected.
        if (rightX <= leftX + minRange) leftX = rightX - 1 - minRange;

        invalidate();
        if (listener != null) {
            computePercentages();
            listener.onRangeChanged(leftPercent, leftX, rightPercent, rightX, getWidth1(), state);
        }
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onRangeChanged is called after each touch event and each setter call while a listener is
     * set. onTouchStateChanged is called only on release or cancel, always with state 2.
     */
    public interface RangeChangeListener {
        void onRangeChanged(int leftPercentNew, int leftpositionNew, int rightPercentNew, int rightpositionNew, int width, int state);

        void onTouchStateChanged(int state);
    }

    public void  setViewWidth(int width){
        this.viewWidth = width;
    }
}
