// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdListener, under the shrunk
// name the app imports. No ad ever loads here; subclasses override what they need.
package c.g.b.b.a;

public abstract class a_2 {
    /** onAdClosed */
    public void a() {
    }

    /** onAdFailedToLoad(errorCode) */
    public void a(int errorCode) {
    }

    /** onAdLeftApplication */
    public void c() {
    }

    /** onAdLoaded */
    public void d() {
    }

    /** onAdOpened */
    public void e() {
    }
}
