/*
 * Starts an audio-extraction task chosen by the extension of the video's path. The extension picks
 * one of eight tasks: 3gp uses an AMR-first task, mp4 and m4v go through startConversion, avi
 * produces MP3, mkv, mov and mpeg produce AAC through different tasks, and wmv and asf produce
 * WMA. Each task runs on its own thread with a temp destination from TextBuilder.tempFilePath. An
 * extension outside that list starts nothing. broadcastResultAndKill lets a task report status and
 * codec, then kills the stored pid and stops the service.
 */
package com.elvania.ffmpeg;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.audio.merge.AudioCopyAacFirstTask;
import app.audio.merge.AudioCopyAmrFirstTask;
import app.audio.merge.ExtractAacMp3WavTask;
import app.audio.merge.ExtractAacOrAmrTask;
import app.audio.merge.ExtractAudioMultiCodecTask;
import app.audio.merge.ExtractMp3Task;
import app.audio.merge.ExtractWmaTask;
import app.audio.merge.VideoAudioCopyTask;
import app.common.text.util.TextBuilder;

import java.io.File;
import java.util.List;

public class CheckAudioCodecInsideVideo extends Service {
	/**
	 * Pid of the last running service whose process name contains "video_audio_codec", or 0 if
	 * none matches.
	 */
	public int processId = 0;
	public String format = null;
	public String videoFilePath = null;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int i;
		// find the pid of the process this service runs in
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServices = manager
				.getRunningServices(1000);
		for (i = 0; i < runningServices.size(); i++) {

			if (runningServices.get(i).process
					.contains("video_audio_codec")) {
				processId = runningServices.get(i).pid;

			}
		}

		if (intent != null) {
		videoFilePath = intent.getStringExtra("videopath");
		format = videoFilePath
				.trim()
				.substring(videoFilePath.trim().lastIndexOf(".") + 1,
						videoFilePath.trim().length());
		}

		// Matching ignores case, so "MP4" and "mp4" take the same branch.
		if (format.equalsIgnoreCase("3gp")) {
			String oga = videoFilePath;
			
			String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "amr");
			Runnable videoDecoding = new AudioCopyAmrFirstTask(this, oga,
					destiPath);
			new Thread(videoDecoding).start();
		} else if (format.equalsIgnoreCase("mp4") || format.equalsIgnoreCase("m4v")) {
			String oga = videoFilePath;
			startConversion(oga);
		} else if (format.equalsIgnoreCase("avi")) {
			String oga = videoFilePath;
			String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "mp3");
			Runnable videoDecoding = new ExtractMp3Task(this, oga,
					destiPath);
			new Thread(videoDecoding).start();
		} else if (format.equalsIgnoreCase("mkv")) {
			String oga = videoFilePath;
			String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "aac");
			Runnable videoDecoding = new ExtractAacMp3WavTask(this, oga,
					destiPath);
			new Thread(videoDecoding).start();
		} else if (format.equalsIgnoreCase("mov")) {
			String oga = videoFilePath;
			String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "aac");
			Runnable videoDecoding = new ExtractAacOrAmrTask(this, oga,
					destiPath);
			new Thread(videoDecoding).start();
		} else if (format.equalsIgnoreCase("mpeg")) {
			String oga = videoFilePath;
			String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "aac");
			Runnable videoDecoding = new ExtractAudioMultiCodecTask(this, oga,
					destiPath);
			new Thread(videoDecoding).start();
		} else if (format.equalsIgnoreCase("wmv")) {
			String oga = videoFilePath;
			String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "wma");
			Runnable videoDecoding = new VideoAudioCopyTask(this, oga,
					destiPath);
			new Thread(videoDecoding).start();
		} else if (format.equalsIgnoreCase("asf")) {
			String oga = videoFilePath;
			String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "wma");
			Runnable videoDecoding = new ExtractWmaTask(this, oga,
					destiPath);
			new Thread(videoDecoding).start();
		}
		// Returns START_NOT_STICKY (2).
		return 2;
	}

	// starts extracting the aac audio of an mp4/m4v video
	public final void startConversion(String videoFilePath) {
		String destiPath = TextBuilder.tempFilePath(new StringBuilder(), "", this, "aac");
		Runnable videoDecoding = new AudioCopyAacFirstTask(this, videoFilePath,
				destiPath);
		new Thread(videoDecoding).start();
	}

	/**
	 * Builds "<dir>/<prefix>.<ext>", for example ("clip", "aac") gives
	 * ".../AudioEditor/.Temp/clip.aac". On KitKat and later the directory is always under primary
	 * storage. On older versions SECONDARY_STORAGE is used only when it is set, has at least
	 * 150,000,000 bytes free, and its directory exists or can be created. Otherwise the primary
	 * path is used, for example when only 100,000,000 bytes are free.
	 */
	public String buildTempFilePath(String filePrefix, String fileExtn) {
		File dir = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			dir = new File(TextBuilder.storagePath(new StringBuilder(), "/AudioEditor/.Temp"));
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} else {
			if (System.getenv("SECONDARY_STORAGE") != null) {
				dir = new File(TextBuilder.envPath("SECONDARY_STORAGE", new StringBuilder(), "/AudioEditor/.Temp"));

				long sdAvailSize = new File(System.getenv("SECONDARY_STORAGE"))
						.getFreeSpace();

				// too little free space on the secondary storage: fall back to the default one
				if (sdAvailSize < 150000000L) {
					dir = new File(TextBuilder.storagePath(new StringBuilder(), "/AudioEditor/.Temp"));

					if (!dir.exists()) {
						dir.mkdirs();
					}
				} else {
					if (!dir.exists()) {
						// Creating the directory on secondary storage failed, so the primary path
						// is used instead.
						if (!dir.mkdirs()) {
							dir = new File(TextBuilder.storagePath(new StringBuilder(), "/AudioEditor/.Temp"));

							if (!dir.exists()) {
								dir.mkdirs();
							}
						}
					}
				}
			} else {

				dir = new File(TextBuilder.storagePath(new StringBuilder(), "/AudioEditor/.Temp"));
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
		}
		return dir.getAbsolutePath() + "/" + filePrefix + "." + fileExtn;
	}

	/**
	 * Unlike the audio job services, this broadcast carries the detected codec under "audio_codec"
	 * and no input path.
	 */
	public void broadcastResultAndKill(int id, String action, String status,
			String codec, Context context) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtra("status", status);
		intent.putExtra("audio_codec", codec);
		context.sendBroadcast(intent);
		android.os.Process.killProcess(id);
		Intent i = new Intent(context, CheckAudioCodecInsideVideo.class);
		context.stopService(i);
	}
}
