/*
 * Click listener that closes the MetaInputActivity passed to its constructor by calling finish on
 * it at each click.
 */
package app.ui.handlers;

import android.view.View;

import com.download.freevideotomp3.audioconvert.MetaInputActivity;

/**
 * Finishes the {@link MetaInputActivity} when clicked.
 */
public class MetaInputFinishClickListener implements View.OnClickListener {
    public final MetaInputActivity activity;

    public MetaInputFinishClickListener(MetaInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
