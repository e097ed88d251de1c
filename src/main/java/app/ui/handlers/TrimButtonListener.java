/*
 * Click handler that opens ListActivity in trim mode, checking storage permission first on API 23
 * and later. When read or write access is missing, the prepared intent is stored in
 * MainActivity.pendingIntent instead of being started. When both are granted, the intent starts at
 * once.
 */
package app.ui.handlers;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import c.g.b.b.a.g_2;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;

public class TrimButtonListener implements View.OnClickListener {
    public final MainActivity context;

    @Override
    public void onClick(View v) {
        g_2 adManager = AdManager.getAd();
        if(adManager!=null)adManager.a_5.c();
        // Trim mode is passed twice: in the static ListActivity.operation and in the "key" extra.
        ListActivity.operation = "trim";
        final Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("key", "trim");
        // permissionHelper is reset to PermissionState.instance on each click before its
        // rationaleShown flag is read.
        context.permissionHelper = PermissionState.instance;

        // Below API 23, storage permission is granted at install, so the list opens directly.
        if (android.os.Build.VERSION.SDK_INT >= 23) {

            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // When rationaleShown is true, an explanation dialog replaces the system request.
                if (context.permissionHelper.rationaleShown) {
                    MainActivity.pendingIntent = intent;
                    context.showPermissionDialog(context, context.getString(R.string.allow_permission),
                            context.getString(R.string.storage_permission_required), false);
                }
                else{
                    // This repeats the outer check, so the else branch runs only if permission
                    // changed between the two checks. Only WRITE_EXTERNAL_STORAGE is requested,
                    // with request code 1.
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            ||
                            ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {
                        MainActivity.pendingIntent = intent;
                        ActivityCompat.requestPermissions(context,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
            else {

                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    public TrimButtonListener(MainActivity mainActivity) {
        context = mainActivity;
    }
}
