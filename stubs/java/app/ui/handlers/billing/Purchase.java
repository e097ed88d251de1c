// Stand-in for Google Play In-app Billing v3 purchase (Purchase of Google's TrivialDrive sample),
// parsed from the purchase data the buy screen returns.
package app.ui.handlers.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String sku;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.sku = new JSONObject(jsonPurchaseInfo).optString("productId");
    }
}
