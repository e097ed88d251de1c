// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.InterstitialAd, under the
// shrunk name the app uses. There is no network: a load reports failure (network error) to the
// ad listener, isLoaded (a()) answers false and show does nothing.
package c.g.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class g_2 {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public a_2 adListener;
    /** The internal delegate: a_5.a(request) loads, a_5.c() shows. */
    public final Delegate a_5 = new Delegate();

    public g_2(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setAdListener */
    public void a(a_2 listener) {
        this.adListener = listener;
    }

    /** isLoaded: never, there are no ads here. */
    public boolean a() {
        return false;
    }

    public final class Delegate {
        /** loadAd: the request fails; the listener set by then hears of it. */
        public void a(c_2.Request request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (adListener != null) {
                        adListener.a(ERROR_CODE_NETWORK_ERROR);
                    }
                }
            });
        }

        /** show: nothing is loaded, so nothing is shown. */
        public void c() {
        }
    }
}
