/*
 * Application subclass that installs MultiDex when its base context attaches, then, on creation,
 * starts Crashlytics through Fabric and initializes the Audience Network ads SDK.
 */
package com.download.freevideotomp3.audioconvert;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;

import io.fabric.sdk.android.Fabric;

public class MyTracker extends Application {
  @Override
  public void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    // Installing here, before onCreate, lets classes in secondary dex files load.
    MultiDex.install(this);
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    Fabric.with(this, new Crashlytics());
    AudienceNetworkAds.initialize(this);
  }
}
