/*
 * When the user confirms the dialog, deletes the media file at SharedAudioState.path and scans
 * running services. Processes whose names contain service1 to service6 are killed by pid. The
 * seven worker service classes are then stopped, the activity's uiHandler queue is cleared,
 * notification 2 is cancelled and the activity is finished. The pids for service2 to service6 are
 * kept in fields of the activity, while the service1 pid is held in the click parameter i.
 * Everything inside the try is best effort: an exception skips the remaining steps, but the
 * activity is still finished and the dialog cancelled afterwards.
 */
package app.audio.merge;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.elvania.ffmpeg.ChangeAudioMetaData;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.MixAudioWithVolume;
import com.elvania.ffmpeg.TrimSegments;
import com.elvania.ffmpeg.convertAudioFormat;
import com.elvania.ffmpeg.mergeAudiosamecodec;
import com.elvania.ffmpeg.progressShowActivity;
import com.elvania.ffmpeg.servicestart;

import java.util.List;

public class StopServicesDialogListener implements DialogInterface.OnClickListener {
    public final progressShowActivity activity;

    public StopServicesDialogListener(progressShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            this.activity.deleteMediaFile(SharedAudioState.path);
            ActivityManager activityManager = (ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE);
            // At most 1000 running services are returned. Matching uses contains on the process
            // name, so when several entries match the same name, the pid from the last one
            // overwrites the earlier ones.
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(1000);
            // Collect the pids of the worker service processes, then kill them and stop every service
            int index = 0;
            while (index < services.size()) {
                if (services.get(index).process.contains("service1")) {
                    i = services.get(index).pid;
                }
                if (services.get(index).process.contains("service2")) {
                    this.activity.service2Pid = services.get(index).pid;
                }
                if (services.get(index).process.contains("service3")) {
                    this.activity.service3Pid = services.get(index).pid;
                }
                if (services.get(index).process.contains("service4")) {
                    this.activity.service4Pid = services.get(index).pid;
                }
                if (services.get(index).process.contains("service5")) {
                    this.activity.service5Pid = services.get(index).pid;
                }
                if (services.get(index).process.contains("service6")) {
                    this.activity.service6Pid = services.get(index).pid;
                }
                index++;
            }
            android.os.Process.killProcess(i);
            android.os.Process.killProcess(this.activity.service2Pid);
            android.os.Process.killProcess(this.activity.service3Pid);
            android.os.Process.killProcess(this.activity.service4Pid);
            android.os.Process.killProcess(this.activity.service5Pid);
            android.os.Process.killProcess(this.activity.service6Pid);
            // stopService is called for each worker class whether or not a matching process was
            // found in the scan above.
            this.activity.stopService(new Intent(this.activity, servicestart.class));
            this.activity.stopService(new Intent(this.activity, MixAudioWithVolume.class));
            this.activity.stopService(new Intent(this.activity, MergeAudioWithDiffrentCodec.class));
            this.activity.stopService(new Intent(this.activity, mergeAudiosamecodec.class));
            this.activity.stopService(new Intent(this.activity, convertAudioFormat.class));
            this.activity.stopService(new Intent(this.activity, TrimSegments.class));
            this.activity.stopService(new Intent(this.activity, ChangeAudioMetaData.class));
            // Passing null to removeCallbacksAndMessages drops every pending callback and message
            // on uiHandler, so progress updates posted earlier do not run after the screen closes.
            this.activity.uiHandler.removeCallbacksAndMessages(null);
            ((NotificationManager) this.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2);
            this.activity.finish();
        } catch (Exception e) {
        }
        // This runs whether or not the try block finished, so the activity is closed and the
        // dialog cancelled even after an exception, and also after the finish call on the normal
        // path.
        this.activity.finish();
        dialogInterface.cancel();
    }
}
