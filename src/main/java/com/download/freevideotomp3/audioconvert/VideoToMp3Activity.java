/*
 * An activity that plays a chosen video in a square view and lets the user mark a start and end
 * range, either with a pair of seek bars or in a time-entry dialog, then collects a file name,
 * output format, quality and usage type in a second dialog. onCreate reads the "videouri" extra,
 * wires the views to listener objects that each receive this activity, and holds a screen-dim wake
 * lock until onDestroy. When the file reports audio and has one of eight listed extensions, it
 * also starts a codec-check service. Range playback runs through togglePlayback and the inner
 * PlaybackHandler, which polls the position every 50 ms and stops at the range end. initRange must
 * run only after videoDuration is set, because both bars span 0 to videoDuration.
 */
package com.download.freevideotomp3.audioconvert;


import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.text.util.TextBuilder;
import app.ads.AdManager;
import app.editor.listeners.IntRangeInputFilter;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.DismissDialogListener;
import app.ui.handlers.FinishActivityClickListener;
import app.ui.handlers.FormatCancelListener;
import app.ui.handlers.FormatSpinnerAdapter2;
import app.ui.handlers.IconSpinnerItemSelectedListener;
import app.ui.handlers.SendMessageRunnable;
import app.ui.handlers.SpinnerItemSelectedListener;
import app.ui.handlers.SplitTimeListener;
import app.ui.handlers.TimeRangeConfirmListener;
import app.ui.handlers.TimeResetClickListener;
import app.ui.handlers.UseAsSpinnerAdapter;
import app.ui.handlers.VideoActionClickListener;
import app.ui.handlers.VideoCloseClickListener;
import app.ui.handlers.VideoConvertDialogListener;
import app.ui.handlers.VideoDismissClickListener;
import app.ui.handlers.VideoErrorListener;
import app.ui.handlers.VideoFormatSpinnerAdapter;
import app.ui.handlers.VideoNameClickListener;
import app.ui.handlers.VideoPlayClickListener;
import app.ui.handlers.VideoPreparedListener;
import app.ui.handlers.VideoRangeChangeListener;
import app.ui.handlers.VideoSpinnerItemSelectedListener;
import app.ui.handlers.VideoStopClickListener;
import app.ui.handlers.VideoStorageSettingsClickListener;
import app.ui.handlers.VideoToMp3ClickListener;
import app.ui.widget.EndRangeSeekBar;
import app.ui.widget.RangeSeekBar;

import com.elvania.ffmpeg.CheckAudioCodecInsideVideo;
import com.elvania.ffmpeg.VideoAudioCodecBroadcast;
import com.download.freevideotomp3.seekbar.MvideoView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class VideoToMp3Activity extends AppCompatActivity {

    /**
     * Range end in milliseconds, read by showTimePicker through formatTime; being static, it holds
     * one value for the whole process rather than one per activity.
     */
    public static long endTime;
    /**
     * Index into the quality choices, in the 0 to 13 range that getQuality maps; showFormatDialog
     * resets it to 3 each time, which getQuality turns into "4_VBR".
     */
    public static short qualityIndex = 3;
    /**
     * Range start in milliseconds, static like endTime and read the same way by showTimePicker.
     */
    public static long startTime;
    public static short selectedFormat;
    public Uri videoUri;
    public ViewGroup seekLayout;
    public FrameLayout frameLayout;
    public boolean initialized = false;
    public int selectedStart;
    public int selectedEnd;
    public long startHours;
    public long endMinutes;
    public long startMinutes;
    public long endHours;
    public long endSeconds;
    public long startSeconds;
    public static int videoDuration;
    public int screenWidth;
    public MvideoView videoView;
    public boolean hasFreeSpace;
    public Button playButton;
    public ImageButton backButton;
    public String videoPath;
    /**
     * Acquired in onCreate and released in onDestroy, so the screen stays dimmed but on for as
     * long as this activity exists.
     */
    public PowerManager.WakeLock wakeLock;
    public RangeSeekBar<Integer> rangeBar;
    public EndRangeSeekBar<Integer> endRangeBar;
    public ImageView trimDoneButton;
    public Button accurateButton;
    /**
     * Created in the constructor, so it is ready before onCreate and before any togglePlayback
     * call.
     */
    public PlaybackHandler playbackHandler;
    /**
     * Rebuilt by showFormatDialog on each call; it holds either one or two entries, as explained
     * there.
     */
    public List<String> formatOptions = new ArrayList<>();
    public String hasAudio = "";
    public String fileExtension;
    public String audioCodec = "";
    public String sourcePath = "";
    /**
     * Reset to 0 whenever the format dialog opens, so any count kept in it starts fresh for each
     * dialog.
     */
    public short spinnerInitCount = 0;
    /**
     * Fourteen labels, a VBR header and six VBR sizes followed by a CBR header and six CBR sizes,
     * filled once in onCreate; getQuality also handles exactly fourteen indices, 0 to 13.
     */
    public List<String> bitrateOptions = new ArrayList<>();
    public String quality = "";
    public TextView selectedItemText = null;
    public String fileName = "";
    public List<String> typeOptions = new ArrayList<>();
    public Toolbar toolbar;
    public TextView leftPointerText;
    public TextView midPointerText;
    public TextView rightPointerText;
    public EditText startHourEdit;
    public EditText startMinuteEdit;
    public EditText startSecondEdit;
    public EditText startMillisEdit;
    public EditText endHourEdit;
    public EditText endMinuteEdit;
    public EditText endSecondEdit;
    public EditText endMillisEdit;
    public Button refreshButton1;
    public Button refreshButton2;

    public VideoToMp3Activity() {
        playbackHandler = new PlaybackHandler();
    }

    /**
     * The extension is the text after the last dot of s after trimming, for example "movie.mp4"
     * gives "mp4". Text shorter than five characters is shown after the current-format string
     * resource, and longer text is cut to its first three characters with no label. If s has no
     * dot, lastIndexOf returns -1 and the whole trimmed string is used; any exception here only
     * leaves the label unset.
     */
    public void showFormatDialog(String s, long l, long l1) {
        View dialogView = getLayoutInflater().inflate(R.layout.convert_formate_dialog, null);

        EditText nameInput = (EditText) dialogView.findViewById(R.id.cf_filename);
        TextView extTextView = (TextView) dialogView.findViewById(R.id.current_ext);
        spinnerInitCount = 0;
        VideoToMp3Activity.qualityIndex = 3;

        try {
            String time = s.trim().substring(s.trim().lastIndexOf(".") + 1, s.trim().length());
            if (time.length() < 5) {
                extTextView.setText((getString(R.string.current_video_formate_text) + " " + time));
            } else {
                extTextView.setText(time.substring(0, 3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String codec = audioCodec;
        if ((codec.contains("mp3")) || (codec.contains("m4a")) || (codec.contains("aac")) || (codec.contains("wav"))
                || (codec.contains("3gp"))) {
        }

        // The checks run in sequence and each match overwrites codec, so the last matching test
        // wins. For example "aac" becomes "m4a", and a codec that matches none of the six tests
        // keeps its full original text.
        if (codec.contains("mp3")) {
            codec = "mp3";
        }

        if (codec.contains("m4a")) {
            codec = "m4a";
        }

        if (codec.contains("aac")) {
            codec = "m4a";
        }

        if (codec.contains("wav")) {
            codec = "wav";
        }

        if (codec.contains("3gp")) {
            codec = "3gp";
        }

        if (codec.contains("amr")) {
            codec = "amr";
        }
        // The list is rebuilt on each dialog. With an empty audioCodec it holds only "mp3".
        // Otherwise index 0 is the copy entry and index 1 is "mp3".
        formatOptions.clear();
        if (!codec.isEmpty()) {
            formatOptions.add(0, " Copy  (" + codec + ")");
            formatOptions.add(1, "mp3");
        } else {
            formatOptions.add(0, "mp3");
        }
        // With two format entries the second spinner is made non-clickable; with only "mp3" it
        // stays clickable.
        Spinner formatSpinner = (Spinner) dialogView.findViewById(R.id.spinner1);
        Spinner bitrateSpinner = (Spinner) dialogView.findViewById(R.id.spinner2);

        if (formatOptions.size() > 1) {
            bitrateSpinner.setClickable(false);
        }

        VideoFormatSpinnerAdapter formatAdapter = new VideoFormatSpinnerAdapter(this, R.layout.spinner_formate_list, formatOptions);
        formatSpinner.setAdapter(formatAdapter);

        FormatSpinnerAdapter2 bitrateAdapter = new FormatSpinnerAdapter2(this, R.layout.spinner_sample_list, bitrateOptions);
        bitrateSpinner.setAdapter(bitrateAdapter);

        Spinner typeSpinner = (Spinner) dialogView.findViewById(R.id.select_type);
        UseAsSpinnerAdapter typeAdapter = new UseAsSpinnerAdapter(this, R.layout.spinner_rows, typeOptions);
        typeSpinner.setAdapter(typeAdapter);

        // The format spinner's listener also receives the bitrate spinner, so choosing a format
        // can act on the bitrate choice.
        bitrateSpinner.setOnItemSelectedListener(new VideoSpinnerItemSelectedListener(this));
        formatSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, bitrateSpinner));
        typeSpinner.setOnItemSelectedListener(new IconSpinnerItemSelectedListener(this));
        nameInput.setOnClickListener(new VideoNameClickListener(this, nameInput));
        // A default name based on the current time in milliseconds, for example
        // "VideoToMp31700000000000", so two dialogs opened in the same millisecond would propose
        // the same name.
        nameInput.setText("VideoToMp3" + System.currentTimeMillis());

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        // Not cancelable, so back presses and outside touches do not close it; only the Cancel and
        // Ok buttons do.
        dialogBuilder.setCancelable(false);

        FormatCancelListener dismissListener = new FormatCancelListener(this);
        dialogBuilder.setNegativeButton("Cancel", dismissListener);

        // The path s and the two longs l and l1 are passed to the Ok listener with the name field
        // and format spinner; this method does nothing else with l and l1.
        VideoConvertDialogListener confirmListener = new VideoConvertDialogListener(this, nameInput, formatSpinner, s, l, l1);
        dialogBuilder.setPositiveButton("Ok", confirmListener);

        dialogBuilder.create().show();
    }

    /**
     * Opens a dialog with eight fields, hours, minutes, seconds and milliseconds for the start and
     * for the end, pre-filled from the static startTime and endTime. Each field is stored on the
     * activity, so the two refresh listeners and the Ok listener can read them through the
     * activity reference they are given.
     */
    public void showTimePicker() {
        View dialogView = getLayoutInflater().inflate(R.layout.videotomp3_timepicker, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        DismissDialogListener dismissListener = new DismissDialogListener(this);
        dialogBuilder.setNegativeButton("Cancel", dismissListener);

        startHourEdit = (EditText) dialogView.findViewById(R.id.start_time_hh);
        // The hour fields get an IntRangeInputFilter for 0 to 23 and the minute and second fields
        // one for 0 to 59; the two millisecond fields get no filter.
        startHourEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 23)});

        startMinuteEdit = (EditText) dialogView.findViewById(R.id.start_time_mm);
        startMinuteEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 59)});

        startSecondEdit = (EditText) dialogView.findViewById(R.id.start_time_ss);
        startSecondEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 59)});

        startMillisEdit = (EditText) dialogView.findViewById(R.id.start_time_ms);

        endHourEdit = (EditText) dialogView.findViewById(R.id.end_time1);
        endHourEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 23)});

        endMinuteEdit = (EditText) dialogView.findViewById(R.id.end_time2);
        endMinuteEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 59)});

        endSecondEdit = (EditText) dialogView.findViewById(R.id.end_time3);
        endSecondEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 59)});

        endMillisEdit = (EditText) dialogView.findViewById(R.id.end_time4);

        // The long times are cast to int before formatting; formatTime always returns three
        // colon-separated parts, so indices 0 to 2 of each split array exist.
        String startText = formatTime((int) startTime);
        String endText = formatTime((int) endTime);

        String[] startParts = startText.split(":");
        String[] endParts = endText.split(":");

        startHourEdit.setText(startParts[0]);
        startMinuteEdit.setText(startParts[1]);
        startSecondEdit.setText(startParts[2]);
        // formatTime drops milliseconds, so both millisecond fields always start at "000" whatever
        // the exact start and end were.
        startMillisEdit.setText("000");
        endHourEdit.setText(endParts[0]);
        endMinuteEdit.setText(endParts[1]);
        endSecondEdit.setText(endParts[2]);
        endMillisEdit.setText("000");

        refreshButton1 = (Button) dialogView.findViewById(R.id.btnRefresh1);
        refreshButton2 = (Button) dialogView.findViewById(R.id.btnRefresh2);

        refreshButton1.setOnClickListener(new SplitTimeListener(this));
        refreshButton2.setOnClickListener(new TimeResetClickListener(this));

        TimeRangeConfirmListener confirmListener = new TimeRangeConfirmListener(this);
        dialogBuilder.setPositiveButton("Ok", confirmListener);

        dialogBuilder.create().show();
    }

    /**
     * While playing, this pauses and seeks back to the left thumb of the range bar. Otherwise it
     * seeks to that thumb, starts playback and begins the polling loop. Any pending progress
     * runnable is removed first, and a new message is sent only when running is false, so repeated
     * taps start one loop instead of several in parallel.
     */
    public void togglePlayback() {
        try {
            if (videoView.isPlaying()) {
                videoView.pause();
                videoView.seekTo(rangeBar.getSelectedMinValue());
                playButton.setBackgroundResource(R.drawable.play);
                endRangeBar.setVisibility(View.INVISIBLE);
                leftPointerText.setText(formatTime((int) (int) rangeBar.getSelectedMinValue()));
            } else {
                videoView.seekTo((int) rangeBar.getSelectedMinValue());
                videoView.start();
                endRangeBar.setSelectedMaxValue(videoView.getCurrentPosition());
                playbackHandler.removeCallbacks(playbackHandler.progressRunnable);
                if (!playbackHandler.running) {
                    playbackHandler.running = true;
                    playbackHandler.sendEmptyMessage(0);
                }
                playButton.setBackgroundResource(R.drawable.pause);
                endRangeBar.setVisibility(View.VISIBLE);
                leftPointerText.setText(formatTime((int) rangeBar.getSelectedMinValue()));
            }
        } catch (Exception e) {
            try {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    videoView.seekTo((int) rangeBar.getSelectedMinValue());
                    playButton.setBackgroundResource(R.drawable.play);
                    endRangeBar.setVisibility(View.INVISIBLE);
                    leftPointerText.setText(formatTime((int) rangeBar.getSelectedMinValue()));
                }
            } catch (Exception ex) {
                // Do nothing
            }
        }
    }

    /**
     * Splits milliseconds into whole hours, remaining minutes and remaining seconds, dropping the
     * millisecond remainder. For example 3,725,999 gives 1 hour, 62 minus 60 = 2 minutes and 3,725
     * minus 3,720 = 5 seconds, so "01:02:05". Hours are not capped, so 100 hours or more prints
     * three digits.
     */
    public static String formatTime(int time) {
        long millis = time;
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Maps an index to a quality string, VBR for 0 to 6 and CBR for 7 to 13. Indices 0 and 1 both
     * give "8_VBR", 7 and 8 both give "32k_CBR", and any index outside 0 to 13 falls back to
     * "8_VBR".
     */
    public String getQuality(short quality) {
        if (quality == 0) {
            return "8_VBR";
        }
        if (quality == 1) {
            return "8_VBR";
        }
        if (quality == 2) {
            return "6_VBR";
        }
        if (quality == 3) {
            return "4_VBR";
        }
        if (quality == 4) {
            return "3_VBR";
        }
        if (quality == 5) {
            return "2_VBR";
        }
        if (quality == 6) {
            return "1_VBR";
        }
        if (quality == 7) {
            return "32k_CBR";
        }
        if (quality == 8) {
            return "32k_CBR";
        }
        if (quality == 9) {
            return "64k_CBR";
        }
        if (quality == 10) {
            return "128k_CBR";
        }
        if (quality == 11) {
            return "192k_CBR";
        }
        if (quality == 12) {
            return "256k_CBR";
        }
        if (quality == 13) {
            return "320k_CBR";
        }

        return "8_VBR";
    }

    /**
     * The seek bars are rebuilt on every call, and the old views are removed first so only one
     * pair is in seekLayout. videoDuration must already be set, because both bars span 0 to videoDuration.
     */
    public void initRange(int leftVal, int rightVal) {
        // The middle label shows the range length; for example leftVal 5,000 and rightVal 65,000
        // give "00:01:00".
        leftPointerText.setText("" + formatTime(leftVal));
        rightPointerText.setText("" + formatTime(rightVal));
        midPointerText.setText("" + formatTime(rightVal - leftVal));

        if (seekLayout != null) {
            seekLayout.removeAllViews();
            seekLayout = null;
            rangeBar = null;
            endRangeBar = null;
        }
        seekLayout = (ViewGroup) findViewById(R.id.seekLayout);
        rangeBar = new RangeSeekBar<>(0, videoDuration, this);
        // The second bar only shows the playback position: it is disabled, hidden until playback
        // starts, and has no change listener, unlike the first.
        endRangeBar = new EndRangeSeekBar<>(0, videoDuration, this);
        rangeBar.setOnRangeSeekBarChangeListener(new VideoRangeChangeListener(this));
        seekLayout.addView(rangeBar);
        seekLayout.addView(endRangeBar);
        endRangeBar.setEnabled(false);
        endRangeBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        try {
            // A banner failure is swallowed, so the back press always reaches super.onBackPressed.
            AdManager.refreshBanner(this, 318, false, "back_VideoToMp3Activity");
        } catch (Exception e) {
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotomp3);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setNavigationOnClickListener(new FinishActivityClickListener(this));

        Display display = getWindowManager().getDefaultDisplay();
        // The width is used for both the height and width of the video container, so the video
        // area is square at the full screen width.
        screenWidth = display.getWidth();
        display.getHeight();

        // Shared static state on ListActivity is cleared each time this screen is created.
        ListActivity.mixState = 0;
        ListActivity.selectedSong = null;
        int randomAd = new Random().nextInt(2);

        AdManager.showBannerView(this, "Video_To_Mp3_Activity", (AdView) findViewById(R.id.MainadView));
        AdManager.refreshBanner(this, 118, false, "Video_To_Mp3_Activity");

        videoView = (MvideoView) findViewById(R.id.video_view);
        playButton = (Button) findViewById(R.id.videoplaybtn);
        LinearLayout nativeAdLayout = (LinearLayout) findViewById(R.id.nativeAdContainer);

        leftPointerText = (TextView) findViewById(R.id.left_pointer);
        midPointerText = (TextView) findViewById(R.id.mid_pointer);
        rightPointerText = (TextView) findViewById(R.id.right_pointer);

        initialized = true;
        // videoPath is parsed straight into videoUri below; a missing extra would make Uri.parse
        // fail and end onCreate early.
        videoPath = getIntent().getStringExtra("videouri");

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "VideoMerge");
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }

        videoUri = Uri.parse(videoPath);
        RelativeLayout videoLayout = (RelativeLayout) findViewById(R.id.vidViewll);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoLayout.getLayoutParams();
        params.height = screenWidth;
        params.width = screenWidth;
        videoLayout.setLayoutParams(params);

        // initVideoView needs videoView, playButton and videoUri, all assigned above, so it must
        // stay after them.
        initVideoView();

        // The order matters: the position of each label is the index the other quality code works
        // with, and getQuality maps the same 0 to 13 range.
        bitrateOptions.add("VBR");
        bitrateOptions.add("32k(vbr)");
        bitrateOptions.add("64k(vbr)");
        bitrateOptions.add("128k(vbr)");
        bitrateOptions.add("192k(vbr)");
        bitrateOptions.add("256k(vbr)");
        bitrateOptions.add("320k(vbr)");
        bitrateOptions.add("CBR");
        bitrateOptions.add("32k(cbr)");
        bitrateOptions.add("64k(cbr)");
        bitrateOptions.add("128k(cbr)");
        bitrateOptions.add("192k(cbr)");
        bitrateOptions.add("256k(cbr)");
        bitrateOptions.add("320k(cbr)");

        typeOptions.add(getString(R.string.music_text));
        typeOptions.add(getString(R.string.defoult_ringtone_text));
        typeOptions.add(getString(R.string.defoult_alarm_text));
        typeOptions.add(getString(R.string.defoult_notifcation_text));

        backButton =(ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(new VideoCloseClickListener(this));
        trimDoneButton = (ImageView) findViewById(R.id.trim_done);
        trimDoneButton.setOnClickListener(new VideoPlayClickListener(this));

        TextView centerText = (TextView) findViewById(R.id.centerText);
        accurateButton = (Button) findViewById(R.id.accurateBtn);
        accurateButton.setOnClickListener(new VideoStopClickListener(this));

        frameLayout = (FrameLayout) findViewById(R.id.frmLayout);
        frameLayout.setOnClickListener(new VideoActionClickListener(this));

        // The retriever is released in the finally block whether or not reading the metadata
        // fails.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUri.toString());
            hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            fileExtension = videoPath.trim().substring(videoPath.trim().lastIndexOf(".") + 1, videoPath.trim().length());

            // If the file reports no audio key, extractMetadata can return null and this call
            // throws; the catch below only prints it, so no codec check runs and the codec value
            // is left as it was.
            if (hasAudio.equalsIgnoreCase("yes")) {
                // Only these eight extensions start the codec-check service with the path; for any
                // other extension with audio, the shared static codec value is cleared to null
                // instead.
                if (fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("avi") || fileExtension.equalsIgnoreCase("m4v")
                        || fileExtension.equalsIgnoreCase("mov") || fileExtension.equalsIgnoreCase("mpeg") || fileExtension.equalsIgnoreCase("wmv") || fileExtension.equalsIgnoreCase("asf")) {
                    Intent audioCodecService = new Intent(this, CheckAudioCodecInsideVideo.class);
                    audioCodecService.putExtra("videopath", videoPath);
                    startService(audioCodecService);
                    AudioFileUtils.progressDialog = new ProgressDialog(this);
                } else {
                    VideoAudioCodecBroadcast.audioCodec = null;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Checked first because releasing a lock that is not held would throw.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initVideoView() {
        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        playButton.setOnClickListener(new VideoToMp3ClickListener(this));
    }

    /**
     * Sets hasFreeSpace to true when more than about 30 MB is free. On API 19 and above it uses
     * StatFs on external storage: available blocks times block size divided by 1,048,576 must
     * exceed 30. For example 10,000 blocks of 4,096 bytes is 40,960,000 bytes, or 39 MiB, which
     * passes. Below API 19 it first tries the SECONDARY_STORAGE directory against 30,000,000 bytes
     * and then falls back to the same StatFs test.
     */
    public void checkFreeSpace() {
        hasFreeSpace = false;
        StatFs statFs;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // More than 30 MB available
                if ((((long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize()) / 1048576L) > 30) {
                    hasFreeSpace = true;
                    return;
                }
            } catch (Exception e) {
                hasFreeSpace = false;
                return;
            }
        } else {
            // Without this variable the method returns with hasFreeSpace false and no dialog,
            // unlike a plain shortage.
            if (System.getenv("SECONDARY_STORAGE") == null) {
                return;
            }
            new File(TextBuilder.buildPath("SECONDARY_STORAGE", new StringBuilder(), "/AudioEditor/Format Conversion"));
            File externalDir = new File(System.getenv("SECONDARY_STORAGE"));
            if (externalDir.getFreeSpace() > 30000000) {
                hasFreeSpace = true;
                return;
            }
            try {
                statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
                if ((((long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize()) / 1048576L) > 30) {
                    hasFreeSpace = true;
                    return;
                }
            } catch (Exception e) {
                hasFreeSpace = false;
                return;
            }
        }
        // Reached only when a space test ran and failed, so the user is shown the low-space
        // dialog; a failure showing it still leaves the flag false.
        try {
            hasFreeSpace = false;
            showLowSpaceDialog();
        } catch (Exception e) {
            hasFreeSpace = false;
        }
    }

    public void showLowSpaceDialog() {
        // Not cancelable, so the dialog can only be closed through the two layouts' listeners,
        // each of which is given this dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.memory_alert_dialog);

        LinearLayout cancelLayout = (LinearLayout) dialog.findViewById(R.id.cancel_memory_aleart);
        LinearLayout createLayout = (LinearLayout) dialog.findViewById(R.id.create_space);
        createLayout.setOnClickListener(new VideoStorageSettingsClickListener(this, dialog));
        cancelLayout.setOnClickListener(new VideoDismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Drives the playback loop on the thread that owns the handler. Each message updates the
     * position bar, and while the video plays before the range end it reposts progressRunnable 50
     * ms later, roughly twenty updates a second. Otherwise it returns playback to the range start.
     */
    public class PlaybackHandler extends Handler {

        public boolean running = false;
        public Runnable progressRunnable = new SendMessageRunnable(this);

        @Override
        public void handleMessage(Message message) {
            // running is cleared on every message. It is true only between a send of message 0
            // (togglePlayback, SendMessageRunnable) and this handler receiving it.
            running = false;

            // The position bar is updated before the checks, so even the final message moves it to
            // the last reported position.
            endRangeBar.setSelectedMaxValue(videoView.getCurrentPosition());
            // Playback continues only while the position is below the range bar's right thumb;
            // reaching or passing it falls through to the stop steps.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < rangeBar.getSelectedMaxValue()) {
                endRangeBar.setVisibility(View.VISIBLE);
                leftPointerText.setText(formatTime(videoView.getCurrentPosition()));
                postDelayed(progressRunnable, 50);

                return;
            }
            // At the range end the video is paused, rewound to the left thumb, and the position
            // bar's lower value is reset to match it.
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setBackgroundResource(R.drawable.play);
                videoView.seekTo((int) rangeBar.getSelectedMinValue());
                endRangeBar.setSelectedMinValue(rangeBar.getSelectedMinValue());
                leftPointerText.setText(formatTime((int) (int) rangeBar.getSelectedMinValue()));
                endRangeBar.setVisibility(View.INVISIBLE);
            }
            // Also runs after the pause above, and when the user paused elsewhere, so the button,
            // hidden bar and start label always end in their stopped state.
            if (!videoView.isPlaying()) {
                playButton.setBackgroundResource(R.drawable.play);
                endRangeBar.setVisibility(View.INVISIBLE);
                leftPointerText.setText(formatTime((int) (int) rangeBar.getSelectedMinValue()));
            }
        }
    }
}
