package app.ui.handlers.omit;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Click listener on the filename EditText that shows the system keyboard.
 */
public class ShowKeyboardListener implements View.OnClickListener {

    public final OmitClickListener owner;

    public ShowKeyboardListener(OmitClickListener owner) {
        this.owner = owner;
    }

    /**
     * Tapping the name field asks the input method service to show the keyboard. Flag 1 is
     * SHOW_IMPLICIT.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.owner.activity.getSystemService("input_method"))
                .showSoftInput(this.owner.activity.nameInput, 1);
    }
}
