/*
 * Receives the events of the interstitial created in AdManager.loadInterstitial, keeping that
 * call's context, tag and index. Its a() records the time of the last interstitial in
 * PrefKeys.lastInterstitialTime, which the time path of showInterstitialIfDue compares against,
 * then requests another ad. Its d() runs the full-screen check once per process, guarded by
 * AdManager.firstRun.
 */
package app.ads;

import android.content.Context;

import c.g.b.b.a.a_2;
import c.g.b.b.a.c_2;

import com.download.freevideotomp3.audioconvert.MixActivity;

public final class InterstitialCallback extends a_2 {
    public final int index;
    public final Context context;
    public final String tag;

    public InterstitialCallback(Context context, String str, int i) {
        this.context = context;
        this.tag = str;
        this.index = i;
    }

    @Override
    public void a() {
        try {
            // Reads the full-screen flag under the fixed "mix_Activity" tag and starts both
            // MixActivity players only when that flag is on and an instance exists. Any exception
            // is printed, and the time is still recorded.
            AdManager.mixEnabled = AdManager.parseBool(AdManager.getStoredValue(this.context, PrefKeys.fullScreenFlagOnOff, "mix_Activity"));
            if (!(MixActivity.instance == null || !AdManager.mixEnabled)) {
                MixActivity.firstPlayer.start();
                MixActivity.secondPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored in seconds to match the System.currentTimeMillis() / 1000 comparison in
        // showInterstitialIfDue.
        PrefKeys.lastInterstitialTime = System.currentTimeMillis() / 1000;
        // Preload the next interstitial
        AdManager.interstitial.a_5.a(new c_2.a_2().a().a);
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
        // Uses this callback's tag and index, and clears firstRun after the call, so only the
        // first d() in a process checks.
        if (AdManager.firstRun) {
            AdManager.showInterstitialIfDue(AdManager.parseBool(AdManager.getStoredValue(this.context, PrefKeys.fullScreenFlagOnOff, this.tag)), AdManager.parseInt(AdManager.getStoredValue(this.context, PrefKeys.fullScreenAppCounter, this.tag)), AdManager.parseInt(AdManager.getStoredValue(this.context, PrefKeys.fullScreenParseCounter, this.tag)), AdManager.parseInt(AdManager.getStoredValue(this.context, PrefKeys.fullScreenInitAppCounter, this.tag)), AdManager.parseInt(AdManager.getStoredValue(this.context, PrefKeys.fullScreenInitParseCounter, this.tag)), AdManager.parseBool(AdManager.getStoredValue(this.context, PrefKeys.fullScreenAppOnlyOnce, this.tag)), this.context, this.index, this.tag);
            AdManager.firstRun = false;
        }
    }

    @Override
    public void e() {
        try {
            AdManager.parseBool(AdManager.getStoredValue(this.context, PrefKeys.fullScreenFlagOnOff, "player_Activity"));
            AdManager.parseBool(AdManager.getStoredValue(this.context, PrefKeys.fullScreenFlagOnOff, "back_plActivity"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void c() {
    }
}
