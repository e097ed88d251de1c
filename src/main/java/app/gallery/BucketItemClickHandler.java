/*
 * Opens the video list for a tapped bucket. The name at the tapped position in the activity's
 * bucketNames is passed as the "bucketName" extra to VideoActivity, which is started for a result
 * with request code 3000.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.BucketActivity;
import com.download.freevideotomp3.MyVideoInputGallery.VideoActivity;

public class BucketItemClickHandler implements BucketActivity.BucketItemListener {

    public final BucketActivity activity;

    public BucketItemClickHandler(BucketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("bucketName", activity.bucketNames.get(position));
        activity.startActivityForResult(intent, 3000);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
