/*
 * Handles the result broadcasts of the audio jobs, which carry "status", "flag" and "input_path".
 * A status other than "success" dismisses the shared progress dialog and shows an error toast. A
 * successful "copy" records the output as AudioFileUtils.lastPath and scans it. Any other
 * successful flag scans the file, finishes the open editor and reopens an editor on the new file.
 * The editor is chosen by whether the file extension is "wav".
 */
package com.elvania.ffmpeg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class AudioCutBroadcastRecever extends BroadcastReceiver {

	public static int receiveGuard;

	@Override
	public void onReceive(Context context, Intent intent) {
		// receiveGuard is a static gate. Only one broadcast is handled while it stays non-zero, and this
		// class never resets it.
		if (receiveGuard == 0) {
			receiveGuard++;
			String flag = intent.getStringExtra("flag");
			String status = intent.getStringExtra("status");
			final String mCurrentPath = intent.getStringExtra("input_path");
			// Same last-dot extension rule the services use, so "cut123.wav" gives "wav".
			String extension = mCurrentPath
					.trim()
					.substring(mCurrentPath.trim().lastIndexOf(".") + 1,
							mCurrentPath.trim().length());
			// The comparison ignores case. Any status other than "success", including "failure" or
			// an empty string, takes the error branch.
			if (!status.equalsIgnoreCase("success")) {
				AudioFileUtils.progressDialog.dismiss();
				Toast.makeText(context,
						context.getString(R.string.ffmpeg_error_msg),
						Toast.LENGTH_LONG).show();
			} else if (flag.equalsIgnoreCase("copy")) {
				try {
					if (AudioFileUtils.progressDialog != null) {
						AudioFileUtils.progressDialog.dismiss();
					}
					// lastPath is set before the scan, so it is recorded even if the scan throws.
					AudioFileUtils.lastPath = mCurrentPath;
					AudioFileUtils.scanMediaFile(mCurrentPath);
				} catch (Exception e) {

				}
			} else {
				try {
					AudioFileUtils.scanMediaFile(mCurrentPath);
				} catch (Exception e) {

				}

				try {
					Intent editintent;
					// WAV output goes to the wave2 editor and every other extension goes to the
					// waveformseekbar editor. The running instance is finished before a fresh one
					// is started.
					if (extension.equals("wav")) {
						RingdroidEditActivity.instance.finish();
						editintent = new Intent(context,
								RingdroidEditActivity.class);
						editintent.putExtra("song_path", mCurrentPath);
						// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
						// receiver context, not from an activity.
						editintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else {
						com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity.instance
								.finish();
						editintent = new Intent(
								context,
								com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity.class);
						editintent.putExtra("song_path", mCurrentPath);
						editintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(editintent);
					// If anything above throws, such as an editor instance being null, the stack
					// trace is printed and the dialog is not dismissed here.
					AudioFileUtils.progressDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
