/* Phone stand-in for the system's side of Context.startService/startForegroundService: on a phone the
 * intent crosses to the system in a Parcel, so the service gets a copy of the extras as they were at
 * the call (a list the caller clears afterwards stays full for the service). Robolectric keeps the
 * caller's own Intent; this hands it on parceled. */
package device;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowServiceStart extends ShadowContextImpl {
    @Override
    @Implementation
    protected ComponentName startService(Intent service) {
        return super.startService(parceled(service));
    }

    @Override
    @Implementation
    protected ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(parceled(service));
    }

    private static Intent parceled(Intent intent) {
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }
}
