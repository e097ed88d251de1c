package app.ui.handlers;

import com.download.freevideotomp3.audioconvert.InAppActivity;

import app.ui.handlers.billing.BillingHelper;

/**
 * Holds the InAppActivity for BillingHelper inventory-query callbacks.
 */
public class InAppActivityRef implements BillingHelper.QueryInventoryListener {
    public final InAppActivity app;

    public InAppActivityRef(InAppActivity app){
        this.app = app;
    }
}
