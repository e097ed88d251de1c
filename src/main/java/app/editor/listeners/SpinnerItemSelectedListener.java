/*
 * Records the chosen spinner position in the shared static ListActivity.mixState, which
 * ConfirmSaveClickListener uses to index AudioFileUtils.typeLabels, and hides two icons in the
 * selected row.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Store the selected position and hide the icons of the selected item.
 */
public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public SpinnerItemSelectedListener(SaveAsClickListener owner) { }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ListActivity.mixState = (short) position;
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
        view.findViewById(R.id.icon).setVisibility(View.GONE);
    }

    /**
     * Clearing the selection leaves mixState at its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
