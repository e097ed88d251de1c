/*
 * Feeds the merge list from a static list of AudioTrack entries. Each row shows album art loaded
 * through Picasso, the title, and a line joining album, formatted duration and file extension.
 * Rows reuse recycled views through an ItemRowHolder stored as the view tag. Because items is
 * static, creating a new adapter replaces the list seen by every instance.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvania.ffmpeg.servicestart;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.MergeActivity;
import com.download.freevideotomp3.audioconvert.R;

import java.util.ArrayList;

/**
 * Adapter that populates the merge list with track metadata and album art.
 */
@SuppressLint("NewApi")
public class MergeListAdapter extends BaseAdapter {
    /**
     * getItem and getView index this list directly, so a position outside it throws.
     */
    public static ArrayList<AudioTrack> items;
    public LayoutInflater layoutInflater;
    public MergeActivity activity;

    public MergeListAdapter(MergeActivity activity, ArrayList<AudioTrack> items) {
        this.activity = activity;
        MergeListAdapter.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemRowHolder dataHolder = null;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // child views are cached in a holder; otherwise the holder comes back from the tag.
        if (convertView == null) {
            dataHolder = new ItemRowHolder();
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.merge_list_adapter, null);
            dataHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            dataHolder.titleView = (TextView) convertView.findViewById(R.id.videoname);
            dataHolder.sizeView = (TextView) convertView.findViewById(R.id.videostype);
            dataHolder.typeView = (TextView) convertView.findViewById(R.id.videosize);
            ImageView upView = (ImageView) convertView.findViewById(R.id.up);
            convertView.setTag(dataHolder);
            View convertViewRoot = (View) parent.getParent();
            System.gc();
        } else {
            dataHolder = (ItemRowHolder) convertView.getTag();
        }
        // Load the album art thumbnail, with a placeholder drawable
        Picasso imageLoader = Picasso.with(MainActivity.instance);
        // The album id goes through Long.valueOf into AudioUtils.albumArtUri; the image is resized
        // to 100 by 100 and shows list_song until it loads.
        RequestCreator request = imageLoader.load(AudioUtils.albumArtUri(Long.valueOf(items.get(position).albumId)));
        request.resize(100, 100);
        request.placeholder(R.drawable.list_song);
        request.into(dataHolder.icon, null);
        dataHolder.titleView.setText(items.get(position).title);
        String duration = servicestart.formatDuration(items.get(position).duration);
        // The extension is everything after the last dot of the trimmed path, e.g.
        // /music/a.b/song.mp3 gives mp3; a path with no dot yields the whole trimmed path, because
        // lastIndexOf returns -1.
        dataHolder.sizeView.setText(items.get(position).album + "  |  " + duration + "  |  "
                + items.get(position).path.trim().substring(items.get(position).path.trim().lastIndexOf(".") + 1, items.get(position).path.trim().length()));
        dataHolder.typeView.setText("");
        return convertView;
    }
}
