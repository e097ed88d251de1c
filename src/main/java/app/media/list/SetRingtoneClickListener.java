/*
 * Runs from the use-as dialog. It passes the selected path and type code 3 to
 * AudioFileUtils.setAsDefaultSound, and shows the ringtone toast only when that call returns true.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.handlers.AudioFileUtils;

import com.download.freevideotomp3.audioconvert.R;

public class SetRingtoneClickListener implements View.OnClickListener {
    public final UseAsClickListener useAsListener;
    public final Dialog dialog;

    public SetRingtoneClickListener(UseAsClickListener useAsListener, Dialog dialog) {
        this.useAsListener = useAsListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the alarm and notification handlers, this one drops any exception without logging
        // it, so a failure shows nothing at all.
        try {
            dialog.dismiss();
            if (AudioFileUtils.setAsDefaultSound(useAsListener.itemListener.fragment.selectedPath, 3, useAsListener.itemListener.fragment.getActivity())) {
                Toast.makeText(useAsListener.itemListener.fragment.getActivity(), R.string.ringtone_set_text, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
