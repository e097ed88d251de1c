/*
 * Handles ListActivity's add-file button. It opens NewFilePicker for a result unless the static
 * ListActivity.operation is "mixing" and both firstSong and secondSong are already set; in that
 * case it shows a centred toast and stops. Those static fields must be assigned before a click.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.download.freevideotomp3.NewFilePicker.NewFilePicker;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

public class FilePickerClickListener implements View.OnClickListener {
    public final ListActivity activity;

    public FilePickerClickListener(ListActivity instance) {
        this.activity = instance;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (!ListActivity.operation.equals("mixing")) {
            intent = new Intent(activity, NewFilePicker.class);
        } else if (ListActivity.firstSong != null && ListActivity.secondSong != null) {
            Toast toast = Toast.makeText(activity, R.string.mix_alert_select_after_two_song, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            return;
        } else {
            intent = new Intent(activity, NewFilePicker.class);
        }
        // The picker's result comes back to the activity's onActivityResult under request code 11.
        activity.startActivityForResult(intent, 11);
    }
}
