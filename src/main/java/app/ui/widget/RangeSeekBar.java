/*
 * Draws a gray track, a colored segment between the two selected positions and two round thumbs,
 * and lets a drag move one thumb at a time. All positions are held as fractions of the absolute
 * range. normalize and valueOf convert them to and from values, and toScreenX and toNormalized
 * convert them to and from pixels. A touch picks the nearer thumb on ACTION_DOWN, and each later
 * move or lift updates that fraction and calls the listener with fromUser true. Subclasses change
 * rangeColor, drawTrack and drawThumbs to draw only the segment.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range between an absolute minimum and maximum, both of the
 * same Number type (for example Integer milliseconds). Dragging a thumb reports the new range to
 * the listener; the selected-value setters do not, since the listeners call them. The setters keep
 * each value within the absolute range only, so min and max may be set in either order.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar bar, Object minValue, Object maxValue, boolean fromUser);
    }

    /**
     * Kept so valueOf can tell whether the bounds are Integer and round its results.
     */
    public final T absoluteMinValue;
    public final double absoluteMin;
    public final double absoluteMax;
    /** Selected values, normalized to 0..1 of the absolute range. */
    public double normalizedMin = 0d;
    public double normalizedMax = 1d;
    public OnRangeChangedListener listener;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 and 4 density-independent pixels, scaled by screen density in the constructor; the thumb
     * radius also sets the view height and the inset at both ends.
     */
    protected final float thumbRadius;
    protected final float lineHeight;
    protected int rangeColor = Color.rgb(51, 181, 229);
    protected boolean drawTrack = true;
    protected boolean drawThumbs = true;
    /** The thumb being dragged: 0 none, 1 min, 2 max. */
    public int pressedThumb = 0;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMin = absoluteMinValue.doubleValue();
        this.absoluteMax = absoluteMaxValue.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        this.thumbRadius = 12 * density;
        this.lineHeight = 4 * density;
        setFocusable(true);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public T getSelectedMinValue() {
        return valueOf(normalizedMin);
    }

    public T getSelectedMaxValue() {
        return valueOf(normalizedMax);
    }

    public void setSelectedMinValue(T value) {
        // Clamped to 0..1, so a value outside the bounds pins the thumb to an end: -500 on bounds
        // 0..10000 gives 0. No listener is called.
        normalizedMin = Math.max(0d, Math.min(1d, normalize(value)));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        normalizedMax = Math.max(0d, Math.min(1d, normalize(value)));
        invalidate();
    }

    public double normalize(T value) {
        // Equal bounds would divide by zero, so every value maps to position 0.
        if (absoluteMax == absoluteMin) {
            return 0d;
        }
        // Example: bounds 0..10000 and value 2500 give 0.25.
        return (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
    }

    /** Turns a normalized position back into a value, rounded to an Integer for Integer bounds. */
    @SuppressWarnings("unchecked")
    public T valueOf(double normalized) {
        // Example: bounds 0..10000 and normalized 0.33333 give 3333.3, returned as Integer 3333.
        double v = absoluteMin + normalized * (absoluteMax - absoluteMin);
        if (absoluteMinValue instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(v));
        }
        return (T) Double.valueOf(v);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width constraint the bar takes 200 px. Its height is one thumb diameter,
        // rounded, and shrunk to fit an AT_MOST or EXACTLY height.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? 200 : MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (thumbRadius * 2 + 0.5f);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    public float toScreenX(double normalized) {
        // Thumbs are inset by their radius so they are not cut at the edges: with width 300 and
        // radius 24, 0 maps to 24 and 1 maps to 276.
        return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
    }

    public double toNormalized(float x) {
        // Inverse of toScreenX, clamped to 0..1 so a drag past either end pins the thumb. It
        // returns 0 before layout, when the usable width is not positive.
        float width = getWidth() - 2 * thumbRadius;
        if (width <= 0) {
            return 0d;
        }
        return Math.max(0d, Math.min(1d, (x - thumbRadius) / width));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        if (drawTrack) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(thumbRadius, centerY - lineHeight / 2, getWidth() - thumbRadius, centerY + lineHeight / 2, paint);
        }
        paint.setColor(rangeColor);
        canvas.drawRect(toScreenX(normalizedMin), centerY - lineHeight / 2, toScreenX(normalizedMax), centerY + lineHeight / 2, paint);
        if (drawThumbs) {
            // The pressed thumb is drawn at full radius and the other at 80 percent.
            canvas.drawCircle(toScreenX(normalizedMin), centerY, thumbRadius * (pressedThumb == 1 ? 1f : 0.8f), paint);
            canvas.drawCircle(toScreenX(normalizedMax), centerY, thumbRadius * (pressedThumb == 2 ? 1f : 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar, such as the EndRangeSeekBar overlay, does not consume touches.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float minDistance = Math.abs(x - toScreenX(normalizedMin));
                float maxDistance = Math.abs(x - toScreenX(normalizedMax));
                // A touch more than two radii from both thumbs is declined, and returning false on
                // ACTION_DOWN means the rest of that gesture is not delivered here.
                if (minDistance > 2 * thumbRadius && maxDistance > 2 * thumbRadius) {
                    pressedThumb = 0;
                    return false;
                }
                // On a tie (both thumbs at one spot) the max thumb is taken when touched to the right.
                pressedThumb = minDistance < maxDistance || (minDistance == maxDistance && x < toScreenX(normalizedMin)) ? 1 : 2;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (pressedThumb == 1) {
                    // Each thumb is clamped against the other, so the thumbs can meet but not
                    // cross.
                    normalizedMin = Math.min(toNormalized(x), normalizedMax);
                } else if (pressedThumb == 2) {
                    normalizedMax = Math.max(toNormalized(x), normalizedMin);
                } else {
                    return false;
                }
                // The lift ends the drag. Both moves and the final lift report the new values.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    pressedThumb = 0;
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue(), true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture only releases the thumb and does not notify the listener.
                pressedThumb = 0;
                invalidate();
                return true;
        }
        return false;
    }
}
