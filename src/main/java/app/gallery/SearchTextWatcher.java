package app.gallery;

import android.text.Editable;
import android.text.TextWatcher;

import com.download.freevideotomp3.MyVideoInputGallery.SearchVideoActivity;

/**
 * Filters the search screen's videos by the typed text; empty text shows them all again.
 */
public class SearchTextWatcher implements TextWatcher {

    public final SearchVideoActivity activity;

    public SearchTextWatcher(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.videoAdapter.getFilter().filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
