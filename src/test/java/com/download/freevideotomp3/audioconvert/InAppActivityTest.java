/*
 * Drives the remove-ads purchase screen in two ways: through the main screen's tap, and as
 * activities built directly. Between builds, BillingClient's test answers and Security's test
 * verification are switched. installPlayBilling makes the billing bind intent resolvable. message
 * reads the newest dialog's text. purchaseFlagStored checks the default preferences for the
 * purchase flag.
 */
package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;
import app.ui.handlers.billing.BillingClient;
import app.ui.handlers.billing.Security;
import device.Start;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** "Remove ads": the purchase screen against the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InAppActivityTest {

    /**
     * The billing answers and the verification switch are static. Without this reset after each
     * test, one test's paid setup would carry into the next.
     */
    @After
    public void unpaidAgain() {
        BillingClient.setTestAnswers(BillingClient.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                BillingClient.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        Security.setTestVerified(false);
    }

    /** The phone has Play's billing service; what answers the app is the billing stand-in. */
    static void installPlayBilling() {
        // Only the package and service name are filled in. That is enough for the package manager
        // to resolve the bind intent registered below.
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "com.android.vending";
        ri.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), ri);
    }

    /**
     * Reads the message view of whichever dialog was shown last, so call it right after the step
     * that opens the expected dialog.
     */
    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Tests presence only, so any stored value, even false, would count as a purchase.
     */
    static boolean purchaseFlagStored() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("purchaseFlagInApp");
    }

    /** The user path: the main screen's "Remove ads" with the stand-in's own answer: its message, OK closes, no flag. */
    @Test
    public void removeAdsIsNotPurchasedWithTheStandInsAnswer() throws Exception {
        Start phone = Start.boot(null);
        installPlayBilling();
        phone.input("tap linear_inapp");
        InAppActivity inApp = (InAppActivity) phone.top();
        // startsWith leaves room for further text after the resource string in the dialog.
        assertTrue(message().startsWith(inApp.getString(R.string.problem_inapp_billing_text)));
        phone.input("dialog neutral");
        assertTrue(inApp.isFinishing());
        assertTrue(phone.top() instanceof MainActivity);
        assertFalse(purchaseFlagStored());
    }

    /** No billing service on the phone: the unavailable message. Billing set up but the purchase refused:
     * the purchase error. A bought item whose signature does not verify: the error, no flag; only a verified
     * purchase of the remove-ads item stores the flag. */
    @Test
    public void onlyAVerifiedPurchaseOfTheItemStoresTheFlag() {
        // Built before installPlayBilling, so the bind intent resolves to nothing and the screen
        // reports the unavailable service.
        InAppActivity noBilling = Robolectric.buildActivity(InAppActivity.class).setup().get();
        assertTrue(message().contains("Billing service unavailable"));

        installPlayBilling();
        // The first answer lets billing setup succeed, and the second refuses the purchase.
        BillingClient.setTestAnswers(BillingClient.BILLING_RESPONSE_RESULT_OK, BillingClient.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
        InAppActivity refused = Robolectric.buildActivity(InAppActivity.class).setup().get();
        // Idling the main looper runs the posted billing callbacks, so the error dialog exists
        // before message reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(refused.getString(R.string.error_purchage_text), message());
        assertFalse(purchaseFlagStored());

        BillingClient.setTestAnswers(BillingClient.BILLING_RESPONSE_RESULT_OK, BillingClient.BILLING_RESPONSE_RESULT_OK);
        InAppActivity buying = Robolectric.buildActivity(InAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With both answers OK, the screen starts the buy flow for a result. Its ITEM_ID extra
        // names the remove-ads item.
        Intent buy = shadowOf(buying).getNextStartedActivityForResult().intent;
        assertEquals("audioeditor003", buy.getStringExtra("ITEM_ID"));
        Intent bought = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"audioeditor003\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "signature");
        // The result is handed back directly with a payload naming audioeditor003. Verification is
        // still off, so the purchase error shows and no flag is written.
        buying.onActivityResult(10001, Activity.RESULT_OK, bought);
        assertEquals(buying.getString(R.string.error_purchage_text), message());
        assertFalse(purchaseFlagStored());

        Security.setTestVerified(true);
        // The same result after verification is switched on stores purchaseFlagInApp as the string
        // true.
        buying.onActivityResult(10001, Activity.RESULT_OK, bought);
        assertEquals(buying.getString(R.string.successfully_purchage_text), message());
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(buying).getString("purchaseFlagInApp", null));
    }
}
