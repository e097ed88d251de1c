/*
 * Shows a waveform of one audio file with two markers that bound a selection. It plays that range
 * and sends cut, copy and paste requests for it to background services. All positions are held as
 * pixel offsets into the waveform at its current zoom: startPos, endPos, offsetPos and maxPos.
 * Touch, key and zoom callbacks change these and then call updateDisplay, which scrolls, moves the
 * markers and turns the marker positions into millisecond strings for the services. onCreate wires
 * the views and starts loading the file. onSoundLoaded then gives the decoded sound to the
 * waveform and sets the real length and the default markers. playFrom, stopPlayback and
 * updateDisplay lock on the activity, so the playing flag and the player change together.
 */
package com.download.freevideotomp3.waveformseekbar;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ui.handlers.AudioFileUtils;
import app.audio.SoundFile;
import app.editor.listeners.CallStateListener;
import app.editor.core.listeners.CancelMemoryClickListener;
import app.editor.core.listeners.CopyClickListener;
import app.editor.core.listeners.CreateSpaceClickListener;
import app.editor.core.listeners.CutClickListener;
import app.editor.core.listeners.DelayedUpdateRunnable;
import app.editor.listeners.DialogCancelListener;
import app.editor.listeners.EditorActionClickListener;
import app.editor.core.listeners.EditorContext;
import app.editor.listeners.EndTimePickerClickListener;
import app.editor.core.listeners.FedOkClickListener;
import app.editor.listeners.FinishClickListener;
import app.editor.listeners.InterstitialAdEventLogger;
import app.editor.core.listeners.MarkClickListener;
import app.editor.listeners.MediaMetadataLoader;
import app.editor.core.listeners.MergeState;
import app.editor.core.listeners.OkClickListener;
import app.editor.core.listeners.PasteClickListener;
import app.editor.core.listeners.PlayClickListener;
import app.editor.core.listeners.PlaybackCompletionListener;
import app.editor.listeners.PlayerLoaderThread;
import app.editor.listeners.ProgressListener;
import app.editor.core.listeners.RewindClickListener;
import app.editor.listeners.RingdroidActionClickListener;
import app.editor.listeners.RingdroidCommandClickListener;
import app.editor.core.listeners.ResetClickListener;
import app.editor.listeners.SaveAsClickListener;
import app.editor.listeners.SeekForwardClickListener;
import app.editor.core.listeners.SeekHelper;
import app.editor.core.listeners.ShowStartMarkerRunnable;
import app.editor.listeners.StartTimePickerClickListener;
import app.editor.core.listeners.TimeTextWatcher;
import app.editor.listeners.UpdateRunnable;
import app.editor.core.listeners.YesClickListener;

import com.elvania.ffmpeg.AudioCopyProcess;
import com.elvania.ffmpeg.AudioCutProcess;
import com.elvania.ffmpeg.AudioPasteProcess;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * This activity is the listener for the waveform view and for both marker views. Every touch, key
 * and draw callback below therefore lands on this one object and works on the same position
 * fields.
 */
@SuppressLint("WrongConstant")
public class RingdroidEditActivity extends AppCompatActivity implements MarkerView.MarkerListener, WaveformView.WaveformListener {
    /**
     * Builds the shared click, text and runnable helpers before any view exists, so onCreate only
     * has to attach them. outputName gets the current time in milliseconds appended, which gives
     * each session a time-stamped output name.
     */
    public RingdroidEditActivity() {
        this.markEndClickListener = new SeekHelper(this);
        this.markerClickListener = new MarkClickListener(this);
        this.playClickListener = new PlayClickListener(this);
        this.rewClickListener = new RewindClickListener(this);
        this.textWatcher = new TimeTextWatcher(this);
        this.delayedUpdate = new DelayedUpdateRunnable(this);
        this.loadComplete = false;
        this.outputName = "AudioTrim" + System.currentTimeMillis();
        this.selectedStartSec = 0.0d;
        this.selectedEndSec = 0.0d;
        this.spinnerItems = new ArrayList<>();
    }

    /**
     * Set elsewhere while a contact pick is pending. onActivityResult clears it and resets
     * contactSpinner when the result is not a successful request 33.
     */
    public static boolean pendingContact;
    public Toolbar toolbar;

    public Spinner contactSpinner;

    /**
     * Holds the most recently created editor, set near the end of onCreate. It is used as the
     * context for the shared progress dialog and to finish the editor when onSoundLoaded switches
     * editors.
     */
    public static RingdroidEditActivity instance;


    /**
     * The data Uri of a successful request 33. It is cleared when a pending contact pick ends any
     * other way.
     */
    public static Uri pickedUri;

    public WaveformView waveformView;
    public TextView selectedDuration;
    public boolean isPlaying;
    public MediaPlayer mediaPlayer;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public TextView infoText;
    public TextView startText;
    public TextView endText;
    public ImageButton playButton;
    public ImageButton rewButton;
    public ImageButton ffwdButton;
    public ImageView resetButton;
    public int screenHeight;
    public String filePath;
    public String songTitle;
    public SoundFile soundFile;
    public File audioFile;
    public boolean loadComplete;

    public Handler handler;
    /**
     * maxPos is the full waveform length in pixels at the current zoom. It stays 0 until a sound
     * is given to the waveform, and it is copied again after each zoom.
     */
    public int maxPos;
    /**
     * Selection bounds in waveform pixels, not on-screen pixels. Subtract offsetPos to get the
     * on-screen x.
     */
    public int startPos;
    public int endPos;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    /**
     * Scroll speed left by a fling. Each updateDisplay step moves the view by a thirtieth of it
     * and then shrinks it by 80 toward zero.
     */
    public int flingVelocity;
    /**
     * Millisecond position in the whole file where playback stops. updateDisplay checks it on
     * every step while playing.
     */
    public int playEndPos;
    /**
     * Millisecond position in the whole file that the player's own time 0 stands for. It equals
     * playStartPos when only the selected byte range was loaded, and it is 0 when the whole file
     * was loaded.
     */
    public int playStartOffset;
    public float density;
    public int markerTop;
    public int markerMargin;
    public TextView titleText;
    public boolean soundLoaded;
    public EditText nameEdit;
    /**
     * Time of the last waveform touch start. onWaveformTouchEnd uses it to tell a tap from a drag.
     */
    public long lastDragTime;
    public boolean dragging;
    /**
     * The scroll position that offsetPos eases toward when no fling is running.
     */
    public int targetOffset;
    /**
     * Set by keyboard marker moves and cleared on focus and key up. While it is set,
     * onWaveformDraw does not restart the easing on its own.
     */
    public boolean markerMoved;
    public float dragStartX;
    public int dragStartOffset;
    /**
     * Waveform pixel at the left edge of the view.
     */
    public int offsetPos;
    public int dragStartStart;
    public int dragStartEnd;
    /**
     * Measured width of the waveform view, refreshed on each onWaveformDraw. Half of it is used to
     * centre a position in the view.
     */
    public int canvasWidth;
    public int playStartPos;
    public boolean startedLoading;
    /**
     * Marker positions as whole-millisecond strings, recomputed by updateDisplay and sent as
     * extras by the cut, copy and paste requests.
     */
    public String startTimeText;
    public String endTimeText;
    public int prevStart;
    public int prevEnd;
    public ProgressDialog loadingDialog;
    public double minTime = 0.0d;
    public double maxTime = 0.0d;
    public boolean startMarkerAdjusted = false;
    public boolean endMarkerAdjusted = false;
    public long loadStartTime;
    public Button zoomInButton;
    public Button zoomOutButton;
    public static String savedName;


    public boolean hasSpace;
    public String tempPath;
    public Uri tempUri;
    public String outputName;
    public double selectedStartSec;
    public double selectedEndSec;
    public List<String> spinnerItems;

    /**
     * Density-scaled nudges that line the marker images up with their positions. At density 2 they
     * come to 92 and 96 pixels.
     */
    public int startMarkerOffset;
    public int endMarkerOffset;

    /**
     * Runs the setup in a fixed order. It reads the source path, builds views and listeners, draws
     * once, then starts loading the file and listening to call state. The handler must exist
     * before anything posts to it, and playButton must be found before updatePlayButton runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tempPath = null;
        tempUri = null;
        mediaPlayer = null;
        isPlaying = false;
        ListActivity.mixState = 0;
        // The "song_path" extra is either a file path or the value "record". For "record", the
        // system recorder is launched and the file-loading block further down is skipped.
        this.songPath = getIntent().getStringExtra("song_path");
        this.filePath = this.songPath;
        this.soundFile = null;
        this.markerMoved = false;

        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        // Set a listener to get notified on changes or when the user interact with the ad.

        interstitialAd.setAdListener(new InterstitialAdEventLogger(this));
        // Initiate a request to load an ad.
        interstitialAd.loadAd();

        if (this.songPath.equals("record")) {
            try {
                // Request code 1. If no activity can handle the recorder intent, the failure is
                // ignored and the editor stays open with no file loaded.
                startActivityForResult(new Intent("android.provider.MediaStore.RECORD_SOUND"), 1);
            } catch (Exception unused) {
            }
        }
        this.handler = new Handler();

        setContentView(R.layout.editor);

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new FinishClickListener(this));


        // Turns fixed dp sizes into pixels. At density 3 the start offset is 138 px, the end
        // offset 144 px, and the top and margin 30 px each.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.density = metrics.density;
        this.startMarkerOffset = (int) (46.0f * this.density);
        this.endMarkerOffset = (int) (this.density * 48.0f);
        this.markerTop = (int) (10.0f * this.density);
        this.markerMargin = (int) (this.density * 10.0f);


        this.startText = (TextView) findViewById(R.id.starttext);

        this.startText.addTextChangedListener(this.textWatcher);
        this.endText = (TextView) findViewById(R.id.endtext);
        this.endText.addTextChangedListener(this.textWatcher);
        selectedDuration = (TextView) findViewById(R.id.selected_duration);


        this.playButton = (ImageButton) findViewById(R.id.play);
        this.playButton.setOnClickListener(this.playClickListener);
        this.rewButton = (ImageButton) findViewById(R.id.rew);
        this.rewButton.setOnClickListener(this.rewClickListener);
        this.ffwdButton = (ImageButton) findViewById(R.id.ffwd);
        this.ffwdButton.setOnClickListener(this.ffwdListener);
        ((TextView) findViewById(R.id.mark_start)).setOnClickListener(this.markerClickListener);
        ((TextView) findViewById(R.id.mark_end)).setOnClickListener(this.markEndClickListener);
        // Sets the play icon to match isPlaying, which is still false here.
        updatePlayButton();
        this.waveformView = (WaveformView) findViewById(R.id.waveform);
        this.waveformView.setListener(this);
        this.infoText = (TextView) findViewById(R.id.info);
        this.infoText.setText(this.infoString);
        this.titleText = (TextView) findViewById(R.id.trim_selected_title);

        this.resetButton = (ImageView) findViewById(R.id.reset_trimtime);
        this.maxPos = 0;
        this.prevEnd = -1;
        this.prevStart = -1;
        if (this.soundFile != null && !this.waveformView.hasSoundFile()) {

            this.waveformView.setSoundFile(this.soundFile);
            this.waveformView.updateDensity(this.density);
            this.maxPos = this.waveformView.maxPos();
        }


        this.startMarker = (MarkerView) findViewById(R.id.startmarker);
        this.startMarker.setListener(this);
        this.startMarker.setAlpha(255);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        this.startMarkerVisible = true;
        this.endMarker = (MarkerView) findViewById(R.id.endmarker);
        this.endMarker.setListener(this);
        this.endMarker.setAlpha(255);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerVisible = true;
        // Draws once before any sound is loaded. At this point formatSeconds returns "0", so the
        // millisecond strings start at 0.
        updateDisplay();

        AudioFileUtils.isLoading = false;
        new Random().nextInt(3);

        AdManager.showBannerView(RingdroidEditActivity.this, "wave_Activity", (AdView) findViewById(R.id.MainadView));
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        spinnerItems.add(getString(R.string.music_text));
        spinnerItems.add(getString(R.string.defoult_ringtone_text));
        spinnerItems.add(getString(R.string.defoult_alarm_text));
        spinnerItems.add(getString(R.string.defoult_notifcation_text));

        resetButton.setOnClickListener(new EditorActionClickListener(this));

        // If no song was chosen in the list, the title comes from the last path segment with its
        // last four characters removed. For example, "/music/song.mp3" becomes "song". A name of
        // five characters or fewer is kept whole, and any exception leaves the title unset.
        if (ListActivity.selectedSong != null) {
            titleText.setText(ListActivity.selectedSong.title);
        } else {
            try {
                String splitText[] = filePath.split("/");
                String name = splitText[splitText.length - 1];
                if (name.length() > 5) {
                    name = name.substring(0, name.length() - 4);

                }
                titleText.setText(name);

            } catch (Exception e) {

            }

        }
        startText.setOnClickListener(new StartTimePickerClickListener(this));
        endText.setOnClickListener(new EndTimePickerClickListener(this));
        zoomInButton = (Button) findViewById(R.id.zoomin);
        zoomOutButton = (Button) findViewById(R.id.zoomout);

        zoomInButton.setOnClickListener(new RingdroidActionClickListener(this));
        zoomOutButton.setOnClickListener(new RingdroidCommandClickListener(this));
        instance = this;
        (findViewById(R.id.trim_done)).setOnClickListener(new SaveAsClickListener(this));

        // The first delayed refresh runs 100 ms after setup.
        handler.postDelayed(delayedUpdate, 100);

        // Only a real file path is loaded. The progress dialog can be cancelled, and the two
        // loaders are started with the progress listener that feeds it. soundLoaded stays false
        // until loading sets it, which keeps playFrom from loading a byte range early.
        if (!this.songPath.equals("record")) {
            this.audioFile = new File(songPath);
            new MediaMetadataLoader(this, songPath);
            loadStartTime = System.currentTimeMillis();
            startedLoading = true;

            loadingDialog = new ProgressDialog(RingdroidEditActivity.this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            loadingDialog.setTitle(R.string.progress_dialog_loading);
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new DialogCancelListener(this));
            loadingDialog.show();
            ProgressListener progressListener = new ProgressListener(this);
            soundLoaded = false;
            new PlayerLoaderThread(this).start();
            new EditorContext(this, progressListener).start();


        }
        // The listener is kept in a field so that onDestroy can unregister the same object.
        final CallStateListener listener = new CallStateListener(this);
        this.callStateListener = listener;
        final TelephonyManager Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Tel != null) {
            Tel.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public InterstitialAd interstitialAd;

    private CallStateListener callStateListener;

    /**
     * The default selection runs from 0 to 15 seconds, converted to pixels at the current zoom.
     * onSoundLoaded then clips the end to maxPos for shorter files.
     */
    public void computeMarkerPositions() {
        this.startPos = this.waveformView.secondsToPixels(0.0d);
        this.endPos = this.waveformView.secondsToPixels(15.0d);

    }

    /**
     * Performs one animation step. It follows the playback cursor, advances a fling or eases
     * offsetPos toward targetOffset, pushes the positions into the waveform, refreshes the
     * millisecond strings and places both markers.
     */
    public void updateDisplay() {
        synchronized (this) {
            if (this.isPlaying) {
                // Player time plus playStartOffset gives the time in the whole file. For example,
                // with the range loaded from 5000 ms and the player at 1200 ms, the cursor is at
                // 6200 ms. The view is then aimed so the cursor is centred.
                int currentPosition = this.mediaPlayer.getCurrentPosition() + this.playStartOffset;
                int playbackPixels = this.waveformView.millisecsToPixels(currentPosition);
                this.waveformView.setPlayback(playbackPixels);
                setOffsetClamped(playbackPixels - this.canvasWidth / 2);
                if (currentPosition >= this.playEndPos) {
                    stopPlayback();
                }
            }
            // Scrolling is left alone while a finger is down, so the drag sets offsetPos directly.
            if (!this.dragging) {
                if (this.flingVelocity != 0) {
                    int i = this.flingVelocity;
                    // Velocity 400 moves 13 px and drops to 320, then moves 10 px and drops to
                    // 240. Once it is within 80 of zero it makes one last move of v/30 and becomes
                    // 0.
                    int i2 = i / 30;
                    if (i > 80) {
                        this.flingVelocity = i - 80;
                    } else if (i < -80) {
                        this.flingVelocity = i + 80;
                    } else {
                        this.flingVelocity = 0;
                    }
                    this.offsetPos += i2;
                    int i3 = this.offsetPos;
                    int i4 = this.canvasWidth;
                    // The fling stops where the centre of the view reaches maxPos or the left edge
                    // reaches 0. If maxPos is shorter than half the view, the later check leaves
                    // the offset at 0.
                    if (i3 + (i4 / 2) > this.maxPos) {
                        this.offsetPos = this.maxPos - (i4 / 2);
                        this.flingVelocity = 0;
                    }
                    int i5 = this.offsetPos;
                    if (i5 < 0) {
                        this.offsetPos = 0;
                        this.flingVelocity = 0;
                    }
                    // Keeps the target equal to the flung position, so the easing branch does not
                    // pull the view back afterwards.
                    this.targetOffset = this.offsetPos;
                } else {
                    // Moves a tenth of the remaining distance when it is more than 10 px,
                    // otherwise 1 px. For example, 55 moves 5, 7 moves 1 and -25 moves -2. Integer
                    // division truncates toward zero, so the last 10 px close 1 px per step.
                    int i6 = this.targetOffset - this.offsetPos;
                    i6 = i6 > 10 ? i6 / 10 : i6 > 0 ? 1 : i6 < -10 ? i6 / 10 : i6 < 0 ? -1 : 0;
                    this.offsetPos += i6;
                }
            }
            this.waveformView.setParameters(this.startPos, this.endPos, this.offsetPos);
            try {
                // formatSeconds gives seconds with two decimals, so "12.34" becomes 12340. The
                // strings therefore have 10 ms steps. A parse failure keeps the previous value.
                startTimeText = "" + (long) (Double.parseDouble(formatSeconds(this.startPos)) * 1000.0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                endTimeText = "" + (long) (Double.parseDouble(formatSeconds(this.endPos)) * 1000.0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            this.waveformView.invalidate();
            this.startMarker.setContentDescription("start_marker " + formatSeconds(this.startPos));
            this.endMarker.setContentDescription("end_marker " + formatSeconds(this.endPos));
            // Start marker x in the view is its position minus offsetPos and the start nudge. Once
            // the whole marker is left of the view it is made transparent and parked at 0. It is
            // shown again through a posted runnable when it comes back.
            int i7 = (this.startPos - this.offsetPos) - this.startMarkerOffset;
            if (i7 + this.startMarker.getWidth() < 0) {
                if (this.startMarkerVisible) {
                    this.startMarker.setAlpha(0);
                    this.startMarkerVisible = false;
                }
                i7 = 0;


            } else if (!this.startMarkerVisible) {
                this.handler.postDelayed(new ShowStartMarkerRunnable(this), 0L);

            }


            // End marker x is its position minus offsetPos and its width, plus the end nudge. For
            // example, endPos 500, offset 100, width 40 and nudge 96 place it at 456. It is hidden
            // and shown again the same way as the start marker.
            int width = (this.endPos - this.offsetPos) - this.endMarker.getWidth() + this.endMarkerOffset;
            int i8 = width;
            if (i8 + this.endMarker.getWidth() < 0) {
                if (this.endMarkerVisible) {
                    this.endMarker.setAlpha(0);
                    this.endMarkerVisible = false;

                }
                i8 = 0;
            } else if (!this.endMarkerVisible) {
                this.handler.postDelayed(new MergeState(this), 0L);
            }

            // -2 is WRAP_CONTENT. The start marker sits markerTop below the top, and the end
            // marker sits at the bottom of the waveform, less its height and markerMargin.
            this.startMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, i7, this.markerTop));
            this.endMarker.setLayoutParams(new AbsoluteLayout.LayoutParams(-2, -2, i8, (this.waveformView.getMeasuredHeight() - this.endMarker.getHeight()) - this.markerMargin));

        }
    }

    /**
     * Blank or unparseable fields count as 0. The result is hours, minutes, seconds and
     * milliseconds in milliseconds. For example, 1, 2, 3, 45 gives 3,723,045.
     */
    public double parseTimeToMs(String Hour, String Min, String Sec, String Milisec) {
        int intHour = 0;
        int intMin = 0;
        int intSec = 0;
        int intMilisec = 0;
        // A null field throws inside its own try and is caught, so it also counts as 0. Only the
        // hour field logs the trace. Negative numbers parse and are not rejected.
        try {
            if (!Hour.equals("")) {
                intHour = Integer.parseInt(Hour);

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        try {

            if (!Min.equals("")) {
                intMin = Integer.parseInt(Min);
            }
        } catch (Exception ignored) {

        }

        try {
            if (!Sec.equals("")) {
                intSec = Integer.parseInt(Sec);
            }
        } catch (Exception ignored) {

        }

        try {

            if (!Milisec.equals("")) {
                intMilisec = Integer.parseInt(Milisec);
            }
        } catch (Exception ignored) {

        }


        // The sum is built in int and only then widened, so totals above Integer.MAX_VALUE
        // milliseconds, about 596 hours, wrap around.
        return (double) ((((intHour * 3600) + (intMin * 60) + intSec)) * 1000 + intMilisec);
    }

    /**
     * Splits milliseconds into hours, minutes, seconds and milliseconds by repeated division and
     * remainder, and zero-pads them to HH:MM:SS:mmm. Hours can grow past two digits, and the
     * milliseconds are joined with a colon. For example, 3723045 gives 1 hour with 123045 left,
     * then 2 minutes with 3045 left, then 3 seconds and 45 ms: "01:02:03:045".
     */
    public String formatTimeMs(long lTime) {
        String strHour;
        int hour;
        int minute;
        int sec;
        long miliSec;
        hour = Integer.valueOf((int) (lTime / (1000 * 60 * 60)));
        lTime %= (1000 * 60 * 60);
        minute = (int) (lTime / (1000 * 60));

        lTime %= (1000 * 60);
        sec = (int) (lTime / 1000);
        miliSec = (lTime % 1000);
        if (hour < 10) {
            strHour = new StringBuilder().append("0").append(hour).toString();
        } else {
            strHour = new StringBuilder().append(hour).append("").toString();
        }
        if (minute < 10) {
            strHour = new StringBuilder().append(strHour).append(":0").append(minute).toString();
        } else {
            strHour = new StringBuilder().append(strHour).append(":").append(minute).toString();
        }

        if (sec < 10) {
            strHour = new StringBuilder().append(strHour).append(":0").append(sec).toString();
        } else {
            strHour = new StringBuilder().append(strHour).append(":").append(sec).toString();
        }

        if (miliSec < 10) {
            strHour = new StringBuilder().append(strHour).append(":00").append(miliSec).toString();
        } else if (miliSec < 100) {
            strHour = new StringBuilder().append(strHour).append(":0").append(miliSec).toString();
        } else {
            strHour = new StringBuilder().append(strHour).append(":").append(miliSec).toString();
        }

        return strHour;
    }

    @Override
    public void onWaveformTouchStart(float f) {
        this.dragging = true;
        this.dragStartX = f;
        this.dragStartOffset = this.offsetPos;
        this.flingVelocity = 0;
        this.lastDragTime = System.currentTimeMillis();
    }

    @Override
    public void onMarkerEnter(MarkerView markerView) {
    }

    @Override
    public void onMarkerTouchMove(MarkerView markerView, float f) {
        float f2 = f - this.dragStartX;
        if (markerView == this.startMarker) {
            this.startPos = clampToRange((int) (this.dragStartStart + f2));
            this.endPos = clampToRange((int) (this.dragStartEnd + f2));
        } else {
            this.endPos = clampToRange((int) (this.dragStartEnd + f2));
            if (this.endPos < this.startPos) {
                this.endPos = this.startPos;
            }
        }
        this.startMarkerAdjusted = false;
        this.endMarkerAdjusted = false;
        updateDisplay();
    }

    @Override
    public void onMarkerRight(MarkerView markerView, int i) {
        this.markerMoved = true;
        if (markerView == this.startMarker) {
            int oldStart = this.startPos;
            this.startPos += i;
            if (this.startPos > this.maxPos) {
                this.startPos = this.maxPos;
            }
            this.endPos += this.startPos - oldStart;
            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
            }

            scrollToStartMarker();
        }
        if (markerView == this.endMarker) {
            this.endPos += i;
            if (this.endPos > this.maxPos) {
                this.endPos = this.maxPos;
            }
            scrollToEndMarker();
        }
        updateDisplay();
    }

    @Override
    public void onMarkerFocus(MarkerView markerView) {
        this.markerMoved = false;
        if (markerView == this.startMarker) {
            setOffsetClamped(this.startPos - (this.canvasWidth / 2));
        } else {
            setOffsetClamped(this.endPos - (this.canvasWidth / 2));
        }
        this.handler.postDelayed(new UpdateRunnable(this), 200L);
    }

    /**
     * Shows a fixed non-cancelable failure alert with the read_error text. Dismissing it is
     * handled by YesClickListener.
     */
    public void showReadError(CharSequence title, CharSequence message, Exception e) {
        new AlertDialog.Builder(this).setTitle("Failure").setMessage(R.string.read_error).setPositiveButton(android.R.string.yes, new YesClickListener(this)).setCancelable(false).show();
    }

    /**
     * A null exception gives a "Success" title. A non-null one sets result code 0, which is
     * RESULT_CANCELED, and gives "failure". The message is shown as passed.
     */
    public final void showError(Exception exc, CharSequence charSequence) {
        String title = "Success";
        if (exc != null) {
            setResult(0, new Intent());
            title = "failure";
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(charSequence).setPositiveButton("Ok", new OkClickListener(this)).setCancelable(false).show();
    }

    @Override
    public void onWaveformTouchEnd() {

        this.dragging = false;

        // Freezes the view where the finger left it, so no easing follows the drag.
        this.targetOffset = this.offsetPos;
        // A short tap seeks or starts playback at the tapped position
        if (System.currentTimeMillis() - this.lastDragTime < 300) {

            // The time window is counted from touch start, so any touch shorter than 300 ms counts
            // as a tap however far it moved.
            if (this.isPlaying) {
                // dragStartX plus offsetPos is the tapped pixel in waveform coordinates. A tap
                // outside the playing range stops playback. A tap inside it seeks relative to
                // playStartOffset: with the range loaded from 5000 ms, a tap at 7000 ms seeks to
                // 2000.
                int b = this.waveformView.pixelsToMillisecs((int) (this.dragStartX + ((float) this.offsetPos)));
                if (b < this.playStartPos || b >= this.playEndPos) {
                    stopPlayback();
                } else {
                    this.mediaPlayer.seekTo(b - this.playStartOffset);
                }
            } else {

                playFrom((int) (this.dragStartX + ((float) this.offsetPos)));


            }
        }
    }

    @Override
    public void onWaveformFling(float f) {
        this.dragging = false;
        this.targetOffset = this.offsetPos;
        this.flingVelocity = (int) (-f);
        updateDisplay();
    }

    @Override
    public void onMarkerTouchStart(MarkerView markerView, float f) {
        // Saves both bounds as they were at touch start. onMarkerTouchMove offsets from these
        // rather than from the current values.
        this.dragging = true;
        this.dragStartX = f;
        this.dragStartStart = this.startPos;
        this.dragStartEnd = this.endPos;
    }

    @Override
    public void onMarkerLeft(MarkerView markerView, int i) {
        this.markerMoved = true;
        if (markerView == this.startMarker) {
            int i2 = this.startPos;
            this.startPos = clampToRange(i2 - i);
            this.endPos = clampToRange(this.endPos - (i2 - this.startPos));
            scrollToStartMarker();
        }
        if (markerView == this.endMarker) {
            int i3 = this.endPos;
            if (i3 == this.startPos) {
                this.startPos = clampToRange(this.startPos - i);
                this.endPos = this.startPos;
            } else {
                this.endPos = clampToRange(i3 - i);
            }

            scrollToEndMarker();
        }
        updateDisplay();
    }

    @Override
    public void onWaveformDraw() {
        this.canvasWidth = this.waveformView.getMeasuredWidth();
        if ((this.targetOffset != this.offsetPos && !this.markerMoved) || this.isPlaying || this.flingVelocity != 0) {
            updateDisplay();
        }
    }

    @Override
    public void onWaveformTouchMove(float f) {
        // The offset is the start offset plus the finger's travel, inverted. For example, start
        // offset 200, touch at x 300, finger now at 250 gives 250. It is clamped to 0..maxPos, not
        // to the half-view limit of setOffsetClamped.
        this.offsetPos = clampToRange((int) ((this.dragStartX - f) + ((float) this.dragStartOffset)));

        updateDisplay();
    }

    @Override
    public void onMarkerTouchEnd(MarkerView markerView) {
        // Ends the drag first, because setOffsetClamped ignores requests while dragging is true.
        // Then it centres the released marker.
        this.dragging = false;
        if (markerView == this.startMarker) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public void onWaveformZoomIn() {
        this.waveformView.zoomIn();
        this.startPos = this.waveformView.getStart();
        this.endPos = this.waveformView.getEnd();
        this.maxPos = this.waveformView.maxPos();
        this.offsetPos = this.waveformView.getOffset();
        this.targetOffset = this.offsetPos;
        updateDisplay();
    }

    /**
     * Toggles playback: a call while playing only stops. The argument is a waveform pixel.
     * Playback runs up to the start marker if it starts before the selection, to the end of the
     * file if it starts after it, and to the end marker otherwise. For example, with the selection
     * at 100..400 px, starting at 50 stops at 100, starting at 500 runs to maxPos and starting at
     * 200 stops at 400.
     */
    public void playFrom(int mPlayStartOffset) {
        synchronized (this) {
            if (this.isPlaying) {
                stopPlayback();
                return;
            }
            if (this.mediaPlayer != null) {
                try {
                    this.playStartPos = this.waveformView.pixelsToMillisecs(mPlayStartOffset);
                    if (mPlayStartOffset < this.startPos) {
                        this.playEndPos = this.waveformView.pixelsToMillisecs(this.startPos);
                    } else if (mPlayStartOffset > this.endPos) {
                        this.playEndPos = this.waveformView.pixelsToMillisecs(this.maxPos);
                    } else {
                        this.playEndPos = this.waveformView.pixelsToMillisecs(this.endPos);
                    }
                    this.playStartOffset = 0;
                    // Millisecond bounds are turned into frames and then into byte offsets in the
                    // file. Both must be non-negative, and loading must be finished, before only
                    // that byte range is handed to the player.
                    int a = this.waveformView.secondsToFrames(((double) this.playStartPos) * 0.001d);
                    int a2 = this.waveformView.secondsToFrames(((double) this.playEndPos) * 0.001d);
                    int a3 = this.soundFile.getFrameByteOffset(a);
                    int a4 = this.soundFile.getFrameByteOffset(a2);
                    if (this.soundLoaded && a3 >= 0 && a4 >= 0) {
                        try {
                            this.mediaPlayer.reset();
                            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            FileInputStream fileInputStream = new FileInputStream(this.audioFile.getAbsolutePath());
                            try {
                                // The player is given the byte range from a3 of length a4 - a3.
                                // Its time 0 is then playStartPos in the file, which is why
                                // playStartOffset is set to that value after prepare. The stream
                                // is closed right after setDataSource, which the media player
                                // allows once that call returns.
                                this.mediaPlayer.setDataSource(fileInputStream.getFD(), (long) a3, (long) (a4 - a3));
                            } finally {
                                fileInputStream.close();
                            }
                            this.mediaPlayer.prepare();
                            this.playStartOffset = this.playStartPos;
                        } catch (Exception unused) {
                            System.out.println("Exception trying to play file subset");
                            // If loading the range fails, the whole file is loaded instead with
                            // offset 0. The seek below then moves it to playStartPos.
                            this.mediaPlayer.reset();
                            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            this.mediaPlayer.setDataSource(this.audioFile.getAbsolutePath());
                            this.mediaPlayer.prepare();
                            this.playStartOffset = 0;
                        }
                    }
                    // When the range branch is skipped, the player is not reset here, so it plays
                    // what it was last prepared with.
                    this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
                    this.isPlaying = true;
                    // A non-zero offset means the range already begins at playStartPos, so no seek
                    // is needed. Any failure in this block shows "Unable to play this media file."
                    // through showError.
                    if (this.playStartOffset == 0) {
                        this.mediaPlayer.seekTo(this.playStartPos);
                    }
                    this.mediaPlayer.start();
                    updateDisplay();
                    updatePlayButton();
                } catch (Exception e) {
                    showError(e, "Unable to play this media file.");
                }
            }
        }
    }

    /**
     * Sets only the scroll target, and does nothing while a finger is down. The target is limited
     * so the view's centre does not pass maxPos and its left edge does not go below 0. With maxPos
     * 1000 and width 400 the largest target is 800. When maxPos is under half the width, the
     * result is 0.
     */
    public final void setOffsetClamped(int i) {
        if (!this.dragging) {
            this.targetOffset = i;
            if (this.targetOffset + (this.canvasWidth / 2) > this.maxPos) {
                this.targetOffset = this.maxPos - (this.canvasWidth / 2);
            }
            if (this.targetOffset < 0) {
                this.targetOffset = 0;
            }
        }
    }

    /**
     * Limits a pixel to 0..maxPos. Before any sound is loaded maxPos is 0, so every value becomes
     * 0.
     */
    public final int clampToRange(int i) {
        if (i < 0) {
            return 0;
        }
        return i > this.maxPos ? this.maxPos : i;
    }

    @Override
    public void onMarkerDraw() {
    }

    @Override
    public void onMarkerKeyUp() {
        // Clearing the flag lets onWaveformDraw continue the easing that the key move started.
        this.markerMoved = false;
        updateDisplay();
    }

    @Override
    public void onWaveformZoomOut() {


        this.waveformView.zoomOut();
        this.startPos = this.waveformView.getStart();
        this.endPos = this.waveformView.getEnd();

        this.maxPos = this.waveformView.maxPos();
        this.offsetPos = this.waveformView.getOffset();
        this.targetOffset = this.offsetPos;
        updateDisplay();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 33 && i2 == RESULT_OK) {
            pickedUri = intent.getData();
        } else if (pendingContact) {
            pickedUri = null;
            pendingContact = false;
            contactSpinner.setSelection(0);
            Toast.makeText(this, "You haven't assinged Ringtone to any Contact.", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        // The banner is refreshed before the default back handling finishes the activity.
        AdManager.refreshBanner(RingdroidEditActivity.this, 316, false, "back_waveActivity");

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {

        // The player is stopped only if playing, then released and dropped. Any temporary
        // recording is deleted from disk and from the content provider.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }

        this.mediaPlayer = null;
        // LISTEN_NONE unregisters the listener that onCreate registered.
        TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tel != null && this.callStateListener != null) {
            tel.listen(this.callStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (this.tempPath != null) {
            try {
                File file = new File(this.tempPath);
                // A failed delete shows a failure alert with an empty message, and the
                // content-provider row is still deleted. Only SecurityException is caught here.
                if (!file.delete()) {
                    showError(new Exception(), "");
                }
                getContentResolver().delete(this.tempUri, null, null);
            } catch (SecurityException e) {
                showError(e, "");
            }
        }

        super.onDestroy();
        AdManager.onLifecycleEvent("ondestroy", RingdroidEditActivity.this);
    }


    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Space plays from the start marker, or stops if already playing, because playFrom
        // toggles. Other keys go to the default handling.
        switch (i) {
            case KeyEvent.KEYCODE_SPACE /*62*/:
                playFrom(this.startPos);
                return true;
            default:
                return super.onKeyDown(i, keyEvent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.onLifecycleEvent("onpause", RingdroidEditActivity.this);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        AdManager.onLifecycleEvent("onresume", RingdroidEditActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Aims the view so the end marker is centred, then redraws. While a drag is active the aim is
     * ignored and only the redraw happens.
     */
    public final void scrollToEndMarker() {
        int i = this.endPos - (this.canvasWidth / 2);
        setOffsetClamped(i);
        updateDisplay();
    }

    /**
     * The same as scrollToEndMarker, for the start marker.
     */
    public final void scrollToStartMarker() {
        int i = this.startPos - (this.canvasWidth / 2);
        setOffsetClamped(i);
        updateDisplay();
    }


    public View.OnClickListener rewClickListener;
    public String songPath;

    /**
     * Shows a title-less custom dialog with the cut_all_song_msg text. Its OK button is handled by
     * FedOkClickListener, which gets the dialog so it can close it.
     */
    public void showCutDialog() {
        final Dialog dialog = new Dialog(RingdroidEditActivity.this, R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fedinalertdialog);
        dialog.show();
        Button ok = (Button) dialog.findViewById(R.id.fed_ok);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_alert_text);
        message.setText(R.string.cut_all_song_msg);
        ok.setOnClickListener(new FedOkClickListener(this, dialog));
    }


    /**
     * Must run after soundFile holds the decoded sound. The waveform needs the sound before maxPos
     * and the second-to-pixel conversions are valid, so computeMarkerPositions comes after
     * setSoundFile. Scrolling and fling state are reset to the start of the file.
     */
    public void onSoundLoaded() {
        this.waveformView.setSoundFile(this.soundFile);
        this.waveformView.updateDensity(this.density);
        this.maxPos = this.waveformView.maxPos();
        this.prevEnd = -1;
        this.prevStart = -1;
        this.dragging = false;
        this.offsetPos = 0;
        this.targetOffset = 0;
        this.flingVelocity = 0;
        computeMarkerPositions();
        // For a file shorter than 15 seconds, such as an 8 s file, the default end is clipped to
        // maxPos.
        if (this.endPos > this.maxPos) {
            this.endPos = this.maxPos;
        }
        this.infoString = this.soundFile.getFiletype() + ", " + this.soundFile.getSampleRate() + " Hz, " + this.soundFile.getAvgBitrateKbps() + " kbps, " + formatSeconds(this.maxPos) + " seconds";

        if (mediaPlayer != null) {
            try {
                // Both values are in seconds: formatSeconds(maxPos) gives the decoded length, and
                // the player's milliseconds are divided by 1000. For example, a player length of
                // 200 s against 150 s decoded gives 150 <= 160, so the other editor is opened. A
                // parse or player failure is only logged.
                float currentDuration = Float.parseFloat(formatSeconds(this.maxPos));
                float songDuration = (float) mediaPlayer.getDuration() / (float) 1000;
                // Decoded length far shorter than the player's duration: reopen in the other editor
                if (currentDuration <= (songDuration - 40)) {
                    Intent intent = new Intent(RingdroidEditActivity.this, com.download.freevideotomp3.wave2.RingdroidEditActivity.class);
                    intent.putExtra("song_path", filePath);
                    startActivity(intent);
                    if (instance != null) {

                        RingdroidEditActivity.instance.finish();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        // The banner refresh is skipped while the shared loading flag is set.
        if (!AudioFileUtils.isLoading) {
            AdManager.refreshBanner(RingdroidEditActivity.this, 112, false, "wave_Activity");
        }
        this.infoText.setText(this.infoString);
        updateDisplay();
    }

    /**
     * Pauses the player if it is playing, sets the waveform's playback position to -1, clears the
     * flag and updates the button. It is synchronized with playFrom and updateDisplay, so a
     * refresh never sees the flag and the player out of step.
     */
    public synchronized void stopPlayback() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        this.waveformView.setPlayback(-1);
        this.isPlaying = false;
        updatePlayButton();
    }


    // Shows the memory alert when less than 30 MB of storage is free
    public void checkStorage() {
        // hasSpace starts false, so every early return below leaves it false.
        this.hasSpace = false;
        if (Build.VERSION.SDK_INT < 19) {
            // Before API 19, a missing SECONDARY_STORAGE returns with no alert. Otherwise that
            // volume passes with more than 30,000,000 free bytes. If it does not, primary external
            // storage is tried next.
            if (System.getenv("SECONDARY_STORAGE") == null) {
                return;
            }
            File file = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Trimmed");
            File file2 = new File(System.getenv("SECONDARY_STORAGE"));
            if (file2.getFreeSpace() > 30000000) {
                this.hasSpace = true;
                return;
            }
            try {
                StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Blocks are widened to long before multiplying, so large volumes do not overflow
                // int. The byte count is then divided down to whole MiB. For example, 10,000
                // blocks of 4096 bytes is 40,960,000 bytes, or 39 MiB, which passes. Because the
                // division truncates, 30.9 MiB counts as 30 and fails.
                if ((((long) statFs.getAvailableBlocks()) * statFs.getBlockSize()) / 1048576 > 30) {
                    this.hasSpace = true;
                }
            } catch (Exception unused) {
                // If StatFs throws, hasSpace stays false and no alert is shown.
                this.hasSpace = false;
                return;
            }
            if (this.hasSpace) {
                return;
            }
            try {
                showMemoryAlert();
            } catch (Exception unused2) {
                this.hasSpace = false;
            }
        } else {
            try {
                // From API 19 on, only primary external storage is checked, with the same
                // whole-MiB rule.
                StatFs statFs2 = new StatFs(Environment.getExternalStorageDirectory().getPath());
                if ((((long) statFs2.getAvailableBlocks()) * statFs2.getBlockSize()) / 1048576 > 30) {
                    this.hasSpace = true;
                }
            } catch (Exception unused3) {
                this.hasSpace = false;
                return;
            }
            if (!this.hasSpace) {
                try {
                    showMemoryAlert();
                } catch (Exception unused4) {
                    this.hasSpace = false;
                }
            }
        }
    }

    /**
     * Shows a non-cancelable, title-less dialog with two actions. Each listener gets the dialog so
     * it can close it.
     */
    public void showMemoryAlert() {
        final Dialog dialog = new Dialog(RingdroidEditActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.memory_alert_dialog);
        LinearLayout cancel = (LinearLayout) dialog.findViewById(R.id.cancel_memory_aleart);
        LinearLayout save_here = (LinearLayout) dialog.findViewById(R.id.create_space);
        save_here.setOnClickListener(new CreateSpaceClickListener(this, dialog));
        cancel.setOnClickListener(new CancelMemoryClickListener(this, dialog));
        dialog.show();

    }

    /**
     * Asks the cut service to cut the selection. It passes the millisecond strings, the source
     * path, the output name and a "cut" flag. A non-cancelable progress dialog is then stored in
     * the shared AudioFileUtils field, using the latest editor instance as its context. If
     * startTimeText was never set, string concatenation sends the text "null".
     */
    public void cutSegment() {
        Intent intent = new Intent(RingdroidEditActivity.this, AudioCutProcess.class);
        intent.putExtra("start_time", "" + startTimeText);
        intent.putExtra("end_time", "" + endTimeText);
        intent.putExtra("audiopath", filePath);
        intent.putExtra("song_name", outputName);
        intent.putExtra("flag", "cut");
        try {
            startService(intent);

            AudioFileUtils.progressDialog = new ProgressDialog(RingdroidEditActivity.instance);

            AudioFileUtils.progressDialog.show();
            AudioFileUtils.progressDialog.setCancelable(false);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Clears the shared lastPath before asking the copy service for the selection, so no earlier
     * copy's path carries over. Its extras and progress dialog work the same way as cutSegment.
     */
    public void copySegment() {
        AudioFileUtils.lastPath = null;
        Intent intent = new Intent(RingdroidEditActivity.this, AudioCopyProcess.class);
        intent.putExtra("start_time", "" + startTimeText);
        intent.putExtra("end_time", "" + endTimeText);
        intent.putExtra("audiopath", filePath);
        intent.putExtra("song_name", outputName);
        intent.putExtra("flag", "copy");
        try {
            startService(intent);

            AudioFileUtils.progressDialog = new ProgressDialog(RingdroidEditActivity.instance);

            AudioFileUtils.progressDialog.show();
            AudioFileUtils.progressDialog.setCancelable(false);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sends the shared lastPath as "copy_audiopath" along with the selection, the source path and
     * the output name. A paste therefore uses whatever that field holds when the request is sent.
     */
    public void pasteSegment() {
        Intent intent = new Intent(RingdroidEditActivity.this, AudioPasteProcess.class);
        intent.putExtra("start_time", "" + startTimeText);
        intent.putExtra("end_time", "" + endTimeText);
        intent.putExtra("audiopath", filePath);
        intent.putExtra("copy_audiopath", AudioFileUtils.lastPath);
        intent.putExtra("song_name", outputName);
        intent.putExtra("flag", "paste");
        try {
            startService(intent);

            AudioFileUtils.progressDialog = new ProgressDialog(RingdroidEditActivity.instance);

            AudioFileUtils.progressDialog.show();
            AudioFileUtils.progressDialog.setCancelable(false);


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public String infoString = "";

    /**
     * Returns "0" until the waveform is initialized. Otherwise it converts the pixel to seconds,
     * with two decimals rounded half up. For example, 12.346 gives 34.6 + 0.5, which truncates to
     * 35, so the result is "12.35". A value of 3.07 is padded to "3.07".
     */
    public String formatSeconds(int i) {
        String str = "0";
        if (this.waveformView == null || !this.waveformView.isInitialized()) {
            return str;
        }
        double c = this.waveformView.pixelsToSeconds(i);
        int i2 = (int) c;
        double d = (double) i2;
        int i3 = (int) ((c - d) * 100.0d + 0.5d);
        // The fraction is below 1, so the rounded hundredths can reach at most 100. In that case
        // it becomes 0 and the second is carried: 4.996 gives "5.00".
        if (i3 >= 100) {
            int i4 = i3 - 100;
            i3 = (i4 < 10 ? i4 * 10 : i4) + 0;
            i2++;
        }
        if (i3 < 10) {
            return i2 + ".0" + i3;
        }
        return i2 + "." + i3;
    }

    /**
     * Shows a title-less custom dialog with cut, copy, paste and reset rows. Each row's listener
     * gets the dialog so it can close it.
     */
    public void showEditMenu() {
        final Dialog dialog = new Dialog(RingdroidEditActivity.this, R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cut_copy_paste_dioalog);
        dialog.show();
        LinearLayout cut = (LinearLayout) dialog.findViewById(R.id.cut_liner);
        LinearLayout copy = (LinearLayout) dialog.findViewById(R.id.copy_liner);
        LinearLayout paste = (LinearLayout) dialog.findViewById(R.id.paste_liner);
        LinearLayout reset = (LinearLayout) dialog.findViewById(R.id.reset_liner);
        cut.setOnClickListener(new CutClickListener(this, dialog));
        copy.setOnClickListener(new CopyClickListener(this, dialog));
        paste.setOnClickListener(new PasteClickListener(this, dialog));
        reset.setOnClickListener(new ResetClickListener(this, dialog));

    }


    /**
     * Deletes every entry in the directory at path except the file equal to s. For each deleted
     * entry it also removes MediaStore rows whose data column matches the entry's path, then
     * rescans that path. Nothing happens if path is not a directory, and a failure on one entry is
     * ignored so the loop continues.
     */
    public void deleteOldFiles(final Context context, String path, String s, String s1) {
        File root = new File(path);
        File sFiles = new File(s);
        if (root.isDirectory() && root != null) {
            String[] file = root.list();
            for (int i = 0; i < file.length; i++) {
                try {
                    File fileOld = new File(root, file[i]);

                    if (!fileOld.equals(sFiles)) {
                        fileOld.delete();
                        //remove file from the media store
                        context.getContentResolver().delete(MediaStore.
                                        Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?",
                                new String[]{fileOld.toString()});

                        AudioFileUtils.scanMediaFile(fileOld.toString());


                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    public TextWatcher textWatcher;
    public Runnable delayedUpdate;
    /**
     * Field initializers run before the constructor body, so this listener exists before the ones
     * the constructor creates.
     */
    public View.OnClickListener ffwdListener = new SeekForwardClickListener(this);
    public View.OnClickListener markerClickListener;
    public View.OnClickListener markEndClickListener;
    public View.OnClickListener playClickListener;


    /**
     * Static accessors that return the song title and the interstitial ad of the given editor.
     */
    public static String getSongTitle(RingdroidEditActivity paramRingdroidEditActivity) {
        return paramRingdroidEditActivity.songTitle;
    }

    public static InterstitialAd getInterstitialAd(RingdroidEditActivity paramRingdroidEditActivity) {
        return paramRingdroidEditActivity.interstitialAd;
    }

    /**
     * The icon and accessibility description follow isPlaying. Callers update that flag first, as
     * playFrom and stopPlayback do.
     */
    public final void updatePlayButton() {
        if (this.isPlaying) {
            this.playButton.setImageResource(R.drawable.trim_pause);
            this.playButton.setContentDescription("stop");
            return;
        }
        this.playButton.setImageResource(R.drawable.trim_play);
        this.playButton.setContentDescription("play");
    }


}
