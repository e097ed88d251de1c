// Stands in for the signature check of Play in-app billing purchases (see BillingClient). No
// signature passes here; only a test's own call to setTestVerified changes that.
package app.ui.handlers.billing;

public class Security {
    static boolean verified = false;

    /** For tests only. */
    public static void setTestVerified(boolean valid) {
        verified = valid;
    }

    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        return verified;
    }
}
