/*
 * Gesture callbacks for the video RecyclerView. A long press is mapped to the row under the finger
 * and forwarded to the item listener with that row's adapter position.
 */
package app.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.VideoActivity;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final RecyclerView recyclerView;

    public final VideoActivity.VideoItemListener itemListener;

    public VideoGestureListener(VideoActivity.VideoTouchListener touchListener, RecyclerView recyclerView, VideoActivity.VideoItemListener itemListener) {
        this.recyclerView = recyclerView;
        this.itemListener = itemListener;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // findChildViewUnder returns null when the press falls outside every row, and nothing is
        // forwarded then.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && itemListener != null) {
            itemListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true marks every single tap as handled by the detector.
        return true;
    }
}
