/*
 * Watches a running conversion from an endless loop that returns only when the service's
 * progressTracker is in state 2. Each pass parses the progress log first. In state 2 it kills the
 * process with PID workerPid, rescans outputPath, reloads AudioFileUtils.trackList, clears the
 * log, sets state 1, clears outputPath and stops the service. Otherwise it refreshes workerPid
 * from the running-service list and sleeps 700 ms. If the state is then 3, it kills that process,
 * sets audioExtension to mp3, sets state 2, finishes the progress activity and calls stopSelf, so
 * a later pass runs the state-2 cleanup.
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
 * ServiceWatchdog3 Background Task
 */

public class ServiceWatchdog3 implements Runnable {

    public final servicestart service;

    public ServiceWatchdog3(servicestart service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Parse errors are swallowed, so a missing or half-written log never ends the
                // loop.
                servicestart.parseProgress(servicestart.getProgressLogPath());
            } catch (Exception e) {
            }
            if (this.service.progressTracker.getState() == 2) {
                Process.killProcess(this.service.workerPid);
                // Back at 0, the next increment gives 1, and the process lookup below is skipped
                // on that pass.
                this.service.passCount = 0;
                try {
                    this.service.scanMediaFile(this.service.outputPath);
                    AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                } catch (Exception e) {
                }
                servicestart.clearProgressLog();
                this.service.progressTracker.setState(1);
                this.service.outputPath = null;
                this.service.stopSelf();
                return;
            }
            try {
                this.service.passCount++;
                // The lookup runs from the second pass on. Every running service whose process
                // name contains service6 overwrites workerPid, so with several matches the last
                // one in the list wins.
                if (this.service.passCount > 1) {
                    // "activity" is the ActivityManager system service name, and
                    // getRunningServices returns at most 1000 entries.
                    List<ActivityManager.RunningServiceInfo> processes = ((ActivityManager) this.service.getSystemService("activity")).getRunningServices(1000);
                    for (int i = 0; i < processes.size(); i++) {
                        if (processes.get(i).process.contains("service6")) {
                            this.service.workerPid = processes.get(i).pid;
                        }
                    }
                }
                // This sleep sets the 700 ms polling interval. Any exception in this block,
                // including an interrupt, lands in the empty catch, and the loop continues.
                Thread.sleep(700);
                if (this.service.progressTracker.getState() == 3) {
                    Process.killProcess(this.service.workerPid);
                    this.service.passCount = 0;
                    servicestart.audioExtension = "mp3";
                    // Setting state 2 instead of returning sends the next pass through the branch
                    // above, which kills workerPid again, rescans outputPath, sets state 1 and
                    // returns.
                    this.service.progressTracker.setState(2);
                    ((Activity) progressShowActivity.appContext).finish();
                    this.service.stopSelf();
                }
            } catch (Exception e) {
            }
        }
    }
}
