/*
 * Click handler on MainActivity that opens SwapMainActivity in metadata mode. It resets the static
 * AudioFileUtils.tracks counter to 0, sets ListActivity.operation and the "key" extra to
 * "metadata", and then applies the same storage-permission gate as the other main-screen buttons.
 * On API 23 and later, a missing permission leaves the intent in MainActivity.pendingIntent
 * instead of starting it.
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
import com.download.freevideotomp3.swipetab.SwapMainActivity;

public class MetadataSwapClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MetadataSwapClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        // tracks is reset before navigating, so the new screen starts from a count of 0.
        AudioFileUtils.tracks = 0;
        ListActivity.operation = "metadata";
        // When AdManager.getAd() returns a non-null object, c() is called on its a_5 before the
        // intent is built. A null result is skipped.
        g_2 ad = AdManager.getAd();
        if (ad != null) {
            ad.a_5.c();
        }


        Intent intent = new Intent(activity, SwapMainActivity.class);
        intent.putExtra("key", "metadata");
        activity.permissionHelper = PermissionState.instance;
        // A non-zero checkSelfPermission result means not granted, so lacking READ or WRITE enters
        // the request path.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
            // rationaleShown picks the app's own dialog over a direct system prompt.
            if (activity.permissionHelper.rationaleShown) {
                MainActivity.pendingIntent = intent;
                activity.showPermissionDialog(activity, activity.getString(R.string.allow_permission), activity.getString(R.string.storage_permission_required), false);

            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                MainActivity.pendingIntent = intent;
                // Only WRITE_EXTERNAL_STORAGE is requested, with request code 1, for the
                // activity's permission callback.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);

            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
