// Stand-in for Facebook Audience Network com.facebook.ads.internal.settings.AdInternalSettings.
package com.facebook.ads.internal.settings;

public class AdInternalSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
