/*
 * Plays one audio file whose path comes from the "FilePath" intent extra, showing its name, a seek
 * bar, and the elapsed and total time. onCreate wires the views and listeners, then
 * initializePlaybackController builds a PlayerController, attaches a UiPlaybackCallback, loads and
 * prepares a MediaPlayer and sizes the seek bar to the duration in milliseconds. onStop releases
 * the player unless a configuration change happens during playback, and onStart rebuilds the
 * controller once its player is gone. onDestroy releases whatever player is left. Progress and
 * status messages reach the views through the callback.
 */
package com.download.freevideotomp3.audioconvert.mediaplayersample;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.player.CloseClickListener;
import app.player.CompletionListener;
import app.player.PlayPauseClickListener;
import app.player.PlayerCallback;
import app.player.PlayerContract;
import app.player.PlayerController;
import app.player.ScrollRunnable;
import app.player.SeekProgressListener;

import com.download.freevideotomp3.audioconvert.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class AudioActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    /**
     * While true, onPosition leaves the seek bar where it is instead of applying the player
     * position.
     */
    public boolean userIsSeeking = false;

    public TextView mLogView;
    public ScrollView scrollView;
    public SeekBar mSeekBar;
    public TextView nameText;
    public String fileName;
    public RelativeLayout btnlayout;
    public TextView currentPositionText;
    public TextView durationText;
    /**
     * Holds a PlayerController, which the lifecycle methods cast back to reach its player. It
     * stays null when onCreate returns early for a missing path, which is why each of them checks
     * it first.
     */
    public PlayerContract playbackController;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_new);


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Audio Player");

        toolbar.setNavigationOnClickListener(new CloseClickListener(AudioActivity.this));



        fileName = getIntent().getStringExtra("FilePath");

        // Without a path there is nothing to play, so the activity closes before any view or
        // player is set up, leaving playbackController null.
        if(fileName == null) {
            finish();
            return;
        }

        btnlayout = (RelativeLayout) findViewById(R.id.btn_layout);
        currentPositionText = (TextView) findViewById(R.id.audio_currentPosition);
        durationText = (TextView) findViewById(R.id.audio_duration);

        nameText = (TextView) findViewById(R.id.AudioName);

        nameText.setText(new File(fileName).getName());
        mSeekBar = (SeekBar) findViewById(R.id.seekbar_audio);

        btnlayout.setOnClickListener( new PlayPauseClickListener(AudioActivity.this));

        mSeekBar.setOnSeekBarChangeListener(new SeekProgressListener(AudioActivity.this));

        // Must run after mSeekBar and the time texts are found, since it sets their max and text
        // once the player is prepared.
        initializePlaybackController();

    }

    @Override
    public void onStop() {
        super.onStop();

        if (playbackController == null) {
            return;
        }
        PlayerController playerController = (PlayerController) playbackController;
        // While the configuration changes and audio is playing, the player is kept until
        // onDestroy. Otherwise it is released and nulled, so later null checks see no player.
        if (isChangingConfigurations() && playerController.player != null
                && playerController.player.isPlaying()) {
            Log.d(TAG, "onStop: don't release MediaPlayer as screen is rotating & playing");
        } else {
            if (playerController.player != null) {
                if (playerController.callback != null) {
                    playerController.callback.onStatus("release() and mMediaPlayer = null");
                }
                playerController.player.release();
                playerController.player = null;
            }
            Log.d(TAG, "onStop: release MediaPlayer");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playbackController != null) {
            PlayerController playerController = (PlayerController) playbackController;
            if (playerController.player != null) {
                playerController.player.release();
                playerController.player = null;
            }
        }
    }

    /**
     * Turns milliseconds into h:m:ss, leaving out the hours when zero and padding only the
     * seconds. For example, 3725000 gives 1 hour, a remainder of 125000, 2 minutes and 5 seconds,
     * so "1:2:05", while 65000 gives "1:05". Any rest below a second is dropped.
     */
    public String formatTime(long millis) {
        int hours = (int) (millis / 3600000);
        long remainder = millis % 3600000;

        int t_minutes = (int) remainder / 60000;
        int t_seconds = (int) (remainder % 60000 / 1000);

        return (hours > 0 ? hours + ":" : "") + t_minutes + ":" + (t_seconds < 10 ? "0" : "") + t_seconds;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: create MediaPlayer");
        // onStop released the player; coming back makes a new one.
        if (playbackController != null && ((PlayerController) playbackController).player == null) {
            // A fresh PlayerController replaces the old one here. On the first start after
            // onCreate the player still exists, so this branch is skipped.
            initializePlaybackController();
        }
    }

    /**
     * Receives the player's callbacks: updates the progress of the seek bar
     * and appends status messages to the log view.
     */
    public class UiPlaybackCallback extends PlayerCallback {
        public final AudioActivity activity = AudioActivity.this;

        @Override
        public void onStatus(String message) {
            // Does nothing while mLogView is null. The scroll is posted so that it runs after the
            // append, on the UI thread.
            if (mLogView != null) {
                mLogView.append(message);
                mLogView.append("\n");
                // moves the scrollView focus to the latest comment
                scrollView.post(new ScrollRunnable(this));
            }
        }

        @Override
        public void onState(int state) {
            String stateToString;
            // Maps the numeric state to a label for the log; any value outside -1 to 3 becomes
            // N/A.
            switch (state) {
                case -1:
                    stateToString = "INVALID";
                    break;
                case 0:
                    stateToString = "PLAYING";
                    break;
                case 1:
                    stateToString = "PAUSED";
                    break;
                case 2:
                    stateToString = "RESET";
                    break;
                case 3:
                    stateToString = "COMPLETED";
                    break;
                default:
                    stateToString = "N/A";
                    break;
            }
            onStatus(String.format("onStateChanged(%s)", stateToString));
        }

        /**
         * Called when {@link MediaPlayer}'s progress has been updated, update the
         * PlaybackSeekBar's progress as well.
         *
         * @param position Current audio position.
         */
        @Override
        public void onPosition(int position) {
            Log.d(TAG, "setPlaybackPosition: " +
                    "userIsSeeking->" + userIsSeeking);
            // Progress is in milliseconds, matching the max set from getDuration in
            // initializePlaybackController.
            if (!userIsSeeking) {
                mSeekBar.setProgress(position);
                Log.d(TAG, String.format("setPlaybackPosition: setProgress(%d)",
                        position));
            }
        }
    }



    private void initializePlaybackController() {
        // Each call makes a new controller and simply replaces any previous one in
        // playbackController.
        final PlayerController playerController = new PlayerController(AudioActivity.this);
        Log.d(TAG, "initializePlaybackController: created MediaPlayerHolder");

        playerController.callback = new UiPlaybackCallback();
        playbackController = playerController;
        Log.d(TAG, "initializePlaybackController: MediaPlayerHolder progress callback set");


        playerController.path = fileName;
        if (playerController.player == null) {
            playerController.player = new MediaPlayer();
            playerController.player.setOnCompletionListener(new CompletionListener(playerController));
            if (playerController.callback != null) {
                playerController.callback.onStatus("mMediaPlayer = new MediaPlayer()");
            }
        }
        // A failing setDataSource is only reported and prepare still runs. A prepare failure ends
        // the method before the duration is read, leaving the seek bar and time texts untouched.
        try {
            if (playerController.callback != null) {
                playerController.callback.onStatus("load() {1. setDataSource}");
            }
            playerController.player.setDataSource(playerController.path);
        } catch (Exception e) {
            playerController.notifyStatus(e.toString());
        }
        try {
            if (playerController.callback != null) {
                playerController.callback.onStatus("load() {2. prepare}");
            }
            playerController.player.prepare();
        } catch (Exception e) {
            playerController.notifyStatus(e.toString());
            return;
        }
        // Duration in milliseconds, used directly as the seek bar max.
        int totalduration = playerController.player.getDuration();


        // The cast holds because the callback was set to a UiPlaybackCallback a few lines above.
        UiPlaybackCallback callback = (UiPlaybackCallback) playerController.callback;
        if (callback != null) {

            mSeekBar.setMax(totalduration);
            durationText.setText(formatTime(totalduration));
            currentPositionText.setText(formatTime(0));
            Log.d(TAG, String.format("setPlaybackDuration: setMax(%d)",
                    totalduration));
            callback.onPosition(0);
            // Reported in whole seconds; for example, 185000 ms shows as 185 sec.
            playerController.notifyStatus(String.format("firing setPlaybackDuration(%d sec)",
                    TimeUnit.MILLISECONDS.toSeconds(totalduration)));
            callback.onStatus("firing setPlaybackPosition(0)");
        }
        if (callback != null) {
            callback.onStatus("initializeProgressCallback()");
        }

        Log.d(TAG, "onCreate: finished");
    }


}
