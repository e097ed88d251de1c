/*
 * Runs one audio "paste" job as a started service. Besides the source path and times, the intent
 * carries a second path, "copy_audiopath", kept in copyAudioPath. The service builds a temp output
 * path prefixed "paste", finds the pid of the "audio_paste_process" process, formats the start and
 * end times, and measures the source duration. It then starts an AudioPasteTask on a new thread
 * with this service. broadcastResultAndKill reports the outcome under the flag "past", then kills
 * the pid and stops the service.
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

import app.audio.merge.AudioPasteTask;
import app.common.text.util.TextBuilder;
import app.ui.handlers.AudioFileUtils;

import java.util.List;

public class AudioPasteProcess extends Service {

	public int processId;
	/**
	 * Path of the second audio taken from the intent's "copy_audiopath" extra. It is null when
	 * that extra is absent.
	 */
	public String copyAudioPath = "";
	/**
	 * Source duration in milliseconds less 500, or 0 if no duration was parsed.
	 */
	public long dstot = 0;
	public long endfin = 0;
	public String tempEndTime = "";
	public String fileExtension = "";
	public String mCurrentPath = "";
	public String tempStartTime = "";
	public long startfin = 0;
	public String duration = null;

	public void terminate() {
		shutdown();
	}

	/**
	 * The flag value is "past", which is what the receiver reads for this job. Only "copy" gets
	 * its own branch there, so this result takes the editor-reopening path.
	 */
	public void broadcastResultAndKill(int id, String action, String status,
			Context context) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("status", status);
		intent.putExtra("input_path", mCurrentPath);
		intent.putExtra("flag", "past");
		Log.e("temp input", "" + mCurrentPath);
		context.sendBroadcast(intent);
		android.os.Process.killProcess(id);
		context.stopService(new Intent(context, AudioPasteProcess.class));
	}

	public void startFlagService(Context context, int flag) {
		Intent intent = new Intent(context, SucessFlagGetService.class);
		intent.putExtra("flag", flag);
		intent.putExtra("intent", "video");
		context.startService(intent);
	}

	public void startWorker(String oga, Context context, String mCurrentPath) {
		new Thread(new AudioPasteTask(this, oga, mCurrentPath, context)).start();
	}

	public void shutdown() {
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {

		return null;
	}

	@Override
	public void onCreate() {

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		final String audioname = intent.getStringExtra("audiopath");
		tempStartTime = intent.getStringExtra("start_time");
		tempEndTime = intent.getStringExtra("end_time");
		copyAudioPath = intent.getStringExtra("copy_audiopath");

		// Output keeps the source extension, with "3gpp" rewritten to "3gp" below.
		fileExtension = audioname
				.trim()
				.substring(audioname.trim().lastIndexOf(".") + 1,
						audioname.trim().length());
		if (fileExtension.equals("3gpp")) {
			fileExtension = null;
			fileExtension = "3gp";
		}

		mCurrentPath = AudioFileUtils.getTempFilePath(
				TextBuilder.begin("paste").append(System.currentTimeMillis()).toString(), fileExtension);

		// find the pid of the process this service runs in
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// processId ends as the pid of the last matching service, or 0 when none matches.
		List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(1000);
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).process.contains("audio_paste_process")) {
				processId = list.get(i).pid;
			}
		}

		// Times are only parsed when a start time was sent. Non-integer strings are truncated, so
		// "2500.9" becomes 2500.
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
			// The end string formats endfin itself, not endfin minus startfin.
			tempEndTime = TextBuilder.begin("")
					.append(AudioFileUtils.formatDuration(endfin)).toString();

		}

		// Everything in the duration lookup is wrapped so that any exception is ignored and the
		// job still starts.
		try {
			MediaMetadataRetriever retri = new MediaMetadataRetriever();
			try {
				retri.setDataSource(audioname);
				duration = retri
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			} finally {
				retri.release();
			}

			// Fallback when the metadata has no duration: the source is played at zero volume and
			// the player is asked for its length, then released in finally.
			if (duration == null) {
				MediaPlayer player = new MediaPlayer();
				try {
					player.setDataSource(audioname);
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
			// For example, a duration of "240000" gives a formatted duration and dstot of 239500.
			// A decimal string goes through Double and is truncated first.
			try {
				dstot = Long.parseLong(duration);
				duration = "" + AudioFileUtils.formatDuration(dstot);
				dstot = dstot - 500;
			} catch (NumberFormatException e) {
				dstot = (long) Double.parseDouble(duration);
				duration = AudioFileUtils.formatDuration(dstot) + "";
				dstot = dstot - 500;
			}

		} catch (Exception e) {
		}

		startWorker(audioname, this, mCurrentPath);
		return START_NOT_STICKY;
	}

}
