// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.BaseAdView (AdView's
// superclass), under the shrunk name the app uses. An empty frame: no banner ever loads.
package c.g.b.b.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: no ad listener is ever set on a banner, so a failed load has no one to tell. */
    public void a(c_2 request) {
    }

    /** destroy */
    public void a() {
    }

    /** pause */
    public void b() {
    }

    /** resume */
    public void c() {
    }
}
