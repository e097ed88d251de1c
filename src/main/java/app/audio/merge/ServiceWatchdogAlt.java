/*
 * Background loop for the servicestart service that follows a merge in a worker process and cleans
 * up when it stops. Each pass parses the progress log, then reads progressTracker's state. State 2
 * means kill the worker, scan the output file, clear the progress and merge logs, reset state to
 * 1, reload the track list and stop the service. State 3 is checked every 100 ms and kills the
 * worker before moving the state to 2.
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

public class ServiceWatchdogAlt implements Runnable {

    public final servicestart service;

    public ServiceWatchdogAlt(servicestart service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (true) {
            try {
                servicestart.parseProgress(servicestart.getProgressLogPath());
            } catch (Exception ignore) {
            }

            int state = service.progressTracker.getState();
            int i = 0;
            if (state == 2) {
                Process.killProcess(service.workerPid);
                service.passCount = 0;
                // The counter advances only after a scan returns without an exception, so exactly
                // four successful scans of outputPath happen before it is set to null.
                while (i < 4) {
                    try {
                        service.scanMediaFile(service.outputPath);
                        i++;
                    } catch (Exception ignore) {
                    }
                }
                servicestart.clearProgressLog();
                service.progressTracker.setState(1);
                service.outputPath = null;
                servicestart.clearMergeLog();
                // The track list reload has its own catch, so a failure here still lets stopSelf
                // run and the loop return.
                try {
                    AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                } catch (Exception ignore) {
                }
                service.stopSelf();
                return;
            }

            try {
                service.passCount++;
                // The pid lookup starts on the second pass. The last service whose process name
                // contains service2 wins, and if none matches, the old workerPid is kept.
                if (service.passCount > 1) {
                    // Find the pid of the worker process
                    List<ActivityManager.RunningServiceInfo> procs = ((ActivityManager) service.getSystemService("activity"))
                            .getRunningServices(1000);
                    for (int j = 0; j < procs.size(); j++) {
                        if (procs.get(j).process.contains("service2")) {
                            service.workerPid = procs.get(j).pid;
                        }
                    }
                }
                Thread.sleep(100L);

                int st = service.progressTracker.getState();
                if (st == 3) {
                    Process.killProcess(service.workerPid);
                    service.passCount = 0;
                    servicestart.audioExtension = "mp3";
                    // Setting state 2 instead of returning hands cleanup to the next pass, which
                    // sees state 2, runs the branch above and ends the loop.
                    service.progressTracker.setState(2);
                    ((Activity) progressShowActivity.appContext).finish();
                    service.stopSelf();
                }
            } catch (Exception ignore) {
            }
        }
    }
}
