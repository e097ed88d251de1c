/*
 * Adapter for the track list that mixes audio rows with native ad rows. insertAds adds placeholder
 * entries into the shared track list. getView draws any entry whose isSelected flag is set as an
 * ad slot: it uses a freshly bound ad when the picker's ads manager is loaded, or else the
 * placeholder view kept in the entry's tag. Every other entry gets a recycled row showing title,
 * album, artist, duration, extension and album art.
 */
package app.filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.AudioTrack;
import app.ui.handlers.AudioUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.NewFilePicker.NewFilePicker;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<AudioTrack> items;
    /**
     * This field is static, so every adapter instance shares the index of the first ad.
     */
    public static int adOffset = 2;

    public ItemViewHolder currentHolder;
    public NewFilePicker picker;
    public String extension;
    public AdChoicesView adChoicesView;

    public VideoListAdapter(NewFilePicker strongPicker, List<AudioTrack> tracks) {
        new ArrayList<>();
        // The caller's list is stored, not a copy, so insertions here change the caller's list
        // too.
        this.items = tracks;
        picker = strongPicker;

        inflater = (LayoutInflater) strongPicker.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void insertAds() {
        // The lock keeps two insertAds calls on this adapter from interleaving their list
        // insertions.
        synchronized (this) {
            // One container is inflated here, and every ad entry added in this call shares it.
            View nativeAdContainer = inflater.inflate(R.layout.facebook_native_sample, null);
            boolean addPlace = AdManager.parseBool(AdManager.getStoredValue(picker, PrefKeys.facebookInputGalleryMultiAddTrueFalse, "FaceboookInputGalleryMultiAddTrueFalse"));
            if (addPlace) {
                // The interval stays at 20 when the integer resource cannot be read.
                int adsInterval = 20;
                try {
                    adsInterval = picker.getResources().getInteger(R.integer.facebook_ads_interval);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each insert grows the list, so the loop bound moves too; e.g. with 45 tracks,
                // interval 20 and offset 2, ads go in at 2, 22 and 42, giving 48 entries, and the
                // loop stops when i reaches 60.
                for (int i = 0; i < items.size(); i += adsInterval) {
                    try {
                        // The slot must fall before the current end; e.g. with exactly 2 tracks,
                        // index 2 is skipped and no ad is added.
                        if (i + adOffset < items.size()) {
                            items.add(i + adOffset, new AudioTrack(nativeAdContainer, true));

                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                // This inserts a single ad at index adOffset and needs at least that many items,
                // or add throws; FolderClickListener only calls insertAds with more than three
                // tracks.
                items.add(adOffset, new AudioTrack(nativeAdContainer, true));
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        // Entries with isSelected set are drawn as ads.
        if (items.get(pos).isSelected) {

            try
            {
                // Each call takes the manager's next ad, so scrolling back to an ad row can show a
                // different ad.
                if (picker.adsManager != null && picker.adsManager.isLoaded())
                {
                    NativeAd nativeAd = picker.adsManager.nextNativeAd();

                    View nativeAdContainer = inflater.inflate(R.layout.facebook_native_sample, null);
                    LinearLayout adChoicesContainer = (LinearLayout) nativeAdContainer
                            .findViewById(R.id.ad_choices_container);
                    adChoicesView = new AdChoicesView(picker, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);
                    // Create native UI using the ad metadata.
                    ListActivity.bindNativeAd(nativeAd, nativeAdContainer);
                    return nativeAdContainer;
                }
                else
                {
                    // Without a loaded manager, the placeholder container kept in the entry's tag
                    // is shown.
                    view = (View)items.get(pos).tag;

                    return view;
                }
            }
            catch (Exception e)
            {
                // Any failure while building the ad view also falls back to the tag placeholder.
                System.gc();
                view = (View)items.get(pos).tag;
                return view;
            }
        }
        else
        {
            // Only a LinearLayout convertView that carries a holder tag is reused; null, other
            // view types and untagged layouts get a freshly inflated row.
            if ((view != null) && (view instanceof LinearLayout))
            {
                if (view.getTag() != null)
                    currentHolder = (ItemViewHolder) view.getTag();
                else {
                    currentHolder = new ItemViewHolder();
                    view = inflater.inflate(R.layout.audio_list_adaptor, null);
                    currentHolder.icon = (ImageView) view.findViewById(R.id.icon);
                    currentHolder.upArrow = (ImageView) view.findViewById(R.id.up);
                    currentHolder.name = (TextView) view.findViewById(R.id.videoname);
                    currentHolder.type = (TextView) view.findViewById(R.id.videostype);
                    currentHolder.size = (TextView) view.findViewById(R.id.videosize);
                    view.setTag(currentHolder);
                    System.gc();
                }
            }
            else {
                currentHolder = new ItemViewHolder();
                view = inflater.inflate(R.layout.audio_list_adaptor, null);
                currentHolder.icon = (ImageView) view.findViewById(R.id.icon);
                currentHolder.upArrow = (ImageView) view.findViewById(R.id.up);
                currentHolder.name = (TextView) view.findViewById(R.id.videoname);

                currentHolder.type = (TextView) view.findViewById(R.id.videostype);
                currentHolder.size = (TextView) view.findViewById(R.id.videosize);
                view.setTag(currentHolder);
            }


            currentHolder.name.setText(items.get(pos).title);
            currentHolder.upArrow.setVisibility(View.GONE);
            try {


                // If formatting or extension parsing throws, the type and size labels keep
                // whatever the recycled row showed before.
                String mDuration = servicestart.formatDuration(items.get(pos).duration);

                // Takes the text after the last dot, e.g. "/music/song.mp3" gives "mp3", shown as
                // "<duration>  |  mp3"; a path without a dot yields the whole path.
                extension = items.get(pos).path.trim().substring(items.get(pos).path.trim().lastIndexOf(".") + 1, items.get(pos).path.trim().length());
                currentHolder.type.setText(items.get(pos).album + " | " + items.get(pos).artist);
                currentHolder.size.setText(mDuration + "  |  " + extension);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Picasso loads the album art asynchronously into the icon, resized to 100x100, and
            // shows the list_song drawable until the image arrives.
            RequestCreator request = Picasso.with(picker).load(AudioUtils.albumArtUri(Long.valueOf(items.get(pos).albumId)));
            request.resize(100, 100);
            request.placeholder(R.drawable.list_song);
            request.into(currentHolder.icon, null);
        }

        return view;
    }

}
