// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdLoader, under the shrunk
// name the app uses. No native ad ever loads; no failure listener is set on it by the app.
package c.g.b.b.a;

import android.content.Context;

public final class b_2 {
    public b_2(Context context, Object loader) {
    }

    /** loadAd */
    public void a(c_2 request) {
    }
}
