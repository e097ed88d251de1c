// Stand-in for Facebook Audience Network com.facebook.ads.AudienceNetworkActivity. Only the SDK's
// bridge (app.ads.bridge) refers to it: the access$N01 accessors reach the superclass lifecycle
// methods, which this stand-in does not override.
package com.facebook.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public class AudienceNetworkActivity extends Activity {
    public static void access$001(AudienceNetworkActivity activity, Bundle savedInstanceState) {
        activity.onCreate(savedInstanceState);
    }

    public static void access$101(AudienceNetworkActivity activity) {
        activity.onStart();
    }

    public static void access$201(AudienceNetworkActivity activity) {
        activity.onPause();
    }

    public static void access$301(AudienceNetworkActivity activity) {
        activity.onResume();
    }

    public static void access$401(AudienceNetworkActivity activity, Bundle outState) {
        activity.onSaveInstanceState(outState);
    }

    public static void access$501(AudienceNetworkActivity activity) {
        activity.finish();
    }

    public static void access$601(AudienceNetworkActivity activity) {
        activity.onDestroy();
    }

    public static void access$701(AudienceNetworkActivity activity) {
        activity.onBackPressed();
    }

    public static void access$801(AudienceNetworkActivity activity, Configuration configuration) {
        activity.onConfigurationChanged(configuration);
    }
}
