/*
 * Confirms a format conversion. It first asks the activity to check free storage. Only when
 * hasEnoughSpace is then true does it start servicestart with a convertformate request, built from
 * the selected format, the wrapped source path and the activity's pendingPath, then finish the
 * activity and close both dialogs. When space is short the click does nothing further here.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;

/**
 * Listener for the format conversion confirm button.
 * Validates available storage, then starts the conversion service.
 */
public class FormatConfirmClickListener implements View.OnClickListener {

    public final ConvertDialogListener wrapper;
    public final Dialog dialog;
    public final DialogInterface dialogInterface;

    public FormatConfirmClickListener(ConvertDialogListener wrapper, Dialog dialog, DialogInterface dialogInterface) {
        this.wrapper = wrapper;
        this.dialog = dialog;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void onClick(View v) {
        // checkStorageSpace must run first, because hasEnoughSpace is read right after it.
        wrapper.activity.checkStorageSpace();

        if (wrapper.activity.hasEnoughSpace) {
            wrapper.activity.searchText = wrapper.formatSpinner.getSelectedItem().toString();
            wrapper.bitrateSpinner.getSelectedItem().toString();
            Context ctx = ListActivity.instance;
            Intent formateIntent = new Intent(ctx, servicestart.class);
            formateIntent.putExtra("flag", "convertformate");
            formateIntent.putExtra("audiopath", wrapper.sourcePath);
            // The title extra carries the activity's pendingPath, not text typed into this dialog.
            formateIntent.putExtra("title", wrapper.activity.pendingPath);
            formateIntent.putExtra("formate", wrapper.activity.searchText);
            wrapper.activity.startService(formateIntent);
            wrapper.activity.finish();
            dialog.dismiss();
            dialogInterface.dismiss();
        }
    }
}
