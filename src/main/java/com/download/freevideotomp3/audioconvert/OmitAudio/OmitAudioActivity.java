package com.download.freevideotomp3.audioconvert.OmitAudio;

import a.b.j.a.m;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import app.ads.AdManager;
import app.ui.handlers.AudioUtils;
import app.ui.handlers.omit.CloseDialogClickListener;
import app.ui.handlers.omit.OmitClickListener;
import app.ui.handlers.omit.OmitCompletionListener;
import app.ui.handlers.omit.OmitPreparedListener;
import app.ui.handlers.omit.OmitProgressRunnable;
import app.ui.handlers.omit.OmitSeekBarListener;
import app.ui.handlers.omit.RangeChangedListener;
import app.ui.handlers.omit.SettingsClickListener;
import app.ui.handlers.omit.StopPlaybackClickListener;
import app.audio.editor.widget.EndRangeSeekBar;
import app.audio.editor.widget.RangeSeekBar;

import com.download.freevideotomp3.audioconvert.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen for choosing a range of an audio file. Both ends move in 1000 ms steps, and the two range
 * bars and the time labels are kept in step by hand.
 */
public class OmitAudioActivity extends m {
    public EndRangeSeekBar<Integer> endRangeSeekBar;
    public TextView endTimeText;
    public boolean hasSpace;
    public Handler handler = new Handler();
    public RangeSeekBar<Integer> rangeSeekBar;
    public ImageView doneButton;
    public SeekBar playerSeek;
    public Spinner spinner;
    public TextView midPointer;
    public ViewGroup seekLayout;
    public TextView rightPointer;
    public MediaPlayer mediaPlayer;
    public Runnable progressRunnable = new OmitProgressRunnable(this);
    public ImageView playPauseButton;
    public EditText editText;
    public Toolbar toolbar;
    public List<String> paths = new ArrayList();
    public String audioPath;
    public TextView leftPointer;
    public int maxValue;
    public TextView startTimeText;
    public int endMs;
    public ImageView albumArtImage;
    public int startMs;
    public String outputName = ("AudioTrim" + System.currentTimeMillis());
    public TextView endPlayTimeText, startPlayTimeText;

    /**
     * Formats milliseconds as HH:MM:SS, dropping any fraction of a second. Minutes and seconds
     * lose their whole hours and minutes by subtraction, so 3,725,000 ms gives 1 h, 62 - 60 = 2
     * min, 3725 - 3720 = 5 s, which is "01:02:05". Hours are not wrapped at 24.
     */
    public static String formatTime(int i) {
        return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours((long) i)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) i) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) i))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) i) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) i)))});
    }

    /**
     * Updates the three labels, then rebuilds both range bars over 0..maxValue. maxValue must
     * already hold the track length before this is called.
     */
    public void setupRangeSeekBar(int leftSelectedValue, int rightSelectedValue) {
        leftPointer.setText("" + formatTime(leftSelectedValue));
        rightPointer.setText("" + formatTime(rightSelectedValue));
        midPointer.setText("" + formatTime(rightSelectedValue - leftSelectedValue));
        // Clears any earlier pair of bars first, so repeated calls leave only one pair in
        // seekLayout.
        if (seekLayout != null) {
            seekLayout.removeAllViews();
            seekLayout = null;
            rangeSeekBar = null;
            endRangeSeekBar = null;
        }
        seekLayout = (ViewGroup) findViewById(R.id.seekLayout);
        rangeSeekBar = new RangeSeekBar<>(Integer.valueOf(0), Integer.valueOf(maxValue), this);
        endRangeSeekBar = new EndRangeSeekBar<>(Integer.valueOf(0), Integer.valueOf(maxValue), this);
        // Only rangeSeekBar reports user drags. endRangeSeekBar gets its values copied in by the
        // plus/minus methods.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeChangedListener(this));
        seekLayout.addView(rangeSeekBar);
        seekLayout.addView(endRangeSeekBar);
        // The second bar is kept disabled and invisible, so it never takes touches.
        endRangeSeekBar.setEnabled(false);
        endRangeSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves the end back by one second, clamping at 0. It only steps while the end is not before
     * the start.
     */
    public void minusOmitEndTime(View v) {
        if (endMs >= startMs) {
            endMs -= 1000;
            if (endMs < 0) {
                endMs = 0;
            }

            // Editing the range pauses playback, and the button switches to the play icon to
            // match.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setBackgroundResource(R.drawable.play_button);
            }
            rangeSeekBar.setSelectedMaxValue(Integer.valueOf(endMs));
            endTimeText.setText(formatTime(endMs));
            rightPointer.setText(formatTime(endMs));
            midPointer.setText(formatTime(endMs - startMs));
            endRangeSeekBar.setSelectedMaxValue(Integer.valueOf(endMs));
        }
    }

    /**
     * Moves the start back by one second, clamping at 0. It only steps while the start is before
     * the end.
     */
    public void minusOmitStartTime(View v) {
        if (startMs < endMs) {
            startMs -= 1000;
            if (startMs < 0) {
                startMs = 0;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setBackgroundResource(R.drawable.play_button);
            }
            // The player and its seek bar jump to the new start, so the next play begins there.
            playerSeek.setProgress(startMs);
            mediaPlayer.seekTo(startMs);
            rangeSeekBar.setSelectedMinValue(Integer.valueOf(startMs));
            leftPointer.setText(formatTime(startMs));
            midPointer.setText(formatTime(endMs - startMs));
            startTimeText.setText(formatTime(startMs));
            endRangeSeekBar.setSelectedMinValue(Integer.valueOf(startMs));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is stopped and released in both branches. Exceptions from either call are
        // caught so that leaving the screen cannot fail here.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } else {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Drops the pending progress update, so no queued update runs after the player has been
        // released.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omit_audio);

        AdManager.refreshBanner(this, 132, true, "omit_Activity");

        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        playerSeek = (SeekBar) findViewById(R.id.player_seek);
        startPlayTimeText = (TextView) findViewById(R.id.omit_plstartime);
        endPlayTimeText = (TextView) findViewById(R.id.omit_plendtime);
        albumArtImage = (ImageView) findViewById(R.id.albume_art_img);
        leftPointer = (TextView) findViewById(R.id.left_pointer);
        midPointer = (TextView) findViewById(R.id.mid_pointer);
        rightPointer = (TextView) findViewById(R.id.right_pointer);

        startTimeText = (TextView) findViewById(R.id.omit_start_time_txt);
        endTimeText = (TextView) findViewById(R.id.omit_end_time_txt);
        doneButton = (ImageView) findViewById(R.id.omit_done);
        audioPath = getIntent().getStringExtra("path");

        // Prepares synchronously and starts playing at once. The seek bar's max is the duration,
        // so its progress is in milliseconds.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playerSeek.setMax(mediaPlayer.getDuration());
            endPlayTimeText.setText(AudioUtils.formatDuration(mediaPlayer.getDuration()));
            updateSeekBar();
            // Registered after the synchronous prepare(), so it does not run for that preparation.
            mediaPlayer.setOnPreparedListener(new OmitPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set whether or not preparation succeeded.
        mediaPlayer.setOnCompletionListener(new OmitCompletionListener(this));

        // Shows the embedded cover art, or the default image when there is none, it cannot be
        // decoded, or the path is rejected.
        if (audioPath != null) {
            try {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(audioPath);
                byte[] data = mmr.getEmbeddedPicture();
                Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
                if (bitmap != null) {
                    albumArtImage.setBackground(null);
                    albumArtImage.setImageBitmap(bitmap);
                } else {
                    albumArtImage.setBackgroundResource(R.drawable.first_image);
                }
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
                albumArtImage.setBackgroundResource(R.drawable.first_image);
            }
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        o().c(true);
        o().a("Audio Omit");
        doneButton.setOnClickListener(new OmitClickListener(this));
        toolbar.setNavigationOnClickListener(new StopPlaybackClickListener(this));
        playerSeek.setOnSeekBarChangeListener(new OmitSeekBarListener(this));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Toggles playback. Resuming also restarts the progress updates.
     */
    public void playPauseSong(View view) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setBackgroundResource(R.drawable.play_button);
            } else {
                mediaPlayer.start();
                playPauseButton.setBackgroundResource(R.drawable.two_lines);
                updateSeekBar();
            }
        }
    }

    /**
     * Moves the end forward by one second, clamped to the player's duration. It does nothing when
     * the end is before the start or past maxValue.
     */
    public void plusOmitEndTime(View view) {
        if (endMs < startMs || endMs > maxValue) {

        } else {
            endMs += 1000;
            if (endMs > mediaPlayer.getDuration()) {
                endMs = mediaPlayer.getDuration();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setBackgroundResource(R.drawable.play_button);
            }
            rangeSeekBar.setSelectedMaxValue(Integer.valueOf(endMs));
            rightPointer.setText(formatTime(endMs));
            midPointer.setText(formatTime(endMs - startMs));
            endTimeText.setText(formatTime(endMs));
            endRangeSeekBar.setSelectedMaxValue(Integer.valueOf(endMs));
        }
    }

    /**
     * Moves the start forward by one second, clamped to the player's duration. It does nothing
     * when the start is already past the end.
     */
    public void plusOmitStartTime(View view) {

        if (startMs > endMs) {

        } else {
            startMs += 1000;
            if (startMs > mediaPlayer.getDuration()) {
                startMs = mediaPlayer.getDuration();
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPauseButton.setBackgroundResource(R.drawable.play_button);
            }
            playerSeek.setProgress(startMs);
            mediaPlayer.seekTo(startMs);
            rangeSeekBar.setSelectedMinValue(Integer.valueOf(startMs));
            leftPointer.setText(formatTime(startMs));
            midPointer.setText(formatTime(endMs - startMs));
            startTimeText.setText(formatTime(startMs));
            endRangeSeekBar.setSelectedMinValue(Integer.valueOf(startMs));
        }
    }

    // Shows the low-memory dialog when roughly 30 MB or less is free; errors while checking skip it.
    public void checkStorageSpace() {
        this.hasSpace = false;
        // From API 19, free space on primary external storage is measured in MiB (1048576 bytes)
        // and must exceed 30.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // The casts to long come before the multiply, because 1,000,000 blocks × 4096
                // bytes = 4,096,000,000 would overflow an int.
                if ((((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize())) / 1048576 > 30) {
                    this.hasSpace = true;
                }
            } catch (Exception e) {
                this.hasSpace = false;
                return;
            }
        } else if (System.getenv("SECONDARY_STORAGE") != null) {
            new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Trimmed");
            if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() > 30000000L) {
                this.hasSpace = true;
            } else {
                try {
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    if ((((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize())) / 1048576 > 30) {
                        this.hasSpace = true;
                    } else {
                        this.hasSpace = false;
                    }
                } catch (Exception e2) {
                    this.hasSpace = false;
                    return;
                }
            }
        } else {
            // Below API 19 with no secondary storage, no check is made: hasSpace stays false and
            // no dialog is shown.
            return;
        }
        // The dialog is reached only when a check finished and found too little space.
        if (!this.hasSpace) {
            try {
                this.hasSpace = false;
                showLowMemoryDialog();
            } catch (Exception e3) {
                this.hasSpace = false;
            }
        }
    }

    public void showLowMemoryDialog() {
        final Dialog dialog = new Dialog(this);
        // 1 is Window.FEATURE_NO_TITLE. The dialog cannot be cancelled, so it closes only through
        // one of its two buttons.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.memory_alert_dialog);
        LinearLayout cancelAleart = (LinearLayout) dialog.findViewById(R.id.cancel_memory_aleart);
        ((LinearLayout) dialog.findViewById(R.id.create_space)).setOnClickListener(new SettingsClickListener(this, dialog));
        cancelAleart.setOnClickListener(new CloseDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Updates the seek bar and time once and schedules progressRunnable 500 ms later. Nothing is
     * scheduled when the position is beyond the duration.
     */
    public void updateSeekBar() {
        if (mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
            playerSeek.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressRunnable, 500);
            startPlayTimeText.setText(AudioUtils.formatDuration(mediaPlayer.getCurrentPosition()));
        }
    }

}
