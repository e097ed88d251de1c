// Stand-in for the connection to Google Play's billing service (the ServiceConnection that
// IabHelper.startSetup of Google's TrivialDrive sample makes). When connected, setup answers
// BillingClient.setupResponse ("billing unavailable" unless a test changed it).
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
            listener.onSetupFinished(helper.setupDone
                    ? new BillingResult(response, "Setup successful.")
                    : new BillingResult(response, "Error checking for billing v3 support."));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.service = null;
    }
}
