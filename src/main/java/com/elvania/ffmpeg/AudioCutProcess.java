/*
 * Runs one audio "cut" job as a started service. It reads the source path and optional start and
 * end times, builds a temp output path prefixed "cuttest", finds the pid of the
 * "audio_cut_process" process, and formats both times. It also measures the source's duration,
 * first through MediaMetadataRetriever and then through a muted MediaPlayer, and keeps both a
 * formatted string and a trimmed millisecond value. Finally it starts an AudioCutRunnable on a new
 * thread with this service. broadcastResultAndKill reports the outcome with the flag "cut", then
 * kills the pid and stops the service.
 */
package com.elvania.ffmpeg;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import app.audio.merge.AudioCutRunnable;
import app.common.text.util.TextBuilder;
import app.ui.handlers.AudioFileUtils;

import java.util.List;

public class AudioCutProcess extends Service {

	public int processId;
	/**
	 * Source duration in milliseconds minus 500. It stays 0 when the lookup fails before parsing.
	 */
	public long dstot = 0;
	public long endfin = 0;
	public String tempEndTime = "";
	public String fileExtension = "";
	public String mCurrentPath = "";
	public String tempStartTime = "";
	public long startfin = 0;
	/**
	 * Formatted source duration, or null when neither lookup produced a value.
	 */
	public String duration = null;

	public void terminate() {
		shutdown();
	}

	/**
	 * Sends status, flag "cut" and the temp path, then kills the given pid and stops this service.
	 */
	public void broadcastResultAndKill(int id, String action, String status,
			Context context) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("status", status);
		intent.putExtra("flag", "cut");
		intent.putExtra("input_path", mCurrentPath);

		Log.e("temp input", "" + mCurrentPath);
		context.sendBroadcast(intent);
		android.os.Process.killProcess(id);
		context.stopService(new Intent(context, AudioCutProcess.class));
	}

	public void startFlagService(Context context, int flag) {
		Intent intent = new Intent(context, SucessFlagGetService.class);
		intent.putExtra("flag", flag);
		intent.putExtra("intent", "video");
		context.startService(intent);
	}

	public void startWorker(String oga, Context context, String mCurrentPath) {
		new Thread(new AudioCutRunnable(this, oga, mCurrentPath, context))
				.start();
	}

	public void shutdown() {
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {

		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		final String audioname = intent.getStringExtra("audiopath");
		tempStartTime = intent.getStringExtra("start_time");
		tempEndTime = intent.getStringExtra("end_time");

		fileExtension = audioname
				.trim()
				.substring(audioname.trim().lastIndexOf(".") + 1,
						audioname.trim().length());
		if (fileExtension.equals("3gpp")) {
			fileExtension = null;
			fileExtension = "3gp";
		}

		mCurrentPath = AudioFileUtils.getTempFilePath(
				TextBuilder.begin("cuttest").append(System.currentTimeMillis()).toString(), fileExtension);

		// find the pid of the process this service runs in
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(1000);
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).process.contains("audio_cut_process")) {
				processId = list.get(i).pid;
			}
		}

		// Parses both times as whole numbers, falling back to a truncated Double for decimal
		// strings.
		if (tempStartTime != null) {
			try {
				startfin = Long.parseLong(tempStartTime);
			} catch (NumberFormatException e) {
				startfin = (long) Double.parseDouble(tempStartTime);
			}
			try {
				endfin = Long.parseLong(tempEndTime);
			} catch (NumberFormatException e) {
				endfin = (long) Double.parseDouble(tempEndTime);
			}

		}

		if (tempStartTime != null) {
			tempStartTime = TextBuilder.begin("")
					.append(AudioFileUtils.formatDuration(startfin)).toString();
			// Unlike the copy job, the end string is the end time itself, so end 5000 formats
			// 5000, not the span.
			tempEndTime = TextBuilder.begin("")
					.append(AudioFileUtils.formatDuration(endfin)).toString();
		}

		// Any failure in the duration lookup is swallowed. The worker below still starts with
		// whatever duration and dstot were set before the failure.
		try {
			MediaMetadataRetriever retri = new MediaMetadataRetriever();
			try {
				retri.setDataSource(audioname);
				duration = retri
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			} finally {
				// The retriever is released in finally, so it is freed even when setDataSource
				// throws.
				retri.release();
			}

			// extractMetadata returns null when the container has no duration entry. In that case
			// the file is prepared and played muted just long enough to ask the player for its
			// duration.
			if (duration == null) {
				MediaPlayer player = new MediaPlayer();
				try {
					player.setDataSource(audioname);
					player.prepare();
					player.setVolume(0, 0);
					player.start();
					int dur = player.getDuration();
					duration = "" + dur;
					player.stop();
				} finally {
					player.release();
				}
			}
			try {
				// Worked example: "183000" parses to 183000, is formatted into duration, and dstot
				// becomes 182500. A string such as "183000.0" fails parseLong and takes the Double
				// path to the same numbers.
				dstot = Long.parseLong(duration);
				duration = "" + AudioFileUtils.formatDuration(dstot);
				dstot = dstot - 500;
			} catch (NumberFormatException e) {
				dstot = (long) Double.parseDouble(duration);
				duration = "" + AudioFileUtils.formatDuration(dstot);
				dstot = dstot - 500;
			}

		} catch (Exception e) {
		}

		// The worker is started whether or not a duration was found.
		startWorker(audioname, this, mCurrentPath);

		return START_NOT_STICKY;
	}

}
