// Stand-in for Google Mobile Ads (AdMob) internal wrapper of an OnUnifiedNativeAdLoadedListener,
// under the shrunk name the app uses.
package c.g.b.b.h.a;

import c.g.b.b.a.b.j;

public final class Gw {
    public Gw(j.a_2 listener) {
    }
}
