// Stand-in for Facebook Audience Network com.facebook.ads.internal.api.AudienceNetworkActivityApi.
package com.facebook.ads.internal.api;

import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Names the nine calls AudienceNetworkActivity's accessors reach.
 */
public interface AudienceNetworkActivityApi {
    void finish();

    void onBackPressed();

    void onConfigurationChanged(Configuration configuration);

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();
}
