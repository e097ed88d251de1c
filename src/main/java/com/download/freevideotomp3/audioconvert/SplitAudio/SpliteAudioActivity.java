/*
 * Lets the user pick a split point in one audio file. It plays the file named by the intent's
 * path, shows its embedded album art and keeps two seek bars: one follows playback, the other
 * holds the split point, which starts at half the duration. updateProgress posts progressRunnable
 * 500 ms ahead to move the playback bar and the current-time text. The minus and plus buttons move
 * the split point by one second, and listener objects built with this activity handle the toolbar,
 * the done button and both bars. SplitResultReceiver acts on the split's result broadcast, and
 * showSplitDoneDialog reports success.
 */
package com.download.freevideotomp3.audioconvert.SplitAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;
import app.ui.handlers.AudioUtils;
import app.split.ActivityRefresher;
import app.split.CompletionResetListener;
import app.split.DismissDialogListener;
import app.split.ExitDialogListener;
import app.split.SeekListener;
import app.split.SeekTimeListener;
import app.split.SplitClickListener;
import app.split.StopClickListener;
import app.ads.AdManager;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;

import java.io.IOException;

public class SpliteAudioActivity extends AppCompatActivity {

	public SeekBar playerSeekBar, splitSeekBar;
	public ImageView playPauseButton, albumArtImage,doneBtn;
	public TextView timeText, startTimeText, endTimeTxt;
	public String audioPath;
	public MediaPlayer mediaPlayer;
	public Handler handler = new Handler();
	public Runnable progressRunnable = new ActivityRefresher(this);
	/**
	 * Unregistered in onDestroy; if it was never registered, unregisterReceiver throws
	 * IllegalArgumentException, which is caught and only logged.
	 */
	public SplitResultReceiver resultReceiver;
	public Toolbar toolbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_audio);
		AdManager.refreshBanner(SpliteAudioActivity.this, 130, true, ("split_Activity"));

		playPauseButton = (ImageView) findViewById(R.id.play_pause);
		playerSeekBar = (SeekBar) findViewById(R.id.player_seek);
		startTimeText = (TextView) findViewById(R.id.splite_plstartime);
		endTimeTxt = (TextView) findViewById(R.id.splite_plendtime);
		splitSeekBar = (SeekBar) findViewById(R.id.set_splite_durstion);
		timeText = (TextView) findViewById(R.id.splite_time_txt);
		RelativeLayout playerContRel = (RelativeLayout) findViewById(R.id.player_cont_rel);
		albumArtImage = (ImageView) findViewById(R.id.albume_art_img);
		doneBtn = (ImageView) findViewById(R.id.splite_done);
		audioPath = getIntent().getStringExtra("path");

		mediaPlayer = new MediaPlayer();
		// If setDataSource or prepare throws IOException, both bars keep their default max, the
		// labels stay unset and updateProgress is never called, but the completion listener is
		// still attached.
		try {
			mediaPlayer.setDataSource(audioPath);
			mediaPlayer.prepare();
			mediaPlayer.start();
			playerSeekBar.setMax(mediaPlayer.getDuration());
			endTimeTxt.setText(AudioUtils.formatDuration(mediaPlayer
					.getDuration()));
			splitSeekBar.setMax(mediaPlayer.getDuration());
			// The split point starts at the middle, so a 240000 ms track starts at 120000 and the
			// label shows that time.
			splitSeekBar.setProgress(mediaPlayer.getDuration() / 2);
			timeText.setText(AudioUtils.formatDuration(splitSeekBar
					.getProgress()));
			updateProgress();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mediaPlayer.setOnCompletionListener(new CompletionResetListener(this));
		// Album art is decoded from the embedded picture; when there is none, it cannot be decoded
		// or the source is rejected, the first_image drawable is shown instead. Clearing the
		// background keeps a found image from sitting over the placeholder.
		if (audioPath != null) {
			MediaMetadataRetriever mAlbmumArtRetrive = new MediaMetadataRetriever();
			try {
				mAlbmumArtRetrive.setDataSource(audioPath);
				byte[] getAlbum = mAlbmumArtRetrive.getEmbeddedPicture();
				Bitmap bm = null;
				if (getAlbum != null) {
					bm = BitmapFactory.decodeByteArray(getAlbum, 0,
							getAlbum.length);
				}
				if (bm != null) {
					albumArtImage.setBackground(null);
					albumArtImage.setImageBitmap(bm);
				} else {
					albumArtImage.setBackgroundResource(R.drawable.first_image);
					
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				albumArtImage.setBackgroundResource(R.drawable.first_image);
				
			} finally {
				try { mAlbmumArtRetrive.release(); } catch (Exception ignored) { }
			}
		}
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setTitle("Audio Split");
		// Each listener receives this activity, so those classes can reach its public views and
		// player.
		toolbar.setNavigationOnClickListener(new StopClickListener(this));

		
		doneBtn.setOnClickListener(new SplitClickListener(this));
		splitSeekBar.setOnSeekBarChangeListener(new SeekTimeListener(this));
		playerSeekBar.setOnSeekBarChangeListener(new SeekListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The mediaPlayer is stopped and released whether or not it is playing. Errors, such as calling
		// stop in a state that does not allow it, are only logged.
		try {
			if (mediaPlayer != null)
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
					mediaPlayer.release();
				} else {
					mediaPlayer.stop();
					mediaPlayer.release();
				}
		} catch (Exception er) {
			er.printStackTrace();
		}
		// Removing the callbacks stops the 500 ms progress polling once the mediaPlayer is released.
		handler.removeCallbacks(progressRunnable);
	}

	/**
	 * Starting playback again calls updateProgress so the playback bar and time text resume
	 * updating.
	 */
	public void playPauseSong(View v) {
		if (mediaPlayer == null)
			return;
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playPauseButton.setBackgroundResource(R.drawable.play_button);
		} else {
			mediaPlayer.start();
			playPauseButton.setBackgroundResource(R.drawable.two_lines);
			updateProgress();
		}

	}

	public void minusSpliteTime(View v) {
		// Steps back one second, clamped at 0. Playback is paused and the mediaPlayer seeks to the new
		// point so the preview matches it.
		int newProgress = splitSeekBar.getProgress() - 1000;
		if (newProgress < 0) {
			newProgress = 0;
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playPauseButton.setBackgroundResource(R.drawable.play_button);
		}
		splitSeekBar.setProgress(newProgress);
		mediaPlayer.seekTo(newProgress);
		timeText.setText(AudioUtils.formatDuration(newProgress));

	}

	public void plusSpliteTime(View v) {
		int newProgress = splitSeekBar.getProgress() + 1000;
		// Clamped at the duration, so with 240000 ms and a split point of 239500 the new point is
		// 240000 rather than 240500.
		if (newProgress >= mediaPlayer.getDuration()) {
			newProgress = mediaPlayer.getDuration();
		}
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			playPauseButton.setBackgroundResource(R.drawable.play_button);
		}
		splitSeekBar.setProgress(newProgress);
		mediaPlayer.seekTo(newProgress);
		timeText.setText(AudioUtils.formatDuration(newProgress));
	}

	public void updateProgress() {
		// Only while the position is within the duration are the bar and text updated and the next
		// run posted; otherwise nothing is scheduled.
		if (mediaPlayer.getCurrentPosition() <= mediaPlayer.getDuration()) {
			playerSeekBar.setProgress(mediaPlayer.getCurrentPosition());
			handler.postDelayed(progressRunnable, 500);
			startTimeText.setText(AudioUtils.formatDuration(mediaPlayer
					.getCurrentPosition()));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Leaving the screen any other way than Back also ends the player and its progress updates.
		handler.removeCallbacks(progressRunnable);
		if (mediaPlayer != null)
			mediaPlayer.release();
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * flag1 makes the receiver act only on its first broadcast; every later one is ignored for the
	 * life of this instance.
	 */
	public class SplitResultReceiver extends BroadcastReceiver {
		public int flag1 = 0;

		public SplitResultReceiver() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (flag1 == 0) {
				flag1++;
				String flag = intent.getStringExtra("flag");
				String status = intent.getStringExtra("status");
				String output1 = intent.getStringExtra("output1");
				String output2 = intent.getStringExtra("output2");
				// Any status other than success, compared without case, dismisses the shared
				// progress dialog and shows the error text. On success only a broadcast whose flag
				// is "splite" is handled, which is the value SplitProcess.sendResultAndKill puts
				// in.
				if (!status.equalsIgnoreCase("success")) {
					AudioFileUtils.progressDialog.dismiss();
					Toast.makeText(context,
							context.getString(R.string.ffmpeg_error_msg),
							Toast.LENGTH_LONG).show();
				} else {
					if (flag.equalsIgnoreCase("splite")) {
						try {
							if (AudioFileUtils.progressDialog != null) {
								AudioFileUtils.progressDialog.dismiss();
							}
							
							// Both output files are scanned and the track list is reloaded so the
							// new parts can appear in the app's list.
							// The screen itself: an activity's receiver hears with the activity as
							// its context on a phone, and the AppCompat dialog needs its theme.
							showSplitDoneDialog(SpliteAudioActivity.this);
							AudioFileUtils.scanMediaFile(output1);
							AudioFileUtils.scanMediaFile(output2);
							AudioFileUtils.trackList = AudioTrack
									.getAllTracks(MainActivity.instance);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

			}
		}
	}

	/**
	 * The dialog cannot be cancelled, so it closes only through ok, handled by ExitDialogListener,
	 * or cancel, handled by DismissDialogListener, and each listener is given this activity.
	 */
	public void showSplitDoneDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("AudioEditor");
		builder.setMessage("Your audio splitted into two parts.Please check in My Studio.");
		builder.setCancelable(false);

		builder.setPositiveButton("ok", new ExitDialogListener(this));
		builder.setNegativeButton("cancel", new DismissDialogListener(this));
		builder.create().show();

	}
}
