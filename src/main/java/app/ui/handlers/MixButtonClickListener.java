package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * Listens for the add button click in the audio list and launches the
 * file picker. In mixing mode it refuses when two songs are already selected.
 */
public class MixButtonClickListener implements View.OnClickListener {
    public final ListActivity activity;

    public MixButtonClickListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // operation must not be null, since equals is called on it.
        if (ListActivity.operation.equals("mixing")) {

            // In mixing mode at most two songs can be chosen. Once both slots are filled, a toast
            // is shown and the picker does not open.
            if ((ListActivity.firstSong != null) && (ListActivity.secondSong != null)) {
                Context ctx = activity;
                Toast mixToast = Toast.makeText(ctx, R.string.mix_alert_select_after_two_song, Toast.LENGTH_LONG);
                mixToast.setGravity(Gravity.CENTER, 0, 0);
                mixToast.show();
                return;
            }
            // Request code 11 comes back to the activity with the picker result.
            activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), 11);
        } else {
            activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), 11);
        }
    }
}
