/*
 * Starts the video-to-mp3 flow: sets ListActivity.operation, builds an intent for BucketActivity
 * asking for a single video selection, and opens it only when storage access is in place. Below
 * API 23, or with both read and write storage granted, the intent starts at once. Otherwise the
 * intent is stored in MainActivity.pendingIntent, and either showPermissionDialog is called with
 * false when the shared rationaleShown flag is set, or write permission is requested with code 1.
 */
package app.ui.handlers;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.Manifest.permission;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.download.freevideotomp3.MyVideoInputGallery.BucketActivity;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;

public class VideoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public VideoClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            ListActivity.operation = "videotomp3";
            Intent videoIntent = new Intent(activity, BucketActivity.class);
            videoIntent.putExtra("flag", "single");
            videoIntent.putExtra("inputType", "video");
            videoIntent.putExtra("galleryType", "VideoPopups");
            // Points the activity at the shared PermissionState so its rationaleShown flag is read
            // below.
            activity.permissionHelper = PermissionState.instance;
            // Grant checks compare against 0, the value of PackageManager.PERMISSION_GRANTED.
            if (Build.VERSION.SDK_INT < 23 || (ContextCompat.checkSelfPermission(activity, permission.READ_EXTERNAL_STORAGE) == 0 && ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE) == 0)) {
                activity.startActivity(videoIntent);
            } else {
                if (activity.permissionHelper.rationaleShown) {
                    MainActivity.pendingIntent = videoIntent;
                    activity.showPermissionDialog(activity, activity.getString(R.string.allow_permission),
                            activity.getString(R.string.storage_permission_required), false);
                } else if (ContextCompat.checkSelfPermission(activity, permission.READ_EXTERNAL_STORAGE) != 0 || ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    MainActivity.pendingIntent = videoIntent;
                    ActivityCompat.requestPermissions(activity, new String[]{permission.WRITE_EXTERNAL_STORAGE}, 1);
                } else {
                    activity.startActivity(videoIntent);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
