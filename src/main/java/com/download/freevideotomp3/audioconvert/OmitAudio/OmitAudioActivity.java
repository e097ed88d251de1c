/*
 * Screen for choosing a start and end point in one audio file and previewing the selection before
 * the omit runs. onCreate reads the file path from the launching intent, prepares and starts a
 * MediaPlayer at once, shows embedded album art, and hands the toolbar, done button and seek bar
 * to listener classes that receive this activity. startTime, endTime and duration are shared
 * millisecond values. The plus/minus buttons move the start or end by one second, pause playback,
 * and copy the new value into the range bar, the hidden overview bar and the time labels.
 * updateProgress keeps the seek bar in step by reposting progressRunnable 500 ms later whenever
 * the position is within the track.
 */
package com.download.freevideotomp3.audioconvert.OmitAudio;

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
import android.support.v7.app.AppCompatActivity;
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
import app.ui.widget.EndRangeSeekBar;
import app.ui.widget.RangeSeekBar;

import com.download.freevideotomp3.audioconvert.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OmitAudioActivity extends AppCompatActivity {
    public EndRangeSeekBar<Integer> overviewRange;
    public TextView endTimeView;
    public boolean hasEnoughSpace;
    public Handler handler = new Handler();
    public RangeSeekBar<Integer> rangeSeekBar;
    public ImageView doneButton;
    public SeekBar seekBar;
    public Spinner typeSpinner;
    public TextView lengthView;
    public ViewGroup seekLayout;
    public TextView selectedEndView;
    public MediaPlayer player;
    public Runnable progressRunnable = new OmitProgressRunnable(this);
    public ImageView playButton;
    public EditText nameInput;
    public Toolbar toolbar;
    public List<String> typeItems = new ArrayList();
    public String audioPath;
    public TextView selectedStartView;
    /**
     * The selection bounds and the track length, all in milliseconds. duration is the upper bound
     * of the bars that initRange builds, and plusOmitEndTime checks against it.
     */
    public int duration;
    public TextView startTimeView;
    public int endTime;
    public ImageView albumArtImage;
    public int startTime;
    public String songName;
    /**
     * Default output name; the creation time in milliseconds keeps names from different screens
     * apart.
     */
    public String outputName = ("AudioTrim" + System.currentTimeMillis());
    public TextView endPlayTimeText, startPlayTimeText;

    /**
     * Splits a millisecond count into hours, leftover minutes and leftover seconds, and drops the
     * milliseconds. For 3723500 ms this gives 1 hour, 62-60 = 2 minutes and 3723-3720 = 3 seconds,
     * so the result is 01:02:03. Counts of 100 hours or more print with three hour digits.
     */
    public static String formatTime(int i) {
        return String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours((long) i)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) i) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) i))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) i) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) i)))});
    }

    /**
     * Updates the three labels, then rebuilds both range bars over 0..duration. duration must
     * already hold the track length before this is called.
     */
    public void initRange(int leftSelectedValue, int rightSelectedValue) {
        selectedStartView.setText("" + formatTime(leftSelectedValue));
        selectedEndView.setText("" + formatTime(rightSelectedValue));
        lengthView.setText("" + formatTime(rightSelectedValue - leftSelectedValue));
        // Any earlier pair of bars is removed first, so calling initRange again replaces the bars
        // instead of adding a second pair to seekLayout.
        if (seekLayout != null) {
            seekLayout.removeAllViews();
            seekLayout = null;
            rangeSeekBar = null;
            overviewRange = null;
        }
        seekLayout = (ViewGroup) findViewById(R.id.seekLayout);
        rangeSeekBar = new RangeSeekBar<>(Integer.valueOf(0), Integer.valueOf(duration), this);
        overviewRange = new EndRangeSeekBar<>(Integer.valueOf(0), Integer.valueOf(duration), this);
        // Only rangeSeekBar reports user drags. overviewRange gets its values copied in by the
        // plus/minus methods.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeChangedListener(this));
        seekLayout.addView(rangeSeekBar);
        seekLayout.addView(overviewRange);
        // The overview bar is only a display copy: it is disabled and kept invisible, while it
        // still takes its place in the layout.
        overviewRange.setEnabled(false);
        overviewRange.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves the end back one second, clamped at zero, but only while the end is not before the
     * start. For endTime 700 the subtraction gives -300, which becomes 0.
     */
    public void minusOmitEndTime(View v) {
        if (endTime >= startTime) {
            endTime -= 1000;
            if (endTime < 0) {
                endTime = 0;
            }

            // A playing preview is paused and the button shows the play icon again before the bars
            // and labels change; the other three step methods do the same.
            if (player.isPlaying()) {
                player.pause();
                playButton.setBackgroundResource(R.drawable.play_button);
            }
            rangeSeekBar.setSelectedMaxValue(Integer.valueOf(endTime));
            endTimeView.setText(formatTime(endTime));
            selectedEndView.setText(formatTime(endTime));
            lengthView.setText(formatTime(endTime - startTime));
            overviewRange.setSelectedMaxValue(Integer.valueOf(endTime));
        }
    }

    /**
     * Moves the start back one second, clamped at zero, while the start is before the end. For
     * example, startTime 400 becomes 0, not -600.
     */
    public void minusOmitStartTime(View v) {
        if (startTime < endTime) {
            startTime -= 1000;
            if (startTime < 0) {
                startTime = 0;
            }
            if (player.isPlaying()) {
                player.pause();
                playButton.setBackgroundResource(R.drawable.play_button);
            }
            // The seek bar and the player jump to the new start, so the next play previews from
            // the start of the selection.
            seekBar.setProgress(startTime);
            player.seekTo(startTime);
            rangeSeekBar.setSelectedMinValue(Integer.valueOf(startTime));
            selectedStartView.setText(formatTime(startTime));
            lengthView.setText(formatTime(endTime - startTime));
            startTimeView.setText(formatTime(startTime));
            overviewRange.setSelectedMinValue(Integer.valueOf(startTime));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both branches stop and release the player. A stop or release that throws is only
        // printed, so leaving the screen goes on.
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                } else {
                    player.stop();
                    player.release();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Removes any pending progressRunnable, so no queued progress update runs after the player
        // is released.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen any other way than Back also ends the player and its progress updates.
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_omit_audio);

        AdManager.refreshBanner(this, 132, true, "omit_Activity");

        playButton = (ImageView) findViewById(R.id.play_pause);
        seekBar = (SeekBar) findViewById(R.id.player_seek);
        startPlayTimeText = (TextView) findViewById(R.id.omit_plstartime);
        endPlayTimeText = (TextView) findViewById(R.id.omit_plendtime);
        albumArtImage = (ImageView) findViewById(R.id.albume_art_img);
        selectedStartView = (TextView) findViewById(R.id.left_pointer);
        lengthView = (TextView) findViewById(R.id.mid_pointer);
        selectedEndView = (TextView) findViewById(R.id.right_pointer);

        startTimeView = (TextView) findViewById(R.id.omit_start_time_txt);
        endTimeView = (TextView) findViewById(R.id.omit_end_time_txt);
        doneButton = (ImageView) findViewById(R.id.omit_done);
        audioPath = getIntent().getStringExtra("path");

        // The "use as" choices of the save dialog, in UseAsSpinnerAdapter's icon order.
        typeItems.add(getString(R.string.music_text));
        typeItems.add(getString(R.string.defoult_ringtone_text));
        typeItems.add(getString(R.string.defoult_alarm_text));
        typeItems.add(getString(R.string.defoult_notifcation_text));

        // The player is prepared synchronously and starts at once. On an IOException it is never
        // started, the seek bar max and the end label are not set, and updateProgress is not
        // called.
        player = new MediaPlayer();
        try {
            player.setDataSource(audioPath);
            player.prepare();
            player.start();
            seekBar.setMax(player.getDuration());
            endPlayTimeText.setText(AudioUtils.formatDuration(player.getDuration()));
            updateProgress();
            player.setOnPreparedListener(new OmitPreparedListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is registered outside the try, so the completion listener is set even when loading
        // the file failed.
        player.setOnCompletionListener(new OmitCompletionListener(this));

        // Album art comes from the picture embedded in the file. With no picture, one that does
        // not decode, or a retriever error, the first_image placeholder is shown instead. The
        // retriever is released in every case.
        if (audioPath != null) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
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
            } finally {
                try { mmr.release(); } catch (Exception ignored) { }
            }
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Audio Omit");
        // The done button goes to OmitClickListener, the toolbar's up arrow to
        // StopPlaybackClickListener, and seek bar drags to OmitSeekBarListener; each listener is
        // given this activity.
        doneButton.setOnClickListener(new OmitClickListener(this));
        toolbar.setNavigationOnClickListener(new StopPlaybackClickListener(this));
        seekBar.setOnSeekBarChangeListener(new OmitSeekBarListener(this));
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Toggles playback and swaps the button between the play icon and the two_lines icon. Resuming
     * calls updateProgress again to restart progress polling.
     */
    public void playPauseSong(View view) {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                playButton.setBackgroundResource(R.drawable.play_button);
            } else {
                player.start();
                playButton.setBackgroundResource(R.drawable.two_lines);
                updateProgress();
            }
        }
    }

    /**
     * Moves the end forward by one second, clamped to the player's duration. It does nothing when
     * the end is before the start or past duration.
     */
    public void plusOmitEndTime(View view) {
        if (endTime < startTime || endTime > duration) {

        } else {
            endTime += 1000;
            // The clamp uses the player's own duration. With a 10000 ms track, 9500 becomes 10500
            // and is then cut back to 10000.
            if (endTime > player.getDuration()) {
                endTime = player.getDuration();
            }
            if (player.isPlaying()) {
                player.pause();
                playButton.setBackgroundResource(R.drawable.play_button);
            }
            rangeSeekBar.setSelectedMaxValue(Integer.valueOf(endTime));
            selectedEndView.setText(formatTime(endTime));
            lengthView.setText(formatTime(endTime - startTime));
            endTimeView.setText(formatTime(endTime));
            overviewRange.setSelectedMaxValue(Integer.valueOf(endTime));
        }
    }

    /**
     * Moves the start forward one second, clamped to the track length, unless the start is already
     * after the end. For example, 2000 becomes 3000, and the player and seek bar jump there.
     */
    public void plusOmitStartTime(View view) {

        if (startTime > endTime) {

        } else {
            startTime += 1000;
            if (startTime > player.getDuration()) {
                startTime = player.getDuration();
            }
            if (player.isPlaying()) {
                player.pause();
                playButton.setBackgroundResource(R.drawable.play_button);
            }
            seekBar.setProgress(startTime);
            player.seekTo(startTime);
            rangeSeekBar.setSelectedMinValue(Integer.valueOf(startTime));
            selectedStartView.setText(formatTime(startTime));
            lengthView.setText(formatTime(endTime - startTime));
            startTimeView.setText(formatTime(startTime));
            overviewRange.setSelectedMinValue(Integer.valueOf(startTime));
        }
    }

    // Shows the low-memory dialog when roughly 30 MB or less is free; errors while checking skip it.
    public void checkFreeSpace() {
        // The flag starts false, so every path that returns early leaves it false.
        this.hasEnoughSpace = false;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                // Available blocks times block size gives the free bytes; both are widened to long
                // so the product cannot overflow an int. Dividing by 1048576 gives whole
                // megabytes. For example, 10000 blocks of 4096 bytes are 40960000 bytes, which is
                // 39 MB and passes the > 30 test.
                if ((((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize())) / 1048576 > 30) {
                    this.hasEnoughSpace = true;
                }
            } catch (Exception e) {
                this.hasEnoughSpace = false;
                return;
            }
        } else if (System.getenv("SECONDARY_STORAGE") != null) {
            new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Trimmed");
            // With secondary storage, more than 30000000 free bytes there is enough. Otherwise the
            // primary external storage is checked with the same megabyte test.
            if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() > 30000000L) {
                this.hasEnoughSpace = true;
            } else {
                try {
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    if ((((long) stat.getAvailableBlocks()) * ((long) stat.getBlockSize())) / 1048576 > 30) {
                        this.hasEnoughSpace = true;
                    } else {
                        this.hasEnoughSpace = false;
                    }
                } catch (Exception e2) {
                    this.hasEnoughSpace = false;
                    return;
                }
            }
        } else {
            // Below API 19 with no secondary storage, no check is made: hasEnoughSpace stays false and
            // no dialog is shown.
            return;
        }
        // This is reached only when a check finished without an exception. A failure while showing
        // the dialog is swallowed.
        if (!this.hasEnoughSpace) {
            try {
                this.hasEnoughSpace = false;
                showLowMemoryDialog();
            } catch (Exception e3) {
                this.hasEnoughSpace = false;
            }
        }
    }

    /**
     * Builds a dialog with no title (feature 1 is Window.FEATURE_NO_TITLE) that cannot be
     * cancelled, so Back does not dismiss it. Each of its two buttons gets a listener that holds
     * this activity and the dialog.
     */
    public void showLowMemoryDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.memory_alert_dialog);
        LinearLayout cancelAleart = (LinearLayout) dialog.findViewById(R.id.cancel_memory_aleart);
        ((LinearLayout) dialog.findViewById(R.id.create_space)).setOnClickListener(new SettingsClickListener(this, dialog));
        cancelAleart.setOnClickListener(new CloseDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Sets the seek bar and the elapsed label from the current position and posts progressRunnable
     * 500 ms later. When the position is past the duration, nothing is updated and nothing is
     * posted.
     */
    public void updateProgress() {
        if (player.getCurrentPosition() <= player.getDuration()) {
            seekBar.setProgress(player.getCurrentPosition());
            handler.postDelayed(progressRunnable, 500);
            startPlayTimeText.setText(AudioUtils.formatDuration(player.getCurrentPosition()));
        }
    }

}
