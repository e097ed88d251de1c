/*
 * Background loop that tracks a merge running in a worker process for the servicestart service and
 * shuts things down when it ends. Each pass parses the progress log and branches on
 * progressTracker's state. On state 2 it kills the worker and scans the output file with a track
 * list reload after each scan, then resets state to 1 and stops the service. Otherwise it finds
 * the worker pid, sleeps 100 ms, and on state 3 kills the worker and sets state 2.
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

public class ServiceWatchdogRetry implements Runnable {

    public final servicestart serviceInstance;

    public ServiceWatchdogRetry(servicestart service) {
        this.serviceInstance = service;
    }

    @Override
    public void run() {
        while (true) {
            try {
                servicestart.parseProgress(servicestart.getProgressLogPath());
            } catch (Exception ignore) {
            }

            int tracker = serviceInstance.progressTracker.getState();
            int i = 0;
            if (tracker == 2) {
                Process.killProcess(serviceInstance.workerPid);
                serviceInstance.passCount = 0;
                // i advances only when both the scan and the track list reload return normally, so
                // four full successes are needed before leaving. Each failed attempt is simply
                // retried.
                while (i < 4) {
                    try {
                        serviceInstance.scanMediaFile(serviceInstance.outputPath);
                        AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                        i++;
                    } catch (Exception ignore) {
                    }
                }
                // Reloaded once more outside the try, so an exception here escapes run() before
                // the log is cleared or the service stopped.
                AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                servicestart.clearProgressLog();
                serviceInstance.progressTracker.setState(1);
                serviceInstance.outputPath = null;
                serviceInstance.stopSelf();
                return;
            }

            try {
                serviceInstance.passCount++;
                // From the second pass on, workerPid becomes the pid of the last running service
                // whose process name contains service3. With no match it keeps its earlier value.
                if (serviceInstance.passCount > 1) {
                    // Find the pid of the worker process
                    List<ActivityManager.RunningServiceInfo> procs = ((ActivityManager) serviceInstance.getSystemService("activity"))
                            .getRunningServices(1000);
                    for (int j = 0; j < procs.size(); j++) {
                        if (procs.get(j).process.contains("service3")) {
                            serviceInstance.workerPid = procs.get(j).pid;
                        }
                    }
                }
                Thread.sleep(100L);

                int state = serviceInstance.progressTracker.getState();
                if (state == 3) {
                    Process.killProcess(serviceInstance.workerPid);
                    serviceInstance.passCount = 0;
                    servicestart.audioExtension = "mp3";
                    // State 2 is set rather than returning, so the next pass parses the log again,
                    // takes the state 2 branch, does the cleanup and exits.
                    serviceInstance.progressTracker.setState(2);
                    ((Activity) progressShowActivity.appContext).finish();
                    serviceInstance.stopSelf();
                }
            } catch (Exception ignore) {
            }
        }
    }
}
