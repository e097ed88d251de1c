/*
 * Asks the system input method to show the soft keyboard for the owner activity's nameEdit field
 * when the attached view is clicked.
 */
package app.editor.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Show the keyboard.
 */
public class ShowKeyboardClickListener implements View.OnClickListener {

    public final SaveAsClickListener owner;

    public ShowKeyboardClickListener(SaveAsClickListener owner) {
        this.owner = owner;
    }

    /**
     * SHOW_IMPLICIT marks the request as one the user did not make explicitly.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) this.owner
                .activity
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(this.owner.activity.nameEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
