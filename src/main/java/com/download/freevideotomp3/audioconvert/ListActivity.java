/*
 * Lists audio tracks for one editing mode, chosen by the launching intent's "key" extra, and sends
 * the track the user picks to the matching screen or dialog. onCreate looks up the views, fills
 * the choice lists for the conversion dialog, sets the title and list adapter for the mode, and
 * registers a call-state listener that onDestroy unregisters. When the file picker started from
 * the options menu returns, onActivityResult branches on the static operation string. Depending on
 * it, the pick opens the split, omit, trim or metadata screen, shows the conversion dialog, joins
 * AudioFileUtils.cachedTracks before the activity finishes, or fills a mixing slot. Picked paths
 * are matched against AudioFileUtils.trackList after swapping one storage prefix for another, and
 * AudioFileUtils.readTrack builds the track when nothing matches. SongFilterTask filters by prefix
 * in the background and installs a fresh adapter when it is done.
 */
package com.download.freevideotomp3.audioconvert;


import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioListAdapter;
import app.ui.handlers.AudioTrack;
import app.ui.handlers.AudioUtils;
import app.ui.handlers.CallStateListener;
import app.ui.handlers.ClearFirstSongClickListener;
import app.ui.handlers.ClearSecondSongClickListener;
import app.ui.handlers.ConvertDialogListener;
import app.ui.handlers.DialogDismissListener;
import app.ui.handlers.DismissOnClickListener;
import app.ui.handlers.FilePathSettings;
import app.ui.handlers.FilePickerClickListener;
import app.ui.handlers.FinishCleanupListener;
import app.ui.handlers.FormatSpinnerAdapter;
import app.ui.handlers.FormatSpinnerListener;
import app.ui.handlers.ListItemClickListener;
import app.ui.handlers.ListNameClickListener;
import app.ui.handlers.MixButtonClickListener;
import app.ui.handlers.MixButtonListener;
import app.ui.handlers.NativeAdsLoadListener;
import app.ui.handlers.QualitySpinnerListener;
import app.ui.handlers.RefreshRunnable;
import app.ui.handlers.SampleSpinnerAdapter;
import app.ui.handlers.SearchTextWatcher;
import app.ui.handlers.ShowKeyboardClickListener;
import app.ui.handlers.SpinnerIconListener;
import app.ui.handlers.StorageSettingsClickListener;
import app.ui.handlers.TrackLoader;
import app.ui.handlers.TransparentStartClickListener;
import app.ui.handlers.UseAsSpinnerAdapter;

import com.download.freevideotomp3.NewFilePicker.NewFilePicker;
import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;
import com.download.freevideotomp3.audioconvert.SplitAudio.SpliteAudioActivity;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Holds the screen's views, the lists being shown and the picks for each mode. The static fields
 * keep the selected, first, second and metadata tracks across instances of this class, and
 * instance points to the activity created last.
 */
@TargetApi(11)
public class ListActivity extends AppCompatActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
	
	public ListView songListView;
	public Toolbar toolbar;
	/**
	 * Set in onCreate to the activity being created; SongFilterTask builds its adapters with it.
	 */
	public static ListActivity instance;
	/**
	 * Result of checkStorageSpace; it is true only when one of that method's free-space checks
	 * passed.
	 */
	public boolean hasEnoughSpace;
	/**
	 * Full track list for metadata mode, loaded in onCreate. Search filters it into metadataList,
	 * and an empty query restores it.
	 */
	public static ArrayList<AudioTrack> allMetadataSongs;
	// Choices for the spinners of the format conversion dialog.
	public List<String> formatList = new ArrayList<String>();
	public List<String> bitrateList = new ArrayList<String>();
	/**
	 * Holds localized labels; the first entry is the one the type spinner is reset to when a
	 * pending contact pick comes back without a result.
	 */
	public List<String> typeList = new ArrayList<String>();
	public EditText searchEditText;
	public boolean isSearching = false;
	public SeekBar progressBar;
	public TextView currentTimeText;
	/**
	 * List shown in metadata mode: either allMetadataSongs itself or the latest search result
	 * list.
	 */
	public ArrayList<AudioTrack> metadataList;
	public static AudioTrack secondSong;
	/**
	 * The two mixing slots are filled in order, firstSong first and then secondSong; onCreate
	 * clears both, since they are static.
	 */
	public static AudioTrack firstSong;
	/**
	 * Track handed to the metadata editor; it is set just before MetaInputActivity starts.
	 */
	public static AudioTrack metaSong;
	public MediaPlayer mediaPlayer;
	/**
	 * Posted through progressHandler by updateProgress, every 500 ms while playback is tracked.
	 */
	public Runnable progressUpdater = new RefreshRunnable(this);
	public Spinner typeSpinner;
	public Uri ringtoneUri;
	/**
	 * Decides the branch taken in onActivityResult, onBackPressed, the options menu and the search
	 * task. It is compared with "split", "omit", "trim", "convertformate", "metadata", "add" and
	 * "mixing".
	 */
	public static String operation = "";
	public static String lastFilePath;
	public static short mixState;
	/**
	 * Track resolved by selectSongByPath; the conversion dialog fills its new-name field from this
	 * track's title.
	 */
	public static AudioTrack selectedSong;
	/**
	 * Starts as the very AudioFileUtils.trackList object, not a copy, so removals made through it
	 * change the shared list until a search replaces it with a result list.
	 */
	public ArrayList<AudioTrack> songList;
	public static int selectedIndex = -1;
	public AudioListAdapter songAdapter;
	public TextView firstSongNameText;
	public TextView secondSongNameText;
	public ImageView deleteFirstButton;
	public ImageView deleteSecondButton;
	public LinearLayout mixingLayout;
	public Button browseButton;
	public View.OnClickListener browseClickListener = new MixButtonClickListener(this);
	/**
	 * Set by the path-matching loops. If it is still false after a loop, no trackList entry
	 * matched and the track is read from the file instead.
	 */
	public boolean songFound = false;
	public Button startMixingButton;
	public View.OnClickListener deleteFirstClickListener = new ClearFirstSongClickListener(this);
	public View.OnClickListener deleteSecondClickListener = new ClearSecondSongClickListener(this);
	public Button fileBrowserButton;
	public Button scanAllButton;
	public NativeAdsManager adsManager;
	private CallStateListener callStateListener;

	public TextWatcher searchWatcher = new SearchTextWatcher(this);

	public ArrayList<AudioTrack> searchResults = new ArrayList<AudioTrack>();
	public View.OnClickListener scanAllClickListener = new TransparentStartClickListener(this);
	public String searchText = "";
	/**
	 * Set back to true once SongFilterTask has installed its adapter.
	 */
	public boolean searchFinished = true;
	public short mixStateFirst, mixStateSecond;
	public String searchQueryTemp = "";
	public Handler handler = new Handler();
	public Handler progressHandler = new Handler();

	
	

	/**
	 * Gives a view a short flash. It sets a dark-to-light transition and starts it over 100 ms,
	 * then sets a light-to-dark transition over 50 ms. The second setBackground replaces the first
	 * drawable at once, so the 50 ms fade to the darker colour is what remains on the view.
	 */
	@SuppressLint("NewApi")
	public static void listEffect(View btnView){
		TransitionDrawable tDrawable1 = new TransitionDrawable(new ColorDrawable[] {
				new ColorDrawable(Color.parseColor("#1c1c1c")),
				new ColorDrawable(Color.parseColor("#3d3d3d")) });

		btnView.setBackground(tDrawable1);

		tDrawable1.startTransition(100);

		TransitionDrawable tDrawable = new TransitionDrawable(new ColorDrawable[] {
						new ColorDrawable(Color.parseColor("#3d3d3d")),
						new ColorDrawable( Color.parseColor("#1c1c1c")) });

		btnView.setBackground(tDrawable);
		tDrawable.startTransition(50);}
	
	
	public String pendingPath = "";
	
	/**
	 * Builds the conversion dialog for the file at currentSongPath. It shows the file's current
	 * extension, binds the format, bitrate and type spinners to the lists filled in onCreate, and
	 * fills the output name from selectedSong. onActivityResult runs selectSongByPath before
	 * calling this, so the name can be filled in. The Ok handler receives the name field, both
	 * spinners and the path.
	 */
	public void showFormatDialog(String currentSongPath) {

		LayoutInflater inflater = (LayoutInflater) this.getLayoutInflater();
		View layout = inflater.inflate(R.layout.convert_formate_dialog, null);

		EditText new_name =(EditText) layout.findViewById(R.id.cf_filename);

		TextView currentFormat = (TextView)layout.findViewById(R.id.current_ext);

		try{


			String str =currentSongPath.trim();
			// The extension is the text after the last dot, so "/sdcard/a/song.mp3" gives "mp3".
			// With no dot, lastIndexOf returns -1 and the whole path is kept.
			str = str.substring(str.lastIndexOf(".")+1, str.trim().length());

			// Results shorter than five characters are shown after the label. A longer result,
			// such as a whole path without a dot, is cut to its first three characters and shown
			// without the label.
			if(str.length()<5) 
				currentFormat.setText(getString(R.string.current_audio_formate_text)+" "+str);
			else
				currentFormat.setText(str.substring(0, 3));

		}catch(Exception e){
			e.printStackTrace();
		}


		Spinner format = (Spinner) layout.findViewById(R.id.spinner1);
		Spinner bitrate = (Spinner)layout.findViewById( R.id.spinner2);
		format.setAdapter(new FormatSpinnerAdapter(this,R.layout.spinner_formate_list, formatList));
		bitrate.setAdapter(new SampleSpinnerAdapter(this, R.layout.spinner_sample_list, bitrateList));

		// Kept in a field because onActivityResult resets it to its first entry when a pending
		// contact pick ends without a result.
		typeSpinner = (Spinner) layout.findViewById(R.id.select_type); 
		UseAsSpinnerAdapter adapter = new UseAsSpinnerAdapter(this, R.layout.spinner_rows, typeList);
		typeSpinner.setAdapter(adapter);
		
		format.setOnItemSelectedListener(new FormatSpinnerListener(this));
		bitrate.setOnItemSelectedListener(new QualitySpinnerListener(this));
		typeSpinner.setOnItemSelectedListener(new SpinnerIconListener(this));

		

		new_name.setOnClickListener(new ListNameClickListener(this, new_name));

		// When selectedSong is null, the name field keeps whatever the layout gives it.
		if (selectedSong != null)	
			new_name.setText(selectedSong.title + " FormateConversion");

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(layout);
		// Back presses and outside touches do not close the dialog; only its two buttons do.
		dialogBuilder.setCancelable(false);

		DismissOnClickListener cancelListener = new DismissOnClickListener(this);
		dialogBuilder.setNegativeButton("Cancel", cancelListener);

		ConvertDialogListener okListener = new ConvertDialogListener(this, new_name, format, bitrate, currentSongPath);
		dialogBuilder.setPositiveButton("Ok", okListener);


		dialogBuilder.create().show();
	}
	
	/**
	 * Resolves a picked file path to an unselected entry of AudioFileUtils.trackList and stores
	 * that entry in selectedSong. The same file can appear under different storage prefixes, so
	 * before each comparison the picked path's prefix is swapped for the prefix found in the
	 * track's path. The unmodified path is also tried. When no entry matches, or the scan throws,
	 * the track is built from the file with AudioFileUtils.readTrack.
	 */
	public void selectSongByPath(String filePkeyath) {
		// Known mount prefixes. For the picked path, the last prefix in this array that occurs
		// wins, because this loop does not stop at the first match.
		String[] pathConditions = {"/storage/emulated/legacy/", "/storage/emulated/0/", "/storage/sdcard0/", "/sdcard/"};
		String AppPath="";
		for(int i=0; i < pathConditions.length; i++){
			String condition = pathConditions[i];
			if(filePkeyath.contains(condition))
				AppPath =condition;
		}

		songFound = false;
		try {

			int size = AudioFileUtils.trackList.size();
			String path= filePkeyath;
			String temp_path ="";
			for(int i=0;i<size; i++){

				if(!AudioFileUtils.trackList.get(i).isSelected){

					String trackPath = AudioFileUtils.trackList.get(i).path;

					// For a track path the first matching prefix wins, because this loop breaks.
					// temp_path is not cleared between tracks, so a track with no known prefix is
					// compared using the previous track's prefix.
					for(int j=0; j< pathConditions.length; j++){
						if(trackPath.contains(pathConditions[j])){
							temp_path = pathConditions[j];
							break;
						}
					}

					// map the picked path onto the storage prefix the track list uses
					if( !AppPath.equals(temp_path) && AppPath!="" && temp_path!=""){
						// Example: the pick "/sdcard/Music/a.mp3" checked against the track
						// "/storage/emulated/0/Music/a.mp3" gives AppPath "/sdcard/" and temp_path
						// "/storage/emulated/0/". The path then becomes
						// "/storage/emulated/0/Music/a.mp3" and matches. AppPath follows the
						// rewritten path for later tracks.
						path =  path.replace(AppPath, temp_path);
						AppPath = temp_path;
					}

					// A match on either the rewritten path or the original picked path counts.
					if(path.equals(trackPath)){
						selectedSong = AudioFileUtils.trackList.get(i);
					}else if( filePkeyath.equals(trackPath)){
						selectedSong = AudioFileUtils.trackList.get(i);
					}else{
						continue;
					}
					// Only reached on a match; the scan stops at the first matching track.
					songFound = true;
					break;
				}
			}

		}catch(Exception e){e.printStackTrace();}
		// No entry matched, or the scan threw, so the track is read from the file itself.
		if(!songFound){
			selectedSong = AudioFileUtils.readTrack(filePkeyath);	
			songFound = false;
		}
	}
		
	/**
	 * Handles the file picker's result (request 11) by branching on operation, and request 33,
	 * whose returned URI goes to RingdroidEditActivity. Every picker branch works on the path from
	 * the "file_path" extra.
	 */
	@Override
	public void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		
		// 11 is the request code that onOptionsItemSelected uses to start NewFilePicker.
		if (reqCode == 11 && data != null) {

			try {
				
				// Routing happens only when trackList has entries; with an empty list the picked
				// file is ignored.
				if(AudioFileUtils.trackList.size()>0 && AudioFileUtils.trackList != null){

					int size = AudioFileUtils.trackList.size();
					String path = data.getStringExtra("file_path");
					songFound = false;

					// For split, omit and convertformate, selectedSong is reset and resolved
					// before the next screen or dialog opens. The split and omit screens also
					// receive the raw path as the "path" extra.
					if("split".equals(operation)){
						selectedSong = null;
						selectSongByPath(path);
						Intent intent = new Intent(this, SpliteAudioActivity.class);
						intent.putExtra("path", path);
						startActivity(intent);

					}else if("omit".equals(operation)){
						selectedSong = null;
						selectSongByPath(path);
						Intent intent = new Intent(this, OmitAudioActivity.class);
						intent.putExtra("path", path);
						startActivity(intent);

					} else if ("trim".equals(operation)) {

						// The trim editor starts before selectedSong is resolved; openTrimEditor
						// chooses the editor by file extension.
						openTrimEditor(path.toString());
						selectedSong = null;
						selectSongByPath(path);

					} else if ("convertformate".equals(operation)) {
						selectedSong = null;
						selectSongByPath(path);
						showFormatDialog(path);

					} else if ("metadata".equals(operation)) {

						// Uses the same prefix matching as selectSongByPath, but the matched entry
						// goes to metaSong. MetaInputActivity gets the matching path under "key":
						// the rewritten path when that matched, the picked path otherwise.
						String[] pathConditions = {"/storage/emulated/legacy/", "/storage/emulated/0/", "/storage/sdcard0/", "/sdcard/"};
						String AppPath="";
						for(int i=0; i < pathConditions.length; i++){
							String condition = pathConditions[i];
							if(path.contains(condition))
								AppPath =condition;
						}

						String temp_path = "";
						String newPath = path;

						for(int i=0;i<size; i++){
							try {

								if(!AudioFileUtils.trackList.get(i).isSelected){

									String trackPath = AudioFileUtils.trackList.get(i).path;

									for(int j=0; j< pathConditions.length; j++){
										if(trackPath.contains(pathConditions[j])){
											temp_path = pathConditions[j];
											break;
										}
									}

									if( !AppPath.equals(temp_path) && AppPath!="" && temp_path!=""){
										newPath =  newPath.replace(AppPath, temp_path);
										AppPath = temp_path;
									}

									// Each match starts the editor once and ends the scan with
									// break.
									if(newPath.equals(trackPath)){
										Intent intent = new Intent(this, MetaInputActivity.class);
										metaSong = null;
										metaSong = AudioFileUtils.trackList.get(i);
										songFound = true;
										intent.putExtra("key", newPath);
										startActivity(intent);	
										break;
									}
									if( path.equals(trackPath)){
										Intent intent = new Intent(this, MetaInputActivity.class);
										metaSong = null;
										metaSong = AudioFileUtils.trackList.get(i);
										songFound = true;
										intent.putExtra("key", path);
										startActivity(intent);	
										break;
									}
								}
							}catch(Exception e){
								e.printStackTrace(); songFound = false;
							}
						}
						// No entry matched, so metaSong is read from the file and the editor gets
						// the picked path.
						if(!songFound){
							songFound = false;
							metaSong = AudioFileUtils.readTrack(path);
							Intent intent = new Intent(this, MetaInputActivity.class);
							intent.putExtra("key", path.toString());
							startActivity(intent);
						}

					} else if (operation.equals("add")) {
						try{
							// This applies when the purchase flag is false, a network is available
							// and the stored gallery flag is true. Selected entries are then
							// removed from songList, walking backwards so a removal does not shift
							// entries still to be checked. For [a, sel, b]: i=2 keeps b, i=1
							// removes sel, i=0 keeps a.
							if(!AdManager.parseBool(AdManager.getStoredValue(this, 
									PrefKeys.purchaseFlag, "InApp")) && AdManager.isNetworkAvailable(this) && AdManager.parseBool(AdManager.getStoredValue(this, 
									PrefKeys.facebookInputGallery, "FaceboookInputGallery"))){

								int listSize = songList.size();
								for(int i=listSize-1; i>=0; i--){
									if(songList.get(i).isSelected)
										songList.remove(i);
								}
							}
						}catch(Exception e){e.printStackTrace();}

						String[] pathConditions = {"/storage/emulated/legacy/", "/storage/emulated/0/", "/storage/sdcard0/", "/sdcard/"};
						String AppPath="";
						for(int i=0; i < pathConditions.length; i++){
							String condition = pathConditions[i];
							if(path.contains(condition))
								AppPath =condition;
						}

						String temp_path = "";
						String newPath = path;

						for(int i=0;i<size; i++){
							try {

								if(!AudioFileUtils.trackList.get(i).isSelected){

									String trackPath = AudioFileUtils.trackList.get(i).path;

									for(int j=0; j< pathConditions.length; j++){
										if(trackPath.contains(pathConditions[j])){
											temp_path = pathConditions[j];
											break;
										}
									}

									if( !AppPath.equals(temp_path) && AppPath!="" && temp_path!=""){
										newPath =  newPath.replace(AppPath, temp_path);
										AppPath = temp_path;
									}

									// finish() only schedules the close and does not leave this
									// method; break ends the scan, and songFound keeps the
									// fallback below from adding a second track.
									if(newPath.equals(trackPath)){
										AudioFileUtils.cachedTracks.add(AudioFileUtils.trackList.get(i));
										songFound = true;
										Intent returnIntent = new Intent();
										setResult(2, returnIntent);
										finish();
										break;
									}
									if( path.equals(trackPath)){
										songFound = true;
										AudioFileUtils.cachedTracks.add(AudioFileUtils.trackList.get(i));
										Intent returnIntent = new Intent();
										setResult(2, returnIntent);
										finish();
										break;
									}
								}
							}catch(Exception e){
								e.printStackTrace(); songFound = false;
							}
						}
						if(!songFound){
							songFound = false;
							AudioFileUtils.cachedTracks.add(AudioFileUtils.readTrack(path));
							Intent returnIntent = new Intent();
							setResult(2, returnIntent);
							finish();
						}

					} else if (operation.equals("mixing")) {

						String[] pathConditions = {"/storage/emulated/legacy/", "/storage/emulated/0/", "/storage/sdcard0/", "/sdcard/"};
						String AppPath="";
						for(int i=0; i < pathConditions.length; i++){
							String condition = pathConditions[i];
							if(path.contains(condition))
								AppPath =condition;
						}

						String temp_path = "";
						String newPath = path;

						for(int i=0;i<size; i++){
							try {

								if(AudioFileUtils.trackList.get(i).isSelected)
									continue;

								String trackPath = AudioFileUtils.trackList.get(i).path;

								for(int j=0; j< pathConditions.length; j++){
									if(trackPath.contains(pathConditions[j])){
										temp_path = pathConditions[j];
										break;
									}
								}

								if( !AppPath.equals(temp_path) && AppPath!="" && temp_path!=""){
									newPath =  newPath.replace(AppPath, temp_path);
									AppPath = temp_path;
								}

								// a match on the rewritten path ends the scan; the track is then read from the file below
								if(newPath.equals(trackPath))
									break;

								// This branch has no break, so the scan continues after a match.
								if( path.equals(trackPath)){
									songFound = true;

									mixingLayout.setVisibility(View.VISIBLE);

									if (firstSong == null) {
										firstSong = AudioFileUtils.trackList
												.get(i);
										firstSongNameText.setText(firstSong.getTitle());
									} else if (secondSong == null) {
										secondSong = AudioFileUtils.trackList
												.get(i);
										secondSongNameText.setText(secondSong.getTitle());
									}

									// The start button gets its active colour once both slots hold
									// a track.
									if (firstSong != null && secondSong != null)
										startMixingButton
												.setBackgroundColor(Color
														.parseColor("#292929"));
								}
							}catch(Exception e){
								e.printStackTrace(); songFound = false;
							}
						}
						if(!songFound){
							songFound = false;

							mixingLayout.setVisibility(View.VISIBLE);

							// With both slots already full, this pick is dropped, although the
							// panel is still made visible.
							if(firstSong==null){
								firstSong = AudioFileUtils.readTrack(path);	
								firstSongNameText.setText(firstSong.title);
							}
							else if(secondSong == null) {
								secondSong = AudioFileUtils.readTrack(path);
								secondSongNameText.setText(secondSong.getTitle());
							}

							if(firstSong != null && secondSong != null)
								startMixingButton.setBackgroundColor(Color.parseColor("#292929"));
						}
					}
				}
			} catch (Exception e) {
			}
		}
		
		
		// A successful request 33 stores the returned data URI in RingdroidEditActivity.pickedUri.
		if (reqCode == 33 && resCode == RESULT_OK) {
			RingdroidEditActivity.pickedUri = data.getData();
		
		}else  if(RingdroidEditActivity.pendingContact)  {
			RingdroidEditActivity.pendingContact = false;
			RingdroidEditActivity.pickedUri = null;
			typeSpinner.setSelection(0);
			Toast.makeText(this, R.string.back_without_assing_ringtone_alert, Toast.LENGTH_LONG).show();
		}
		
	}
	
	
	
	/**
	 * May refresh a banner first. Then, under the same purchase, network and stored-flag condition
	 * used in onCreate, it removes selected entries from metadataList in metadata mode or from
	 * AudioFileUtils.trackList otherwise. In add mode it starts MergeActivity, otherwise it
	 * finishes; super.onBackPressed runs in both cases.
	 */
	@Override
	public void onBackPressed() {
		  
		if(AdManager.isNetworkAvailable(this)){
			// The banner is refreshed only when a network is available and shouldShowInappDialog
			// returns false.
			if(!AdManager.shouldShowInappDialog(this)) {
				AdManager.refreshBanner(this,302, false, "back_listActivity");
			}
		}
		
		try {
			if(!AdManager.parseBool(AdManager.getStoredValue(this, 
					PrefKeys.purchaseFlag, "InApp")) && AdManager.isNetworkAvailable(this) && AdManager.parseBool(AdManager.getStoredValue(this, 
		                    PrefKeys.facebookTransparentActivity,
		                    "facebookTransparentActivity"))){


			if("metadata".equals(operation)){
				int size = metadataList.size();
				// Walks backwards so that removing an entry does not skip the entry after it.
				for(int i=size-1; i>=0; i--){
					if(metadataList.get(i).isSelected)
						metadataList.remove(i);
				}
			}else{
					int size = AudioFileUtils.trackList.size();
					for(int i=size-1; i>=0; i--){
						if(AudioFileUtils.trackList.get(i).isSelected)
							AudioFileUtils.trackList.remove(i);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if("add".equals(operation)){
			Intent intent = new Intent(this, MergeActivity.class);
			startActivity(intent);
		}else
			this.finish();
		
		super.onBackPressed();
	}
	
	
	/**
	 * Runs before any other method here uses the views. It looks them up, fills the conversion
	 * choice lists, sets instance, and then picks the title, list source and adapter from the
	 * "key" extra.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView ( R.layout.listsong );
		/*Toolbar will be the action bar*/
		
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		fileBrowserButton = (Button) findViewById ( R.id.btn_file_browser ) ;
	
		
		toolbar.setNavigationOnClickListener(
				new FinishCleanupListener(this));
		
		// The mixing slots are static, so they are cleared here to drop picks left by an earlier
		// instance.
		firstSong = null;
		secondSong = null;
		
		formatList.add("mp3");
		formatList.add("wav");
		formatList.add("aac");
		formatList.add("m4a");

		bitrateList.add("32k");
		bitrateList.add("64k");
		bitrateList.add("128k");
		bitrateList.add("192k");

		typeList.add(getString(R.string.music_text));
		typeList.add(getString(R.string.defoult_ringtone_text));
		typeList.add(getString(R.string.defoult_alarm_text));
		typeList.add(getString(R.string.defoult_notifcation_text));
		
		mixState = 0;
		/*Listview to set list of songs over the listview*/
	
		songListView = (ListView) findViewById(R.id.galleryListview);
		searchEditText = (EditText) findViewById(R.id.search_song);
		searchEditText.addTextChangedListener(searchWatcher);
		
		browseButton = (Button) findViewById(R.id.browse_file);
		firstSongNameText = (TextView) findViewById(R.id.first_song_name);
		secondSongNameText = (TextView) findViewById(R.id.second_song_name);
		deleteFirstButton = (ImageView) findViewById(R.id.delete_first_song);
		deleteSecondButton = (ImageView) findViewById(R.id.delete_second_song);
		deleteFirstButton.setOnClickListener(deleteFirstClickListener);
		deleteSecondButton.setOnClickListener(deleteSecondClickListener);
		mixingLayout = (LinearLayout) findViewById(R.id.mixing_layout);
		startMixingButton = (Button) findViewById(R.id.start_mixing);
		scanAllButton = (Button)findViewById(R.id.scan_all_song);
		scanAllButton.setOnClickListener(scanAllClickListener);
		
		browseButton.setOnClickListener(browseClickListener);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		searchEditText.setOnClickListener(new ShowKeyboardClickListener(this));
		fileBrowserButton.setOnClickListener(new FilePickerClickListener(this));
		// songList refers to the same list object as AudioFileUtils.trackList.
		songList = AudioFileUtils.trackList;
		ListActivity.instance = this;
		
		FilePathSettings pathSettings = FilePathSettings                
                       .getInstance(getApplicationContext());               

		// When the stored value, which defaults to "true", parses as true, it is overwritten with
		// "false" and committed.
		if( AdManager.parseBool(pathSettings.prefs.getString(pathSettings.appKey, "true"))){
			
			FilePathSettings pathSettings2 = FilePathSettings                
		                       .getInstance(getApplicationContext());   
			
                   pathSettings2.editor.                                       
                       putString(pathSettings2.appKey, "false").commit();  

		}
		/*Show song list*/
		if("metadata".equals(getIntent().getStringExtra("key"))){
			mixingLayout.setVisibility(View.GONE);
			getSupportActionBar().setTitle(R.string.main_activity_tag_button);
			
			try{
		
			   // allMetadataSongs is static, so if loading throws it keeps whatever an earlier
			   // load stored, or null.
			   allMetadataSongs = TrackLoader.loadMp3Tracks(this);
			}catch(Exception e){
				e.printStackTrace();
			}
		
			metadataList = allMetadataSongs;
			songAdapter = new AudioListAdapter(this, metadataList);
			songListView.setAdapter(songAdapter);
			try {
				if(!AdManager.parseBool(AdManager.getStoredValue(this, 
						PrefKeys.purchaseFlag, "InApp")) && AdManager.isNetworkAvailable(this) && AdManager.parseBool(AdManager.getStoredValue(this, 
		                    PrefKeys.facebookTransparentActivity,
		                    "facebookTransparentActivitysh"))){
				if(metadataList!=null&& metadataList.size() > 3){
					// the adapter is already set above
            	}else  	songListView.setAdapter(songAdapter);	
				}else    	songListView.setAdapter(songAdapter);	
            }catch(Exception e ){e.printStackTrace(); }
			
		}else{
			// Mixing mode keeps the panel hidden until onActivityResult fills a slot.
			if("mixing".equals(getIntent().getStringExtra("key"))){
				mixingLayout.setVisibility(View.GONE);
				getSupportActionBar().setTitle(R.string.main_activity_mix_button);
			}else{
				mixingLayout.setVisibility(View.GONE);
				if("add".equals(getIntent().getStringExtra("key"))){
					 getSupportActionBar().setTitle(R.string.main_activity_merge_button);	
				
				}else if("convertformate".equals(getIntent().getStringExtra("key"))){

					AdManager.refreshBanner(this,104, false, "list_Activity");

					getSupportActionBar().setTitle(R.string.main_activity_convert_button);
				}else if("trim".equals(getIntent().getStringExtra("key"))){
					getSupportActionBar().setTitle(R.string.main_activity_trim_button);
				}else if("omit".equals(getIntent().getStringExtra("key"))){
					getSupportActionBar().setTitle("Audio Omit");
				}else if("split".equals(getIntent().getStringExtra("key"))){
					getSupportActionBar().setTitle("Audio Split");
				}
			}
			
			songAdapter = new AudioListAdapter(this, songList);
			try {
				if(!AdManager.parseBool(AdManager.getStoredValue(this, 
						PrefKeys.purchaseFlag, "InApp")) && AdManager.isNetworkAvailable(this) && AdManager.parseBool(AdManager.getStoredValue(this, 
		                    PrefKeys.facebookTransparentActivity,
		                    "facebookTransparentActivity"))){
				// With more than three tracks and the ad condition met, the adapter is set and a
				// NativeAdsManager asking for one ad starts loading; NativeAdsLoadListener
				// receives the outcome. Shorter lists, or a failed condition, only get the
				// adapter.
				if(songList!=null&& songList.size() > 3){
					
                songListView.setAdapter(songAdapter);

				AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
                   adsManager = new NativeAdsManager(this,"YOUR_PLACEMENT_ID", 1); 

                   adsManager.setListener(new NativeAdsLoadListener(this));

                   adsManager.loadAds();   
            	}else  	songListView.setAdapter(songAdapter);	
				}else {
					songListView.setAdapter(songAdapter);	
				}
            }catch(Exception e ){e.printStackTrace();}
					
		}
		
		try{

		// nextInt(2) yields 0 or 1, and both of those branches show the same banner view.
		int	setupbannerView = new Random().nextInt(2); 
		
		if(setupbannerView == 0)
			AdManager.showBannerView(this,"list_Activity", (AdView) findViewById(R.id.MainadView));

		else if(setupbannerView == 1)
			AdManager.showBannerView(this,"list_Activity", (AdView)findViewById(R.id.MainadView));

		else if(setupbannerView == 2)
			AdManager.showBannerView(this,"list_Activity", (AdView)findViewById(R.id.MainadView));
		
		}catch(Exception  e){ 
		}
		
		// listens for call state changes
		CallStateListener customPhoneListener = new CallStateListener(this);
		callStateListener = customPhoneListener;
		// The listener is kept in callStateListener so that onDestroy can unregister it with
		// LISTEN_NONE.
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE); 
		if(telephonyManager != null) 
			telephonyManager.listen(customPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
		startMixingButton.setOnClickListener(new MixButtonListener(this));
		// Row taps go to ListItemClickListener, and the start button goes to MixButtonListener.
		songListView.setOnItemClickListener(new ListItemClickListener(this));
	}



	/**
	 * Required by View.OnClickListener; the buttons here use their own listener objects instead.
	 */
	@Override
	public void onClick(View v) {
	}
	
	
 /**
  * Filters tracks for a query on a background thread and installs a new adapter on the UI thread.
  * The constructor calls execute itself, so creating an instance starts the search; like any
  * AsyncTask, an instance can run only once.
  */
 public class SongFilterTask extends AsyncTask<String, String, String> {
	 public String query = "";

		public SongFilterTask(String newText) {
			query = newText; //searching query text here
			this.execute();
		}

		
		
		@Override
		public void onPreExecute() {
		}

		@Override
		public String doInBackground(String... params) {
			// Returns "" normally and null when something outside the per-track try throws;
			// onPostExecute does not read the value.
			String result;
			try{
			result = "";
			
			if("metadata".equals(operation)){
		
				// An empty query restores the full metadata list.
				if(query.toString().length()>0){
					String mQuery = query.toString();
					// searchResults is replaced by a new list for each query, so the list being
					// displayed is not changed while filtering.
					searchResults = new ArrayList<AudioTrack>();
							
					for (int i = 0; i < allMetadataSongs.size(); i++) {
						AudioTrack audio = allMetadataSongs.get(i);
						if(!audio.isSelected){
							 try {
								 // A match is a case-insensitive prefix of title, album or artist,
								 // so query "be" matches title "Beat It". A field shorter than the
								 // query does not match.
								 if(audio.title.regionMatches(true, 0, mQuery, 0, mQuery.length())
	                                                        ||audio.album.regionMatches(true, 0, mQuery, 0, mQuery.length())
	                                                        ||audio.artist.regionMatches(true, 0, mQuery, 0, mQuery.length())){ 
	                                                searchResults.add(audio);
	                       	}

					} catch (Exception e) {
						e.printStackTrace();
							 }
						}
					}

					metadataList = searchResults;
				}
				else{
					metadataList = allMetadataSongs;
				}
				
				
			}else{
				// Same prefix match as metadata mode, applied to the shared trackList. Selected
				// tracks are left out of results, and an empty query puts songList back to
				// trackList.
				if(query.toString().length()>0){
					String mQuery = query.toString();
					searchResults = new ArrayList<AudioTrack>();
							
					for (int i = 0; i < AudioFileUtils.trackList.size(); i++) {
						AudioTrack audio = AudioFileUtils.trackList.get(i);
						if(!audio.isSelected){
							try {
							if(audio.title.regionMatches(true, 0, mQuery, 0, mQuery.length())
														||audio.album.regionMatches(true, 0, mQuery, 0, mQuery.length())
														||audio.artist.regionMatches(true, 0, mQuery, 0, mQuery.length())){ 
												searchResults.add(audio);
					}

				} catch (Exception e) {
					e.printStackTrace();
						}
					}
					}
					songList = searchResults;
				}
				else{
				
					try {
						
						songList = AudioFileUtils.trackList;
						// onPostExecute builds its own adapter over songList after this.
						songAdapter = new AudioListAdapter(ListActivity.instance, songList);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			}
			
		}catch(Exception e ){
			result = null;
		}
			return result;
		}

		@Override
		public void onProgressUpdate(String... progress) {
		}

		/**
		 * Runs on the UI thread. It builds an adapter over metadataList or songList, depending on
		 * operation, sets it on the list view and marks the search finished. If this throws,
		 * searchFinished keeps its previous value.
		 */
		@Override
		public void onPostExecute(String result) {
			
			
			try {
				if("metadata".equals(operation)){
					songAdapter = new AudioListAdapter(ListActivity.instance, metadataList);
				}else{
					songAdapter = new AudioListAdapter(ListActivity.instance, songList);	
				}
				songListView.setAdapter(songAdapter);
				searchFinished = true;

			} catch (Exception e) {

			}
		}

	}

 
 
 @Override
 public boolean onCreateOptionsMenu(Menu menu) {
     getMenuInflater().inflate(R.menu.list_more_menu, menu);
     return true;
 }
 
 @Override
public void onStart() {
	super.onStart();
}

 @Override
public void onStop() {
	super.onStop();
}

 /**
  * The file menu item opens NewFilePicker with request 11. In mixing mode, once both slots are
  * filled, it shows a centred toast instead; both cases consume the event.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
     int id = item.getItemId();

     if (id == R.id.file_menu){
    	 if(!operation.equals("mixing")){
    		 Intent  intent2 = new Intent(this, NewFilePicker.class);
       			startActivityForResult(intent2, 11);
       	
    		 return true;
  		}
  		else{
  		  if (firstSong != null && secondSong != null) {
  			
  			  Toast alert =
  					  Toast.makeText(this, R.string.mix_alert_select_after_two_song, Toast.LENGTH_LONG);
  			 alert.setGravity(Gravity.CENTER, 0, 0);
  			  alert.show();
  			  return true;
  		  }

  		  else {
  			Intent intent2 = new Intent(this, NewFilePicker.class);
  			startActivityForResult(intent2, 11);
    		return true;

  		  }
  		}
     }
     return super.onOptionsItemSelected(item);
 }


	/**
	 * Sets hasEnoughSpace to true when a free-space check passes. On KitKat and later only primary
	 * external storage is checked. Earlier versions check the SECONDARY_STORAGE path and then
	 * primary storage. When every check fails without throwing, the low-space dialog is shown; a
	 * throw or a missing SECONDARY_STORAGE returns without it.
	 */
	public void checkStorageSpace() {
		hasEnoughSpace = false; 

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

			try{
				StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
				// Block count times block size gives free bytes; casting each factor to long keeps
				// the product from overflowing int. Example: 10,000 blocks of 4,096 bytes is
				// 40,960,000 bytes, which divides down to 39, so the check passes.
				long bytesAvailable = (long)stat.getAvailableBlocks() * (long)stat.getBlockSize();
				long megAvailable = bytesAvailable / (1024*1024);
				// Integer division rounds down, so passing needs at least 31 MiB free.
				if(megAvailable > 30){
					hasEnoughSpace = true;
					return;
				}
			}catch(Exception e){
				hasEnoughSpace = false ;
				return;
			}

		}
		else{

	// Before KitKat, with no SECONDARY_STORAGE variable, the method returns with hasEnoughSpace
	// false and shows no dialog.
	if (System.getenv("SECONDARY_STORAGE") == null) {
		return;
	}
	String sdPath = System.getenv("SECONDARY_STORAGE");
	File dir = new File(sdPath + "/AudioEditor/Format Conversion");
	long freeSpaceAvailable = new File(
			System.getenv("SECONDARY_STORAGE")).getFreeSpace();
	// This threshold is 30,000,000 bytes, measured on the secondary storage root.
	if (freeSpaceAvailable > 30000000L) {
		hasEnoughSpace = true;
		return;
	}
	try{
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long bytesAvailable = (long)stat.getAvailableBlocks() * (long)stat.getBlockSize();
		long megAvailable = bytesAvailable / (1024*1024);
		if(megAvailable > 30){
			hasEnoughSpace = true;
			return;
		}
	}catch(Exception e){
		hasEnoughSpace = false ;
		return;
	}
}

		// Reached only when no check found enough space and none threw.
		try{
			hasEnoughSpace = false ; 

			showLowSpaceDialog();
			return;
		}catch(Exception ex){
		}
		hasEnoughSpace = false ; 
	}

	/**
	 * Shows a title-less dialog that cannot be cancelled. Its create_space area gets
	 * StorageSettingsClickListener and its cancel area gets DialogDismissListener, each given the
	 * dialog.
	 */
	public void showLowSpaceDialog(){

		final Dialog dialog = new Dialog(ListActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.memory_alert_dialog);

		LinearLayout cancel_memory_aleart = (LinearLayout)dialog.findViewById(R.id.cancel_memory_aleart);
		LinearLayout create_space = (LinearLayout)dialog.findViewById(R.id.create_space);

		create_space.setOnClickListener(new StorageSettingsClickListener(this, dialog));
		cancel_memory_aleart.setOnClickListener(new DialogDismissListener(this, dialog));
		dialog.show();
	}

	/**
	 * Copies mediaPlayer's position to progressBar and currentTimeText, then posts progressUpdater
	 * again after 500 ms. This repeats while the position does not exceed the duration.
	 * mediaPlayer, progressBar and currentTimeText must be set before the first call; none of them
	 * is assigned in this class.
	 */
	public void updateProgress() {
		if(mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()){
			progressBar.setProgress(mediaPlayer.getCurrentPosition());
			progressHandler.postDelayed(progressUpdater, 500);
			currentTimeText.setText(AudioUtils.formatDuration(mediaPlayer.getCurrentPosition()));
		}
	}

	@Override
	public void onPause ( ) {
		super.onPause ( ) ;

		AdManager.onLifecycleEvent("onpause", this);
	}

	@Override
	public void onResume() {
		AdManager.onLifecycleEvent("onresume", this);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Stops the call-state updates that onCreate registered.
		super.onDestroy();
		AdManager.onLifecycleEvent("ondestroy", this);
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null && callStateListener != null)
			telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * Clears AudioFileUtils.lastPath, then opens the wave2 editor for a "wav" extension and the
	 * waveformseekbar editor for anything else. Both use request code 1 and pass the path as
	 * "song_path". The comparison is case-sensitive, so "song.WAV" goes to the second editor.
	 */
	public void openTrimEditor(String objUrl) {
		try {
			AudioFileUtils.lastPath = null;
			String fileExt = objUrl.trim();
			fileExt = fileExt.substring(fileExt.trim().lastIndexOf(".")+1, fileExt.trim().length());

			if(fileExt.equals("wav")){
				Intent intent1 = new Intent(this,
						com.download.freevideotomp3.wave2.RingdroidEditActivity.class);
				intent1.putExtra("song_path", objUrl);
				startActivityForResult(intent1, 1);
				return;
			}
			Intent intent = new Intent(this,	RingdroidEditActivity.class);		
			intent.putExtra("song_path", objUrl);
			startActivityForResult(intent, 1);
		} catch (Exception e) {e.printStackTrace();}
		

	}

	/**
	 * Seeks the player only when the user drags the bar; with no player, the bar is pushed back to
	 * 0. Progress set from updateProgress arrives with fromUser false, so it does not cause a
	 * seek.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		try{
			if (mediaPlayer == null){
				if(mediaPlayer == null)
				seekBar.setProgress(0);
				return;
			}else if(fromUser)
				mediaPlayer.seekTo(progress);
		}catch(Exception e){}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * Fills a native ad layout's title, body, social context, call-to-action text and sponsored
	 * label from ad, then registers the layout with its media and icon views. The layout must
	 * contain every id looked up here.
	 */
	public static void bindNativeAd(NativeAd ad, View adView) {

		
		AdIconView nativeAdIcon =(AdIconView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.nativeAdSocialContext);
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

		nativeAdTitle.setText(ad.getAdvertiserName());
		nativeAdBody.setText(ad.getAdBodyText());
		nativeAdSocialContext.setText(ad.getAdSocialContext());
		// INVISIBLE keeps the button's space in the layout when the ad has no call to action.
		nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? Button.VISIBLE : Button.INVISIBLE);
		nativeAdCallToAction.setText(ad.getAdCallToAction());
		sponsoredLabel.setText(ad.getSponsoredTranslation());

		// Title and call-to-action are the clickable areas.
		List<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
	}


}
