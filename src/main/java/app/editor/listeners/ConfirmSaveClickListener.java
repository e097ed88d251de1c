package app.editor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ui.handlers.AudioFileUtils;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Confirm that the user wants to overwrite an existing
 * file.
 */
public class ConfirmSaveClickListener implements View.OnClickListener {

    public final SaveFileClickListener owner;
    public final Dialog dialog;

    public ConfirmSaveClickListener(SaveFileClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Check the free space.
        this.owner.owner.activity.checkStorage();

        // checkStorage runs first because it sets hasSpace. Without space nothing starts and this
        // prompt stays open.
        if (this.owner.owner.activity.hasSpace) {
            // Define an Intent to start the servicestart object.
            Intent intent = new Intent(this.owner.owner.activity, servicestart.class);

            // Push essential cropping information to the service.
            intent.putExtra("startTime", "" + this.owner.owner.activity.startTimeText);
            intent.putExtra("endTime", "" + this.owner.owner.activity.endTimeText);
            intent.putExtra("audioUrl", this.owner.owner.activity.filePath);
            intent.putExtra("song_name", this.owner.owner.activity.outputName);
            intent.putExtra("flag", "trim");

            try {
                // Resolve the saved name variable.
                RingdroidEditActivity.savedName = null;
                // mixState indexes typeLabels and must be in range. Otherwise the throw is caught
                // before the service starts.
                RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];

                // Start the processing service.
                this.owner.owner.activity.startService(intent);

                // Dismiss the dialog.
                this.dialog.dismiss();

                // Close the calling Activities.
                ListActivity.instance.finish();
                // ListActivity.instance must be non-null. Otherwise the exception is caught after
                // the service has started and the prompt has closed, and this activity stays open.
                this.owner.owner.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
