/*
 * Runs a purchase screen backed by in-app billing. onCreate sizes the window and binds to the Play
 * Store billing service, reporting setup through a BillingListener; onActivityResult turns the
 * purchase screen's result into a BillingResult for the client's purchase listener; onDestroy
 * tears the client down. showSuccessDialog and showMessageDialog present an outcome in a
 * non-cancelable dialog closed through ExitPurchaseListener or FinishDialogListener.
 */
package com.download.freevideotomp3.audioconvert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import app.ui.handlers.BillingListener;
import app.ui.handlers.ExitPurchaseListener;
import app.ui.handlers.FinishDialogListener;
import app.ui.handlers.InAppActivityRef;
import app.ui.handlers.PurchaseListener;
import app.ui.handlers.billing.BillingClient;
import app.ui.handlers.billing.BillingResult;
import app.ui.handlers.billing.BillingServiceConnection;
import app.ui.handlers.billing.Purchase;
import app.ui.handlers.billing.Security;

import org.json.JSONException;

public class InAppActivity extends Activity {

    // The helper object
    public BillingClient billingHelper;
    public BillingClient.QueryInventoryListener inventoryListener = new InAppActivityRef(this);
    /**
     * This flag belongs to the activity and is separate from helper.setupDone, which is the one
     * checked in onCreate and cleared in onDestroy.
     */
    public boolean setupDone = false;
    public BillingClient.PurchaseFinishedListener purchaseListener = new PurchaseListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_in_app);
        // Touches outside the window do not finish the activity, and the attributes below make the
        // window full width with its height wrapping the content.
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) params);


        // Create the helper, passing it our context and the public key to verify signatures with

        billingHelper = new BillingClient(this, "YOUR_BASE64_PUBLIC_KEY");

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.

        BillingClient helper = billingHelper;
        BillingListener setupListener = new BillingListener(this);
        // Setup is allowed once per client: a disposed client fails checkNotDisposed, and a second
        // setup throws IllegalStateException.
        helper.checkNotDisposed();
        if (helper.setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        if (helper.debugLog) {
            Log.d(helper.debugTag, "Starting in-app billing setup.");
        }
        helper.serviceConn = new BillingServiceConnection(helper, setupListener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding happens only if some service in the com.android.vending package answers the
        // billing intent; otherwise the setup listener is called at once with response 3 and no
        // bind is attempted.
        if (!helper.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            helper.context.bindService(serviceIntent, helper.serviceConn, Context.BIND_AUTO_CREATE);
        } else {
            setupListener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposal marks the client disposed and drops its context, connection, service and
        // listener, so later checkNotDisposed calls fail; unbinding happens only when a connection
        // exists and the context is still set, and clearing billingHelper makes onActivityResult
        // return early afterwards.
        BillingClient helper = billingHelper;
        if (helper != null) {
            if (helper.debugLog) {
                Log.d(helper.debugTag, "Disposing.");
            }
            helper.setupDone = false;
            if (helper.serviceConn != null) {
                if (helper.debugLog) {
                    Log.d(helper.debugTag, "Unbinding from service.");
                }
                Context context = helper.context;
                if (context != null) {
                    context.unbindService(helper.serviceConn);
                }
            }
            helper.disposed = true;
            helper.context = null;
            helper.serviceConn = null;
            helper.service = null;
            helper.purchaseListener = null;
            billingHelper = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BillingClient helper = billingHelper;
        if (helper == null) {
            return;
        }
        // Results not related to in-app billing are handled by the superclass
        if (requestCode != helper.requestCode) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        helper.checkNotDisposed();
        helper.checkSetupDone("handleActivityResult");
        // flagEndAsync runs before any outcome is reported, so it runs on every path below,
        // including the failure paths.
        helper.flagEndAsync();
        // Every outcome reaches purchaseListener only when it is non-null; a missing result intent
        // reports -1002 with no purchase.
        if (data == null) {
            helper.logError("Null data in IAB activity result.");
            BillingResult result = new BillingResult(-1002, "Null data in IAB result");
            if (helper.purchaseListener != null) {
                helper.purchaseListener.onPurchaseFinished(result, null);
            }
            return;
        }
        // The response code extra may be an Integer or a Long, and a Long is narrowed to int; an
        // absent extra counts as 0, while any other type throws a RuntimeException instead of
        // reporting to the listener.
        Object responseExtra = data.getExtras().get("RESPONSE_CODE");
        int responseCode;
        if (responseExtra == null) {
            helper.logError("Intent with no response code, assuming OK (known issue)");
            responseCode = 0;
        } else if (responseExtra instanceof Integer) {
            responseCode = (Integer) responseExtra;
        } else if (responseExtra instanceof Long) {
            responseCode = (int) ((Long) responseExtra).longValue();
        } else {
            helper.logError("Unexpected type for intent response code.");
            helper.logError(responseExtra.getClass().getName());
            throw new RuntimeException("Unexpected type for intent response code: " + responseExtra.getClass().getName());
        }
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Activity OK with response 0 goes on to parse and verify; OK with another response passes
        // that code through; cancel gives -1005; any other activity result gives -1006. For
        // example, RESULT_CANCELED with response 1 reports -1005, not 1.
        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            if (helper.debugLog) {
                Log.d(helper.debugTag, "Successful resultcode from purchase activity.");
            }
            helper.logDebug("Purchase data: " + purchaseData);
            helper.logDebug("Data signature: " + dataSignature);
            helper.logDebug("Extras: " + data.getExtras());
            helper.logDebug("Expected item type: " + helper.purchasingItemType);
            // Both purchase data and signature are needed; if either is null the result is -1008
            // with no purchase.
            if (purchaseData != null && dataSignature != null) {
                try {
                    Purchase purchase = new Purchase(helper.purchasingItemType, purchaseData, dataSignature);
                    String sku = purchase.sku;
                    // The signature is checked against the key given when the client was built:
                    // failure reports -1003 but still passes the parsed purchase, success reports
                    // 0 with it.
                    if (!Security.verifyPurchase(helper.signatureBase64, purchaseData, dataSignature)) {
                        helper.logError("Purchase signature verification FAILED for sku " + sku);
                        BillingResult result = new BillingResult(-1003, "Signature verification failed for sku " + sku);
                        if (helper.purchaseListener != null) {
                            helper.purchaseListener.onPurchaseFinished(result, purchase);
                        }
                    } else {
                        if (helper.debugLog) {
                            Log.d(helper.debugTag, "Purchase signature successfully verified.");
                        }
                        if (helper.purchaseListener != null) {
                            helper.purchaseListener.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable purchase JSON reports -1002 with no purchase, and the message is
                    // the fixed text followed by the description for -1002.
                    helper.logError("Failed to parse purchase data.");
                    e.printStackTrace();
                    String message;
                    if ("Failed to parse purchase data.".trim().length() == 0) {
                        message = BillingClient.getResponseDesc(-1002);
                    } else {
                        message = "Failed to parse purchase data." + " (response: " + BillingClient.getResponseDesc(-1002) + ")";
                    }
                    if (helper.purchaseListener != null) {
                        helper.purchaseListener.onPurchaseFinished(new BillingResult(-1002, message), null);
                    }
                }
            } else {
                helper.logError("BUG: either purchaseData or dataSignature is null.");
                helper.logDebug("Extras: " + data.getExtras().toString());
                BillingResult result = new BillingResult(-1008, "IAB returned null purchaseData or dataSignature");
                if (helper.purchaseListener != null) {
                    helper.purchaseListener.onPurchaseFinished(result, null);
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            helper.logDebug("Result code was OK but in-app billing response was not OK: " + BillingClient.getResponseDesc(responseCode));
            if (helper.purchaseListener != null) {
                BillingResult result = new BillingResult(responseCode, "Problem purchashing item.");
                helper.purchaseListener.onPurchaseFinished(result, null);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            helper.logDebug("Purchase canceled - Response: " + BillingClient.getResponseDesc(responseCode));
            BillingResult result = new BillingResult(-1005, "User canceled.");
            if (helper.purchaseListener != null) {
                helper.purchaseListener.onPurchaseFinished(result, null);
            }
        } else {
            helper.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                    + ". Response: " + BillingClient.getResponseDesc(responseCode));
            BillingResult result = new BillingResult(-1006, "Unknown purchase response.");
            if (helper.purchaseListener != null) {
                helper.purchaseListener.onPurchaseFinished(result, null);
            }
        }
    }


    /**
     * setCancelable(false) means Back cannot dismiss the dialog, so its single button and
     * ExitPurchaseListener decide what happens next.
     */
    public void showSuccessDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder
                .setMessage(getString(R.string.successfully_purchage_text))
                .setCancelable(false);

        alertDialogBuilder.setNeutralButton(getString(R.string.ok_button_text), new ExitPurchaseListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }


    /**
     * Same non-cancelable single-button dialog, but the button goes to FinishDialogListener and
     * the text is the caller's message.
     */
    public void showMessageDialog(final String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
        ;

        alertDialogBuilder.setNeutralButton(getString(R.string.ok_button_text), new FinishDialogListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }


    public void showMessage(final String message) {


        // showMessage adds nothing and passes the text straight to showMessageDialog.
        showMessageDialog(message);
    }
}
