/*
 * Runs a media-scanner pass over the shared track list while showing a scan progress screen.
 * onCreate takes the track count, binds the progress views and cancel button, randomly picks a
 * native ad, then starts ScanTask. ScanTask walks the list on a background thread and hands each
 * unselected path to scanFile. Scan callbacks go to ScanCompletedListener, and the back key is
 * held until canExit becomes true.
 */
package com.download.freevideotomp3.audioconvert;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.FinishActivityListener;
import app.ui.handlers.ScanCompletedListener;

import java.util.Collections;

public class TransparentActivity extends Activity {
  /**
   * While this stays false the back key is ignored, so the user cannot leave the screen that way.
   */
  public boolean canExit = false;
  public boolean adLoaded = false;
  /**
   * The track count is taken once in onCreate and used as the scan loop's bound, so tracks
   * appended later are not scanned.
   */
  public int itemCount = 0;

  public View.OnClickListener cancelClickListener = new FinishActivityListener(this);

  // Evaluates the stored ad counters and flags for this screen
  public void checkAdConditions() {
    if (!AdManager.parseBool(AdManager.getStoredValue(this, PrefKeys.purchaseFlag, "InApp"))) {
      if (AdManager.isNetworkAvailable(this)) {
        if (AdManager
                .parseInt(AdManager.getStoredValue(this, PrefKeys.facebookInitAppCount, "facebookTransparentActivity")) >
                AdManager.parseInt(AdManager.getStoredValue(this, PrefKeys.facebookInitFireCount,
                        "facebookTransparentActivity"))) {

          if (AdManager.parseInt(AdManager.getStoredValue(this, PrefKeys.facebookAppCounter,
                  "facebookTransparentActivity")) > AdManager.parseInt(AdManager
                  .getStoredValue(this, PrefKeys.facebookFireCounter, "facebookTransparentActivity"))) {
            AdManager
                    .parseBool(AdManager.getStoredValue(this, PrefKeys.facebookTransparentActivity, "facebookTransparentActivity"));

          }
        }
      }
    }

    if (!AdManager.parseBool(AdManager.getStoredValue(this, PrefKeys.purchaseFlag, "InApp"))) {
      if (MainActivity.nativeAd != null) {

        if (AdManager.isNetworkAvailable(this)) {
          if (AdManager
                  .parseBool(AdManager.getStoredValue(this, PrefKeys.facebookTransparentActivity, "facebookTransparentActivity"))) {
            boolean loaded = this.adLoaded;
          }
        }
      }
    }
  }

  /**
   * Runs on ScanTask's worker thread. It passes a one-path array with null MIME types, so the
   * scanner works out the type itself. Any exception is swallowed, so that path is simply skipped.
   */
  public void scanFile(String path) {
    try {
      MediaScannerConnection.scanFile(TransparentActivity.this, new String[]{path}, null, new ScanCompletedListener(this));
    } catch (Exception exception) {

    }
  }

  @Override
  public void onBackPressed() {
    // The back press goes to the default handling only once canExit is true.
    if (canExit) {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setContentView(R.layout.transparent);

    try {
      progressBar = null;
      percentText = null;
      scanProgress = 0;
      // If reading the track list throws, itemCount stays 0 and the scan loop does nothing.
      itemCount = AudioFileUtils.trackList.size();
    } catch (Exception exception) {

    }
    try {
      LinearLayout slidingLayout = (LinearLayout)findViewById(R.id.scan_facebookad);
      progressBar = (ProgressBar)findViewById(R.id.progressBar);
      percentText = (TextView)findViewById(R.id.scan_percent);
      // The bar's maximum comes from selectedType, not from itemCount.
      progressBar.setMax(AudioFileUtils.selectedType);
      okCancelButton = (Button)findViewById(R.id.scan_ok_cancel);
      // The cancel listener is attached only when the layout actually has this button.
      if (okCancelButton != null) {
        okCancelButton.setOnClickListener(cancelClickListener);
      }
      scanningText = (TextView)findViewById(R.id.scanning_textview);
    } catch (Exception exception) {

    }
    if (AudioFileUtils.nativeAds != null) {
      if (AudioFileUtils.nativeAds.size() > 0) {
        // Shuffling and then taking index 0 gives a random pick; with three ads, each has an equal
        // chance. The shared list itself is reordered in place.
        Collections.shuffle(AudioFileUtils.nativeAds);
          MainActivity.nativeAd = AudioFileUtils.nativeAds
                  .get(0);
      }
    }

    try {
      // The constructor calls execute, so creating the task starts the background scan; no
      // reference to it is kept.
      new ScanTask();
    } catch (Exception exception1) {

    }
    try {
      // Both counters are raised before checkAdConditions, so its comparisons include this visit.
      AdManager.incrementFacebookCounter(this, "facebookTransparentActivity");
      AdManager.incrementFacebookInitCount(this, "facebookTransparentActivity");
      checkAdConditions();
    } catch (Exception exception1) {
      exception1.printStackTrace();
    }
  }


  public TextView percentText;
  public Button okCancelButton;
  public TextView scanningText;
  public ProgressBar progressBar;
  public int scanProgress = 0;

  private class ScanTask extends AsyncTask<String, String, String> {

    public ScanTask() {
      execute();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
      // Each index below itemCount is checked. With three tracks where only the second is
      // selected, the first and third paths are scanned.
      for (int i = 0; i < itemCount; i++) {
        if (!AudioFileUtils.trackList.get(i).isSelected) {
          scanFile(AudioFileUtils.trackList.get(i).path);
        }
      }
      // The result is an empty string, which onPostExecute ignores.
      return "";
    }

    @Override
    protected void onProgressUpdate(String... values) {

    }

    @Override
    protected void onPostExecute(String result) {
    }
  }

}
