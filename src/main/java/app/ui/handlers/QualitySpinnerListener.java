package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Stores the selected spinner position in the list activity's second
 * state field and hides the spinner icon of the selected row.
 */
public class QualitySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ListActivity activity;

    public QualitySpinnerListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is narrowed to a short, so values above 32767 would wrap.
        activity.mixStateSecond = (short) position;
        // Hides the icon only in the selected row view.
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
