/*
 * Shows video entries as RecyclerView rows with a title, a formatted duration and a Glide
 * thumbnail, and supports text filtering through MediaFilter. videos is the list on screen, while
 * filteredVideos holds the list passed to the constructor. MediaFilter searches filteredVideos and
 * publishes its matches back into videos. Each bound row gets a SearchResultClickListener for its
 * position, which either opens the converter or calls showShortVideoDialog here.
 */
package app.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.download.freevideotomp3.audioconvert.R;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * The list currently shown; MediaFilter.publishResults replaces it, so row positions refer to
     * this list.
     */
    public List<MediaItem> videos;

    /**
     * Set to the constructor's list and used as the source that filter queries search.
     */
    public List<MediaItem> filteredVideos;

    public Context context;

    public int screenWidth;

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ImageView thumbnailView;

        public TextView durationView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            thumbnailView = (ImageView) itemView.findViewById(R.id.image);
            durationView = (TextView) itemView.findViewById(R.id.duration);
        }
    }

    /**
     * The context must be an Activity, since it is cast to read the display metrics; screenWidth
     * is fixed from then on.
     */
    public MediaAdapter(List<MediaItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
        filteredVideos = videos;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false);
        return new MediaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        viewHolder.titleView.setText(videos.get(position).title);
        viewHolder.thumbnailView.getLayoutParams().width = (screenWidth / 3);
        // The duration is a string of milliseconds. If it is missing or not a number, parsing
        // throws and the label is left empty.
        try {
            viewHolder.durationView.setText(formatDuration(Long.parseLong(videos.get(position).duration)));
        } catch (Exception ignored) {
            viewHolder.durationView.setText("");
        }
        DrawableTypeRequest<String> builder = Glide.with(context).load("file://" + videos.get(position).path);
                builder.placeholder(R.drawable.gallery);
                builder.error(R.drawable.gallery);
                builder.override(153, 160);
                builder.crossFade();
                builder.centerCrop();
                builder.dontAnimate();
                builder.skipMemoryCache(false);
                builder.into(viewHolder.thumbnailView);
        // A new listener is attached on every bind, so it carries the position this holder
        // currently shows.
        viewHolder.itemView.setOnClickListener(new SearchResultClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return (videos != null) ? videos.size() : 0;
    }

    /**
     * Converts milliseconds to a clock string. For example, 75000 gives 0 h, 1 min, 15 s and
     * returns "01:15"; 5000 returns "0:05"; 3725000 gives 1 h, 2 min, 5 s and returns "1:02:05".
     * Any nonzero hour uses the h:mm:ss form, even when minutes are zero.
     */
    public String formatDuration(long totalDuration) {
        int totalSeconds = (int) (totalDuration / 1000);
        int hour = totalSeconds / 3600;
        int minute = totalSeconds / 60 - hour * 60;
        int second = totalSeconds - hour * 3600 - minute * 60;
        if (hour == 0 && minute != 0) {
            return String.format("%02d:%02d", minute, second);
        } else if (minute == 0 && hour == 0) {
            return String.format("%d:%02d", minute, second);
        } else {
            return String.format("%d:%02d:%02d", hour, minute, second);
        }
    }

    /**
     * The dialog is not cancelable, so it can only be dismissed with its Ok button.
     */
    public void showShortVideoDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Info");
        builder.setMessage("Video should be more than 1 second.");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new MediaCancelListener(MediaAdapter.this));
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public Filter getFilter() {
        return new MediaFilter(this);
    }
}
