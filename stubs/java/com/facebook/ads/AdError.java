// Stand-in for Facebook Audience Network com.facebook.ads.AdError.
package com.facebook.ads;

public class AdError {
    public static final int NETWORK_ERROR_CODE = 1000;

    public final String errorMessage;

    /**
     * errorCode is dropped, unlike the SDK.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
