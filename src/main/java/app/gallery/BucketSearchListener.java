/*
 * Click handler that opens SearchVideoActivity for a result with request code 3000.
 * BucketItemClickHandler uses the same code when it opens VideoActivity, so both screens report
 * back under one code.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.BucketActivity;
import com.download.freevideotomp3.MyVideoInputGallery.SearchVideoActivity;

public class BucketSearchListener implements View.OnClickListener {

    public final BucketActivity activity;

    public BucketSearchListener(BucketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchVideoActivity.class);
        activity.startActivityForResult(intent, 3000);
    }
}
