package app.audio.merge;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tints a pressed button's background and clears the tint on release. Always returns false, so
 * the view's own click handling still runs.
 */
public class ButtonTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        try {
            if (action == MotionEvent.ACTION_DOWN) {
                view.getBackground().setColorFilter(-520850143, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
            } else if (action == MotionEvent.ACTION_UP) {
                view.getBackground().clearColorFilter();
                view.invalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
