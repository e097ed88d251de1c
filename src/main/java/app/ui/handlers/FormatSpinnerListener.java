package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Stores the selected spinner position in the list activity's first
 * state field and hides the spinner icon of the selected row.
 */
public class FormatSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ListActivity activity;

    public FormatSpinnerListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is narrowed to a short, so it is kept exactly only while the spinner has no
        // more than 32767 rows.
        activity.mixStateFirst = (short) position;
        // Hides the icon inside the selected row view, not in the spinner itself.
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
