/*
 * Shows a two-level picker: a first list of folders built from per-folder counts, and a second
 * list whose item clicks go to a FileClickListener. onCreate sets up the toolbar, starts a native
 * ad load only for users without the stored purchase flag who are online, calls
 * AdManager.refreshBanner, then fills the folder list. The click handlers, the toolbar back
 * handler and the ad listener are all given this activity, and its public fields hold the lists,
 * adapter, counts and ad manager.
 */
package com.download.freevideotomp3.NewFilePicker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.filepicker.AdsLoadListener;
import app.filepicker.FileClickListener;
import app.filepicker.FolderClickListener;
import app.filepicker.FolderListAdapter;
import app.filepicker.PickerBackClickListener;
import app.filepicker.VideoListAdapter;
import app.ui.handlers.AudioTrack;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.util.List;
import java.util.Map;

public class NewFilePicker extends AppCompatActivity {
    public List<AudioTrack> files;
    public VideoListAdapter pickerHelper;
    public ListView firstLevelList, secondLevelList;
    public FolderListAdapter adapter;
    public Toolbar toolbar;
    public Map<String, Integer> fileCounts;
    public NativeAdsManager adsManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_file_picker);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The flag is read as a string under "InApp" and parsed, so ads are requested only when it
        // does not parse as true and a network is available; otherwise adsManager stays null.
        String purfag = AdManager.getStoredValue(this, PrefKeys.purchaseFlag, "InApp");
        if (!(AdManager.parseBool(purfag)) && AdManager.isNetworkAvailable(this)) {
            AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
            AdsLoadListener adsLoadListner = new AdsLoadListener(this);
            String placeId = "YOUR_PLACEMENT_ID";
            int countt = 1;
            // Asks for a single native ad for the placement, and AdsLoadListener receives the load
            // outcome.
            adsManager = new NativeAdsManager(this, placeId, countt);
            adsManager.setListener(adsLoadListner);
            adsManager.loadAds();
        }
        toolbar.setNavigationOnClickListener(new PickerBackClickListener(this));
        AdManager.refreshBanner(this, 128, true, "filePicker_Activity");

        firstLevelList = (ListView) findViewById(R.id.file_picker_listview);
        secondLevelList = (ListView) findViewById(R.id.file_picher_second_level);

        // Comparing from the literal side means a null ListActivity.operation gives false, which
        // selects countTracksPerFolder rather than countMp3PerFolder.
        boolean result = "metadata".equals(ListActivity.operation);
        fileCounts = result ? AudioTrack.countMp3PerFolder(this) : AudioTrack.countTracksPerFolder(this);
        adapter = new FolderListAdapter(fileCounts, this);
        firstLevelList.setAdapter(adapter);
        firstLevelList.setOnItemClickListener(new FolderClickListener(this));

        secondLevelList.setOnItemClickListener(new FileClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // While the second list is showing, Back swaps back to the folder list and keeps the
        // activity open; only from the folder list does it finish the activity.
        if (secondLevelList.getVisibility() == View.VISIBLE) {
            secondLevelList.setVisibility(View.GONE);
            firstLevelList.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }
}
