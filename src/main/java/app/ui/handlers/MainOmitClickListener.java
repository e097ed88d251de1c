/*
 * Click handler on MainActivity that starts ListActivity for the omit operation. It writes "omit"
 * both to the static ListActivity.operation and to the intent's "key" extra. Before API 23, or
 * when both storage permissions are held, the activity starts at once. Otherwise the intent waits
 * in MainActivity.pendingIntent while the user is asked for access.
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
import com.download.freevideotomp3.audioconvert.R;

public class MainOmitClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainOmitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ListActivity.operation = "omit";
        // If AdManager.getAd() is non-null, c() is called on its a_5 before navigation. A null
        // result is skipped.
        g_2 ad = AdManager.getAd();
        if (ad != null) {
            ad.a_5.c();
        }
        Intent intent = new Intent(activity, ListActivity.class);
        intent.putExtra("key", "omit");
        activity.permissionHelper = PermissionState.instance;
        // A non-zero checkSelfPermission result means that permission is not granted, so missing
        // either READ or WRITE sends control into the permission path.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
            // rationaleShown decides between the app's explanatory dialog and a direct system
            // permission request.
            if (activity.permissionHelper.rationaleShown) {
                MainActivity.pendingIntent = intent;
                activity.showPermissionDialog(activity, activity.getString(R.string.allow_permission), activity.getString(R.string.storage_permission_required), false);

            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                MainActivity.pendingIntent = intent;
                // The system prompt asks only for WRITE_EXTERNAL_STORAGE, with request code 1, for
                // the activity's permission callback.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
