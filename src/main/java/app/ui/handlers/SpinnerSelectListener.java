/*
 * Stores the chosen spinner position in ListActivity.mixState, cast to short, which
 * MixOkClickListener uses to pick the saved type label. It also hides both icons in the selected
 * row's view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        ListActivity.mixState = (short) i;
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
        view.findViewById(R.id.icon).setVisibility(View.GONE);
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public SpinnerSelectListener(MixSaveClickListener mixSaveClickListener) {
    }
}
