/*
 * Selection listener that writes the chosen position into the shared static ListActivity.mixState
 * and hides two icons in the selected row view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Spinner listener that stores the selected position in
 * {@link ListActivity} and hides overlay icons.
 */
public class SpinnerIconListener implements AdapterView.OnItemSelectedListener {
    public SpinnerIconListener(ListActivity owner) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is cast to short; the conversion listeners later use mixState to index
        // AudioFileUtils.typeLabels.
        ListActivity.mixState = (short) position;
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
        view.findViewById(R.id.icon).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
