package app.audio.merge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.elvania.ffmpeg.progressShowActivity;
import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.MainActivity;

import java.util.List;

import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;

/**
 * Service Watchdog Runnable
 * Monitors the progress of the conversion process and kills the process if finished.
 */
public class ServiceWatchdog implements Runnable {

    /**
     * The service whose status, pid and output fields this loop reads and resets.
     */
    public final servicestart service;

    public ServiceWatchdog(servicestart serviceStart) {
        this.service = serviceStart;
    }

    @Override
    public void run() {
        // The loop ends only through the break in the status-2 branch; every exception is
        // swallowed, so polling continues.
        while (true) {
            try {
                // Parse progress from log
                servicestart.parseProgress(servicestart.getProgressLogPath());
            } catch (Exception ignored) {
            }

            // Status 2: clean up and stop the service
            if (service.progressTracker.getState() == 2) {
                // Kill the worker service process
                android.os.Process.killProcess(service.workerPid);
                service.passCount = 0;
                
                // Run the media scan four times, retrying failed attempts
                int i = 0;
                while (i < 4) {
                    try {
                        service.scanMediaFile(service.outputPath);
                        i++;
                    } catch (Exception ignored) {
                    }
                }
                
                // Refresh track list
                AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                
                // Clear log and reset status
                servicestart.clearProgressLog();
                service.progressTracker.setState(1);
                // outputPath is cleared only after the scans above have read it.
                service.outputPath = null;
                service.stopSelf();
                break;
            }

            try {
                // The pid lookup runs from the second pass after each reset of passCount. The
                // last matching "service4" entry wins, because the scan does not stop at the first
                // match.
                service.passCount++;
                
                // Remember the pid of the "service4" process
                if (service.passCount > 1) {
                    ActivityManager manager = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                    // At most 1000 running services are examined.
                    List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(1000);
                    for (int i = 0; i < runningServices.size(); i++) {
                        if (runningServices.get(i).process.contains("service4")) {
                            service.workerPid = runningServices.get(i).pid;
                        }
                    }
                }
                
                // 700 ms pause between passes; an interruption lands in the catch and the loop
                // goes on.
                Thread.sleep(700);
                
                // Status 3: kill the worker process, finish the progress screen and switch to status 2
                if (service.progressTracker.getState() == 3) {
                    android.os.Process.killProcess(service.workerPid);
                    service.passCount = 0;
                    servicestart.audioExtension = "mp3";
                    // Setting status 2 makes the next pass run the scan, track refresh and log
                    // clear in the branch above.
                    service.progressTracker.setState(2);
                    ((Activity) progressShowActivity.appContext).finish();
                    service.stopSelf();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
