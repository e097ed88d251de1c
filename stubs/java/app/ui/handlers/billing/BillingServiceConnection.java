// Stands in for the app's connection to Play's billing service (see BillingClient). When the
// service binds, setup answers what BillingClient says: "billing unavailable" unless a test
// changed it.
package app.ui.handlers.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BillingServiceConnection implements ServiceConnection {
    public final BillingClient helper;
    public final BillingClient.SetupCallback listener;

    public BillingServiceConnection(BillingClient helper, BillingClient.SetupCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (helper.disposed) {
            return;
        }
        helper.service = binder;
        int response = BillingClient.setupResponse;
        helper.setupDone = response == BillingClient.BILLING_RESPONSE_RESULT_OK;
        if (listener != null) {
            listener.onSetupFinished(new BillingResult(response,
                    helper.setupDone ? "billing ready" : "billing is not available on this phone"));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.service = null;
    }
}
