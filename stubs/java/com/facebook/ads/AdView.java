// Stand-in for Facebook Audience Network com.facebook.ads.AdView (banner). Only the SDK's parent
// bridge (app.ads.bridge) refers to it: access$001 reaches the superclass onConfigurationChanged.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}
