// Stand-in for the purchase signature check of Google Play In-app Billing v3 (Security of Google's
// TrivialDrive sample). No signature is valid here; only a test's own call to setTestVerified may
// change that.
package app.ui.handlers.billing;

public class Security {
    public static boolean verified = false;

    /** For tests only. */
    public static void setTestVerified(boolean valid) {
        verified = valid;
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        return verified;
    }
}
