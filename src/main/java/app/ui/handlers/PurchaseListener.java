/*
 * Reacts to a finished purchase on the in-app screen. A success for the "audioeditor003" item
 * stores the purchase flag as "true" in the "InApp" preferences and shows a success dialog.
 * Response code 7 reports an already-owned item only if that flag is already stored, and then also
 * hides the main screen's native-ad container. Any other failure shows an error message.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.billing.BillingClient;
import app.ui.handlers.billing.BillingResult;
import app.ui.handlers.billing.Purchase;

import com.download.freevideotomp3.audioconvert.InAppActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;

public class PurchaseListener implements BillingClient.PurchaseFinishedListener {
    public final InAppActivity activity;

    public PurchaseListener(InAppActivity activity) {
        this.activity = activity;
    }

    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // Returns silently once the activity's billing helper is gone.
        if(activity.billingHelper == null)
            return;

        if(result.isSuccess()){
            // A successful purchase of any other item id returns without storing anything.
            if(purchase.sku.equals("audioeditor003")){
                AdManager.savePref(activity, PrefKeys.purchaseFlag, "true", "InApp");
                activity.showSuccessDialog();
            }
            return;
        }
        // 7: item already owned
        if(result.responseCode == 7){
            // If the flag is not stored yet, code 7 produces no message at all.
            if(AdManager.parseBool(AdManager.getStoredValue(activity, PrefKeys.purchaseFlag, "InApp"))){
                activity.showMessage(activity.getString(R.string.item_already_purchage_text));
                LinearLayout nativeAdLayout = MainActivity.nativeAdContainer;
                if(nativeAdLayout != null)
                    nativeAdLayout.setVisibility(View.GONE);
            }
        } else{
            activity.showMessage(activity.getString(R.string.error_purchage_text));
        }
    }
}
