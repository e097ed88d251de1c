/*
 * Receives callbacks from a Facebook Audience Network NativeAdsManager and reports both outcomes
 * only through error-level log entries: a successful load logs a fixed message, and a failure logs
 * the AdError as text.
 */
package app.filepicker;

import android.util.Log;

import com.download.freevideotomp3.NewFilePicker.NewFilePicker;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

public class AdsLoadListener implements NativeAdsManager.Listener{

    public AdsLoadListener(NewFilePicker picker)
    {

    }
    @Override
    public void onAdsLoaded() {
        try
        {
            Log.e("Facebook ads", "Loading....");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdError(AdError adError) {
        Log.e("adError=", "" + adError);
    }
}
