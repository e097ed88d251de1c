/*
 * Opens a tapped folder: it loads the folder's tracks into picker.files, wraps them in a new
 * VideoListAdapter, hides the folder list and shows the track list. The position indexes
 * FolderListAdapter.paths, which follows the folder rows' order, and the "metadata" operation
 * chooses which track query is used.
 */
package app.filepicker;

import android.view.View;
import android.widget.AdapterView;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.AudioTrack;

import com.download.freevideotomp3.NewFilePicker.NewFilePicker;
import com.download.freevideotomp3.audioconvert.ListActivity;

public class FolderClickListener implements AdapterView.OnItemClickListener {

    public final NewFilePicker picker;

    public FolderClickListener(NewFilePicker parent) {

        picker = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        picker.files = "metadata".equals(ListActivity.operation) ?
                AudioTrack.getTracksForDirectory(picker, picker.adapter.paths.get(position)) :
                AudioTrack.getTracksInFolder(picker, picker.adapter.paths.get(position));

        // The adapter keeps a reference to picker.files, so ad rows that insertAds adds also
        // appear in picker.files, and FileClickListener's tap positions still line up.
        picker.pickerHelper = new VideoListAdapter(picker, picker.files);
        picker.firstLevelList.setVisibility(View.GONE);
        picker.secondLevelList.setVisibility(View.VISIBLE);

        // Ads go in only when there is no purchase, the network is up, the stored flag is true and
        // there are more than three tracks, which keeps insertAds' fixed insert at index 2 in
        // range.
        if (!AdManager.parseBool(AdManager.getStoredValue(picker, PrefKeys.purchaseFlag, "InApp"))
                && AdManager.isNetworkAvailable(picker) &&
                AdManager.parseBool( AdManager.getStoredValue(picker,
                        PrefKeys.facebookRecordings, "facebookRecordings"))
                && picker.files.size() > 3){

            picker.pickerHelper.insertAds();
        }
        // The adapter is attached after insertAds, so the first draw already includes any ad rows.
        picker.secondLevelList.setAdapter(picker.pickerHelper);
    }
}
