/*
 * Stores the chosen format index in VideoToMp3Activity.selectedFormat. When more than one format
 * option exists, it makes the given spinner clickable for any index other than 0 and unclickable
 * for index 0.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final VideoToMp3Activity activity;
    public final Spinner spinner;

    public SpinnerItemSelectedListener(VideoToMp3Activity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        VideoToMp3Activity.selectedFormat = (short) position;
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);

        // With one format option or none, only the index is stored.
        if (activity.formatOptions.size() > 1) {
            if (VideoToMp3Activity.selectedFormat != 0){
                spinner.setClickable(true);
            } else {
                if (activity.selectedItemText == null) {
                    // At index 0 the spinner keeps its clickable state until
                    // VideoSpinnerItemSelectedListener has set selectedItemText.
                    return;
                }
                spinner.setClickable(false);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
