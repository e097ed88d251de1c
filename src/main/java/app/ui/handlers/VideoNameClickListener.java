/*
 * Click listener that asks the system input method manager to show the soft keyboard for the
 * EditText passed in, using the VideoToMp3Activity only to look up that service.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

/**
 * Opens the soft keyboard for the given {@link EditText} when it is tapped.
 */
public class VideoNameClickListener implements View.OnClickListener {
    public final VideoToMp3Activity activity;
    public final EditText text;

    public VideoNameClickListener(VideoToMp3Activity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT flags the request as not coming from an explicit user demand for the
        // keyboard.
        imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
    }
}
