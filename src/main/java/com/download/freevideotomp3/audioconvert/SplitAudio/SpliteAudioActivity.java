package com.download.freevideotomp3.audioconvert.SplitAudio;

import a.b.j.a.l;
import a.b.j.a.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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

/**
 * Screen that plays the chosen file, lets the user pick a split point and starts the split.
 */
public class SpliteAudioActivity extends m {

	public SeekBar player_seek, set_split_time;
	public ImageView play_pause, albumArtImage,doneBtn;
	public TextView timeTxt, startTimeTxt, endTimeTxt;
	public String audioPath;
	public MediaPlayer player;
	public Handler handler = new Handler();
	public Runnable runnable = new ActivityRefresher(this);
	public SpliteResultReceiver resultreceiver;
	public Toolbar toolbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_audio);
		AdManager.refreshBanner(SpliteAudioActivity.this, 130, true, ("split_Activity"));

		play_pause = (ImageView) findViewById(R.id.play_pause);
		player_seek = (SeekBar) findViewById(R.id.player_seek);
		startTimeTxt = (TextView) findViewById(R.id.splite_plstartime);
		endTimeTxt = (TextView) findViewById(R.id.splite_plendtime);
		set_split_time = (SeekBar) findViewById(R.id.set_splite_durstion);
		timeTxt = (TextView) findViewById(R.id.splite_time_txt);
		RelativeLayout playerContRel = (RelativeLayout) findViewById(R.id.player_cont_rel);
		albumArtImage = (ImageView) findViewById(R.id.albume_art_img);
		doneBtn = (ImageView) findViewById(R.id.splite_done);
		audioPath = getIntent().getStringExtra("path");

		// Playback starts as soon as the screen opens. If preparing throws IOException, the seek
		// bars and end time are left unset.
		player = new MediaPlayer();
		try {
			player.setDataSource(audioPath);
			player.prepare();
			player.start();
			player_seek.setMax(player.getDuration());
			endTimeTxt.setText(AudioUtils.formatTime(player
					.getDuration()));
			set_split_time.setMax(player.getDuration());
			// The split point starts at half the length, so a 240000 ms track starts at 120000.
			set_split_time.setProgress(player.getDuration() / 2);
			timeTxt.setText(AudioUtils.formatTime(set_split_time
					.getProgress()));
			updateProgress();
		} catch (IOException e) {
			e.printStackTrace();
		}
		player.setOnCompletionListener(new CompletionResetListener(this));
		// Falls back to the default image when there is no embedded picture or it cannot be
		// decoded. Only IllegalArgumentException from the retriever is caught.
		if (audioPath != null) {
			try {
				MediaMetadataRetriever mAlbmumArtRetrive = new MediaMetadataRetriever();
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
				
			}
		}
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		a(toolbar);
		o().c(true);

		o().a("Audio Split");
		toolbar.setNavigationOnClickListener(new StopClickListener(this));

		
		doneBtn.setOnClickListener(new SplitClickListener(this));
		set_split_time.setOnSeekBarChangeListener(new SeekTimeListener(this));
		player_seek.setOnSeekBarChangeListener(new SeekListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The player is stopped and released whether or not it is playing. Errors, such as calling
		// stop in a state that does not allow it, are only logged.
		try {
			if (player != null)
				if (player.isPlaying()) {
					player.stop();
					player.release();
				} else {
					player.stop();
					player.release();
				}
		} catch (Exception er) {
			er.printStackTrace();
		}
		// Removing the callbacks stops the 500 ms progress polling once the player is released.
		handler.removeCallbacks(runnable);
	}

	public void playPauseSong(View v) {
		if (player == null)
			return;
		if (player.isPlaying()) {
			player.pause();
			play_pause.setBackgroundResource(R.drawable.play_button);
		} else {
			player.start();
			play_pause.setBackgroundResource(R.drawable.two_lines);
			updateProgress();
		}

	}

	public void minusSpliteTime(View v) {
		// Steps back one second, clamped at 0. Playback is paused and the player seeks to the new
		// point so the preview matches it.
		int newProgress = set_split_time.getProgress() - 1000;
		if (newProgress < 0) {
			newProgress = 0;
		}
		if (player.isPlaying()) {
			player.pause();
			play_pause.setBackgroundResource(R.drawable.play_button);
		}
		set_split_time.setProgress(newProgress);
		player.seekTo(newProgress);
		timeTxt.setText(AudioUtils.formatTime(newProgress));

	}

	public void plusSpliteTime(View v) {
		// Steps forward one second, clamped at the track's duration.
		int newProgress = set_split_time.getProgress() + 1000;
		if (newProgress >= player.getDuration()) {
			newProgress = player.getDuration();
		}
		if (player.isPlaying()) {
			player.pause();
			play_pause.setBackgroundResource(R.drawable.play_button);
		}
		set_split_time.setProgress(newProgress);
		player.seekTo(newProgress);
		timeTxt.setText(AudioUtils.formatTime(newProgress));
	}

	public void updateProgress() {
		// Reposts the refresher after 500 ms only while the position has not passed the duration.
		if (player.getCurrentPosition() <= player.getDuration()) {
			player_seek.setProgress(player.getCurrentPosition());
			handler.postDelayed(runnable, 500);
			startTimeTxt.setText(AudioUtils.formatTime(player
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
		try {
			// unregisterReceiver throws if the receiver was never registered; that is caught and
			// logged.
			unregisterReceiver(resultreceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class SpliteResultReceiver extends BroadcastReceiver {
		public int flag1 = 0;

		SpliteResultReceiver() {

		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// flag1 makes this receiver act on its first broadcast only; later ones are ignored.
			if (flag1 == 0) {
				flag1++;
				String flag = intent.getStringExtra("flag");
				String status = intent.getStringExtra("status");
				String output1 = intent.getStringExtra("output1");
				String output2 = intent.getStringExtra("output2");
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
							showSplitDoneDialog(context);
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

	public void showSplitDoneDialog(Context context) {
		l.a_2 builder = new l.a_2(context);
		builder.a_5.f = "AudioEditor";
		builder.a_5.h = "Your audio splitted into two parts.Please check in My Studio.";
		builder.a_5.r = false;

		builder.a_5.i = ("ok");
		builder.a_5.k = new ExitDialogListener(this);
		builder.a_5.l = ("cancel");
		builder.a_5.n = new DismissDialogListener(this);
		builder.a().show();

	}
}
