// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.reward.RewardedVideoAd, under
// the shrunk name the app uses. The app calls it through its implementation c.g.b.b.h.a._c.
package c.g.b.b.a.g;

public interface a_2 {
}
