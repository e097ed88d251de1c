/*
 * Applies new tags to an audio file in the background. It reads the tag fields and the input and
 * output paths from the intent, and measures the input's duration through MediaMetadataRetriever,
 * falling back to a muted MediaPlayer. It then starts progressService with that duration as
 * "totaltime". Last, it starts a ChangeMetaDataTask thread that gets the log path from
 * servicestart.getProgressLogPath() together with all the tag values.
 */
package com.elvania.ffmpeg;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.IBinder;

import app.audio.merge.ChangeMetaDataTask;

public class ChangeAudioMetaData extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String albumName = intent.getStringExtra("albumname");
		String title = intent.getStringExtra("title");
		String artistName = intent.getStringExtra("artistname");
		String audiopath = intent.getStringExtra("audiopath");
		String outputAudiopath = intent.getStringExtra("outputpath");
		String imageUrl = intent.getStringExtra("imageurl");
		String composer = intent.getStringExtra("composer");
		String geners = intent.getStringExtra("genere");
		String year = intent.getStringExtra("year");
		String track = intent.getStringExtra("track");
		String disk = intent.getStringExtra("disk");

		// Stays null if both duration lookups fail, and is then passed to progressService as null.
		String duration = null;
		try {
			MediaMetadataRetriever retri = new MediaMetadataRetriever();
			try {
				retri.setDataSource(audiopath);
				duration = retri
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			} finally {
				retri.release();
			}

			if (duration == null) {
				MediaPlayer player = new MediaPlayer();
				try {
					player.setDataSource(audiopath);
					player.prepare();
					player.setVolume(0, 0);
					player.start();
					int dur = player.getDuration();
					duration = dur + "";
					player.stop();
				} finally {
					player.release();
				}
			}
		} catch (Exception e) {
		}

		Intent intent_sucess1 = new Intent(this, progressService.class);
		// Unlike the cut and paste jobs, the duration is sent as a raw millisecond string, not
		// formatted.
		intent_sucess1.putExtra("totaltime", duration);
		startService(intent_sucess1);

		final String logName = servicestart.getProgressLogPath();

		Runnable videoDecoding = new ChangeMetaDataTask(logName, audiopath,
				imageUrl, title, artistName, albumName, geners, composer, year,
				track, disk, outputAudiopath, this);

		Thread thread = new Thread(videoDecoding);
		thread.start();

		// 2 is START_NOT_STICKY, so the service is not recreated after the process is killed.
		return 2;
	}

	/**
	 * Static, so the task can call it with any context. It labels the flag "audio" rather than
	 * "video".
	 */
	public static void startFlagService(Context context, int flag) {
		Intent intent = new Intent(context, SucessFlagGetService.class);
		intent.putExtra("flag", flag);
		intent.putExtra("intent", "audio");
		context.startService(intent);
	}

	public void terminate() {
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
