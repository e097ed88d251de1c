/*
 * Polls a merge job hosted by the servicestart service and tears it down when its progress tracker
 * reaches state 2. Each pass re-parses the progress log, records from the second pass on the pid
 * of a running service whose process name contains "audio_omit_process", sleeps 100 ms and checks
 * for state 3. The watcher reads and writes the service's passCount, workerPid and outputPath
 * fields.
 */
package app.audio.merge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.elvania.ffmpeg.progressShowActivity;
import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.MainActivity;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;

import java.util.List;

public class AudioProcessWatcher implements Runnable {
    public final servicestart service;

    public AudioProcessWatcher(servicestart service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (true) {
            try {
                servicestart.parseProgress(servicestart.getProgressLogPath());
            } catch (Exception e) { }

            // This branch is the loop's normal exit: it kills the recorded worker, media-scans the
            // output, rebuilds the shared track list, and then returns the tracker to state 1.
            if (this.service.progressTracker.getState() == 2) {
                Process.killProcess(this.service.workerPid);
                this.service.passCount = 0;
                try {
                    this.service.scanMediaFile(this.service.outputPath);
                    AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                }catch(Exception e){}
                servicestart.clearProgressLog();
                this.service.progressTracker.setState(1);
                this.service.outputPath = null;
                this.service.stopSelf();
                break;
            }
            try {
                this.service.passCount ++;
                if (this.service.passCount > 1) {
                    // remember the pid of the worker service process
                    List<ActivityManager.RunningServiceInfo> unusedList = ((ActivityManager) this.service.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(1000);
                    for (int i = 0; i < unusedList.size(); i++) {
                        String unusedName = unusedList.get(i).process;
                        // Each match overwrites workerPid, so when several services match, the
                        // last one listed wins.
                        if (unusedName.contains("audio_omit_process")) {
                            this.service.workerPid = unusedList.get(i).pid;
                        }

                    }
                }
                Thread.sleep(100L);
                // On state 3 the code sets state 2 instead of breaking, so the next pass, about
                // 100 ms later, runs the cleanup branch above and kills the worker a second time.
                if (this.service.progressTracker.getState() == 3) {
                    Process.killProcess(this.service.workerPid);
                    this.service.passCount = 0;
                    servicestart.audioExtension = "mp3";
                    this.service.progressTracker.setState(2);
                    ((Activity) progressShowActivity.appContext).finish();
                    this.service.stopSelf();
                }
            } catch (Exception e) { }
        }
        return;
    }


}
