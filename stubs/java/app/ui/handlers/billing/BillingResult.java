// Stands in for the answer of Play in-app billing (see BillingClient): a response code, 0 for
// success, and a few words on it.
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

    /** The purchase screen shows this after its own "problem" text. */
    @Override
    public String toString() {
        return message + " (" + responseCode + ")";
    }
}
