/*
 * Watches ACTION_CLOSE_SYSTEM_DIALOGS broadcasts and sends the reason "homekey" to markReady and
 * "recentapps" to onPrepare on listener. The constructor only builds the filter; receiver and
 * listener start as null.
 */
package app.ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {

    public Context context;
    public IntentFilter filter;
    public HomeKeyReceiver receiver;
    public Marker listener;
    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter ( Intent.ACTION_CLOSE_SYSTEM_DIALOGS );
    }
    public class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ( intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null && listener!=null) {
                    // listener is cast to StartupCallback, so a listener of any other type throws
                    // ClassCastException.
                    if (reason.equals("homekey")) {
                        ((StartupCallback)listener).markReady();
                    }
                    else if (reason.equals("recentapps")) {
                        ((StartupCallback)listener).onPrepare();
                    }
                }
            }
        }
    }
}
