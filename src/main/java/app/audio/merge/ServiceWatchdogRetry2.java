/*
 * Monitors a running conversion in an endless loop that ends only when the service's
 * progressTracker reaches state 2. Each pass parses the progress log first. In state 2 it kills
 * workerPid, scans outputPath until two scans succeed, reloads AudioFileUtils.trackList, clears
 * the log, sets state 1, clears outputPath and stops the service. Otherwise it refreshes workerPid
 * from services whose process name contains video_to_mp3_process and sleeps 700 ms. On state 3 it
 * kills that process, sets mp3 as the extension, sets state 2, finishes the progress activity and
 * calls stopSelf, so a later pass performs the cleanup.
 */
package app.audio.merge;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Process;

import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;
import com.elvania.ffmpeg.progressShowActivity;
import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.MainActivity;

import java.util.List;

/**
 * ServiceWatchdogRetry2 Background Task
 */

public class ServiceWatchdogRetry2 implements Runnable {

    public final servicestart service;

    public ServiceWatchdogRetry2(servicestart service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Failures while reading the log are ignored, so the loop keeps polling even
                // before the log file exists.
                servicestart.parseProgress(servicestart.getProgressLogPath());
            } catch (Exception e) {
            }
            if (this.service.progressTracker.getState() == 2) {
                Process.killProcess(this.service.workerPid);
                this.service.passCount = 0;
                int i = 0;
                // Scan the output twice; a failed attempt is retried
                while (i < 2) {
                    try {
                        this.service.scanMediaFile(this.service.outputPath);
                        // i advances only after scanMediaFile returns normally, so a throwing
                        // attempt is repeated. The loop leaves only after two successful scans.
                        i++;
                    } catch (Exception e) {
                    }
                }
                // Unlike in ServiceWatchdog3, this reload and the steps after it sit outside any
                // try. An exception here leaves run before the log is cleared, state 1 is set or
                // stopSelf is called.
                AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                servicestart.clearProgressLog();
                this.service.progressTracker.setState(1);
                this.service.outputPath = null;
                this.service.stopSelf();
                return;
            }
            try {
                this.service.passCount++;
                // The process search starts on the second pass. Each service whose process name
                // contains video_to_mp3_process overwrites workerPid, so the last match is the one
                // kept.
                if (this.service.passCount > 1) {
                    List<ActivityManager.RunningServiceInfo> processes = ((ActivityManager) this.service.getSystemService("activity")).getRunningServices(1000);
                    for (int j = 0; j < processes.size(); j++) {
                        if (processes.get(j).process.contains("video_to_mp3_process")) {
                            this.service.workerPid = processes.get(j).pid;
                        }
                    }
                }
                // The sleep sets the 700 ms poll rate. Exceptions in this block, including
                // interruption, are caught and the loop carries on.
                Thread.sleep(700);
                if (this.service.progressTracker.getState() == 3) {
                    Process.killProcess(this.service.workerPid);
                    this.service.passCount = 0;
                    servicestart.audioExtension = "mp3";
                    // State 2 makes the next pass kill workerPid again, run the two scans and the
                    // cleanup, and then return.
                    this.service.progressTracker.setState(2);
                    ((Activity) progressShowActivity.appContext).finish();
                    this.service.stopSelf();
                }
            } catch (Exception e) {
            }
        }
    }
}
