/*
 * Records the chosen index in VideoToMp3Activity.qualityIndex, except on the first call. When more
 * than one format option exists, it keeps the selected item's text view in selectedItemText and
 * colors it grey for format 0 and black otherwise.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final VideoToMp3Activity activity;

    public VideoSpinnerItemSelectedListener(VideoToMp3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // While spinnerInitCount is 0 or less, qualityIndex is left unchanged; the counter grows
        // on every call.
        if (activity.spinnerInitCount > 0) {
            VideoToMp3Activity.qualityIndex = (short) position;
        }
        
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);

        if (activity.formatOptions.size() > 1) {
            if (VideoToMp3Activity.selectedFormat == 0) {
                // SpinnerItemSelectedListener reads this stored view before it locks the spinner
                // at format 0.
                activity.selectedItemText = (TextView) view.findViewById(R.id.spiner_text);
                activity.selectedItemText.setTextColor(activity.getResources().getColor(R.color.unselectable_color));
            } else {
                activity.selectedItemText = (TextView) view.findViewById(R.id.spiner_text);
                activity.selectedItemText.setTextColor(activity.getResources().getColor(R.color.black_color));
            }
        }

        activity.spinnerInitCount++;

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
