/*
 * Back-button handler for the two-level picker: if the track list is showing, it is hidden and the
 * folder list, whose adapter is untouched, is shown again; otherwise the picker activity finishes.
 */
package app.filepicker;

import android.view.View;

import com.download.freevideotomp3.NewFilePicker.NewFilePicker;

public class PickerBackClickListener implements View.OnClickListener {
    public final NewFilePicker picker;

    public PickerBackClickListener(NewFilePicker parent) {

        picker = parent;
    }

    @Override
    public void onClick(View view) {
        if(picker.secondLevelList.getVisibility() == View.VISIBLE) {
            picker.secondLevelList.setVisibility(View.GONE);
            picker.firstLevelList.setVisibility(View.VISIBLE);
        }
        else {
            picker.finish();
        }
    }
}
