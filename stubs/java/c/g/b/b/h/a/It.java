// Stand-in for Google Mobile Ads (AdMob) internal MobileAds singleton, under the shrunk name the
// app uses: It.a() is the instance, a(context, appId, settings) is MobileAds.initialize and
// a(context) is MobileAds.getRewardedVideoAdInstance.
package c.g.b.b.h.a;

import android.content.Context;

public final class It {
    private static final It instance = new It();

    public static It a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings) {
    }

    public c.g.b.b.a.g.a_2 a(Context context) {
        return new _c(context);
    }
}
