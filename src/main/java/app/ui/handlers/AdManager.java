package app.ui.handlers;

import android.app.Activity;

import c.g.b.b.a.c_2;
import c.g.b.b.a.g_2;

/**
 * Holds a single static interstitialAd shared by all instances. Each constructor call and each
 * loadAndShowAd replaces it.
 */
public class AdManager {
    public Activity activity;
    public String adUnitId;
    public static g_2 interstitialAd;
    public static boolean adLoaded = false;
    public static c.g.b.b.a.g.a_2 adListener;

    public AdManager(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        loadAd();
    }



    /**
     * Returns the ad only when its a() check passes. Otherwise a new request is made on any existing
     * ad and null is returned, so callers must handle null.
     */
    public static g_2 getAd() {
        if (interstitialAd != null && interstitialAd.a()) {
            return interstitialAd;
        } else {
            if (interstitialAd != null) {
                c_2 adRequest = new c_2.a_2().a();
                interstitialAd.a_5.a(adRequest.a);
            }
            return null;
        }
    }

    public void loadAd() {
        interstitialAd = new g_2(activity);
        interstitialAd.a(adUnitId);
        c_2 request = new c_2.a_2().a();
        interstitialAd.a_5.a(request.a);
        // The listener is attached after the request is made.
        interstitialAd.a(new AdFailureRetryListener(this));
    }

    public final void loadAndShowAd() {
        interstitialAd = new g_2(activity);
        interstitialAd.a(adUnitId);
        c_2 request = new c_2.a_2().a();
        interstitialAd.a_5.a(request.a);
        interstitialAd.a(new AdShowListener(this));
    }


}
