package app.ui.handlers.omit;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Type-spinner selection handler. Stores the selected position and hides
 * the row icons of the selected view.
 */
public class OmitSpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public OmitSpinnerSelectListener(OmitClickListener owner) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view2, int pos, long id) {
        // The position is stored as a short in the shared ListActivity.mixState, so it outlives
        // this dialog.
        ListActivity.mixState = (short) pos;
        // 8 is View.GONE. Both icons are hidden only in the selected row view.
        view2.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
        view2.findViewById(R.id.icon).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
