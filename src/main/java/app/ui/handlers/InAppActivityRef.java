package app.ui.handlers;

import com.download.freevideotomp3.audioconvert.InAppActivity;
import com.download.freevideotomp3.audioconvert.R;

import app.ui.handlers.billing.BillingClient;
import app.ui.handlers.billing.BillingResult;
import app.ui.handlers.billing.Inventory;

/**
 * Holds the InAppActivity for BillingClient inventory-query callbacks. Once the inventory is
 * known, the purchase of the remove-ads item starts; its result goes to the activity's
 * purchaseListener.
 */
public class InAppActivityRef implements BillingClient.QueryInventoryListener {
    public final InAppActivity app;

    public InAppActivityRef(InAppActivity app){
        this.app = app;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        if(app.billingHelper == null)
            return;
        if(result.responseCode != 0) {
            app.showMessage(app.getString(R.string.problem_inapp_billing_text) + result);
            return;
        }
        app.billingHelper.launchPurchaseFlow(app, "audioeditor003", 10001, app.purchaseListener);
    }
}
