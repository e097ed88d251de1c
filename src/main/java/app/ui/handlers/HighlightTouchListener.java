/*
 * Gives touched views pressed feedback. On ACTION_DOWN the background is tinted with a fixed color
 * using SRC_ATOP, and on ACTION_UP the filter is cleared. It always returns false, so the event
 * still reaches the view's own click handling. Errors, such as a view without a background, are
 * printed and ignored.
 */
package app.ui.handlers;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MainActivity;

public class HighlightTouchListener implements View.OnTouchListener {

	    public HighlightTouchListener(MainActivity mainActivity2) {
	    }

    @Override
    public boolean onTouch(View view, android.view.MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                return false;
            }
            try {
                view.getBackground().clearColorFilter();
                view.invalidate();
                return false;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            try {
                view.getBackground().setColorFilter(-520850143, PorterDuff.Mode.SRC_ATOP);
                view.invalidate();
                return false;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        return false;
    }
}
