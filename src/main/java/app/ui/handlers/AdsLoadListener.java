/*
 * Passes the next loaded native ad to the main activity for display once the ads manager reports a
 * load; load errors are only logged.
 */
package app.ui.handlers;

import android.util.Log;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.swipetab.SwapMainActivity;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

// Facebook NativeAdsManager listener.
public class AdsLoadListener implements NativeAdsManager.Listener {

    public final MainActivity activity;

    public AdsLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdError(AdError e) {
        Log.e("adError=", "" + e);
    }

    @Override
    public void onAdsLoaded() {
        // The ad is taken from the static SwapMainActivity.nativeAdsManager, not from a manager
        // given to this listener.
        activity.showNativeAd(SwapMainActivity.nativeAdsManager.nextNativeAd());
        Log.e("facebook", "Facebook Ads load");
    }
}
