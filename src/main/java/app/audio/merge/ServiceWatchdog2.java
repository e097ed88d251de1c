/*
 * Background loop that watches a merge running in a separate worker process for the servicestart
 * service and shuts the service down once the merge ends. Each pass parses the progress log and
 * then checks the state held in progressTracker. From the second pass on, it finds the worker's
 * pid among running services and waits 700 ms before checking again for state 3. Both end states
 * kill the worker process and reset passCount.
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

public class ServiceWatchdog2 implements Runnable {

    public final servicestart servicestart;

    public ServiceWatchdog2(servicestart servicestart) {
        this.servicestart = servicestart;
    }

    @Override
    public void run() {
        while (true) {
            try {
                // Parse failures are swallowed, so a missing or half-written log only skips this
                // update and the loop goes on.
                servicestart.parseProgress(servicestart.getProgressLogPath());
            } catch (Exception ignored) {
            }

            int state = this.servicestart.progressTracker.getState();
            int i = 0;
            if (state == 2) {
                Process.killProcess(this.servicestart.workerPid);
                this.servicestart.passCount = 0;

                // i grows only when scanMediaFile returns normally, so this repeats until two
                // scans succeed. outputPath is still set here and is cleared only afterwards.
                while (i < 2) {
                    try {
                        this.servicestart.scanMediaFile(this.servicestart.outputPath);
                        ++i;
                    } catch (Exception ignored) {
                    }
                }

                AudioFileUtils.trackList = AudioTrack.getAllTracks(MainActivity.instance);
                servicestart.clearProgressLog();
                this.servicestart.progressTracker.setState(1);
                this.servicestart.outputPath = null;
                this.servicestart.stopSelf();
                return;
            }

            try {
                ++this.servicestart.passCount;
                // The first pass skips the lookup, so workerPid is first searched for on the
                // second pass.
                if (this.servicestart.passCount > 1) {
                    // Find the pid of the worker process
                    List runningServices = ((ActivityManager) this.servicestart.getSystemService("activity")).getRunningServices(1000);
                    int index = 0;

                    while (index < runningServices.size()) {
                        // Takes the pid of the last listed service whose process name contains
                        // service5, because later matches overwrite earlier ones. If nothing
                        // matches, workerPid keeps its previous value.
                        if (((ActivityManager.RunningServiceInfo) runningServices.get(index)).process.contains("service5")) {
                            this.servicestart.workerPid = ((ActivityManager.RunningServiceInfo) runningServices.get(index)).pid;
                        }

                        ++index;
                    }
                }

                Thread.sleep(700L);
                state = this.servicestart.progressTracker.getState();
                if (state == 3) {
                    Process.killProcess(this.servicestart.workerPid);
                    this.servicestart.passCount = 0;
                    servicestart.audioExtension = "mp3";
                    // The loop does not return here: after stopSelf the next pass sees state 2,
                    // runs the cleanup branch above and then exits.
                    this.servicestart.progressTracker.setState(2);
                    ((Activity) progressShowActivity.appContext).finish();
                    this.servicestart.stopSelf();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
