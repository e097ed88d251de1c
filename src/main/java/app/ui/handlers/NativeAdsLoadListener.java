/*
 * Listener for native ad loading on the list screen. Errors are only logged under the tag
 * "adError=". A successful load calls notifyDataSetChanged on the list screen's songAdapter to
 * redraw the list.
 */
package app.ui.handlers;

import android.util.Log;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

public class NativeAdsLoadListener implements NativeAdsManager.Listener {
    public final ListActivity activity;

    public NativeAdsLoadListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdError(AdError adError) {
        Log.e("adError=", adError + "");
    }

    @Override
    public void onAdsLoaded() {
        // Any exception from the refresh, including a songAdapter that is still null, is caught
        // and logged so the callback never crashes the screen.
        try {
            activity.songAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
