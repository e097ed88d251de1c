/*
 * Opens the merge screen from the main screen after setting ListActivity.operation to "merge" and
 * running the ad call when an ad exists. On Android 6.0 and later, missing storage permission
 * stores the intent in the static MainActivity.pendingIntent instead of starting it. It then shows
 * either the rationale dialog or the system request for write access.
 */
package app.ui.handlers;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import c.g.b.b.a.g_2;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.MergeActivity;
import com.download.freevideotomp3.audioconvert.R;

public class OpenMergeListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenMergeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ListActivity.operation = "merge";
        g_2 ad = AdManager.getAd();
        if(ad != null)
            ad.a_5.c();

        // Unlike the picker launches, this opens MergeActivity directly and adds no "key" extra;
        // the mode travels only through ListActivity.operation.
        Intent i1 = new Intent(activity, MergeActivity.class);
        activity.permissionHelper = PermissionState.instance;
        if(Build.VERSION.SDK_INT >= 23 && (
                ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0
                        || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0))
        {
            // Once the shared PermissionState records that the rationale was shown, an explanation
            // dialog is shown instead of the system prompt.
            if(activity.permissionHelper.rationaleShown){
                MainActivity.pendingIntent = i1;
                activity.showPermissionDialog(activity, activity.getString(R.string.allow_permission), activity.getString(R.string.storage_permission_required), false);
                return;
            }
            if(ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 ||
                    ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0){
                MainActivity.pendingIntent = i1;
                // Request code 1 returns the user's answer to MainActivity's
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                return;
            }
            activity.startActivity(i1);
            return;
        }
        activity.startActivity(i1);
    }
}
