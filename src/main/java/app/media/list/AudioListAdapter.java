/*
 * Builds one list row for each AudioTrack2 in the owning fragment's items list. Entries with
 * selected set become native ad rows, and all others become song rows with album art, title and a
 * subtitle. Rows are read from fragment.items, which is the same list the fragment passes to the
 * constructor, so edits the fragment makes to that list appear after notifyDataSetChanged. The
 * adapter keeps no row state of its own: it reads and writes public fields on AudioListFragment
 * (inflater, nativeAd, adChoicesView, selectedItem, fileExtension, label). Tapping a song row's
 * icon opens the player through PlayClickListener.
 */
package app.media.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.handlers.AudioTrack2;
import app.ui.handlers.AudioUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.swipetab.SwapMainActivity;
import com.facebook.ads.AdChoicesView;

import java.util.List;

public class AudioListAdapter extends ArrayAdapter<AudioTrack2> {
    /**
     * Owning fragment, also read by PlayClickListener to find a row's path and start the player.
     */
    public final AudioListFragment fragment;

    public AudioListAdapter(AudioListFragment fragment, Context context, int resource, List<AudioTrack2> objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ad rows show a Facebook native ad when one is loaded, else their stored view
        if (fragment.items.get(position).selected) {
            try {
                // With no manager, or one that has not loaded, there is no ad to take, so the row
                // falls back to the View stored in the entry's extra field.
                if (SwapMainActivity.nativeAdsManager == null || !SwapMainActivity.nativeAdsManager.isLoaded()) {
                    return (View) fragment.items.get(position).extra;
                }
                // A fresh ad view is inflated and the next ad is taken on each call, so an ad row
                // that scrolls back into view gets a new ad rather than reusing convertView.
                View adView = fragment.inflater.inflate(R.layout.facebook_native_sample, null);
                fragment.nativeAd = SwapMainActivity.nativeAdsManager.nextNativeAd();
                ((LinearLayout) adView.findViewById(R.id.ad_choices_container)).addView(fragment.adChoicesView = new AdChoicesView(getContext(), fragment.nativeAd, true));
                getContext();
                ListActivity.bindNativeAd(fragment.nativeAd, adView);
                return adView;
            } catch (Exception e) {
                // Any failure while building the ad row falls back to the stored view in extra,
                // just as the not-loaded case does.
                System.gc();
                return (View) fragment.items.get(position).extra;
            }
        }
        View songtablerow;
        ViewHolder holder;
        // Only a LinearLayout convertView is considered for reuse, and anything else gets a newly
        // inflated song row.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            holder = new ViewHolder();
            fragment.inflater = (LayoutInflater) fragment.getActivity().getSystemService("layout_inflater");
            songtablerow = fragment.inflater.inflate(R.layout.tab_songlist_adapter, parent, false);
            holder.icon = (ImageView) songtablerow.findViewById(R.id.icon);
            holder.title = (TextView) songtablerow.findViewById(R.id.videoname);
            holder.type = (TextView) songtablerow.findViewById(R.id.videostype);
            TextView size = (TextView) songtablerow.findViewById(R.id.videosize);
        } else {
            songtablerow = convertView;
            // A recycled row without a ViewHolder tag is inflated again rather than reused, and
            // the new row gets the holder as its tag.
            if (convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                fragment.inflater = (LayoutInflater) fragment.getActivity().getSystemService("layout_inflater");
                songtablerow = fragment.inflater.inflate(R.layout.tab_songlist_adapter, parent, false);
                holder.icon = (ImageView) songtablerow.findViewById(R.id.icon);
                holder.title = (TextView) songtablerow.findViewById(R.id.videoname);
                holder.type = (TextView) songtablerow.findViewById(R.id.videostype);
                TextView size2 = (TextView) songtablerow.findViewById(R.id.videosize);
                songtablerow.setTag(holder);
                System.gc();
            }
        }
        // selectedItem is overwritten each time a row is bound, so it holds the last row drawn;
        // tap handling uses selectedPosition and selectedPath instead.
        fragment.selectedItem = fragment.items.get(position);
        try {
            Picasso picasso = Picasso.with(getContext());
            getContext();
            // The album id is boxed for AudioUtils.albumArtUri, and Picasso loads the art scaled
            // to 100 by 100 with list_song shown while loading. If building the request throws,
            // the placeholder is set directly.
            RequestCreator j = picasso.load(AudioUtils.albumArtUri(Long.valueOf(fragment.selectedItem.albumId)));
            j.resize(100, 100);
            j.placeholder(R.drawable.list_song);
            j.into(holder.icon, null);
        } catch (Exception ex) {
            ex.printStackTrace();
            holder.icon.setImageResource(R.drawable.list_song);
        }
        holder.title.setText(fragment.selectedItem.title);
        // Takes the text after the last dot of the trimmed path, so "/music/song.mp3" gives "mp3".
        // With no dot, lastIndexOf returns -1 and the whole trimmed path is used.
        fragment.fileExtension = fragment.selectedItem.path.trim().substring(fragment.selectedItem.path.trim().lastIndexOf(".") + 1, fragment.selectedItem.path.trim().length());
        // Joins label, the formatted duration and the extension with "  |  ", so the subtitle
        // reads label, then duration, then for example "mp3".
        holder.type.setText(new StringBuilder(fragment.label).append("  |  ").append(servicestart.formatDuration(fragment.selectedItem.duration)).append("  |  ").append(fragment.fileExtension).toString());
        // A new listener captures this row's position on each bind, so a recycled icon plays the
        // row it currently shows.
        holder.icon.setOnClickListener(new PlayClickListener(this, position));
        return songtablerow;
    }
}
