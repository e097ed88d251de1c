/*
 * Click handler that opens the system image picker over external media images; the chosen image
 * comes back to MetaInputActivity under the pickImageRequest code.
 */
package app.ui.handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MetaInputActivity;

public class PickImageClickListener implements View.OnClickListener {
    public final MetaInputActivity activity;

    public PickImageClickListener(MetaInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If no app handles the pick action, startActivityForResult throws; the exception is only
        // logged, so the click does nothing visible.
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, MetaInputActivity.pickImageRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
