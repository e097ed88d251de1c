/*
 * Confirm button of the overwrite dialog, shown when the chosen mix name already exists in the
 * "Mixed" folder. It reaches the MixActivity through MixOkClickListener and that listener's
 * MixSaveClickListener owner. It checks free space again and, only if space is available, starts
 * the mixing service with the same extras as MixOkClickListener's direct path. It then closes both
 * the overwrite dialog and the name dialog and finishes the list and mix screens.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MixActivity;

public class MixConfirmClickListener implements View.OnClickListener {
    public final DialogInterface dialogInterface;
    public final Dialog dialog;
    public final MixOkClickListener owner;

    public MixConfirmClickListener(MixOkClickListener mixOkClickListener, Dialog dialog2, DialogInterface dialogInterface2) {
        this.owner = mixOkClickListener;
        this.dialog = dialog2;
        this.dialogInterface = dialogInterface2;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.activity.checkFreeSpace();
        MixActivity activity = this.owner.owner.activity;
        // Without free space nothing happens here, and both dialogs stay open.
        if (activity.hasFreeSpace) {
            Intent intent = new Intent(activity, servicestart.class);
            intent.putExtra("firstsongvolume", this.owner.owner.activity.song1VolumePercent);
            intent.putExtra("secondsongvolume", this.owner.owner.activity.song2VolumePercent);
            intent.putStringArrayListExtra("path", this.owner.owner.activity.songPaths);
            intent.putExtra("outputpath", this.owner.owner.activity.pendingName);
            intent.putExtra("flag", "mixing");
            intent.putExtra("mix_according_duration", this.owner.owner.activity.mixMode);
            // Start and end times are sent as strings built by concatenation, matching what
            // MixOkClickListener sends.
            intent.putExtra("start_time1", this.owner.owner.activity.song1Start + "");
            intent.putExtra("start_time2", this.owner.owner.activity.song2Start + "");
            intent.putExtra("end_time1", this.owner.owner.activity.song1End + "");
            intent.putExtra("end_time2", this.owner.owner.activity.song2End + "");
            // On API 26 and above the service is started as a foreground service, so it must call
            // startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= 26) {
                this.owner.owner.activity.startForegroundService(intent);
            } else {
                this.owner.owner.activity.startService(intent);
            }
            this.dialog.dismiss();
            this.dialogInterface.dismiss();
            ListActivity.instance.finish();
            this.owner.owner.activity.finish();
        }
    }
}
