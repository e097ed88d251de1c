/*
 * Builds a plain-text ACTION_SEND intent whose subject is the app name and whose text is the app's
 * store listing address, made from the package name, and shows it through a system chooser.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;

/**
 * The main screen's share tile: shares the app's name and store link as text.
 */
public class AppShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AppShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser, titled with share_to_text, lets the user pick a target each time.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_to_text)));
    }
}
