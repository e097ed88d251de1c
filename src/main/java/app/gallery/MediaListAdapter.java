/*
 * RecyclerView adapter for the media gallery. Each row shows a Glide-loaded thumbnail from the
 * item's file path, the item's title and its duration formatted by formatDuration. The screen
 * width is read once in the constructor and used to size each thumbnail to a third of it.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.download.freevideotomp3.audioconvert.R;

import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {

    public List<MediaItem> items;
    public Context context;
    public int screenWidth;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView thumbView;
        public TextView durationView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            thumbView = (ImageView) itemView.findViewById(R.id.image);
            durationView = (TextView) itemView.findViewById(R.id.duration);
        }
    }


    public MediaListAdapter(List<MediaItem> items, Context context) {
        this.items = items;
        this.context = context;
        // The context must be an Activity, since the cast throws otherwise.
        Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dims = new DisplayMetrics();
        disp.getMetrics(dims);
        int screenHeight = dims.heightPixels;
        this.screenWidth = dims.widthPixels;

    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        try {
            holder.titleView.setText(items.get(position).title);
            ViewGroup.LayoutParams params = holder.thumbView.getLayoutParams();
            // For example, a 1080-pixel-wide screen gives 360-pixel-wide thumbnails.
            params.width = (int) this.screenWidth / 3;
            try {
                // A missing or non-numeric duration leaves the label empty.
                holder.durationView.setText(formatDuration(Long.parseLong(items.get(position).duration)));

            } catch (Exception e) {
                holder.durationView.setText("");
            }
            try {
                try {
                    // The path becomes a file URI. The gallery drawable shows while the image
                    // loads and on error, and the image is decoded at 153x160 and center-cropped.
                    DrawableTypeRequest<String> request = Glide.with(context).load("file://" + items.get(position).path);
                    request.placeholder(R.drawable.gallery);
                    request.error(R.drawable.gallery);
                    request.override(153, 160);
                    request.crossFade();
                    request.centerCrop();
                    request.dontAnimate();
                    request.skipMemoryCache(false);
                    request.into(holder.thumbView);
                } catch (NumberFormatException e2) {

                }
                holder.durationView.setText(formatDuration(Long.parseLong(items.get(position).duration)));
            } catch (NumberFormatException e3) {
                // no valid duration: the thumbnail is already loaded, and the label stays empty
            }
        } catch (NumberFormatException e4) {
        }

    }


    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listRow = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_item, parent, false);
        return new MediaViewHolder(listRow);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and drops any leftover milliseconds;
     * e.g. 3725000 gives 3725 s, 1 h, 62-60=2 min and 3725-3600-120=5 s, which prints "1:02:05".
     */
    public String formatDuration(long duration) {
        int totalSeconds = (int) (duration / 1000);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds / 60) - (hours * 60);
        int seconds = totalSeconds - (hours * 3600) - (minutes * 60);

        // Under an hour with nonzero minutes, the minutes are zero-padded: 125000 ms gives
        // "02:05".
        if (hours == 0 && minutes != 0) {
            return String.format("%02d:%02d", minutes, seconds);

        } else if(minutes==0 && hours==0){
            return String.format("%d:%02d", minutes, seconds);
        } else {

            // Any duration of an hour or more lands here, including 3605000 ms, which prints
            // "1:00:05".
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
    }
}
