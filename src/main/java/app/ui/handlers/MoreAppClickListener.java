/*
 * Opens a market: URI for a developer page with ACTION_VIEW, so an installed store app can show
 * that developer's apps.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MainActivity;

/**
 * The main screen's more-apps tile: opens the developer's store page.
 */
public class MoreAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")));
    }
}
