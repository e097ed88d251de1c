/*
 * Runs the split of one audio file in the background: it reads the input path, start and end times
 * and song name from the start intent, derives the extension and the track duration, then passes
 * itself to a SplitRunnable on a new thread. Because the service object itself is handed over, its
 * public fields are state shared with that thread. onStartCommand fills those fields before
 * startSplitting is called at its end. sendResultAndKill broadcasts firstOutput and secondOutput
 * under the given action, kills the given process and stops the service.
 */
package com.download.freevideotomp3.audioconvert.SplitAudio;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.common.text.util.TextBuilder;
import app.ui.handlers.AudioFileUtils;
import app.split.ScanCompletedListener;
import app.split.SplitRunnable;

import com.download.freevideotomp3.audioconvert.MainActivity;

import java.io.File;
import java.util.List;

public class SplitProcess extends Service {
	public String startTime = "";
	public String endTime = "";
	public long startMs=0;
	public long endMs = 0;
	public long durationMs = 0;
	public String songName = "";
	public String extension = "";
	/**
	 * Paths of the two parts; nothing here assigns them, so they stay null unless set from
	 * outside, and sendResultAndKill sends them as they are.
	 */
	public String firstOutput=null,secondOutput=null;
	/**
	 * First holds the raw duration string from metadata or the player, then its formatted form.
	 */
	public String durationText=null;
	
	public void fineshService() {
		stopSelf();
	}
	
	/*
	 * Output Path of Splited Audio
	 */
	public static String buildOutputPath(String songname, String extension) {
		// Before API 19 with SECONDARY_STORAGE set, that volume is preferred unless it has under
		// 150000000 bytes free or its folder cannot be created; in every other case the folder
		// built by TextBuilder.appendTo is used.
		File file = null;
		if (Build.VERSION.SDK_INT >= 19) {
			file = new  File(TextBuilder.appendTo(new StringBuilder(), "/AudioEditor/Splitted"));

			if (!file.exists())
				file.mkdirs();

		} else {
			if (System.getenv("SECONDARY_STORAGE") != null) {
				file = new  File(TextBuilder.appendEnvTo("SECONDARY_STORAGE", new StringBuilder(),
						"/AudioEditor/Splitted"));
				File file2 = new  File(System.getenv("SECONDARY_STORAGE"));
				long freespace = file2.getFreeSpace();
				if (freespace < 150000000) {

					file = new  File(TextBuilder.appendTo(new StringBuilder(),
							"/AudioEditor/Splitted"));
					if (!file.exists())
						file.mkdirs();

				} else {
					if (!file.exists())
						if (!file.mkdirs()) {

							file = new  File(TextBuilder.appendTo(
									new StringBuilder(), "/AudioEditor/Splitted"));
							if (!file.exists())
								file.mkdirs();
						}

				}

			} else {

				file = new  File(TextBuilder.appendTo(new StringBuilder(),
						"/AudioEditor/Splitted"));
				if (!file.exists())
					file.mkdirs();

			}
		}

		// For example, songname "track_1" and extension "mp3" give the folder path plus
		// "/track_1.mp3"; only the folder is created here, not the file.
		return file.getAbsolutePath() + "/" + songname + "." + extension;
	}

	@Override
	public IBinder onBind(Intent intent) {
		
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String inputPath = intent.getStringExtra("audiopath");
		startTime = intent.getStringExtra("start_time");
		endTime = intent.getStringExtra("end_time");
		songName = intent.getStringExtra("songname");
		Log.e("Splite start time", TextBuilder.startWith("").append(startTime).toString());
		Log.e("Splite endtime time", ""+endTime);
		Log.e("Splite input_path time", ""+inputPath);
		// Takes everything after the last dot of the trimmed path, so "/music/a.b.mp3" gives
		// "mp3"; with no dot lastIndexOf returns -1 and the whole trimmed path is returned.
		extension = inputPath.trim().substring(inputPath.trim().lastIndexOf(".") + 1,
				inputPath.trim().length());
		if (extension.equals("3gpp")) {
			extension = null;
			extension = "3gp";
		}
		ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Keeps the pid of the last running service, among up to 1000, whose process name contains
		// audio_split_process; with no match pid keeps its old value, 0 at first.
		List<ActivityManager.RunningServiceInfo> pid = actManager.getRunningServices(1000);

		for (int i = 0; i < pid.size(); i++) {
			if (pid.get(i).process.contains("audio_split_process")) {
				int p_id = pid.get(i).pid;
				this.pid = p_id;
			}
		}

		// endTime is parsed only when startTime is present. A value that is not a whole number is
		// parsed as a double and truncated, so "1500.7" becomes 1500, before both strings are
		// replaced by their formatted text.
		if (startTime != null) {

			try {
				startMs = Long.parseLong(startTime);
			} catch (NumberFormatException ex) {
				startMs = (long) Double.parseDouble(startTime);
			}
			try {
				endMs = Long.parseLong(endTime);
			} catch (NumberFormatException ex) {
				endMs = (long) Double.parseDouble(endTime);
			}
			startTime = TextBuilder.startWith("").append(AudioFileUtils.formatDuration(startMs)).toString();
			endTime = TextBuilder.startWith("").append(AudioFileUtils.formatDuration(endMs)).toString();
		}

		// If metadata has no duration, the file is prepared and started muted in a MediaPlayer
		// just to read getDuration. Any exception here is swallowed, leaving the duration fields
		// unchanged.
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(inputPath);
				durationText = retriever
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			} finally {
				retriever.release();
			}
			if (durationText == null) {
				MediaPlayer mp = new MediaPlayer();
				try {
					mp.setDataSource(inputPath);
					mp.prepare();
					mp.setVolume(0, 0);
					mp.start();

					durationText = ""+mp.getDuration();
					mp.stop();
				} finally {
					mp.release();
				}

			}
			try {
				durationMs = Long.parseLong(durationText);
				durationText = ""+AudioFileUtils.formatDuration(durationMs);
				// The stored duration is 500 less than the reported one, so 180000 becomes 179500,
				// while durationText still shows the full value.
				durationMs -=500;
	
				
			} catch (NumberFormatException ex) {
				durationMs = (long) Double.parseDouble(durationText);
				durationText = ""+AudioFileUtils.formatDuration(durationMs);
				durationMs -=500;
		
			}
		} catch (Exception e) {

		}
		
		// The thread starts even when the duration lookup failed.
		startSplitting(inputPath,this);
		return Service.START_NOT_STICKY;
	}
	
	/*
	 * Starts the split work on a separate thread
	 */
	public void startSplitting(final String inputPath, final Context context) {
		Log.e("Splite", "calling");
		new Thread(new SplitRunnable(this, inputPath, context)).start();
	}
	/*
	 * Calls fineshService on this service
	 */
	public void stopSplitting() {
		fineshService();
	}
	/*
	 * Sends the split result as a broadcast, kills the given process and stops the service
	 */
	public void sendResultAndKill(int pid, String flag, String status, Context context) {
		Intent intent = new Intent();
		intent.setAction(flag);
		intent.putExtra("status", status);
		intent.putExtra("flag", "splite");
		intent.putExtra("output1", firstOutput);
		intent.putExtra("output2", secondOutput);
		context.sendBroadcast(intent);
		android.os.Process.killProcess(pid);
		// The broadcast goes out before the kill, so the receiver gets the outputs and status
		// first.
		context.stopService(new Intent(context, SplitProcess.class));
	}
	/*
	 * Scans a newly created media file
	 */
	public void scanMediaFile(String filePath) {
		try {
			String[] paths = new String[] { filePath.trim() };
			// MainActivity.instance serves as the scan context and ScanCompletedListener gets this
			// service; any exception, including a null filePath, is ignored.
			MediaScannerConnection.scanFile(MainActivity.instance, paths, null,
					new ScanCompletedListener(this));
		} catch (Exception e) {
		}
	}
	public int pid;
}
