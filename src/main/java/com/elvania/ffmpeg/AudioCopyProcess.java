/*
 * Runs one audio "copy" job as a started service. onStartCommand reads the source path and
 * optional start and end times from the intent, builds a temporary output path that keeps the
 * source extension, and looks up the pid of the process whose name contains "audio_copy_process".
 * It then turns the times into formatted strings and starts an AudioCutTask on a new thread,
 * passing this service as the first argument. broadcastResultAndKill sends the outcome with the
 * temp path and the flag "copy", then kills the given pid and stops the service.
 */
package com.elvania.ffmpeg;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.audio.merge.AudioCutTask;
import app.common.text.util.TextBuilder;
import app.ui.handlers.AudioFileUtils;

import java.util.List;

public class AudioCopyProcess extends Service {

	public int processId;
	public long endfin = 0;
	public String tempEndTime = "";
	public String fileExtension = "";
	public String mCurrentPath = "";
	public String tempStartTime = "";
	public long startfin = 0;

	public void terminate() {
		shutdown();
	}

	/**
	 * The broadcast goes out before killProcess, so the receiver still gets the result even when
	 * id is the pid of the calling process.
	 */
	public void broadcastResultAndKill(int id, String action, String status,
			Context context) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("status", status);
		intent.putExtra("input_path", mCurrentPath);
		intent.putExtra("flag", "copy");
		Log.e("temp input", "" + mCurrentPath);
		context.sendBroadcast(intent);
		android.os.Process.killProcess(id);
		context.stopService(new Intent(context, AudioCopyProcess.class));
	}

	/**
	 * Starts SucessFlagGetService with the caller's numeric flag and the fixed label "video".
	 */
	public void startFlagService(Context context, int flag) {
		Intent intent = new Intent(context, SucessFlagGetService.class);
		intent.putExtra("flag", flag);
		intent.putExtra("intent", "video");
		context.startService(intent);
	}

	public void startWorker(String oga, Context context, String mCurrentPath) {
		new Thread(new AudioCutTask(this, oga, mCurrentPath, context)).start();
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

		// Takes the text after the last dot of the trimmed path, so "song.mp3" gives "mp3". With
		// no dot, lastIndexOf returns -1 and the whole path becomes the extension.
		fileExtension = audioname
				.trim()
				.substring(audioname.trim().lastIndexOf(".") + 1,
						audioname.trim().length());
		// A ".3gpp" source is written to a ".3gp" temp file.
		if (fileExtension.equals("3gpp")) {
			fileExtension = null;
			fileExtension = "3gp";
		}

		mCurrentPath = AudioFileUtils.getTempFilePath(
				TextBuilder.begin("copy").append(System.currentTimeMillis()).toString(), fileExtension);

		// find the pid of the process this service runs in
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// If several services match, the last one in the list wins. If none match, processId keeps
		// its default of 0.
		List<ActivityManager.RunningServiceInfo> list = manager.getRunningServices(1000);
		for (int i = 0; i < list.size(); i++) {

			if (list.get(i).process.contains("audio_copy_process")) {
				processId = list.get(i).pid;
			}
		}
		// Each time is parsed as a whole number first. A decimal string such as "1500.7" falls
		// back to Double and is truncated to 1500.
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
			// Here the end string becomes the length of the span, not the end point: start 2000
			// and end 5000 format 3000.
			tempEndTime = TextBuilder.begin("")
					.append(AudioFileUtils.formatDuration(endfin - startfin)).toString();
		}

		// The worker starts only after every field above is set.
		startWorker(audioname, this, mCurrentPath);
		return START_NOT_STICKY;
	}

}
