// Stand-in for Google Mobile Ads (AdMob) internals behind AdLoader.Builder, under the shrunk names
// the app uses: Fs.a.c_4.a(context, adUnitId, adapterCreator) makes the loader builder (Ps).
package c.g.b.b.h.a;

import android.content.Context;

public final class Fs {
    public static final Fs a = new Fs();

    public final Factory c_4 = new Factory();

    public static final class Factory {
        public Ps a(Context context, String adUnitId, vz adapterCreator) {
            return new Ps();
        }
    }
}
