/*
 * Click handler that closes the SearchVideoActivity it was built with by calling its finish
 * method.
 */
package app.gallery;

import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.SearchVideoActivity;

public class SearchCloseListener implements View.OnClickListener {

    public final SearchVideoActivity activity;

    public SearchCloseListener(SearchVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
