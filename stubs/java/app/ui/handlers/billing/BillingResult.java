// Stand-in for Google Play In-app Billing v3 result (IabResult of Google's TrivialDrive sample).
package app.ui.handlers.billing;

public class BillingResult {
    public final int responseCode;
    public final String message;

    public BillingResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return responseCode == 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
