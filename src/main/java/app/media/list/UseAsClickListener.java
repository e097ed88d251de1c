/*
 * Handles the use-as entry of the item action dialog. It closes that dialog and opens a second one
 * offering alarm, ringtone and notification choices. Each choice is wired to its
 * Set...ClickListener along with the new dialog, so the choice can close it. Those listeners reach
 * selectedPath through this object's itemListener.
 */
package app.media.list;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.download.freevideotomp3.audioconvert.R;

public class UseAsClickListener implements View.OnClickListener {
    public final ItemClickListener itemListener;
    public final Dialog dialog;

    public UseAsClickListener(ItemClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The local dialog shadows the field, which is the action dialog just dismissed; only the
        // new one is passed to the three choices.
        Dialog dialog = new Dialog(itemListener.fragment.getActivity(), R.style.CustomStyle);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.useas_dialog);
        LinearLayout set_ringtone_modebtn = (LinearLayout) dialog.findViewById(R.id.useas_ringtone);
        LinearLayout set_notification_modebtn = (LinearLayout) dialog.findViewById(R.id.useas_notification);
        ((LinearLayout) dialog.findViewById(R.id.useas_alarmtone)).setOnClickListener(new SetAlarmToneClickListener(this, dialog));
        set_ringtone_modebtn.setOnClickListener(new SetRingtoneClickListener(this, dialog));
        set_notification_modebtn.setOnClickListener(new SetNotificationToneClickListener(this, dialog));
        dialog.show();
    }
}
