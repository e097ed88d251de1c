// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.formats.UnifiedNativeAd and
// its OnUnifiedNativeAdLoadedListener (j.a_2), under the shrunk names the app uses.
package c.g.b.b.a.b;

public abstract class j {
    public interface a_2 {
        /** onUnifiedNativeAdLoaded */
        void a(j ad);
    }
}
