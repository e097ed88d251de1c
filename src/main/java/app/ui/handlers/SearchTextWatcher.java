package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.download.freevideotomp3.audioconvert.ListActivity;

/**
 * Keeps the typed text in searchQueryTemp and, while no search is running, schedules a
 * ReloadRunnable that filters the list by it. Text typed before the delay ends replaces the
 * pending search, so only the latest text is searched.
 */
public class SearchTextWatcher implements TextWatcher {
    public final ListActivity activity;
    public final Runnable reload = new ReloadRunnable(this);

    public SearchTextWatcher(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.searchQueryTemp = s.toString();
        if (activity.searchFinished) {
            activity.handler.removeCallbacks(reload);
            activity.handler.postDelayed(reload, 300);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
