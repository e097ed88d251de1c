/*
 * Handles a button press in the storage permission dialog. The dialog is cancelled first. When
 * useRuntimePermission is true, WRITE_EXTERNAL_STORAGE is requested from mainActivity with request
 * code 1. Otherwise mainActivity.pendingPermission is set and the given activity opens this app's
 * details screen in system settings for a result, also with request code 1, so both paths share
 * that code.
 */
package app.ui.handlers;

import android.support.v4.app.ActivityCompat;
import android.Manifest.permission;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.download.freevideotomp3.audioconvert.MainActivity;

public class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;
    public final boolean useRuntimePermission;
    public final Activity activity;
    public PermissionDialogListener(MainActivity mainActivity, boolean useRuntimePermission, Activity activity){
            this.mainActivity=mainActivity;
            this.useRuntimePermission=useRuntimePermission;
            this.activity=activity;
    }
    @Override
    public void onClick(DialogInterface dialog,int which){

        dialog.cancel();
        if (useRuntimePermission) {

            ActivityCompat.requestPermissions(mainActivity, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1);

        } else {
            mainActivity.pendingPermission = true;
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mainActivity.getPackageName(), null)), 1);
        }
    }

}
