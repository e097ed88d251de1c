/*
 * Click handler that closes the BucketActivity it was built with by calling its finish method.
 */
package app.gallery;

import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.BucketActivity;

public class BucketCloseListener implements View.OnClickListener {

    public final BucketActivity activity;

    public BucketCloseListener(BucketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
