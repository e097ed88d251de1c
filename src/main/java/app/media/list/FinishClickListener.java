/*
 * Closes the given SwapMainActivity by calling finish on it when the view this listener is
 * attached to is clicked.
 */
package app.media.list;

import android.view.View;

import com.download.freevideotomp3.swipetab.SwapMainActivity;

public class FinishClickListener implements View.OnClickListener {
    public final SwapMainActivity activity;

    public FinishClickListener(SwapMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
