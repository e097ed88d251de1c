/*
 * Shows the splash layout, creates the g_2 stored in interstitialAd, gives it the
 * interstitial_splash resource string and a LauncherCallback, and posts a LauncherRunnable to run
 * five seconds later on this thread's Handler. Back presses are ignored while the splash is up.
 */
package com.download.freevideotomp3.audioconvert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.ui.handlers.LauncherCallback;
import app.ui.handlers.LauncherRunnable;

import c.g.b.b.a.c_2;
import c.g.b.b.a.g_2;

public class LauncherScreen extends Activity {
    public g_2 interstitialAd;

    /**
     * Called when the activity is first created.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        interstitialAd = new g_2(this);
        interstitialAd.a(getResources().getString(R.string.interstitial_splash));
        g_2 ad = interstitialAd;
        c_2 adRequest = new c_2.a_2().a();
        ad.a_5.a(adRequest.a);
        interstitialAd.a(new LauncherCallback(this));
        /** Runs splash__ screen for some time */
        new Handler().postDelayed(new LauncherRunnable(this), 5000L);
    }

    /**
     * Static accessor so code holding only a LauncherScreen reference can reach its interstitialAd
     * field, which stays null until onCreate has run.
     */
    public static g_2 getInterstitialAd(LauncherScreen ref){
        return ref.interstitialAd;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back presses are ignored on the splash screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

}
