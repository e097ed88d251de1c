/*
 * When the dialog button is pressed, hides the main screen's shared native-ad container if one
 * exists, then closes the in-app purchase screen.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.download.freevideotomp3.audioconvert.InAppActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;

public class ExitPurchaseListener implements DialogInterface.OnClickListener {
    public final InAppActivity activity;

    public ExitPurchaseListener(InAppActivity activity) {
    this.activity = activity;
}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    LinearLayout nativeAdLayout = MainActivity.nativeAdContainer;
    // The container is a static field that may be null, hence the check.
    if(nativeAdLayout != null)
        nativeAdLayout.setVisibility(View.GONE);

    activity.finish();
}
}
