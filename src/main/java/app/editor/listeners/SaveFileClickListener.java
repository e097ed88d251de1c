package app.editor.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Validates the output file's name and starts the trimming service,
 * asking first whether an existing file should be overwritten.
 */
public class SaveFileClickListener implements DialogInterface.OnClickListener {

    public final SaveAsClickListener owner;

    public SaveFileClickListener(SaveAsClickListener owner) {
        this.owner = owner;
    }

    /**
     * The ad, or the "Ad not loaded" toast, comes before the name checks, so it shows even when
     * saving is then refused.
     */
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Show an interstitial ad.
        if (RingdroidEditActivity.getInterstitialAd(this.owner.activity).isAdLoaded()) {
            RingdroidEditActivity.getInterstitialAd(this.owner.activity).show();
        } else {
            Toast.makeText(this.owner.activity.getApplicationContext(), "Ad not loaded", Toast.LENGTH_SHORT).show();
        }

        // Construct the complete name of the final file by employing
        // the format selected by the user on the Spinner object.
        RingdroidEditActivity.savedName = this.owner.activity.contactSpinner.getSelectedItem().toString();

        // Retrieve the final file's name as defined by the user value.
        this.owner.activity.outputName = this.owner.activity.nameEdit.getText().toString().trim();

        // Trim again the file's name - should delete any extra white-spaces.
        this.owner.activity.outputName = this.owner.activity.outputName.trim();

        // Check if the user's desired name is... usable.
        if (this.owner.activity.outputName.length() <= 0) {
            Toast.makeText(this.owner.activity, R.string.filename_input_alert, Toast.LENGTH_SHORT).show();

        } else if (this.owner.activity.outputName.charAt(0) == '.') {
            Toast.makeText(this.owner.activity, R.string.filename_special_char_alert, Toast.LENGTH_SHORT).show();

        } else {
            // Check if the user wants to overwrite an existing file.
            boolean exists = MainActivity.fileExists("Trimmed", this.owner.activity.outputName);

            // The name is checked in "Trimmed" as typed. When it exists, the save goes on only
            // through ConfirmSaveClickListener, which repeats the storage check and the service
            // start.
            if (exists) {
                // Custom Dialog inquiring if the user wants to overwrite the existing file.
                final Dialog dialog2 = new Dialog(this.owner.activity, R.style.CustomStyle);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(R.layout.alert);
                Button cfButton = (Button) dialog2.findViewById(R.id.cf_ok);
                Button cancelButton = (Button) dialog2.findViewById(R.id.cf_cancel);

                // Attach the handlers for the user's answer.
                cfButton.setOnClickListener(new ConfirmSaveClickListener(this, dialog2));
                cancelButton.setOnClickListener(new CancelSaveClickListener(this, dialog2));

                // Show the dialog.
                dialog2.show();
            } else {
                // Check the free space.
                this.owner.activity.checkStorage();

                // checkStorage sets hasSpace; without space nothing is started.
                if (this.owner.activity.hasSpace) {
                    // Define an Intent to start the servicestart object.
                    Intent intent = new Intent(this.owner.activity, servicestart.class);

                    // Push essential cropping information to the service.
                    intent.putExtra("startTime", "" + this.owner.activity.startTimeText);
                    intent.putExtra("endTime", "" + this.owner.activity.endTimeText);
                    intent.putExtra("audioUrl", this.owner.activity.filePath);
                    intent.putExtra("song_name", this.owner.activity.outputName);
                    intent.putExtra("flag", "trim");

                    // The service is started with its extras before the dialog closes and both
                    // activities finish.
                    try {
                        // Start the processing service.
                        this.owner.activity.startService(intent);

                        // Dismiss the dialog.
                        dialog.dismiss();

                        // Close the calling Activities.
                        ListActivity.instance.finish();
                        // ListActivity.instance must be non-null, or the exception is caught after
                        // the service has started and this activity stays open.
                        this.owner.activity.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
