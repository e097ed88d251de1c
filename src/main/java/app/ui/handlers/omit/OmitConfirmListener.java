/*
 * Overwrite handler of the confirm dialog. It reaches the OmitAudioActivity through
 * FilenameOkListener and its OmitClickListener, then repeats that class's free-space check and
 * service start with the songName already stored.
 */
package app.ui.handlers.omit;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ui.handlers.AudioFileUtils;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.OmitAudio.OmitAudioActivity;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Confirms overwriting an existing file and starts the omit service.
 */
public class OmitConfirmListener implements View.OnClickListener {

    public final Dialog dialog;
    public final FilenameOkListener owner;

    public OmitConfirmListener(FilenameOkListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Same type-label lookup as in FilenameOkListener, indexed by ListActivity.mixState.
        RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];
        this.owner.owner.activity.checkFreeSpace();
        OmitAudioActivity activity = this.owner.owner.activity;
        // Without enough space nothing happens, and this custom dialog stays open.
        if (activity.hasEnoughSpace) {
            Intent serviceIntent = new Intent(activity, servicestart.class);
            serviceIntent.putExtra("startTime", this.owner.owner.activity.startTime + "");
            serviceIntent.putExtra("endTime", this.owner.owner.activity.endTime + "");
            // The path is concatenated with "", so a null audioPath is sent as the text "null".
            serviceIntent.putExtra("audioUrl", this.owner.owner.activity.audioPath + "");
            serviceIntent.putExtra("song_name", this.owner.owner.activity.songName);
            serviceIntent.putExtra("flag", "omit");
            try {
                this.owner.owner.activity.startService(serviceIntent);
                // Dismissed only after startService returns; on an exception the trace is printed
                // and both screens stay open.
                this.dialog.dismiss();
                ListActivity.instance.finish();
                this.owner.owner.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
