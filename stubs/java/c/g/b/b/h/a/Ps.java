// Stand-in for Google Mobile Ads (AdMob) internal AdLoader builder, under the shrunk name the app
// uses: a(listener) adds the native ad listener, za() builds the loader handed to AdLoader.
package c.g.b.b.h.a;

import android.os.RemoteException;

public final class Ps {
    public void a(Gw listener) throws RemoteException {
    }

    public Object za() throws RemoteException {
        return this;
    }
}
