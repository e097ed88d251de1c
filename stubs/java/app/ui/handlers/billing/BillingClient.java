// Stands in for Play in-app billing, a service this project does not rebuild: the purchase screen
// (InAppActivity and its listeners) drives it through these members. Nothing is ever bought here:
// once the billing service binds, setup answers "billing unavailable", and so does a purchase.
// Only a test's own call to setTestAnswers changes those answers.
package app.ui.handlers.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BillingClient {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    static int setupResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    static int purchaseResponse = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

    /** For tests only: what setup and a purchase answer from now on. */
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

    // The purchase screen reads and writes these itself.
    public boolean setupDone = false;
    public boolean debugLog = false;
    public String debugTag = "Billing";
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
            throw new IllegalStateException("billing client used after its screen let go of it");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException(operation + " called before billing setup succeeded");
        }
    }

    /** Nothing runs in the background here, so no pending call needs closing. */
    public void flagEndAsync() {
    }

    public void logDebug(String msg) {
        if (debugLog) {
            Log.d(debugTag, msg);
        }
    }

    public void logError(String msg) {
        Log.e(debugTag, msg);
    }

    public static String getResponseDesc(int code) {
        return "billing response " + code;
    }

    /** No item is owned here, so the list of owned items comes back empty. */
    public void queryInventoryAsync(QueryInventoryListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventoryAsync");
        listener.onQueryInventoryFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "owned items listed"), new Inventory());
    }

    /** Refused unless a test said otherwise; then the buy screen is opened for the item, and its
     * answer comes back to the activity's onActivityResult under requestCode. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        if (purchaseResponse != BILLING_RESPONSE_RESULT_OK) {
            logError("purchase of " + sku + " refused: " + getResponseDesc(purchaseResponse));
            listener.onPurchaseFinished(new BillingResult(purchaseResponse, "purchase not started"), null);
            return;
        }
        this.requestCode = requestCode;
        this.purchaseListener = listener;
        this.purchasingItemType = "inapp";
        activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("ITEM_ID", sku), requestCode);
    }
}
