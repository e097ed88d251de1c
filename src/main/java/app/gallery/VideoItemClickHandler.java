/*
 * Handles a tap on a row in VideoActivity. It reads the clip length with MediaMetadataRetriever,
 * and for clips of one second or more it opens VideoToMp3Activity with the path as the "videouri"
 * extra, then finishes with RESULT_OK. Otherwise it asks the activity to show its info dialog.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.VideoActivity;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class VideoItemClickHandler implements VideoActivity.VideoItemListener {

    public final VideoActivity activity;

    public VideoItemClickHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any failure to open or parse the file, such as a missing file, leaves 0 ms, so the clip
        // is treated as too short.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(activity.videos.get(position).path);
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ignored) {
        } finally {
            // Released in finally so the retriever is freed after both success and failure; errors
            // from release itself are ignored.
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        if (duration >= 1000) {
            Intent intent = new Intent(activity, VideoToMp3Activity.class);
            intent.putExtra("videouri", activity.videos.get(position).path);
            activity.startActivity(intent);
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
        } else {
            activity.showInfoDialog();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
