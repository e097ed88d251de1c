/*
 * Writes a log line for each interstitial ad callback, tagged with the song title that
 * RingdroidEditActivity.getSongTitle returns for the held activity; no state is changed.
 */
package app.editor.listeners;

import android.util.Log;

import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import app.common.text.util.TextBuilder;

/**
 * Logs the callbacks of an interstitial ad.
 */
public class InterstitialAdEventLogger implements InterstitialAdListener {

    /**
     * Used only to work out the log tag on each callback.
     */
    public final RingdroidEditActivity activity;

    public InterstitialAdEventLogger(RingdroidEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Load, impression and click are logged at debug level; display, dismissal and errors are
        // logged at error level.
        Log.d(RingdroidEditActivity.getSongTitle(activity), "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(RingdroidEditActivity.getSongTitle(activity), "Interstitial ad impression logged!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(RingdroidEditActivity.getSongTitle(activity), "Interstitial ad clicked!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(RingdroidEditActivity.getSongTitle(activity), "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(RingdroidEditActivity.getSongTitle(activity), "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The message comes from the AdError, so the log shows why loading failed.
        Log.e(
                RingdroidEditActivity.getSongTitle(activity),
                TextBuilder.of("Interstitial ad failed to load: ")
                        .append(adError.getErrorMessage())
                        .toString());
    }
}
