/*
 * Bridges AudienceNetworkActivityApi onto one AudienceNetworkActivity, so the ad library can run
 * the activity's base lifecycle, finishing and back-press steps from outside the activity. No
 * method does work of its own or keeps state, and each passes its arguments straight through, so
 * the order of lifecycle calls is entirely the caller's.
 */
package app.ads.bridge;

import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;

/**
 * Wrapper class for {@link AudienceNetworkActivity} implementing {@link
 * AudienceNetworkActivityApi}. Each call goes to the activity's superclass
 * implementation through the activity's accessors.
 */
public class AudienceNetworkActivityWrapper implements
        AudienceNetworkActivityApi {
    /**
     * Fixed at construction; every forwarded call acts on this same activity instance.
     */
    public final AudienceNetworkActivity activity;

    public AudienceNetworkActivityWrapper(final AudienceNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void finish() {
        AudienceNetworkActivity.access$501(activity);
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$701(activity);
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        AudienceNetworkActivity.access$801(activity, configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On a first launch Android passes a null bundle here, and it is forwarded unchanged.
        AudienceNetworkActivity.access$001(activity, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$601(activity);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201(activity);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The same outState bundle goes through, so whatever the base implementation writes lands
        // in the bundle Android saves.
        AudienceNetworkActivity.access$401(activity, outState);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101(activity);
    }
}
