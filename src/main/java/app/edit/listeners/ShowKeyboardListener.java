package app.edit.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A click on the filename field of the save-as dialog asks the input method service to show the
 * soft keyboard for the activity's editText, which SaveAsClickListener stored there.
 */
public class ShowKeyboardListener implements View.OnClickListener {
    public final SaveAsClickListener owner;

    public ShowKeyboardListener(SaveAsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.owner.activity.getSystemService("input_method")).showSoftInput(this.owner.activity.editText, 1);
    }
}
