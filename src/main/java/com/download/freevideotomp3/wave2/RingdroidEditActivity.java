/*
 * Shows a decoded audio file as a scrollable waveform with draggable start and end markers, plays
 * parts of it, and sends the selected range to background services that cut, copy or paste audio.
 * Every position here is a pixel on the waveform at the current zoom, and maxPos is the full
 * width. The marker and waveform callbacks change the pixel fields and then call updateDisplay.
 * updateDisplay is the central step: it follows playback, moves the scroll, writes the selection
 * as milliseconds into the static time strings, and lays out the markers. finishLoad must run once
 * soundFile is set before the markers mean anything. The static instance, startTimeText and
 * endTimeText share that state with the service launchers and with other classes.
 */
package com.download.freevideotomp3.wave2;

import android.support.v7.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.AdManager;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;
import app.edit.listeners.AlphaResetRunnable;
import app.edit.listeners.ApplyTrimClickListener;
import app.edit.listeners.CheckEqualTimesClickListener;
import app.edit.listeners.CloseDialogClickListener;
import app.edit.listeners.DecodeThread;
import app.edit.listeners.DismissClickListener;
import app.edit.listeners.EndTimePickerListener;
import app.edit.listeners.FinishClickListener;
import app.edit.listeners.FinishClickListener2;
import app.edit.listeners.LoadSoundFileThread;
import app.edit.listeners.PasteClickListener;
import app.edit.listeners.PhoneCallStateListener;
import app.edit.listeners.PlaybackCompletionListener;
import app.edit.listeners.ProgressCancelListener;
import app.edit.listeners.ProgressUpdateListener;
import app.edit.listeners.ResetClickListener;
import app.edit.listeners.ResetClickListener2;
import app.edit.listeners.RewindClickListener;
import app.edit.listeners.SaveAsClickListener;
import app.edit.listeners.SaveClickListener;
import app.edit.listeners.SeekForwardClickListener;
import app.edit.listeners.SetEndMarkerClickListener;
import app.edit.listeners.SetStartMarkerClickListener;
import app.edit.listeners.ShowTimePickerClickListener;
import app.edit.listeners.ShowWaveformRunnable;
import app.edit.listeners.StartPlaybackClickListener;
import app.edit.listeners.StopAndResetClickListener;
import app.edit.listeners.StorageSettingsClickListener;
import app.edit.listeners.TimeFieldTextWatcher;
import app.edit.listeners.TrackMetadataReader;
import app.edit.listeners.UpdateRunnable;
import app.edit.listeners.UpdateTimeDisplayRunnable;
import app.audio.SoundFile;

import com.elvania.ffmpeg.AudioCopyProcess;
import com.elvania.ffmpeg.AudioCutProcess;
import com.elvania.ffmpeg.AudioPasteProcess;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.waveformseekbar.MarkerView;
import com.download.freevideotomp3.waveformseekbar.WaveformView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements both the marker and the waveform listener interfaces, so both views report touches,
 * key nudges and draws straight back to this activity.
 */
@SuppressLint({"WrongConstant"})
public class RingdroidEditActivity extends AppCompatActivity implements MarkerView.MarkerListener, WaveformView.WaveformListener {
    // Static flag. onActivityResult clears it and resets the type spinner when a result other than
    // request 33 with RESULT_OK arrives.
    public static boolean pendingPaste;
    // Selection end in whole milliseconds, as a string. Every updateDisplay rewrites it and the
    // three service launchers read it. Being static, it holds the value from the last
    // updateDisplay of any instance.
    public static String endTimeText;
    // Set near the end of onCreate. The service launchers build their progress dialogs on it
    // rather than on this.
    public static RingdroidEditActivity instance;
    // Start counterpart of endTimeText, computed the same way from startPos.
    public static String startTimeText;
    public String audioPath;
    public MarkerView endMarker;
    public int endMarkerBottomMargin;
    public int endMarkerRightOffset;
    // Selection end in waveform pixels, kept within 0..maxPos by the marker handlers.
    public int endPos;
    public int endDragStart;
    public TextView endText;
    public File audioFile;
    public boolean endMarkerVisible;
    public boolean endMarkerAdjusted = false;
    public Toolbar toolbar;
    public boolean startMarkerVisible;
    public boolean startMarkerAdjusted = false;
    public MarkerView startMarker;
    public TextView startText;
    public String songPath;
    public String displayName;
    public boolean isTouchingWaveform;
    public MediaPlayer mediaPlayer;
    public TextView selectedDurationText;
    public ImageButton playButton;
    public ImageButton rewButton;
    public ImageButton ffwdButton;
    public View.OnClickListener ffwdListener = new SeekForwardClickListener(this);
    public EditText editText;
    public Handler handler;
    public boolean isPlaying;
    // Waveform pixel drawn at the left edge of the view. offsetGoal is where the easing in
    // updateDisplay is taking it.
    public int offsetX;
    public int offsetDragStart;
    public View.OnClickListener markerClickListener;
    public View.OnClickListener markEndClickListener;
    public View.OnClickListener playClickListener;
    public View.OnClickListener rewClickListener;
    // Signed fling speed, stored negated by onWaveformFling. Each frame, updateDisplay moves
    // offsetX by a thirtieth of it and decays it by 80 until it reaches zero.
    public int flingVelocity;
    public int startPos;
    public TextWatcher textWatcher;
    // Playback window in milliseconds, set by startPlayback. Playback stops once the player
    // position plus playStartOffsetMs reaches playEndPos.
    public int playStartPos;
    public int playEndPos;
    public WaveformView waveformView;
    public long dragStartTime;
    public Runnable delayedUpdate;
    public String outputName;
    public double dragAnchorX;
    public double dragAnchorY;
    public Button zoomOutButton;
    public Button zoomInButton;
    // Width of the whole waveform in pixels at the current zoom. Every clamp of positions and
    // offsets uses it, and it is 0 until a sound file is set.
    public int maxPos;
    public int startMarkerTopMargin;
    public int startMarkerLeftOffset;
    public int savedStart;
    public double selectedStartSec;
    public int savedEnd;
    public SoundFile soundFile;
    public TextView infoText;
    public long loadStartTime;
    public String infoMessage;
    // Added to the player's position in updateDisplay and subtracted when seeking in
    // onWaveformTouchEnd.
    public int playStartOffsetMs;
    public float density;
    public int startDragStart;
    public double selectedEndSec;
    public boolean isLoading;
    public int offsetGoal;
    public List<String> ringtoneTypes;
    // Measured width of the waveform view, taken on each draw. Before the first draw it is 0, so
    // centering then aims the offset at the position itself.
    public int viewWidth;
    public boolean hasFreeSpace;
    public Spinner typeSpinner;
    public ProgressDialog progressDialog;
    public String title;
    public TextView titleText;
    public ImageView resetButton;
    public boolean hasLoadedSound;
    // Set by key nudges on a marker and cleared on key-up or focus. While it is set,
    // onWaveformDraw stops easing the offset unless playback or a fling is running.
    public boolean markerDragging;
    public int screenHeight;
    public float dragStartX;
    private PhoneCallStateListener phoneCallListener;

    // Builds the click listeners and the text watcher before any view exists, so onCreate can
    // attach them. outputName gets a timestamp suffix, one per activity instance.
    public RingdroidEditActivity() {
        this.dragAnchorX = 0.0D;
        this.dragAnchorY = 0.0D;
        this.infoMessage = "";
        this.markEndClickListener = new SetEndMarkerClickListener(this);
        this.markerClickListener = new SetStartMarkerClickListener(this);
        this.playClickListener = new StartPlaybackClickListener(this);
        this.rewClickListener = new RewindClickListener(this);
        this.textWatcher = new TimeFieldTextWatcher(this);
        this.delayedUpdate = new UpdateTimeDisplayRunnable(this);
        this.hasLoadedSound = false;
        this.outputName = "AudioTrim" + System.currentTimeMillis();
        this.selectedStartSec = 0.0D;
        this.selectedEndSec = 0.0D;
        this.ringtoneTypes = new ArrayList<>();
    }

    // Centers the view on the end marker by aiming offsetGoal half a view width left of it. The
    // move itself happens gradually in updateDisplay. While a touch is in progress the goal is
    // left alone, since setOffsetGoal ignores it then.
    public final void scrollToEnd() {
        this.setOffsetGoal(this.endPos - this.viewWidth / 2);
        this.updateDisplay();
    }

    // Same as scrollToEnd, but centered on startPos.
    public final void scrollToStart() {
        this.setOffsetGoal(this.startPos - this.viewWidth / 2);
        this.updateDisplay();
    }

    @Override
    public void onMarkerFocus(MarkerView marker) {
        this.markerDragging = false;
        if (marker == this.startMarker) {
            this.setOffsetGoal(this.startPos - this.viewWidth / 2);
        } else {
            this.setOffsetGoal(this.endPos - this.viewWidth / 2);
        }
        this.handler.postDelayed(new UpdateRunnable(this), 200L);
    }

    // Converts a pixel position to seconds text with two decimals, rounded to the nearest
    // hundredth. For 3.996 s, centiSeconds is (int)(99.6 + 0.5) = 100, which carries to give
    // "4.00". For 2.05 s it gives "2.05". Returns "0" until the waveform view reports being
    // initialized.
    public String formatSeconds(int pixelPosition) {
        int wholeSeconds;
        if (this.waveformView != null && this.waveformView.isInitialized()) {
            double exactSeconds = this.waveformView.pixelsToSeconds(pixelPosition);
            wholeSeconds = (int) exactSeconds;
            double wholeSecondsValue = (double) wholeSeconds;
            int centiSeconds = (int) (100.0D * (exactSeconds - wholeSecondsValue) + 0.5D);
            // centiSeconds is at most 100, so after the carry it can only be 0 here, and the inner
            // multiply leaves it at 0.
            if (centiSeconds >= 100) {
                ++wholeSeconds;
                centiSeconds -= 100;
                if (centiSeconds < 10) {
                    centiSeconds *= 10;
                }
            }

            String result;
            // Single-digit hundredths get a leading zero, so 5 becomes ".05" rather than ".5".
            if (centiSeconds < 10) {
                result = wholeSeconds + ".0" + centiSeconds;
            } else {
                result = wholeSeconds + "." + centiSeconds;
            }

            return result;
        } else {
            return "0";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mediaPlayer = null;
        this.isPlaying = false;
        ListActivity.mixState = 0;
        Intent inputIntent = this.getIntent();
        if (inputIntent.getBooleanExtra("privacy", false)) {
            return;
        }

        inputIntent.getBooleanExtra("was_get_content_intent", false);
        this.songPath = inputIntent.getStringExtra("song_path");
        // audioPath keeps the path from the intent. The service launchers pass it as the audio to
        // process.
        this.audioPath = this.songPath;
        this.soundFile = null;
        this.markerDragging = false;
        // Created on the main thread in onCreate, so the handler is bound to the main looper and
        // posted runnables run on the UI thread.
        this.handler = new Handler();
        this.setContentView(com.download.freevideotomp3.audioconvert.R.layout.editor2);
        this.toolbar = (Toolbar)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.toolbar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new FinishClickListener2(this));
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The marker insets are given in dp and scaled here. At density 2.0 they become 92, 96 and
        // 20 pixels.
        this.density = metrics.density;
        float density = this.density;
        this.startMarkerLeftOffset = (int)(46.0F * density);
        this.endMarkerRightOffset = (int)(48.0F * density);
        this.endMarkerBottomMargin = this.startMarkerTopMargin = (int)(10.0F * density);
        this.startText = (TextView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.starttext);
        // Both time fields share one TextWatcher instance.
        this.startText.addTextChangedListener(this.textWatcher);
        this.endText = (TextView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.endtext);
        this.endText.addTextChangedListener(this.textWatcher);
        this.selectedDurationText = (TextView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.selected_duration);
        this.playButton = (ImageButton)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.play);
        this.playButton.setOnClickListener(this.playClickListener);
        this.rewButton = (ImageButton)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.rew);
        this.rewButton.setOnClickListener(this.rewClickListener);
        this.ffwdButton = (ImageButton)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.ffwd);
        this.ffwdButton.setOnClickListener(this.ffwdListener);
        TextView markStartButton = (TextView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.mark_start);
        markStartButton.setOnClickListener(this.markerClickListener);
        TextView markEndButton = (TextView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.mark_end);
        markEndButton.setOnClickListener(this.markEndClickListener);
        this.updatePlayButton();
        this.waveformView = (WaveformView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.waveform);
        this.waveformView.setListener(this);
        this.infoText = (TextView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.info);
        this.infoText.setText(this.infoMessage);
        this.titleText = (TextView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.trim_selected_title);
        this.resetButton = (ImageView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.reset_trimtime);
        // With maxPos at 0, clampToRange pins every position to 0 until a sound file is set.
        this.maxPos = 0;
        this.savedEnd = -1;
        this.savedStart = -1;
        if (this.soundFile != null && !this.waveformView.hasSoundFile()) {
            this.waveformView.setSoundFile(this.soundFile);
            this.waveformView.updateDensity(this.density);
            this.maxPos = this.waveformView.maxPos();
        }

        this.startMarker = (MarkerView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.startmarker);
        this.startMarker.setListener(this);
        // The markers start fully opaque and flagged visible. updateDisplay hides a marker by
        // setting alpha 0 once it scrolls past the left edge.
        this.startMarker.setAlpha(255);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        this.startMarkerVisible = true;
        this.endMarker = (MarkerView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.endmarker);
        this.endMarker.setListener(this);
        this.endMarker.setAlpha(255);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerVisible = true;
        this.updateDisplay();
        // Four labels are added in order: music, ringtone, alarm and notification. Index 0 is the
        // entry onActivityResult restores on the spinner.
        this.ringtoneTypes.add(this.getString(com.download.freevideotomp3.audioconvert.R.string.music_text));
        this.ringtoneTypes.add(this.getString(com.download.freevideotomp3.audioconvert.R.string.defoult_ringtone_text));
        this.ringtoneTypes.add(this.getString(com.download.freevideotomp3.audioconvert.R.string.defoult_alarm_text));
        this.ringtoneTypes.add(this.getString(com.download.freevideotomp3.audioconvert.R.string.defoult_notifcation_text));
        // AudioFileUtils.isLoading is a shared static flag. While it is set the banner refresh is
        // skipped, and it is cleared either way.
        if (!AudioFileUtils.isLoading) {
            AdManager.refreshBanner(this, 112, false, "wave_Activity");
        }

        AudioFileUtils.isLoading = false;
        (new Random()).nextInt(3);
        AdManager.showBannerView(this, "wave_Activity", (AdView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.MainadView));
        this.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        this.resetButton.setOnClickListener(new StopAndResetClickListener(this));
        AudioTrack song = ListActivity.selectedSong;
        if (song != null) {
            this.titleText.setText(song.title);
        } else {
            try {
                // Without a selected song, the title falls back to the last path segment. Any
                // exception, such as a null audioPath, leaves the title text unchanged.
                String[] metadataParts = this.audioPath.split("/");
                String title = metadataParts[metadataParts.length - 1];
                if (title.length() > 5) {
                    // Strip the file extension
                    title = title.substring(0, title.length() - 4);
                }

                this.titleText.setText(title);
            } catch (Exception exception) {
            }
        }

        this.startText.setOnClickListener(new ShowTimePickerClickListener(this));
        this.endText.setOnClickListener(new EndTimePickerListener(this));
        this.zoomInButton = (Button)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.zoomin);
        this.zoomOutButton = (Button)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.zoomout);
        this.zoomInButton.setOnClickListener(new SaveClickListener(this));
        this.zoomOutButton.setOnClickListener(new ResetClickListener2(this));
        // instance is assigned before the delayed update is posted and before the loading threads
        // start.
        instance = this;
        ImageView done = (ImageView)this.findViewById(com.download.freevideotomp3.audioconvert.R.id.trim_done);
        done.setOnClickListener(new SaveAsClickListener(this));
        // The first run of delayedUpdate is scheduled for 500 ms after creation.
        this.handler.postDelayed(this.delayedUpdate, 500L);
        // The literal "record" as the song path skips all file loading and the loading dialog.
        if (!this.songPath.equals("record")) {
            this.audioFile = new File(this.songPath);
            if (this.songPath.lastIndexOf('.') >= 0) {
                this.songPath.substring(this.songPath.lastIndexOf('.'), this.songPath.length());
            }
            // The window title becomes the metadata title, plus " - " and this.title when that
            // field is non-empty.
            TrackMetadataReader reader = new TrackMetadataReader(this, this.songPath);
            this.displayName = reader.title;
            String newTitle;
            try {
                newTitle = this.displayName;
                if (this.title != null && this.title.length() > 0) {
                    newTitle = newTitle + " - " + this.title;
                }

                this.setTitle(newTitle);
            } catch (Exception exception1) {
                exception1.printStackTrace();
            }

            System.currentTimeMillis();
            this.loadStartTime = System.currentTimeMillis();
            // isLoading and loadStartTime are set before the threads start. The dialog is
            // cancelable, and a cancel goes to ProgressCancelListener.
            this.isLoading = true;
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.setTitle(com.download.freevideotomp3.audioconvert.R.string.progress_dialog_loading);
            this.progressDialog.setCancelable(true);
            this.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
            this.progressDialog.show();
            ProgressUpdateListener listener = new ProgressUpdateListener(this);
            // Two threads start back to back. DecodeThread gets only the activity, and
            // LoadSoundFileThread also gets the progress listener.
            new DecodeThread(this).start();
            new LoadSoundFileThread(this, listener).start();
        }

        PhoneCallStateListener phoneListener = new PhoneCallStateListener(this);
        this.phoneCallListener = phoneListener;
        // The phone-state listener is kept in a field so onDestroy can unregister the same object.
        TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService("phone");
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, 32);
        }

    }

    // Hands the loaded soundFile to the waveform, resets scroll and fling state, and places the
    // markers at 0 s and 15 s. For a 10-second file, endPos is pulled back to maxPos, the end. The
    // info line reads like "<type>, 44100 Hz, 128 kbps, 10.00 seconds". soundFile must be non-null
    // here, since its fields are read.
    public void finishLoad() {
        this.waveformView.setSoundFile(this.soundFile);
        this.waveformView.updateDensity(this.density);
        this.maxPos = this.waveformView.maxPos();
        this.savedEnd = -1;
        this.savedStart = -1;
        this.isTouchingWaveform = false;
        this.offsetX = 0;
        this.offsetGoal = 0;
        this.flingVelocity = 0;
        this.initMarkerPositions();
        if (this.endPos > this.maxPos) {
            this.endPos = this.maxPos;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(this.soundFile.fileType).append(", ").append(this.soundFile.sampleRate).append(" Hz, ")
                .append(this.soundFile.avgBitrateKbps).append(" kbps, ").append(this.formatSeconds(this.maxPos)).append(" seconds");
        this.infoMessage = builder.toString();
        this.infoText.setText(this.infoMessage);
        this.updateDisplay();
    }

    // Starts AudioPasteProcess with the current selection in milliseconds, this file,
    // AudioFileUtils.lastPath as the clip to paste, and outputName. The progress dialog is stored
    // in the static AudioFileUtils.progressDialog, built on instance. If startService throws, no
    // dialog is shown.
    public void startPasteService() {
        Intent intent = new Intent(this, AudioPasteProcess.class);
        intent.putExtra("start_time", "" + startTimeText);
        intent.putExtra("end_time", "" + endTimeText);
        intent.putExtra("audiopath", this.audioPath);
        intent.putExtra("copy_audiopath", AudioFileUtils.lastPath);
        intent.putExtra("song_name", this.outputName);
        intent.putExtra("flag", "paste");

        try {
            this.startService(intent);
            AudioFileUtils.progressDialog = new ProgressDialog(instance);
            AudioFileUtils.progressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Places start at 0 s and end at 15 s, in pixels at the current zoom. endPos may exceed
    // maxPos, and finishLoad clamps it afterwards.
    public void initMarkerPositions() {
        this.startPos = this.waveformView.secondsToPixels(0.0D);
        this.endPos = this.waveformView.secondsToPixels(15.0D);
    }

    // Runs one animation step and redraw under the activity's lock, so it does not interleave with
    // startPlayback and stopPlayback. It follows playback, advances a fling or eases offsetX
    // toward offsetGoal, pushes the positions to the waveform, refreshes the static time strings
    // and repositions both markers.
    public void updateDisplay() {
        synchronized(this) {
            int currentMarkerStart;
            if (this.isPlaying) {
                // The player position is offset by playStartOffsetMs before it is turned into
                // pixels. onWaveformTouchEnd subtracts the same offset when seeking, so the two
                // must stay in step.
                int i = this.mediaPlayer.getCurrentPosition() + this.playStartOffsetMs;
                currentMarkerStart = this.waveformView.millisecsToPixels(i);
                this.waveformView.setPlayback(currentMarkerStart);
                this.setOffsetGoal(currentMarkerStart - this.viewWidth / 2);
                // Playback ends here once the offset position reaches playEndPos, not only on
                // player completion.
                if (i >= this.playEndPos) {
                    this.stopPlayback();
                }
            }

            int deceleration;
            if (!this.isTouchingWaveform) {
                if (this.flingVelocity != 0) {
                    // Continue the fling, slowing it down a little each frame
                    int desiredDeceleration = this.flingVelocity / 30;
                    // With flingVelocity 900, this frame moves offsetX by 30 and leaves 820. The
                    // next frame moves 27 and leaves 740. Values within ±80 drop to 0 after one
                    // more step.
                    if (this.flingVelocity > 80) {
                        this.flingVelocity -= 80;
                    } else if (this.flingVelocity < -80) {
                        this.flingVelocity += 80;
                    } else {
                        this.flingVelocity = 0;
                    }

                    this.offsetX += desiredDeceleration;
                    // A fling stops once the view centre would pass maxPos or the left edge would
                    // go below 0. With maxPos 1000 and viewWidth 400, offsetX stops at 800.
                    if (this.offsetX + this.viewWidth / 2 > this.maxPos) {
                        this.offsetX = this.maxPos - this.viewWidth / 2;
                        this.flingVelocity = 0;
                    }

                    if (this.offsetX < 0) {
                        this.offsetX = 0;
                        this.flingVelocity = 0;
                    }

                    // Keeping offsetGoal equal to offsetX means that when the fling ends, easing
                    // has nowhere to go and the view stays put.
                    this.offsetGoal = this.offsetX;
                } else {
                    // Ease the offset toward the goal
                    deceleration = this.offsetGoal - this.offsetX;
                    // Easing covers a tenth of the remaining gap per frame, with at least one
                    // pixel. A gap of 250 moves 25, a gap of 7 moves 1, and a gap of -3 moves -1.
                    if (deceleration > 10) {
                        deceleration /= 10;
                    } else if (deceleration > 0) {
                        deceleration = 1;
                    } else if (deceleration < -10) {
                        deceleration /= 10;
                    } else if (deceleration < 0) {
                        deceleration = -1;
                    } else {
                        deceleration = 0;
                    }

                    this.offsetX += deceleration;
                }
            }

            this.waveformView.setParameters(this.startPos, this.endPos, this.offsetX);

            try {
                // The time strings go through formatSeconds, so they hold milliseconds rounded to
                // hundredths: "12.34" becomes "12340". A parse failure keeps the previous value.
                startTimeText = (long)(Double.parseDouble(this.formatSeconds(this.startPos)) * 1000.0D) + "";
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                endTimeText = (long)(Double.parseDouble(this.formatSeconds(this.endPos)) * 1000.0D) + "";
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            this.waveformView.invalidate();
            this.startMarker.setContentDescription("start_marker " + this.formatSeconds(this.startPos));
            this.endMarker.setContentDescription("end_marker " + this.formatSeconds(this.endPos));
            // From here on, deceleration holds the start marker's x for the layout: its pixel less
            // the scroll offset and the left inset.
            deceleration = this.startPos - this.offsetX - this.startMarkerLeftOffset;
            // A marker entirely left of the view is made transparent and pinned at x 0. When it
            // comes back into view, a runnable is posted rather than the alpha being set inline.
            if (this.startMarker.getWidth() + deceleration < 0) {
                if (this.startMarkerVisible) {
                    this.startMarker.setAlpha(0);
                    this.startMarkerVisible = false;
                }

                deceleration = 0;
            } else if (!this.startMarkerVisible) {
                this.handler.postDelayed(new ShowWaveformRunnable(this), 0L);
            }

            // The end marker's x is its pixel less the offset and its own width, plus the right
            // inset. Its right edge therefore lands endMarkerRightOffset pixels past endPos on
            // screen.
            int endMarkerLeftOffset = this.endPos - this.offsetX - this.endMarker.getWidth() + this.endMarkerRightOffset;
            if (this.endMarker.getWidth() + endMarkerLeftOffset < 0) {
                if (this.endMarkerVisible) {
                    this.endMarker.setAlpha(0);
                    this.endMarkerVisible = false;
                }

                endMarkerLeftOffset = 0;
            } else if (!this.endMarkerVisible) {
                this.handler.postDelayed(new AlphaResetRunnable(this), 0L);
            }

            // From here on, currentMarkerStart holds the waveform's height. That places the end
            // marker at the bottom, endMarkerBottomMargin above the edge, while the start marker
            // sits startMarkerTopMargin from the top.
            currentMarkerStart = this.waveformView.getMeasuredHeight();
            // The -2 values are WRAP_CONTENT for width and height.
            AbsoluteLayout.LayoutParams startParams = new AbsoluteLayout.LayoutParams(-2, -2, deceleration, this.startMarkerTopMargin);
            this.startMarker.setLayoutParams(startParams);
            AbsoluteLayout.LayoutParams endParams = new AbsoluteLayout.LayoutParams(-2, -2, endMarkerLeftOffset, currentMarkerStart - this.endMarker.getHeight() - this.endMarkerBottomMargin);
            this.endMarker.setLayoutParams(endParams);
        }
    }

    @Override
    public void onWaveformTouchStart(float x) {
        this.isTouchingWaveform = true;
        this.dragStartX = x;
        this.offsetDragStart = this.offsetX;
        this.flingVelocity = 0;
        this.dragStartTime = System.currentTimeMillis();
    }

    @Override
    public void onMarkerTouchStart(MarkerView marker, float x) {
        this.isTouchingWaveform = true;
        this.dragStartX = x;
        this.startDragStart = this.startPos;
        this.endDragStart = this.endPos;
    }

    @Override
    public void onMarkerTouchMove(MarkerView marker, float x) {
        float delta = x - this.dragStartX;
        if (marker == this.startMarker) {
            this.startPos = this.clampToRange((int)((float)this.startDragStart + delta));
            this.endPos = this.clampToRange((int)((float)this.endDragStart + delta));
        } else {
            this.endPos = this.clampToRange((int)((float)this.endDragStart + delta));
            if (this.endPos < this.startPos) {
                this.endPos = this.startPos;
            }
        }

        this.startMarkerAdjusted = false;
        this.endMarkerAdjusted = false;
        this.updateDisplay();
    }

    // Deletes every entry of folderPath except newFilePath, then removes any media-store row whose
    // _data column equals the deleted path. An error on one entry is swallowed and the loop
    // continues. Nothing happens if folderPath is not a directory.
    public void deleteStaleFiles(Context context, String folderPath, String newFilePath, String type) {
        File folder = new File(folderPath);
        File newFile = new File(newFilePath);
        if (folder.isDirectory()) {
            String[] filenames = folder.list();

            for(int i = 0; i < filenames.length; ++i) {
                try {
                    File f = new File(folder, filenames[i]);
                    if (!f.equals(newFile)) {
                        f.delete();
                        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{f.toString()});
                    }
                } catch (Exception exception) {
                }
            }
        }

    }

    // Returns hours, minutes, seconds and milliseconds as milliseconds. Empty or unparsable fields
    // count as 0, so ("1", "2", "3", "45") gives 3,723,045.
    public double parseTimeToMillis(String hrs, String mints, String scnds, String millis) {
        int hours = 0;
        int mins = 0;
        int seconds = 0;
        int milliseconds = 0;

        try {
            // A null field throws inside the try as well, so it also counts as 0.
            if (!hrs.equals("")) {
                hours = Integer.parseInt(hrs);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            if (!mints.equals("")) {
                mins = Integer.parseInt(mints);
            }
        } catch (Exception exception) {
        }

        try {
            if (!scnds.equals("")) {
                seconds = Integer.parseInt(scnds);
            }
        } catch (Exception exception) {
        }

        try {
            if (!millis.equals("")) {
                milliseconds = Integer.parseInt(millis);
            }
        } catch (Exception exception) {
        }

        // Hours, minutes and seconds are summed in seconds, then scaled to milliseconds. Minutes
        // or seconds above 59 are not rejected, so ("0", "90", "0", "0") gives 5,400,000.
        int duration = hours * 60 * 60 + mins * 60 + seconds;
        return (double)(duration * 1000 + milliseconds);
    }

    // Formats milliseconds as hh:mm:ss:mmm with zero padding. 3,723,045 gives "01:02:03:045",
    // which parseTimeToMillis turns back into the same value. Hours past 99 simply take more
    // digits.
    public String formatDuration(long duration) {
        String msStr;
        int hours = (int)(duration / 3600000L);
        long remainder = duration % 3600000L;
        int minutes = (int)(remainder / 60000L);
        remainder %= 60000L;
        int seconds = (int)(remainder / 1000L);
        long millis = remainder % 1000L;
        String hours_string = hours < 10 ? "0" + hours : hours + "";
        StringBuilder builder = minutes < 10 ? new StringBuilder(hours_string).append(":0") : new StringBuilder(hours_string).append(":");
        String binutes_string = builder.append(minutes).toString();
        builder = seconds < 10 ? new StringBuilder(binutes_string).append(":0") : new StringBuilder(binutes_string).append(":");
        String seconds_string = builder.append(seconds).toString();
        // Milliseconds are padded to three digits: 5 becomes ":005" and 45 becomes ":045".
        if (millis < 10L) {
            msStr = seconds_string + ":00";
        } else if (millis < 100L) {
            msStr = seconds_string + ":0";
        } else {
            msStr = seconds_string + ":";
        }

        return msStr + millis;
    }

    @Override
    public void onMarkerEnter(MarkerView marker) {
    }

    @Override
    public void onWaveformTouchEnd() {
        this.isTouchingWaveform = false;
        this.offsetGoal = this.offsetX;
        long elapsedMillis = System.currentTimeMillis() - this.dragStartTime;
        // A short touch counts as a tap: seek or start playback there
        if (elapsedMillis < 300L) {
            if (this.isPlaying) {
                int seekMs = this.waveformView.pixelsToMillisecs((int)((float)this.offsetX + this.dragStartX));
                if (seekMs >= this.playStartPos && seekMs < this.playEndPos) {
                    this.mediaPlayer.seekTo(seekMs - this.playStartOffsetMs);
                } else {
                    this.stopPlayback();
                }
            } else {
                this.startPlayback((int)((float)this.offsetX + this.dragStartX));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The banner refresh runs before super.onBackPressed finishes the activity.
        AdManager.refreshBanner(this, 316, false, "back_waveActivity");
        super.onBackPressed();
    }

    @Override
    public void onWaveformDraw() {
        this.viewWidth = this.waveformView.getMeasuredWidth();
        if (this.offsetGoal != this.offsetX && !this.markerDragging || this.isPlaying || this.flingVelocity != 0) {
            this.updateDisplay();
        }
    }

    @Override
    public void onWaveformFling(float x) {
        this.isTouchingWaveform = false;
        this.offsetGoal = this.offsetX;
        this.flingVelocity = (int)(-x);
        this.updateDisplay();
    }

    @Override
    public void onMarkerTouchEnd(MarkerView marker) {
        this.isTouchingWaveform = false;
        if (marker == this.startMarker) {
            this.scrollToStart();
        } else {
            this.scrollToEnd();
        }

    }

    @Override
    public void onMarkerRight(MarkerView marker, int nudge) {
        this.markerDragging = true;
        if (marker == this.startMarker) {
            int oldStartPos = this.startPos;
            this.startPos += nudge;
            if (this.startPos > this.maxPos) {
                this.startPos = this.maxPos;
            }

            // Using startPos - oldStartPos instead of nudge keeps the shift equal to what start
            // really moved when it hits maxPos.
            this.endPos += this.startPos - oldStartPos;
            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
            }

            this.scrollToStart();
        }

        if (marker == this.endMarker) {
            this.endPos += nudge;
            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
            }

            this.scrollToEnd();
        }

        this.updateDisplay();
    }

    public void showReadError(CharSequence title, CharSequence message, Exception exception) {
        // Shows a non-cancelable dialog with a fixed title and the read_error string. Its button
        // is handled by FinishClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Failure").setMessage(com.download.freevideotomp3.audioconvert.R.string.read_error).setPositiveButton(android.R.string.yes, new FinishClickListener(this)).setCancelable(false).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (requestCode == 33 && resultCode == -1) {
            dataIntent.getData();
        } else if (pendingPaste) {
            pendingPaste = false;
            this.typeSpinner.setSelection(0);
        }

    }

    @Override
    public void onMarkerLeft(MarkerView marker, int nudge) {
        this.markerDragging = true;
        if (marker == this.startMarker) {
            int oldStartPos = this.startPos;
            this.startPos = this.clampToRange(this.startPos - nudge);
            this.endPos = this.clampToRange(this.endPos - (oldStartPos - this.startPos));
            this.scrollToStart();
        }

        if (marker == this.endMarker) {
            if (this.endPos == this.startPos) {
                this.startPos = this.clampToRange(this.startPos - nudge);
                this.endPos = this.startPos;
            } else {
                this.endPos = this.clampToRange(this.endPos - nudge);
            }

            this.scrollToEnd();
        }

        this.updateDisplay();
    }

    @Override
    public void onWaveformTouchMove(float x) {
        this.offsetX = this.clampToRange((int)((float)this.offsetDragStart + (this.dragStartX - x)));
        this.updateDisplay();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater();
        return true;
    }

    // The player is stopped only if it is playing, then released, and the reference is dropped
    // before super.onDestroy.
    @Override
    public void onDestroy() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }

        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

        this.mediaPlayer = null;
        if (this.phoneCallListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager)this.getSystemService("phone");
            if (telephonyManager != null) {
                telephonyManager.listen(this.phoneCallListener, 0);
            }
            this.phoneCallListener = null;
        }
        super.onDestroy();
        AdManager.onLifecycleEvent("ondestroy", this);
    }

    @Override
    public void onMarkerDraw() {
    }

    // Releasing a key on a marker clears markerDragging, which lets onWaveformDraw resume easing
    // toward the goal.
    @Override
    public void onMarkerKeyUp() {
        this.markerDragging = false;
        this.updateDisplay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_SPACE:
                this.startPlayback(this.startPos);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWaveformZoomIn() {
        this.waveformView.zoomIn();
        this.startPos = this.waveformView.getStart();
        this.endPos = this.waveformView.getEnd();
        this.maxPos = this.waveformView.maxPos();
        this.offsetX = this.waveformView.getOffset();
        this.offsetGoal = this.offsetX;
        this.updateDisplay();
    }

    @Override
    public void onWaveformZoomOut() {
        this.waveformView.zoomOut();
        this.startPos = this.waveformView.getStart();
        this.endPos = this.waveformView.getEnd();
        this.maxPos = this.waveformView.maxPos();
        this.offsetX = this.waveformView.getOffset();
        this.offsetGoal = this.offsetX;
        this.updateDisplay();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.onLifecycleEvent("onpause", this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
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

    // Toggles playback: while playing, it only stops. Otherwise the window runs from startPosition
    // to a stop point chosen by where that pixel lies: before the selection it plays to startPos,
    // past it to maxPos, inside it to endPos. With start 100 and end 400, playing from 50 stops at
    // 100, from 500 at the end of the file, and from 200 at 400. Does nothing when mediaPlayer is
    // null.
    public void startPlayback(int startPosition) {
        synchronized(this) {
            if (this.isPlaying) {
                this.stopPlayback();
            } else if (this.mediaPlayer != null) {
                try {
                    this.playStartPos = this.waveformView.pixelsToMillisecs(startPosition);
                    // Play up to the selection start, the selection end, or the end of the file
                    if (startPosition < this.startPos) {
                        this.playEndPos = this.waveformView.pixelsToMillisecs(this.startPos);
                    } else if (startPosition > this.endPos) {
                        this.playEndPos = this.waveformView.pixelsToMillisecs(this.maxPos);
                    } else {
                        this.playEndPos = this.waveformView.pixelsToMillisecs(this.endPos);
                    }

                    // A new completion listener is attached on every start.
                    this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                    this.isPlaying = true;
                    this.mediaPlayer.seekTo(this.playStartPos);
                    this.mediaPlayer.start();
                    this.updateDisplay();
                    this.updatePlayButton();
                } catch (Exception exception) {
                }
            }
        }
    }

    // Pins a pixel to 0..maxPos. With maxPos 0, every input becomes 0.
    public final int clampToRange(int pixelPosition) {
        if (pixelPosition < 0) {
            pixelPosition = 0;
        } else if (pixelPosition > this.maxPos) {
            pixelPosition = this.maxPos;
        }

        return pixelPosition;
    }

    // Ignored while a finger is on the waveform, so a drag is not overridden. The goal is clamped
    // so the view centre stays within maxPos and the left edge does not go below 0. maxPos 1000,
    // viewWidth 400 and offset 900 give 800.
    public final void setOffsetGoal(int offset) {
        if (!this.isTouchingWaveform) {
            this.offsetGoal = offset;
            if (this.offsetGoal + this.viewWidth / 2 > this.maxPos) {
                this.offsetGoal = this.maxPos - this.viewWidth / 2;
            }

            if (this.offsetGoal < 0) {
                this.offsetGoal = 0;
            }

        }
    }

    // Shows a dialog with the cut_all_song_msg text. Its OK button goes to
    // CloseDialogClickListener, which is given the dialog.
    public void showCutAllDialog() {
        Dialog dialog = new Dialog(this, com.download.freevideotomp3.audioconvert.R.style.CustomStyle);
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.download.freevideotomp3.audioconvert.R.layout.fedinalertdialog);
        dialog.show();
        Button okButton = (Button)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.fed_ok);
        TextView alertText = (TextView)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.dialog_alert_text);
        alertText.setText(com.download.freevideotomp3.audioconvert.R.string.cut_all_song_msg);
        okButton.setOnClickListener(new CloseDialogClickListener(this, dialog));
    }

    // Sets hasFreeSpace when more than 30 MB is free. On API 19 and up, only primary external
    // storage is checked. Below that, a missing SECONDARY_STORAGE variable returns at once with
    // hasFreeSpace false and no dialog. Otherwise that volume is tried against 30,000,000 bytes
    // before the primary one. Falling through every check shows the low-memory dialog, but a
    // StatFs failure returns false without it.
    public void checkFreeSpace() {
        this.hasFreeSpace = false;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Block count times block size is computed in long, so large volumes do not
                // overflow int.
                long externalAvailableBytes = (long)externalStat.getAvailableBlocks() * (long)externalStat.getBlockSize();
                long externalFreeMb = externalAvailableBytes / 1048576L;
                if (externalFreeMb > 30L) {
                    this.hasFreeSpace = true;
                    return;
                }
            } catch (Exception exception) {
                this.hasFreeSpace = false;
                return;
            }
        } else {
            if (System.getenv("SECONDARY_STORAGE") == null) {
                return;
            }

            new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Trimmed");
            if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() > 30000000L) {
                this.hasFreeSpace = true;
                return;
            }

            try {
                StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long externalAvailableBytes2 = (long)externalStat.getAvailableBlocks() * (long)externalStat.getBlockSize();
                long externalFreeMb = externalAvailableBytes2 / 1048576L;
                if (externalFreeMb > 30L) {
                    this.hasFreeSpace = true;
                    return;
                }
            } catch (Exception exception) {
                this.hasFreeSpace = false;
                return;
            }
        }

        try {
            this.hasFreeSpace = false;
            this.showLowMemoryDialog();
        } catch (Exception exception) {
            this.hasFreeSpace = false;
        }

    }

    // Like startPasteService, but for AudioCopyProcess. It first clears AudioFileUtils.lastPath,
    // the value startPasteService later sends as copy_audiopath.
    public void startCopyService() {
        AudioFileUtils.lastPath = null;
        Intent intent = new Intent(this, AudioCopyProcess.class);
        intent.putExtra("start_time", "" + startTimeText);
        intent.putExtra("end_time", "" + endTimeText);
        intent.putExtra("audiopath", this.audioPath);
        intent.putExtra("song_name", this.outputName);
        intent.putExtra("flag", "trim");

        try {
            this.startService(intent);
            AudioFileUtils.progressDialog = new ProgressDialog(instance);
            AudioFileUtils.progressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Shows the cut, copy, paste and reset menu and wires each row to its own listener, passing
    // the dialog along.
    public void showEditMenuDialog() {
        Dialog dialog = new Dialog(this, com.download.freevideotomp3.audioconvert.R.style.CustomStyle);
        dialog.requestWindowFeature(1);
        dialog.setContentView(com.download.freevideotomp3.audioconvert.R.layout.cut_copy_paste_dioalog);
        dialog.show();
        LinearLayout cutLayout = (LinearLayout)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.cut_liner);
        LinearLayout copyLayout = (LinearLayout)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.copy_liner);
        LinearLayout pasteLayout = (LinearLayout)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.paste_liner);
        LinearLayout resetLayout = (LinearLayout)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.reset_liner);
        cutLayout.setOnClickListener(new ApplyTrimClickListener(this, dialog));
        copyLayout.setOnClickListener(new CheckEqualTimesClickListener(this, dialog));
        pasteLayout.setOnClickListener(new PasteClickListener(this, dialog));
        resetLayout.setOnClickListener(new ResetClickListener(this, dialog));
    }

    // Sends the same extras as startCopyService, including flag "trim", to AudioCutProcess.
    // AudioFileUtils.lastPath is left unchanged.
    public void startCutService() {
        Intent intent = new Intent(this, AudioCutProcess.class);
        intent.putExtra("start_time", "" + startTimeText);
        intent.putExtra("end_time", "" + endTimeText);
        intent.putExtra("audiopath", this.audioPath);
        intent.putExtra("song_name", this.outputName);
        intent.putExtra("flag", "trim");

        try {
            this.startService(intent);
            AudioFileUtils.progressDialog = new ProgressDialog(instance);
            AudioFileUtils.progressDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // The icon and content description follow isPlaying, so call this after every change to that
    // flag, as startPlayback and stopPlayback do.
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.playButton.setImageResource(com.download.freevideotomp3.audioconvert.R.drawable.trim_pause);
            this.playButton.setContentDescription("stop");
        } else {
            this.playButton.setImageResource(com.download.freevideotomp3.audioconvert.R.drawable.trim_play);
            this.playButton.setContentDescription("play");
        }

    }

    // Pauses rather than stops, since a stopped MediaPlayer must be prepared again before start,
    // while a paused one can seek and start directly as startPlayback does. setPlayback(-1) is
    // sent to the waveform and isPlaying is cleared even when no player exists.
    public synchronized void stopPlayback() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }

        this.waveformView.setPlayback(-1);
        this.isPlaying = false;
        this.updatePlayButton();
    }

    // Non-cancelable, so it closes only through one of its two rows: create-space goes to
    // StorageSettingsClickListener and cancel goes to DismissClickListener.
    public void showLowMemoryDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(com.download.freevideotomp3.audioconvert.R.layout.memory_alert_dialog);
        LinearLayout cancelLayout = (LinearLayout)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.cancel_memory_aleart);
        LinearLayout createSpaceLayout = (LinearLayout)dialog.findViewById(com.download.freevideotomp3.audioconvert.R.id.create_space);
        createSpaceLayout.setOnClickListener(new StorageSettingsClickListener(this, dialog));
        cancelLayout.setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
}
