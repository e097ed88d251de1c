/*
 * Runs from the use-as dialog. It passes the selected path and type code 2 to
 * AudioFileUtils.setAsDefaultSound, and shows the notification-tone toast only when that call
 * returns true.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;

public class SetNotificationToneClickListener implements View.OnClickListener {
    public final UseAsClickListener useAsListener;
    public final Dialog dialog;

    public SetNotificationToneClickListener(UseAsClickListener useAsListener, Dialog dialog) {
        this.useAsListener = useAsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the call, so it is gone even when the call returns false and no
        // toast appears.
        dialog.dismiss();
        if (AudioFileUtils.setAsDefaultSound(useAsListener.itemListener.fragment.selectedPath, 2, useAsListener.itemListener.fragment.getActivity())) {
            Toast.makeText(useAsListener.itemListener.fragment.getActivity(), R.string.notification_tone_set_text, Toast.LENGTH_LONG).show();
        }
    }
}
