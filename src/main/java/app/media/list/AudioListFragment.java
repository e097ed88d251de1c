/*
 * Shows one page of audio files loaded from the folder named in the fragment arguments, with
 * AudioListAdapter drawing the rows and ItemClickListener opening an action dialog on tap. Its
 * public fields are state shared with the adapter and the chain of click listeners. items is the
 * displayed list, and adapter must be notified after it changes. selectedPosition, selectedPath
 * and fileUri describe the last tapped row. The contact picker's result returns through
 * onActivityResult, deleteAudioFile removes a file from disk and from the media store, and pause,
 * resume and destroy are passed on to AdManager.
 */
package app.media.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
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

public class AudioListFragment extends Fragment {
    public NativeAd nativeAd;
    public AdChoicesView adChoicesView;
    public ArrayList<AudioTrack2> audioList;
    /**
     * Displayed list; onCreateView replaces it with the loaded list, and that same object is then
     * read by the adapter and changed by the delete listeners.
     */
    public List<AudioTrack2> items = new ArrayList<>();
    public AudioTrack2 selectedItem;
    public String selectedPath;
    public ListView listView;
    /**
     * Index into items of the last tapped row, set by ItemClickListener and read by
     * DeleteConfirmClickListener.
     */
    public int selectedPosition;
    public ArrayAdapter<AudioTrack2> adapter;
    public String fileExtension;
    public LayoutInflater inflater;
    /**
     * Parsed from selectedPath; ShareClickListener turns its string back into a File, and
     * onActivityResult passes it to setContactRingtone.
     */
    public Uri fileUri;
    public String folder;
    /**
     * Read from the arguments in onCreateView and placed at the start of every song row's
     * subtitle.
     */
    public String label;

    public AudioListFragment() {
        new ArrayList();
    }

    /**
     * A page listing the files under AudioEditor/folder, each row's subtitle starting with label.
     */
    public static AudioListFragment newInstance(String folder, String label) {
        AudioListFragment fragment = new AudioListFragment();
        Bundle args = new Bundle();
        args.putString("folder", folder);
        args.putString("label", label);
        // folder and label travel in the arguments Bundle rather than in fields, so they survive
        // the system re-creating the fragment; onCreateView reads them back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment is expected to be created through
        // newInstance.
        folder = getArguments().getString("folder");
        label = getArguments().getString("label");
        View rootView = inflater.inflate(R.layout.trimed, container, false);
        listView = (ListView) rootView.findViewById(R.id.trimfile_list);
        try {
            audioList = AudioTrack2.loadFromFolder(getActivity(), folder);
            // items is cleared and then replaced by the loaded list itself, so afterwards items
            // and audioList are the same object. If loading throws, items keeps its earlier
            // contents and a toast is shown.
            items.clear();
            items = audioList;
            if (items != null && items.size() >= 3) {
                new Random().nextInt(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Unable to load audio files", Toast.LENGTH_SHORT).show();
        }
        // Stored in a field because AudioListAdapter inflates its rows with this inflater.
        this.inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        if (!AdManager.parseBool(AdManager.getStoredValue(getActivity(), PrefKeys.purchaseFlag, "InApp")) && AdManager.isNetworkAvailable(getActivity()) && AdManager.parseBool(AdManager.getStoredValue(getActivity(), PrefKeys.facebookRecordings, "facebookRecordings")) && SwapMainActivity.nativeAdsManager != null) {
            try {
                if (items != null) {
                    items.size();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The adapter receives this same items list, so removing entries from items and calling
        // adapter.notifyDataSetChanged, as the delete listeners do, updates what is shown.
        adapter = new AudioListAdapter(this, getActivity(), R.layout.tab_songlist_adapter, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result of the contact picker started with request code 22
        if (requestCode == 22 && resultCode == -1) {
            try {
                // resultCode -1 is Activity.RESULT_OK. fileUri is the item chosen before the
                // picker opened, and intent.getData() is the picked contact. Failures show a message.
                AudioFileUtils.setContactRingtone(fileUri.toString(), getActivity(), intent.getData());
                Toast.makeText(getActivity(), R.string.ringtone_assing_text, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Unable to set ringtone", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void deleteAudioFile(String path) {
        new File(path).delete();
        // Removes the media store row whose _data column equals the path, so media queries stop
        // listing the file; this runs whatever File.delete returned.
        getActivity().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
    }

    @Override
    public void onPause() {
        super.onPause();
        // AdManager is told about each lifecycle event by a plain event name string.
        AdManager.onLifecycleEvent("onpause", getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.onLifecycleEvent("onresume", getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.onLifecycleEvent("ondestroy", getActivity());
    }
}
