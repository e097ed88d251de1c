package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Opens the soft keyboard when the user taps the
 * filename {@link android.widget.EditText} in the merge dialog.
 */
public class MergeNameClickListener implements View.OnClickListener {
    public final MergeButtonClickListener owner;

    public MergeNameClickListener(MergeButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) owner.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reads activity.nameEdit, which MergeButtonClickListener assigns before attaching this
        // listener, so a tap always finds the dialog's field.
        imm.showSoftInput(owner.activity.nameEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
