package app.edit.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Records the chosen type index as a short in ListActivity.mixState, where ConfirmSaveListener
 * reads it, and hides the two icons inside the selected row's view. The constructor argument is
 * not kept.
 */
public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public SpinnerSelectionListener(SaveAsClickListener owner) {
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        ListActivity.mixState = (short) i;
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
        view.findViewById(R.id.icon).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
