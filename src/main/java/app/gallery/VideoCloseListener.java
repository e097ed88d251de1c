/*
 * Click handler that closes the VideoActivity it was built with by calling its finish method.
 */
package app.gallery;

import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.VideoActivity;

public class VideoCloseListener implements View.OnClickListener {

    public final VideoActivity activity;

    public VideoCloseListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
