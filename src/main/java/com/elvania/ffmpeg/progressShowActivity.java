/*
 * Shows the progress of an audio job and offers actions on the result file held in
 * SharedAudioState.path. onCreate binds the views, takes a screen-dim wake lock and calls
 * startLoading, which runs a ProgressRunnable on a new thread; onDestroy releases the lock. Until
 * isFinished is set, back asks for confirmation; afterwards it deletes the progress log files and
 * leaves. The result can be shared, set as a default or contact ringtone, or deleted from disk and
 * the MediaStore.
 */
package com.elvania.ffmpeg;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.merge.BackToMainListener;
import app.audio.merge.ButtonTouchListener;
import app.audio.merge.CancelDialogListener;
import app.audio.merge.CancelOrCloseListener;
import app.audio.merge.MediaScanListener;
import app.audio.merge.OpenAudioListener;
import app.audio.merge.ProgressRunnable;
import app.audio.merge.SharedAudioState;
import app.audio.merge.StopServicesDialogListener;
import app.audio.merge.UpdateRunnable;
import app.audio.merge.VideoSettings;
import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

import java.io.File;
import java.util.Collections;

@SuppressLint("WrongConstant")
public class progressShowActivity extends AppCompatActivity {


    public int progress=0;
    /**
     * Static, so it is reachable without an instance of this activity; each onCreate reassigns it.
     */
    public static ProgressBar progressBar;
    public Toolbar toolbar;
    public TextView statusText;
    public boolean cancelled = false;
    public int service3Pid;
    public int service4Pid;
    public Handler uiHandler = new Handler();
    public LinearLayout listButtonLayout;
    public LinearLayout playLayout;
    public RelativeLayout progressRelLayout;
    public String outputName = "";
    /**
     * Decides what back does: false shows the cancel dialog, true removes the log files and closes
     * the screen.
     */
    public boolean isFinished;
    public int service6Pid;
    public int service5Pid;
    public VideoSettings helper;
    public int progressValue = 0;
    /**
     * Set to this activity in onCreate; setRingtone hands it to AudioFileUtils.
     */
    public static Context appContext;
    public LinearLayout adContainer;
    public LinearLayout progressUpperLayout;
    /**
     * Acquired in onCreate and released in onDestroy, and only while held.
     */
    public PowerManager.WakeLock wakeLock;

    public progressShowActivity() {
        new UpdateRunnable(this);
    }

    public void showCancelDialog(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Confirm");
        alertDialog.setMessage("Are you sure you want to cancel current operation?");
        // Cancelable, so back or an outside touch dismisses it without stopping anything; only Yes
        // goes to StopServicesDialogListener.
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("Yes", new StopServicesDialogListener(this));
        alertDialog.setNegativeButton("No", new CancelDialogListener(this));
        alertDialog.create().show();
    }

    public static void buttonEffect(View button){
        button.setOnTouchListener(new ButtonTouchListener());
    }
    public Handler timerHandler = new Handler();


    public void onFeedBack(View v) {
        Intent i = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "support@developer.example", null));
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        startActivity(Intent.createChooser(i, "Send Feedback:"));
    }

    public void onRateUs(View view) {
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("audio/*");
        File shareFile = new File(SharedAudioState.path);
        Uri fileUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(this,
                    "com.download.freevideotomp3.audioconvert.provider", shareFile);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(shareFile);
        }
        share.putExtra("android.intent.extra.STREAM", fileUri);
        startActivity(Intent.createChooser(share, getString(R.string.share_to_text)));
    }


    public int service2Pid;
    public void startLoading(){
        // Each call starts a separate thread running a new ProgressRunnable.
        new Thread(new ProgressRunnable(this)).start();
    }


    public void scanFile(String videoPath){
        // Any exception from the scanner is swallowed; completion is reported to
        // MediaScanListener.
        try {
            MediaScannerConnection.scanFile(progressShowActivity.this,
                    new String[]{videoPath}, null, new MediaScanListener(this));

        }catch (Exception e){

        }

    }

    public void setRingtone(String who) {
        if(!new File(SharedAudioState.path).exists()){
            return;
        }
        // Labels match ignoring case, and each default type passes its own code to
        // AudioFileUtils.setAsDefaultSound. A label that matches none of them does nothing.
        if (who.equalsIgnoreCase("Default Ringtone"))
            AudioFileUtils.setAsDefaultSound(SharedAudioState.path,
                    3, appContext);
        else if (who.equalsIgnoreCase("Default Alarm"))
            AudioFileUtils.setAsDefaultSound(SharedAudioState.path,
                    1, appContext);
        else if (who.equalsIgnoreCase("Default Notification"))
            AudioFileUtils.setAsDefaultSound(SharedAudioState.path,
                    2, appContext);
        else if (who.equalsIgnoreCase("Contact Ringtone")) {
            File k = new File(SharedAudioState.path);
            // Needs a contact URI picked earlier in RingdroidEditActivity. It is cleared after the
            // update, so a later call cannot write to the same contact again.
            if(RingdroidEditActivity.pickedUri != null && k.exists()){
                ContentValues values = new ContentValues();
                // The custom_ringtone column receives the file path itself, not a content URI.
                values.put("custom_ringtone", SharedAudioState.path);
                getContentResolver().update(RingdroidEditActivity.pickedUri, values, null, null);
                RingdroidEditActivity.pickedUri = null;
            }
        }
    }

    public void deleteMediaFile(String filePath){
        File toDelete = new File(filePath);
        // The MediaStore audio row with the same DATA path is removed whatever File.delete
        // returns.
        toDelete.delete();
        getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?", new String[]{filePath});
    }


    @Override
    public void onBackPressed() {
            if(!isFinished){
                showCancelDialog();
            }else if(isFinished){
                try {
                    // The progress log and a sibling AudEditor.txt in the same folder are deleted
                    // and then re-scanned. Any exception is ignored, so back still closes the
                    // screen.
                    File file = new File(servicestart.getProgressLogPath());
                    File logFile = new File(file.getParent().toString() + "/AudEditor.txt");
                    if (file.exists()) {
                        file.delete();
                        scanFile(file.toString());
                    }
                    if (logFile.exists()) {
                        logFile.delete();
                        scanFile(logFile.toString());
                    }
                } catch (Exception e) {

                }
                if(AdManager.isNetworkAvailable(this) && !AdManager.shouldShowInappDialog(this)){
                    AdManager.refreshBanner(this, 310, false, "back_progressActivity");
                }
                super.onBackPressed();
            }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onDestroy() {
        if(adContainer != null)
        adContainer.removeAllViews();
        // isHeld is checked first because releasing a lock that is not held throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_progress_activity);
        toolbar = (Toolbar)(findViewById(R.id.toolbar));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new CancelOrCloseListener(this));
        // setRingtone relies on this, so it needs onCreate to have run.
        appContext = this;
        helper = VideoSettings.getInstance(this);

        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        statusText = (TextView)findViewById(R.id.textView1);
        listButtonLayout = (LinearLayout) findViewById(R.id.ListBtn);
        playLayout = (LinearLayout) findViewById(R.id.play_liner);
        if(!AdManager.parseBool(AdManager.getStoredValue(this, PrefKeys.purchaseFlag, "InApp"))) {
            if (AdManager.isNetworkAvailable(this)) {
                AdManager.parseBool(AdManager.getStoredValue(this, PrefKeys.facebookProgressActivity, "Facebook_Progress_Activity"));
            }
        }


        playLayout.setOnClickListener(new OpenAudioListener(this));


        progressUpperLayout = (LinearLayout) findViewById(R.id.progress_upper_layout);

        // The shared native ad list is shuffled in place and its first entry stored in
        // MainActivity.nativeAd, a random pick on each creation. A null or empty list leaves the
        // previous pick.
        if(AudioFileUtils.nativeAds!=null && AudioFileUtils.nativeAds.size()>0) {
            Collections.shuffle(AudioFileUtils.nativeAds);
            MainActivity.nativeAd = AudioFileUtils.nativeAds.get(0);

        }


        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on but dimmed, so the device does not sleep while
        // the job runs.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "AudioEditor");
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }


        listButtonLayout.setOnClickListener(new BackToMainListener(this));
        progressRelLayout = (RelativeLayout)findViewById(R.id.progress_rel);
        // Started last, once the views and the wake lock are ready.
        startLoading();


    }




}
