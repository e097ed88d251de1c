/*
 * Holds the list of tracks the user has queued for merging. onCreate wires the toolbar, list and
 * three buttons to handler objects that are each given this activity. The list always shows the
 * shared static AudioFileUtils.cachedTracks: refreshAdapter rebinds it and removeItem edits it in
 * place. checkFreeSpace sets hasEnoughSpace and may raise a low-space dialog. onActivityResult
 * stores a picked contact URI on RingdroidEditActivity and then either refreshes the list or
 * closes the screen. Leaving with back empties the shared track cache.
 */
package com.download.freevideotomp3.audioconvert;

import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import app.ads.AdManager;
import app.ui.handlers.AddTrackListener;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.ClearListListener;
import app.ui.handlers.FinishMergeListener;
import app.ui.handlers.MergeButtonClickListener;
import app.ui.handlers.MergeDismissClickListener;
import app.ui.handlers.MergeItemClickListener;
import app.ui.handlers.MergeListAdapter;
import app.ui.handlers.OpenStorageSettingsClickListener;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the user collects the tracks to merge.
 */
public class MergeActivity extends AppCompatActivity {

    public boolean pendingPick = true;
    public List<String> selectedFiles = new ArrayList<String>();
    


    public String position = "0";
    public ListView listView;
    public RelativeLayout mergeButton, addButton, clearButton;
    public MergeListAdapter adapter;
    public Spinner spinner;
    public EditText nameEdit;
    public String outputPath = "";
    /**
     * Set true in onActivityResult when a pending contact pick comes back without success. While
     * it is true, a result other than request 2 with result 2 does not finish the activity.
     */
    public boolean returnedFromPicker = false;
    public Toolbar toolbar;
    /**
     * Holds the outcome of the last checkFreeSpace call and is false until that method has run.
     */
    public boolean hasEnoughSpace = false;
    public List<String> fileNames = new ArrayList<>();
    public boolean isFirstRun = true;
    public List<Integer> selectedIndices = new ArrayList<>();
    public String currentName = "";
    /**
     * Filled in onCreate with four localized default names, in the fixed order music, ringtone,
     * alarm, notification.
     */
    public List<String> defaultNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.merge_activity);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setNavigationOnClickListener(new FinishMergeListener(this));
        listView = (ListView) findViewById(R.id.merge_list_view);
        addButton = (RelativeLayout) findViewById(R.id.add_button);
        mergeButton = (RelativeLayout) findViewById(R.id.merge_button);
        clearButton = (RelativeLayout) findViewById(R.id.clear_button);
        defaultNames.add(getString(R.string.music_text));
        defaultNames.add(getString(R.string.defoult_ringtone_text));
        defaultNames.add(getString(R.string.defoult_alarm_text));
        defaultNames.add(getString(R.string.defoult_notifcation_text));
        // Resets the static mix state on ListActivity every time this screen is created.
        ListActivity.mixState = 0;
        // Binds the list to the shared cache, so tracks already cached by an earlier screen appear
        // at once.
        refreshAdapter();

        AdManager.refreshBanner(MergeActivity.this, 106, true, "merge_Activity");
        AdManager.toggleFullScreenFlag(322,MergeActivity.this, "merge_two_Activity");

        // Click handling lives in separate handler classes, each constructed with this activity.
        addButton.setOnClickListener(new AddTrackListener(this));
        clearButton.setOnClickListener(new ClearListListener(this));
        mergeButton.setOnClickListener(new MergeButtonClickListener(this));
        listView.setOnItemClickListener(new MergeItemClickListener(this));

    }


    // Needs more than 50 MB free; otherwise asks the user to make space.
    public void checkFreeSpace() {
        // Starts from false so that every exit path without a successful check, including an unset
        // SECONDARY_STORAGE below API 19, leaves it false.
        hasEnoughSpace = false;
        // On API 19 and up, free space is measured on primary external storage as block size times
        // available blocks. For example, 4096 × 20,000 = 81,920,000 bytes, which is 78 MB after
        // integer division and passes the over-50 test.
        if (Build.VERSION.SDK_INT >= 19) {
                try {
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    // Each factor is widened to long before multiplying, so large volumes cannot
                    // overflow int arithmetic.
                    long bytesAvailable = (long)stat.getBlockSize() *(long)stat.getAvailableBlocks();
                    long megAvailable = bytesAvailable / 1048576;
                    if (megAvailable>50) {
                        hasEnoughSpace = true;
                    }else{
                        hasEnoughSpace = false;
                        showLowMemoryDialog();
                    }
                }
                catch (Exception e){
                    // A StatFs failure gives false without showing the dialog.
                    hasEnoughSpace = false;
                }

        } else if(System.getenv("SECONDARY_STORAGE")!= null) {
            File dir = new File(System.getenv("SECONDARY_STORAGE")+ "/AudioEditor/Merged");
            long externalEmulAvailable = new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace();
            if (externalEmulAvailable > 50000000){
                hasEnoughSpace = true;
            }else{
                // If the secondary volume is too small, primary external storage is checked with
                // the same StatFs rule.
                try {
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long bytesAvailable = (long)stat.getBlockSize() *(long)stat.getAvailableBlocks();
                    long megAvailable = bytesAvailable / 1048576;
                    if (megAvailable>50) {
                        hasEnoughSpace = true;
                    }else{
                        hasEnoughSpace = false;
                        showLowMemoryDialog();
                    }
                }
                catch (Exception e){
                    hasEnoughSpace = false;
                }

            }
        }
    }

    public void showLowMemoryDialog(){
        final Dialog memoryAlertDialog = new Dialog(MergeActivity.this);
        memoryAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside touches leave it open and only its two buttons act
        // on it.
        memoryAlertDialog.setCancelable(false);
        memoryAlertDialog.setContentView(R.layout.memory_alert_dialog);
        LinearLayout cancel = (LinearLayout)memoryAlertDialog.findViewById(R.id.cancel_memory_aleart);
        LinearLayout goto_settings = (LinearLayout)memoryAlertDialog.findViewById(R.id.create_space);
        // Both handlers receive the dialog along with the activity.
        goto_settings.setOnClickListener(new OpenStorageSettingsClickListener(this, memoryAlertDialog));
        cancel.setOnClickListener(new MergeDismissClickListener(this, memoryAlertDialog));
        memoryAlertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful result for request 33 stores the picked URI in the static
        // RingdroidEditActivity.pickedUri.
        if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            Uri contactUri = intent.getData();
            RingdroidEditActivity.pickedUri = contactUri;
        }else{
            // Any other result clears a pending contact pick, drops the stored URI and resets the
            // spinner to its first entry.
            if(RingdroidEditActivity.pendingContact) {
                RingdroidEditActivity.pendingContact = false;
                RingdroidEditActivity.pickedUri = null;
                returnedFromPicker = true;
                spinner.setSelection(0);
            }
        }

        // This check runs independently of the one above. Request 2 with result 2 refreshes the
        // list; otherwise the activity finishes unless returnedFromPicker is true. For example, a
        // successful request 33 leaves returnedFromPicker false and so closes the screen.
        if(requestCode==2 && resultCode==2){
            adapter.notifyDataSetChanged();
            AdManager.refreshBanner(MergeActivity.this, 322, false, "merge_two_Activity");
        }else if(!returnedFromPicker) {
            finish();
            returnedFromPicker = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rebinds the list to the shared cache on every pause.
        refreshAdapter();
        AdManager.onLifecycleEvent("onpause",this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.onLifecycleEvent("onresume",this);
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
        AdManager.onLifecycleEvent("ondestroy",this);
    }
    @Override
    public void onBackPressed() {
        AdManager.refreshBanner(MergeActivity.this, 302, false, "back_mergeActivity");
        super.onBackPressed();

        // Runs after the default back handling, so the next MergeActivity opens with an empty
        // list.
        AudioFileUtils.cachedTracks.clear();

        finish();
    }

    public void refreshAdapter(){
        try {
            // A new adapter is created on each call; failures such as an unset listView are only
            // printed.
            adapter = new MergeListAdapter(this, AudioFileUtils.cachedTracks);
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it needs no activity instance. It writes the string's bytes in the platform
     * default charset, replacing any earlier contents of the file, because the stream is opened
     * without append. Errors are logged, and the stream is closed in finally.
     */
    public static void writeToFile(String str) {
        FileOutputStream fos = null;
        Log.e("hiiiii","hiiiiii");
        Log.d("str=", "file=" + str);

        try {
            Log.e("write", "try block111");
            File file = new File(getAudioListPath());
            fos = new FileOutputStream(file);

            file.createNewFile();
            fos.write(str.getBytes());
            fos.flush();

        } catch (Exception e) {
            Log.e("write", "catch block111");
            e.printStackTrace();

        } finally {
            Log.e("write", "finally block111");
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the path by appending "/mAudio.txt" to the external storage directory's string form.
     */
    public static String getAudioListPath() {
        return Environment.getExternalStorageDirectory() + "/mAudio.txt";
    }

    /**
     * Because the parameter is a primitive int, List.remove(int) removes by index, not by value.
     * An out-of-range index throws, the exception is printed, and the list is left unchanged.
     */
    public void removeItem(int position) {
        try {
            AudioFileUtils.cachedTracks.remove(position);
            adapter.notifyDataSetChanged();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
