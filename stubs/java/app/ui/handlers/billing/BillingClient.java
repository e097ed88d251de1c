// Stand-in for Google Play In-app Billing v3 (the IabHelper of Google's TrivialDrive sample, which
// the app calls BillingClient) over the Play Store's billing service. Nothing is bought here: when
// the billing service connects, setup reports "billing unavailable", and a purchase flow reports
// "billing unavailable" without buying. Only a test's own call to setTestAnswers may change that.
package app.ui.handlers.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingClient {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** What setup answers once the billing service connects. */
    public static int setupResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    /** What a purchase flow answers; 0 starts the buy screen, whose result comes back to the activity. */
    public static int purchaseResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

    /** For tests only: the answers of setup and of the purchase flow. */
    public static void setTestAnswers(int setup, int purchase) {
        setupResponse = setup;
        purchaseResponse = purchase;
    }

    public interface SetupCallback {
        void onSetupFinished(BillingResult result);
    }

    public interface QueryInventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public boolean setupDone = false;
    public boolean debugLog = false;
    public String debugTag = "IabHelper";
    public boolean disposed = false;
    public Context context;
    public Object service;
    public BillingServiceConnection serviceConn;
    public int requestCode;
    public String purchasingItemType;
    public String signatureBase64;
    public PurchaseFinishedListener purchaseListener;

    public BillingClient(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagEndAsync() {
    }

    public void logDebug(String msg) {
        if (debugLog) {
            Log.d(debugTag, msg);
        }
    }

    public void logError(String msg) {
        Log.e(debugTag, "In-app billing error: " + msg);
    }

    public static String getResponseDesc(int code) {
        switch (code) {
            case 0: return "0:OK";
            case 1: return "1:User Canceled";
            case 3: return "3:Billing Unavailable";
            case 7: return "7:Item Already Owned";
            case -1002: return "-1002:Bad response received";
            case -1003: return "-1003:Purchase signature verification failed";
            case -1005: return "-1005:User cancelled";
            case -1006: return "-1006:Unknown purchase response";
            case -1008: return "-1008:Unknown error";
            default: return code + ":Unknown";
        }
    }

    /** Nothing is owned here: the inventory comes back empty. */
    public void queryInventoryAsync(QueryInventoryListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        listener.onQueryInventoryFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        if (purchaseResponse != BILLING_RESPONSE_RESULT_OK) {
            logError("Unable to buy item, Error response: " + getResponseDesc(purchaseResponse));
            listener.onPurchaseFinished(new BillingResult(purchaseResponse, "Unable to buy item"), null);
            return;
        }
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        this.purchasingItemType = "inapp";
        Intent buyIntent = new Intent("com.android.vending.billing.PURCHASE");
        buyIntent.putExtra("ITEM_ID", sku);
        activity.startActivityForResult(buyIntent, requestCode);
    }
}
