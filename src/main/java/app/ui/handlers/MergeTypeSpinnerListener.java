package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Listener for the type spinner of the merge dialog. Stores the selected
 * position in {@link ListActivity} and hides overlay icons.
 */
public class MergeTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    /**
     * The owner is not kept; the selection goes to a static field instead.
     */
    public MergeTypeSpinnerListener(MergeButtonClickListener owner) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // mixState is static and SpinnerIconListener writes it too, so whichever spinner fires
        // last sets the stored value.
        ListActivity.mixState = (short) position;
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
        view.findViewById(R.id.icon).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
