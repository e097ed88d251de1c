/*
 * Paste button handler. It dismisses its dialog and starts the activity's paste service, but only
 * when something has been copied. It detects that from AudioFileUtils.lastPath being non-null.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class PasteClickListener implements View.OnClickListener {
    public final RingdroidEditActivity activity;
    public final Dialog dialog;
    
    public PasteClickListener(RingdroidEditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Nothing has been copied yet, so it warns with a long toast halfway down the screen and
        // skips the paste.
        if (AudioFileUtils.lastPath == null) {
            Toast toast = Toast.makeText(activity, 
                activity.getString(R.string.without_copy_paste_msg), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, activity.screenHeight / 2);
            toast.show();
            return;
        }
        activity.startPasteService();
    }
}
