package app.media.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack2;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.swipetab.SwapMainActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lists the converted audio files with per-item actions. The adapter shares items, so list edits
 * followed by notifyDataSetChanged show up on screen.
 */
public class AudioListFragment extends a.b.i.a.j {
    public NativeAd nativeAd;
    public AdChoicesView adChoicesView;
    public ArrayList<AudioTrack2> audioList;
    public List<AudioTrack2> items = new ArrayList<>();
    public AudioTrack2 selectedItem;
    public String selectedPath;
    public ListView listView;
    public int selectedPosition;
    public ArrayAdapter<AudioTrack2> adapter;
    public String fileExtension;
    public LayoutInflater inflater;
    public Uri fileUri;

    public AudioListFragment() {
        new ArrayList();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.trimed, container, false);
        listView = (ListView) rootView.findViewById(R.id.trimfile_list);
        try {
            audioList = AudioTrack2.loadFromFolder(d(), "VideoToMp3");
            // clear runs only after a successful load, so if loading throws, items stays as it
            // was. Afterwards items becomes the loaded list object itself.
            items.clear();
            items = audioList;
            if (items != null && items.size() >= 3) {
                new Random().nextInt(2);
            }
        } catch (Exception e) {
        }
        this.inflater = (LayoutInflater) d().getSystemService("layout_inflater");
        if (!AdManager.parseBool(AdManager.getStoredValue(d(), PrefKeys.purchaseFlag, "InApp")) && AdManager.isNetworkAvailable(d()) && AdManager.parseBool(AdManager.getStoredValue(d(), PrefKeys.facebookRecordings, "facebookRecordings")) && SwapMainActivity.nativeAdsManager != null) {
            try {
                if (items != null) {
                    items.size();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // ArrayAdapter keeps this same list object, which lets the click listeners edit items
        // directly.
        adapter = new AudioListAdapter(this, d(), R.layout.tab_songlist_adapter, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));

        return rootView;
    }

    @Override
    public void a(int requestCode, int resultCode, Intent intent) {
        // Result of the contact picker started with request code 22
        if (requestCode == 22 && resultCode == -1) {
            try {
                // resultCode -1 is Activity.RESULT_OK. fileUri is the item chosen before the
                // picker opened, and intent.getData() is the picked contact. Failures are silent.
                AudioFileUtils.setContactRingtone(fileUri.toString(), d(), intent.getData());
                // Toast length 0 is Toast.LENGTH_SHORT.
                Toast.makeText(d(), R.string.ringtone_assing_text, 0).show();
            } catch (Exception e) {
            }
        }
    }


    public void deleteAudioFile(String path) {
        // File.delete returns false for a missing file rather than throwing. The result is
        // ignored, so the MediaStore row whose _data matches is removed either way.
        new File(path).delete();
        d().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
    }

    @Override
    public void A() {
        I = true;
        AdManager.onLifecycleEvent("onpause", d());
    }

    @Override
    public void B() {
        I = true;
        AdManager.onLifecycleEvent("onresume", d());
    }

    @Override
    public void C() {
        I = true;
    }

    @Override
    public void D() {
        I = true;
    }

    @Override
    public void w() {
        super.w();
        AdManager.onLifecycleEvent("ondestroy", d());
    }
}
