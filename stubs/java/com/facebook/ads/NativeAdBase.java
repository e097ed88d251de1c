// Stand-in for Facebook Audience Network com.facebook.ads.NativeAdBase. No native ad ever loads,
// so no instance is ever handed to the app.
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
