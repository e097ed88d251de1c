/*
 * Handles the end of billing setup for the in-app purchase screen. A nonzero response code shows
 * an error message with the result appended; success starts an inventory query with the activity's
 * inventoryListener.
 */
package app.ui.handlers;

import app.ui.handlers.billing.BillingClient;
import app.ui.handlers.billing.BillingResult;

import com.download.freevideotomp3.audioconvert.InAppActivity;
import com.download.freevideotomp3.audioconvert.R;

public class BillingListener implements BillingClient.SetupCallback {
    public final InAppActivity activity;

    public BillingListener(InAppActivity activity) {
        this.activity = activity;
    }

    public void onSetupFinished(BillingResult result) {
        // On success, the query is skipped when billingHelper is null, so nothing further happens.
        if(result.responseCode != 0)
            activity.showMessage(activity.getString(R.string.problem_inapp_billing_text) + result);
        else if(activity.billingHelper != null)
            activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
    }
}
