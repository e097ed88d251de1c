// Stand-in for Google Mobile Ads (AdMob) internal RewardedVideoAd implementation, under the shrunk
// name the app casts to. No ad ever loads: isLoaded (a()) answers false, show (b()) does nothing,
// and a load has no listener to report to (the app sets none).
package c.g.b.b.h.a;

import android.content.Context;

import c.g.b.b.a.c_2;

public final class _c implements c.g.b.b.a.g.a_2 {
    public _c(Context context) {
    }

    /** isLoaded */
    public boolean a() {
        return false;
    }

    /** show */
    public void b() {
    }

    /** loadAd(adUnitId, request) */
    public void a(String adUnitId, c_2 request) {
    }
}
