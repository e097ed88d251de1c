/*
 * Click handler that opens SearchVideoActivity from VideoActivity for a result with request code
 * 3000.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.SearchVideoActivity;
import com.download.freevideotomp3.MyVideoInputGallery.VideoActivity;

public class VideoSearchListener implements View.OnClickListener {

    public final VideoActivity activity;

    public VideoSearchListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchVideoActivity.class);
        activity.startActivityForResult(intent, 3000);
    }
}
