/*
 * Builds the screen that mixes two audio tracks. It reads the two paths from the "s1" and "s2"
 * intent extras and the song details from static fields of ListActivity, then wires the volume,
 * playback and per-song range seek bars, the shortest/longest mode selector and the save and
 * cancel buttons. Playback state lives in the static players and the public fields, which the
 * handler classes reach through the activity passed to them. onCreate must set instance, the
 * durations and the screen width before it builds the range views. updatePlaybackProgress then
 * keeps polling through handler until onDestroy removes the callback and releases both players.
 */
package com.download.freevideotomp3.audioconvert;

import android.support.v7.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.AdManager;
import app.ui.handlers.AudioUtils;
import app.ui.handlers.CloseClickListener;
import app.ui.handlers.DismissClickListener2;
import app.ui.handlers.LongestModeClickListener;
import app.ui.handlers.MixBackClickListener;
import app.ui.handlers.MixRangeAltListener;
import app.ui.handlers.MixRangeListener;
import app.ui.handlers.MixRefreshTask;
import app.ui.handlers.MixSaveClickListener;
import app.ui.handlers.MixSeekListener;
import app.ui.handlers.MixStorageSettingsListener;
import app.ui.handlers.PhoneCallStateListener;
import app.ui.handlers.PlayPauseClickListener;
import app.ui.handlers.ShortestModeClickListener;
import app.ui.handlers.AudioTrack;
import app.ui.handlers.VolumeSeekListener;
import app.ui.handlers.VolumeSeekListener2;
import app.common.text.util.TextBuilder;

import com.download.freevideotomp3.rangeseekbar.WindowedSeekBar;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MixActivity extends AppCompatActivity {
  /**
   * Static, so the players are reachable without the activity; either may be null, so most uses
   * here check before calling.
   */
  public static MediaPlayer firstPlayer;
  
  public static MediaPlayer secondPlayer;
  
  /**
   * Set in onCreate before the range views are built, because those builders pass it to dpToPx;
   * cleared on back press and in onDestroy.
   */
  public static MixActivity instance;
  
  public TextView rangeOneEndTime;
  
  public TextView rangeTwoEndTime;
  
  /**
   * Start and end of each song's selected range, in milliseconds as returned by
   * MediaPlayer.getDuration; onCreate sets them to the whole song, and updatePlaybackProgress uses
   * end minus start as the range length.
   */
  public Double song1End;
  
  public Double song2End;
  
  public double elapsedOne;
  
  public double elapsedTwo;
  
  public EditText mixNameInput;
  
  /**
   * Result of the last checkFreeSpace call; true only when one of its free-space tests passed.
   */
  public boolean hasFreeSpace;
  
  public ImageView ivDone;
  
  public ImageView longestRadio;
  
  public LinearLayout llLogest;
  
  public ImageButton playPauseButton;
  
  public TextView playerEndText;
  
  public TextView playerStartText;
  
  public ImageView shortestRadio;
  
  public LinearLayout llShortest;
  
  public TextView song1Text;
  
  public SeekBar song1Seek;
  
  public TextView song2Text;
  
  public SeekBar song2Seek;
  
  public SeekBar playerSeekbar;
  
  public Spinner formatSpinner;
  
  public String pendingName;
  
  public TextView rangeOneStartTime;
  
  public TextView rangeTwoStartTime;
  
  public Double song1Start;
  
  public Double song2Start;
  
  public TextView song1VolumeText;
  
  public TextView song2VolumeText;
  
  public Toolbar toolbar;
  
  public LinearLayout videorange_linerlayout1;
  
  public LinearLayout videorange_linerlayout2;
  
  /**
   * Screen width in pixels, read in onCreate before the range views are built; each windowed seek
   * bar gets this width less 20 dp.
   */
  public int videorangeseekbar_width;
  
  public ImageView iv_album1;
  
  public ImageView iv_album2;
  
  public Button btnCancel;
  
  /**
   * Milliseconds; onCreate starts them at 20000 and replaces them with getDuration when a player
   * exists and the call succeeds.
   */
  public double song1Duration;
  
  public double song2Duration;
  
  /**
   * Scale for the logarithmic volume formula in onCreate; with 100 and a level of 50 the starting
   * volume is about 0.15.
   */
  public int maxVolume = 100;
  
  public AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.8F);
  
  public boolean longestSelected = false;
  
  public String song1VolumePercent = "50";
  
  public Handler handler = new Handler();
  
  /**
   * Compared with "shortest" ignoring case in onCreate and updatePlaybackProgress; any other value
   * takes the longest-mode branches.
   */
  public String mixMode = "shortest";
  
  public SeekBar.OnSeekBarChangeListener seekBarSong1 = new VolumeSeekListener(this);
  
  public View.OnClickListener playerButtonClickListener = new PlayPauseClickListener(this);
  
  public SeekBar.OnSeekBarChangeListener seekBarChangeListener = new MixSeekListener(this);
  
  public SeekBar.OnSeekBarChangeListener seekBarSong2 = new VolumeSeekListener2(this);
  
  /**
   * Index 0 holds the "s1" extra and index 1 the "s2" extra, in that order.
   */
  public ArrayList<String> songPaths = new ArrayList<String>();
  
  public boolean mixInProgress = false;
  
  /**
   * Posted again by updatePlaybackProgress every 300 ms; onDestroy removes it so the loop stops.
   */
  public Runnable progressUpdater = new MixRefreshTask(this);
  
  public String song2VolumePercent = "50";
  
  public List<String> ringtoneTypes = new ArrayList<String>();
  
  /**
   * Kept as a field so onDestroy can unregister the same listener that onCreate registered.
   */
  private PhoneCallStateListener phoneCallStateListener;
  
  /**
   * Steps run in a fixed order: views and listeners, then song labels and album art, then the
   * second player, call-state listening, durations, the playback bar's length, and last the range
   * views and the first poll.
   */
  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.mix);
    this.toolbar = (Toolbar)findViewById(R.id.toolbar);
    setSupportActionBar(this.toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(R.string.app_name);
    this.toolbar.setNavigationOnClickListener(new CloseClickListener(this));
    setupMixModeSelector();
    this.song1Seek = (SeekBar)findViewById(R.id.mix_seekbar_song1);
    this.song2Seek = (SeekBar)findViewById(R.id.mix_seekbar_song2);
    this.playerSeekbar = (SeekBar)findViewById(R.id.mix_player_seekbar);
    // Volume bars run from 0 to 100 so progress reads as a percent, matching the 50% labels set
    // below.
    this.song1Seek.setMax(100);
    this.song2Seek.setMax(100);
    this.playerSeekbar.setOnSeekBarChangeListener(this.seekBarChangeListener);
    this.song1Seek.setOnSeekBarChangeListener(this.seekBarSong1);
    this.song2Seek.setOnSeekBarChangeListener(this.seekBarSong2);
    this.iv_album1 = (ImageView)findViewById(R.id.albume_art1);
    this.iv_album2 = (ImageView)findViewById(R.id.albume_art2);
    this.song1VolumeText = (TextView)findViewById(R.id.mix_song1_volume);
    this.song2VolumeText = (TextView)findViewById(R.id.mix_song2_volume);
    this.song1VolumeText.setText(getString(R.string.volume_text) + " : 50%");
    this.song2VolumeText.setText(getString(R.string.volume_text) + " : 50%");
    this.song1Text = (TextView)findViewById(R.id.mix_textView1);
    this.song2Text = (TextView)findViewById(R.id.mix_textView2);
    this.playerStartText = (TextView)findViewById(R.id.mix_player_seek_start_txt);
    this.playerEndText = (TextView)findViewById(R.id.mix_player_seek_end_txt);
    this.playPauseButton = (ImageButton)findViewById(R.id.mix_play_pause);
    this.playPauseButton.setOnClickListener(this.playerButtonClickListener);
    // Must be set before buildFirstRangeView and buildSecondRangeView, which pass instance to
    // dpToPx.
    instance = this;
    this.ivDone = (ImageView)findViewById(R.id.mix_done);
    this.btnCancel = (Button)findViewById(R.id.mix_cancel);
    // A missing extra adds null, so both indexes stay in place.
    this.songPaths.add(getIntent().getStringExtra("s1"));
    this.songPaths.add(getIntent().getStringExtra("s2"));
    getIntent().getStringExtra("s1");
    getIntent().getStringExtra("s2");
    ListActivity.selectedSong = ListActivity.secondSong;
    this.ringtoneTypes.add(getString(R.string.music_text));
    this.ringtoneTypes.add(getString(R.string.defoult_ringtone_text));
    this.ringtoneTypes.add(getString(R.string.defoult_alarm_text));
    this.ringtoneTypes.add(getString(R.string.defoult_notifcation_text));
    ListActivity.mixState = 0;
    String title;
    // With no first song the label reads "Unknow"; a title of 15 characters or more is cut to its
    // first 15, so a 20-character title shows 15.
    if(ListActivity.firstSong != null) {
      title = ListActivity.firstSong.title.trim();
    } else {
      title = "Unknow";
    }
    if(title.length() < 15) {
      this.song1Text.setText(title);
    } else {
      this.song1Text.setText(title.substring(0, 15));
    }

    // Without a second song the first title is shown again
    if(ListActivity.secondSong != null) {
      title = ListActivity.secondSong.title.trim();
    }
    // The second label is cut at 10 characters instead of 15.
    if(title.length() < 10) {
      this.song2Text.setText(title);
    } else {
      this.song2Text.setText(title.substring(0, 10));
    }

    // A null song or a failed art lookup throws into the catch and leaves the image as the layout
    // set it.
    try {
      if(AudioTrack.loadAlbumArt(Long.valueOf(ListActivity.firstSong.albumId)) != null) {
        this.iv_album1.setImageResource(0);
        // Art is scaled to 200 by 200 pixels without filtering; for the types "R", "A" and "N" the
        // placeholder drawable then replaces it.
        this.iv_album1.setImageBitmap(Bitmap.createScaledBitmap(AudioTrack.loadAlbumArt(Long.valueOf(ListActivity.firstSong.albumId)), 200, 200, false));
        String type = ListActivity.firstSong.fileName;
        if("R".equals(type) || "A".equals(type) || "N".equals(type)) {
          this.iv_album1.setImageResource(R.drawable.list_song);
        }
        this.iv_album1.setScaleType(ImageView.ScaleType.FIT_XY);
      } else {
        String type = ListActivity.firstSong.fileName;
        if("R".equals(type) || "A".equals(type) || "N".equals(type)) {
          this.iv_album1.setImageResource(R.drawable.list_song);
        }
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    try {
      if(AudioTrack.loadAlbumArt(Long.valueOf(ListActivity.secondSong.albumId)) != null) {
        this.iv_album2.setImageResource(0);
        this.iv_album2.setImageBitmap(Bitmap.createScaledBitmap(AudioTrack.loadAlbumArt(Long.valueOf(ListActivity.secondSong.albumId)), 200, 200, false));
        String type = ListActivity.secondSong.fileName;
        if("R".equals(type) || "A".equals(type) || "N".equals(type)) {
          this.iv_album2.setImageResource(R.drawable.list_song);
        }
        this.iv_album2.setScaleType(ImageView.ScaleType.FIT_XY);
      } else {
        String type = ListActivity.secondSong.fileName;
        if("R".equals(type) || "A".equals(type) || "N".equals(type)) {
          this.iv_album2.setImageResource(R.drawable.list_song);
        }
      }
    } catch(Exception e) {
      e.printStackTrace();
    }

    AdManager.refreshBanner(this, 108, false, "mix_Activity");
    AdManager.showBannerView(this, "mix_Activity", (AdView)findViewById(R.id.MainadView));

    this.ivDone.setOnClickListener(new MixSaveClickListener(this));
    this.btnCancel.setOnClickListener(new MixBackClickListener(this));

    try {
      // Only the second song is created and started here. firstPlayer keeps whatever it already held.
      secondPlayer = MediaPlayer.create(this, Uri.parse(getIntent().getStringExtra("s2")));
      // Computes 1 - ln(maxVolume - 50) / ln(maxVolume); with 100 this is 1 - 3.912 / 4.605 ≈ 0.15
      // for both channels.
      float volume = (float)(1.0D - Math.log((this.maxVolume - 50)) / Math.log(this.maxVolume));
      secondPlayer.setVolume(volume, volume);
      secondPlayer.start();
    } catch(Exception e) {
      e.printStackTrace();
    }
    // When an interstitial ad is ready, both players are paused. A null firstPlayer only throws into
    // the catch.
    if(AdManager.isNetworkAvailable(this) && AdManager.mixEnabled) {
      boolean ready = AdManager.interstitial.a();
      if(ready) {
        try {
          firstPlayer.pause();
          secondPlayer.pause();
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Registers for call-state changes with flag 32; onDestroy unregisters the same listener by
    // passing 0.
    phoneCallStateListener = new PhoneCallStateListener(this);
    TelephonyManager telephonyManager = (TelephonyManager)getSystemService("phone");
    if(telephonyManager != null)
      telephonyManager.listen(phoneCallStateListener, 32);
    // The 20000 ms values remain when a player is null or getDuration throws.
    elapsedOne = 0.0D;
    elapsedTwo = 0.0D;
    song1Duration = 20000.0D;
    song2Duration = 20000.0D;

    if(firstPlayer != null) {
      try {
        song1Duration = firstPlayer.getDuration();
      } catch(Exception e) {}
    }
    if(secondPlayer != null) {
      try {
        song2Duration = secondPlayer.getDuration();
      } catch(Exception e) {}
    }
    // "shortest" mode plays up to the shorter song, any other mode up to the longer one
    if(!this.mixMode.equalsIgnoreCase("shortest")) {
      if(song1Duration >= song2Duration) {
        playerSeekbar.setMax((int)song1Duration);
        playerStartText.setText(AudioUtils.formatDuration(0L));
        playerEndText.setText(AudioUtils.formatDuration((int)song1Duration));
      } else {
        playerSeekbar.setMax((int)song2Duration);
        playerStartText.setText(AudioUtils.formatDuration(0L));
        playerEndText.setText(AudioUtils.formatDuration((int)song2Duration));
      }
    } else if(song1Duration >= song2Duration) {
      playerSeekbar.setMax((int)song2Duration);
      playerStartText.setText(AudioUtils.formatDuration(0L));
      playerEndText.setText(AudioUtils.formatDuration((int)song2Duration));
    } else {
      playerSeekbar.setMax((int)song1Duration);
      playerStartText.setText(AudioUtils.formatDuration(0L));
      playerEndText.setText(AudioUtils.formatDuration((int)song1Duration));
    }
    // The width must be known before the range views are built, since each sets its seek bar width
    // from it.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    this.videorangeseekbar_width = displayMetrics.widthPixels;

    this.videorange_linerlayout1 = (LinearLayout)findViewById(R.id.videorange_linerlayout1);
    this.videorange_linerlayout2 = (LinearLayout)findViewById(R.id.videorange_linerlayout2);
    // Each song's range starts as the whole song: start 0 and end equal to its duration.
    double song1Duration = this.song1Duration;
    double d = this.song2Duration;
    this.song1Start = 0.0D;
    this.song1End = this.song1Duration;
    this.song2Start = 0.0D;
    this.song2End = this.song2Duration;
    // Building the range view assigns rangeOneStartTime and rangeOneEndTime, so this must run before
    // the setText calls below.
    videorange_linerlayout1.addView(buildFirstRangeView(this, 0.0D, song1Duration, 0));
    rangeOneStartTime.setText(AudioUtils.formatDuration(0L));
    rangeOneEndTime.setText(AudioUtils.formatDuration((int)this.song1Duration));
    this.videorange_linerlayout2.addView(buildSecondRangeView(this, 0.0D, d, 0));
    rangeTwoStartTime.setText(AudioUtils.formatDuration(0L));
    rangeTwoEndTime.setText(AudioUtils.formatDuration((int)this.song2Duration));
    // Starts the polling loop; each call posts progressUpdater again.
    updatePlaybackProgress();
  }
  
  /**
   * Converts dp to pixels as densityDpi / 160 times dp: at 480 dpi, 20 dp gives 60 pixels.
   */
  public float dpToPx(Context context, int dp) {
    return context.getResources().getDisplayMetrics().densityDpi / 160.0F * dp;
  }
  
  /**
   * Inflates the first song's range bar at the screen width less 20 dp and sets the thumbs as
   * percentages of song1Duration, so start 0 and an end equal to the duration give 0 and 100. It
   * also points rangeOneStartTime and rangeOneEndTime at this view's labels, replacing earlier
   * ones, and tags the bar and its delete button with index.
   */
  public View buildFirstRangeView(Context context, double start, double end, int index) {
    View view = LayoutInflater.from(context).inflate(R.layout.videorange_seekbar_view, null);
    WindowedSeekBar windowedSeekBar = (WindowedSeekBar)view.findViewById(R.id.windowedseekbar);
    windowedSeekBar.setViewWidth(this.videorangeseekbar_width - (int)dpToPx(instance, 20));
    windowedSeekBar.getLayoutParams().width = windowedSeekBar.getWidth1();
    windowedSeekBar.invalidate();
    windowedSeekBar.updateLayout();
    windowedSeekBar.setLeftThumb(100.0D * start / this.song1Duration);
    windowedSeekBar.setRightThumb(100.0D * end / this.song1Duration);
    this.rangeOneStartTime = (TextView)view.findViewById(R.id.videorage_leftthumb_time);
    this.rangeOneEndTime = (TextView)view.findViewById(R.id.videorage_rightthumb_time);
    ((Button)view.findViewById(R.id.btnDeleteView)).setTag(index);
    windowedSeekBar.setTag(index);
    windowedSeekBar.setSeekBarChangeListener(new MixRangeListener(this));
    return view;
  }
  
  /**
   * Same steps as buildFirstRangeView, but scaled by song2Duration, assigning the rangeTwo labels
   * and using MixRangeAltListener.
   */
  public View buildSecondRangeView(Context context, double start, double end, int index) {
    View view = LayoutInflater.from(context).inflate(R.layout.videorange_seekbar_view, null);
    WindowedSeekBar windowedSeekBar = (WindowedSeekBar)view.findViewById(R.id.windowedseekbar);
    windowedSeekBar.setViewWidth(this.videorangeseekbar_width - (int)dpToPx(instance, 20));
    windowedSeekBar.getLayoutParams().width = windowedSeekBar.getWidth1();
    windowedSeekBar.invalidate();
    windowedSeekBar.updateLayout();
    windowedSeekBar.setLeftThumb(100.0D * start / this.song2Duration);
    windowedSeekBar.setRightThumb(100.0D * end / this.song2Duration);
    this.rangeTwoStartTime = (TextView)view.findViewById(R.id.videorage_leftthumb_time);
    this.rangeTwoEndTime = (TextView)view.findViewById(R.id.videorage_rightthumb_time);
    ((Button)view.findViewById(R.id.btnDeleteView)).setTag(index);
    windowedSeekBar.setTag(index);
    windowedSeekBar.setSeekBarChangeListener(new MixRangeAltListener(this));
    return view;
  }
  
  /**
   * Only request code 33 with RESULT_OK (-1) is handled; the returned Uri goes into the static
   * RingdroidEditActivity.pickedUri.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(requestCode == 33 && resultCode == -1) {
      RingdroidEditActivity.pickedUri = null;
      RingdroidEditActivity.pickedUri = data.getData();
    } 
  }
  
  /**
   * Clears instance before the normal back handling finishes the activity.
   */
  @Override
  public void onBackPressed() {
    AdManager.refreshBanner(this, 306, false, "back_mixActivity");
    instance = null;
    super.onBackPressed();
  }
  
  /**
   * Removes the pending progressUpdater first, so no poll runs against released players, then
   * unregisters the call listener and releases both static players.
   */
  @Override
  public void onDestroy() {
    this.handler.removeCallbacks(this.progressUpdater);
    TelephonyManager telephonyManager = (TelephonyManager)getSystemService("phone");
    if(telephonyManager != null && phoneCallStateListener != null)
      telephonyManager.listen(phoneCallStateListener, 0);
    if(firstPlayer != null)
      firstPlayer.release(); 
    if(secondPlayer != null)
      secondPlayer.release(); 
    instance = null;
    AdManager.onLifecycleEvent("ondestroy", this);
    super.onDestroy();
  }
  
  @Override
  public void onPause() {
    super.onPause();
    AdManager.onLifecycleEvent("onpause", this);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    AdManager.onLifecycleEvent("onresume", this);
  }
  
  @Override
  public void onStart() {
    super.onStart();
  }
  
  // Sets hasFreeSpace when more than 30 MB are available, otherwise shows the low memory dialog
  public void checkFreeSpace() {
    // Starts false, so every path that does not pass a test leaves it false.
    this.hasFreeSpace = false;
    if(Build.VERSION.SDK_INT >= 19) {
      try {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Free bytes are available blocks times block size, divided by 1048576 to get MiB: 8000
        // blocks of 4096 bytes give 31, which passes the more-than-30 test.
        if((long)statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576L > 30L) {
          this.hasFreeSpace = true;
          return;
        }
      } catch(Exception exception) {
        // A StatFs failure returns without showing the dialog.
        this.hasFreeSpace = false;
        return;
      }
    } else {
      // Below API 19 without SECONDARY_STORAGE, it returns with hasFreeSpace false and no dialog.
      if(System.getenv("SECONDARY_STORAGE") == null)
        return;
      new File(TextBuilder.buildPath("SECONDARY_STORAGE", new StringBuilder(), "/AudioEditor/Mixed"));
      // This branch tests the secondary volume in bytes against 30000000, then falls back to
      // primary external storage with the same MiB test.
      if(new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() > 30000000L) {
        this.hasFreeSpace = true;
        return;
      }
      try {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        if((long)statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576L > 30L) {
          this.hasFreeSpace = true;
          return;
        }
      } catch(Exception exception) {
        this.hasFreeSpace = false;
        return;
      }
    }
    // Reached only when every test ran and failed without an exception; if showing the dialog
    // throws, hasFreeSpace stays false.
    try {
      this.hasFreeSpace = false;
      showLowMemoryDialog();
      return;
    } catch(Exception exception) {
    }
    this.hasFreeSpace = false;
  }
  
  /**
   * Called from onCreate before the other views are looked up; it marks one radio image and
   * installs the click listeners that switch modes.
   */
  public void setupMixModeSelector() {
    this.llLogest = (LinearLayout)findViewById(R.id.mix_logest_layout);
    this.llShortest = (LinearLayout)findViewById(R.id.mix_shortest_layout);
    this.shortestRadio = (ImageView)findViewById(R.id.shortest_mix);
    this.longestRadio = (ImageView)findViewById(R.id.logest_mix);
    // Marks the current mode. longestSelected starts false, so "shortest" is marked.
    ImageView imageView = this.longestSelected ? this.longestRadio : this.shortestRadio;
    imageView.setBackgroundResource(R.drawable.select_redio);
    this.llLogest.setOnClickListener(new LongestModeClickListener(this));
    this.llShortest.setOnClickListener(new ShortestModeClickListener(this));
  }
  
  /**
   * The dialog cannot be cancelled, so it closes only through its two buttons, whose listeners
   * each receive it.
   */
  public void showLowMemoryDialog() {
    Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(1);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.memory_alert_dialog);
    ((LinearLayout)dialog.findViewById(R.id.create_space)).setOnClickListener(new MixStorageSettingsListener(this, dialog));
    ((LinearLayout)dialog.findViewById(R.id.cancel_memory_aleart)).setOnClickListener(new DismissClickListener2(this, dialog));
    dialog.show();
  }
  
  // Stops playback near the end of the mix and moves the seek bar; reposts itself every 300 ms
  public void updatePlaybackProgress() {
    boolean isShortest = this.mixMode.equalsIgnoreCase("shortest");
    try {
      if(isShortest) {
        // Within 500 ms of the bar's end, each playing player is paused and rewound to its range
        // start, and the button shows play again; with a max of 120000 this fires once progress
        // reaches 119500.
        if(this.playerSeekbar.getProgress() >= this.playerSeekbar.getMax() - 500) {
          if(firstPlayer != null && firstPlayer.isPlaying()) {
            firstPlayer.pause();
            firstPlayer.seekTo((int)(this.song1Start - 0.0D));
          } 
          if(secondPlayer != null && secondPlayer.isPlaying()) {
            secondPlayer.pause();
            secondPlayer.seekTo((int)(this.song2Start - 0.0D));
          } 
          this.playPauseButton.setBackgroundResource(R.drawable.play);
        } 
        if(firstPlayer != null) {
          // In shortest mode the bar follows firstPlayer, offset by its range start.
          this.playerSeekbar.setProgress((int)(firstPlayer.getCurrentPosition() - this.song1Start));
          this.playerStartText.setText(AudioUtils.formatDuration((long)(firstPlayer.getCurrentPosition() - this.song1Start)));
        } 
      } else {
        // The song with the longer range drives the bar; the else branch mirrors this one with the
        // songs swapped.
        if(this.song1End - this.song1Start >= this.song2End - this.song2Start) {
          // The shorter song pauses once progress passes its range length. With ranges of 30000
          // and 10000, secondPlayer pauses at 10000.
          if(secondPlayer != null && secondPlayer.isPlaying() && this.playerSeekbar.getProgress() >= this.song2End - this.song2Start)
            secondPlayer.pause(); 
          if(this.playerSeekbar.getProgress() >= this.playerSeekbar.getMax() - 500) {
            if(firstPlayer != null && firstPlayer.isPlaying()) {
              firstPlayer.pause();
              firstPlayer.seekTo((int)(this.song1Start - 0.0D));
              secondPlayer.seekTo((int)(this.song2Start - 0.0D));
            } 
            if(secondPlayer != null && secondPlayer.isPlaying()) {
              secondPlayer.pause();
              secondPlayer.seekTo((int)(this.song2Start - 0.0D));
              firstPlayer.seekTo((int)(this.song1Start - 0.0D));
            } 
            this.playPauseButton.setBackgroundResource(R.drawable.play);
          } 
          if(firstPlayer != null) {
            // The bar follows firstPlayer relative to its range start: at position 45000 with
            // song1Start 15000 it shows 30000.
            this.playerSeekbar.setProgress((int)(firstPlayer.getCurrentPosition() - this.song1Start));
            this.playerStartText.setText(AudioUtils.formatDuration((long)(firstPlayer.getCurrentPosition() - this.song1Start)));
          } 
        } else {
          // Here song2's range is the longer, so firstPlayer pauses early and the bar follows
          // secondPlayer.
          if(firstPlayer != null && firstPlayer.isPlaying() && this.playerSeekbar.getProgress() >= this.song1End - this.song1Start)
            firstPlayer.pause(); 
          if(this.playerSeekbar.getProgress() >= this.playerSeekbar.getMax() - 500) {
            if(firstPlayer != null && firstPlayer.isPlaying()) {
              firstPlayer.pause();
              firstPlayer.seekTo((int)(this.song1Start - 0.0D));
              secondPlayer.seekTo((int)(this.song2Start - 0.0D));
            } 
            if(secondPlayer != null && secondPlayer.isPlaying()) {
              secondPlayer.pause();
              secondPlayer.seekTo((int)(this.song2Start - 0.0D));
              if(firstPlayer != null)
                firstPlayer.seekTo((int)(this.song1Start - 0.0D));
            } 
            this.playPauseButton.setBackgroundResource(R.drawable.play);
          } 
          if(secondPlayer != null) {
            this.playerSeekbar.setProgress((int)(secondPlayer.getCurrentPosition() - this.song2Start));
            this.playerStartText.setText(AudioUtils.formatDuration((long)(secondPlayer.getCurrentPosition() - this.song2Start)));
          } 
        } 
      } 
    } catch(Exception exception) {
      // An exception in one poll is printed, and the loop still posts again below.
      exception.printStackTrace();
    } 
    // Posting again after the try means polling continues until onDestroy removes the callback.
    this.handler.postDelayed(this.progressUpdater, 300L);
  }
}
