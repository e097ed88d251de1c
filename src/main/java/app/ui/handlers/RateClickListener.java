/*
 * Opens this app's store page with ACTION_VIEW on a market: URI built from the package name, where
 * the user can rate the app.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MainActivity;

/**
 * The main screen's rate tile: opens this app's store page.
 */
public class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
