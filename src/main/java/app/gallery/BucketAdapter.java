/*
 * Binds a list of folder titles and a parallel list of image file paths into RecyclerView rows,
 * each showing a title and a Glide-loaded thumbnail. The constructor reads the display width once
 * from the Activity's window, and each bind uses it to size the thumbnail to a third of the
 * screen. The row count comes from titles alone, so imagePaths must hold at least as many entries.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.download.freevideotomp3.audioconvert.R;

import java.util.List;

public class BucketAdapter extends RecyclerView.Adapter {

    /**
     * Row labels; the size of this list is the item count, and index i pairs with imagePaths index
     * i.
     */
    public List<String> titles;

    public List<String> imagePaths;

    public Context context;

    public int screenWidth;

    /**
     * The context must be an Activity, because it is cast to reach the window manager for the
     * display metrics.
     */
    public BucketAdapter(List<String> titles, List<String> imagePaths, Context context) {
        this.titles = titles;
        this.imagePaths = imagePaths;
        this.context = context;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bucket, parent, false);
        return new BucketViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BucketViewHolder bucketViewHolder = (BucketViewHolder) holder;
        titles.get(position);
        bucketViewHolder.titleView.setText(titles.get(position));
        // The width in pixels is one third of the screen width, e.g. 1080 / 3 = 360, and it is set
        // before the image request starts.
        bucketViewHolder.thumbnailView.getLayoutParams().width = (screenWidth / 3);
        DrawableTypeRequest<String> builder = Glide.with(context).load("file://" + imagePaths.get(position));
        builder.placeholder(R.drawable.gallery);
        builder.error(R.drawable.gallery);
        builder.override(300, 300);
        builder.centerCrop();
        builder.into(bucketViewHolder.thumbnailView);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public class BucketViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ImageView thumbnailView;

        public BucketViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            thumbnailView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
