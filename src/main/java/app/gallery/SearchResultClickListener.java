/*
 * Handles a tap on a search result row. It reads the clip's length from the file itself and sends
 * only clips of at least one second to VideoToMp3Activity. Shorter or unreadable files get the
 * adapter's info dialog instead.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.SearchVideoActivity;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class SearchResultClickListener implements View.OnClickListener {

    public final MediaAdapter adapter;

    public final int position;

    public SearchResultClickListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Stays 0 if the file cannot be opened or has no numeric duration, which leads to the
        // short-video branch.
        long duration = 0;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(adapter.videos.get(position).path);
            duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ignored) {
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }

        // This branch needs the adapter's context to be a SearchVideoActivity. After starting the
        // converter it sets RESULT_OK and finishes, so the screen that started the search with
        // request code 3000 receives a success result.
        if (duration >= 1000) {
            Intent intent = new Intent(adapter.context, VideoToMp3Activity.class);
            intent.putExtra("videouri", adapter.videos.get(position).path);
            adapter.context.startActivity(intent);
            ((SearchVideoActivity) adapter.context).setResult(Activity.RESULT_OK, ((SearchVideoActivity) adapter.context).getIntent());
            ((SearchVideoActivity) adapter.context).finish();
        } else {
            adapter.showShortVideoDialog();
        }
    }
}
