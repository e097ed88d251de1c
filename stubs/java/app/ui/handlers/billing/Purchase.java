// Stands in for a purchase of Play in-app billing (see BillingClient): the item id read from the
// JSON purchase data that the buy screen hands back.
package app.ui.handlers.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String sku;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.sku = new JSONObject(jsonPurchaseInfo).optString("productId");
    }
}
