/*
 * Stores ad and dialog settings and counters as strings in the default SharedPreferences, and
 * decides from them whether to show a banner or an interstitial. Every stored key is a PrefKeys
 * prefix joined to a tag, and getPref supplies a default for each known key. refreshBanner shows
 * the banner and sets an AdCycleTask as pendingBannerTask, and BannerPostTask posts that task to
 * the handler. When the task runs, finishAdCycle raises the counters and calls showFullScreenAd,
 * which calls showInterstitialIfDue. loadInterstitial must run before an interstitial can appear,
 * because every show path returns early while the static interstitial is null.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import c.g.b.b.a.c_2;
import c.g.b.b.a.e_2;
import c.g.b.b.a.g_2;

import com.download.freevideotomp3.audioconvert.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AdManager {

    static {
        new ArrayList<>();
    }

    /**
     * The AdCycleTask set by refreshBanner. BannerPostTask posts it and finishAdCycle removes it
     * from the handler.
     */
    public static Runnable pendingBannerTask;
    /**
     * Replaced on each loadInterstitial call. The show paths and InterstitialCallback all use this
     * one shared instance.
     */
    public static g_2 interstitial;
    /**
     * Cleared by InterstitialCallback.d after its first call to showInterstitialIfDue, so later d
     * calls in the same process skip the check.
     */
    public static boolean firstRun = true;
    public static boolean mixEnabled = false;
    public static boolean adsEnabled = true;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads AdManager, so
     * that thread must have one, such as the main thread.
     */
    public static Handler handler = new Handler();

    /**
     * Expects a non-empty string, because charAt(0) is read first. Each character after an
     * optional '-' counts as a digit by its offset from '0'.
     */
    public static int parseInt(String value) {
        // Minimal parseInt replacement
        int result = 0;
        int i = 0, length = value.length();
        boolean negative = false;
        char firstChar = value.charAt(0);
        // For example, "-42" sets negative and starts at index 1, so result becomes 4, then 42,
        // and the method returns -42.
        if (firstChar == '-') {
            negative = true;
            i = 1;
        }
        for (; i < length; i++) {
            result *= 10;
            result += value.charAt(i) - '0';
        }
        if (negative) result = -result;
        return result;
    }

    /**
     * The key must already end with the tag, because each branch compares it to prefix + tag. For
     * example, key "FullScreen_AppCounterx" with tag "x" matches the full-screen counter branch
     * and has the default "-1".
     */
    public static String getPref(Context context, String key, String tag) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String result = "";
        if (key.equals(PrefKeys.inappAlertParseCounter + tag)) {
            result = preferences.getString(key, "5");
        } else if (key.equals(PrefKeys.bannerFlagOnOff + tag)) {
            result = preferences.getString(key, "true");
        } else if (key.equals(PrefKeys.bannerInitApp + tag)) {
            result = preferences.getString(key, "-1");
        } else if (key.equals(PrefKeys.bannerInitParse + tag)) {
            result = preferences.getString(key, "-1");
        } else if (key.equals(PrefKeys.inappAlertFlagOnOff + tag)) {
            result = preferences.getString(key, "true");
        } else if (key.equals(PrefKeys.ratingAlertFlagOnOff + tag)) {
            result = preferences.getString(key, "true");
        } else if (key.equals(PrefKeys.ratingAlertParseCounter + tag)) {
            result = preferences.getString(key, "2");
        } else if (key.equals(PrefKeys.ratingAlertFlagShowNever + tag)) {
            result = preferences.getString(key, "false");
        } else if (key.equals(PrefKeys.inappAlertFlagShowNever + tag)) {
            result = preferences.getString(key, "false");
        } else if (key.equals(PrefKeys.ratingInappCounter + tag)) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.inappCounter + tag)) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.fullScreenFlagOnOff + tag)) {
            result = preferences.getString(key, "false");
        } else if (key.equals(PrefKeys.fullScreenAppOnlyOnce + tag)) {
            result = preferences.getString(key, "false");
        } else if ((key.equals(PrefKeys.fullScreenAppCounter + tag)) || (key.equals(PrefKeys.fullScreenParseCounter + tag))) {
            result = preferences.getString(key, "-1");
        } else if ((key.equals(PrefKeys.fullScreenInitAppCounter + tag)) || (key.equals(PrefKeys.fullScreenInitParseCounter + tag))) {
            result = preferences.getString(key, "-1");
        } else if (key.equals(PrefKeys.queryFlagOnOff + tag)) {
            result = preferences.getString(key, "false");
        } else if (key.equals(PrefKeys.queryFlagFireTime + tag)) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.queryFlagTime + tag)) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.purchaseFlag + tag)) {
            result = preferences.getString(key, "false");
        } else if (key.equals(PrefKeys.showInterstitialAdsTimeFlag + tag)) {
            result = preferences.getString(key, "true");
        } else if (key.equals(PrefKeys.showInterstitialAdsTime + tag)) {
            result = preferences.getString(key, "60");
        } else if ((key.equals(PrefKeys.facebookInputGallery + tag)) || (key.equals(PrefKeys.facebookProgressActivity + tag))
                || (key.equals(PrefKeys.facebookTrimmed + tag)) || (key.equals(PrefKeys.facebookMerged + tag))
                || (key.equals(PrefKeys.facebookMixed + tag)) || (key.equals(PrefKeys.facebookRecordings + tag))
                || (key.equals(PrefKeys.facebookAudioConverted + tag)) || (key.equals(PrefKeys.facebookTagEditor + tag))
                || (key.equals(PrefKeys.facebookTransparentActivity + tag))) {
            result = preferences.getString(key, "true");
        } else if (key.equals(PrefKeys.facebookOutVideoGallery + tag)) {
            result = preferences.getString(key, "false");
        } else if ((key.equals(PrefKeys.facebookReloadReqCount + tag)) || (key.equals(PrefKeys.facebookNoAdsLoadCount + tag))) {
            result = preferences.getString(key, "true");
        } else if ((key.equals(PrefKeys.facebookInitAppCount + tag)) || (key.equals(PrefKeys.facebookInitFireCount + tag))
                || (key.equals(PrefKeys.facebookAppCounter + tag)) || (key.equals(PrefKeys.facebookFireCounter + tag))) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.facebookInputGalleryMultiAddTrueFalse + tag)) {
            result = preferences.getString(key, "true");
        } else if (key.equals(PrefKeys.facebookInputGalleryMultiAddCounter + tag)) {
            result = preferences.getString(key, "20");
        } else if (key.equals(PrefKeys.purchaseFeatureFlagOnOff + tag)) {
            result = preferences.getString(key, "false");
        } else if ((key.equals(PrefKeys.appVersionNew + tag)) || (key.equals(PrefKeys.appVersionPrev + tag))) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.userType + tag)) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.appVersionFlagSetUnset + tag)) {
            result = preferences.getString(key, "true");
        } else if (key.equals(PrefKeys.purchaseAppCounter + tag)) {
            result = preferences.getString(key, "0");
        } else if (key.equals(PrefKeys.purchaseParseCounter + tag)) {
            result = preferences.getString(key, "2");
        } else if ((key.equals(PrefKeys.localFlag + tag)) || (key.equals(PrefKeys.firebaseRepeat + tag))) {
            result = preferences.getString(key, "5");
        }
        // A stored empty string, or a key that matches no branch (result stays ""), returns null
        // rather than "".
        return TextUtils.isEmpty(result) ? null : result;
    }

    public static AdView bannerView;

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, and returns false for
     * null or any other text.
     */
    public static boolean parseBool(String key) {
        try {
            return Boolean.parseBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected. It returns
     * false when there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        System.out.println("Internet access");
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The in-app condition holds when its flag is on, the visit counter has reached its threshold
     * and nothing is purchased. With the defaults, the counter 0 is below the threshold 5, so this
     * part is false until the counter is raised.
     */
    public static boolean shouldShowInappDialog(Context context) {
        if ((parseBool(getPref(context, PrefKeys.inappAlertFlagOnOff + "Inapp_activity_dialog", "Inapp_activity_dialog")))
                && (parseInt(getPref(context, PrefKeys.inappCounter + "firstactivity", "firstactivity")) >= parseInt(getPref(context, PrefKeys.inappAlertParseCounter + "Inapp_activity_dialog", "Inapp_activity_dialog")))
                && (!parseBool(getPref(context, PrefKeys.purchaseFlag + "InApp", "InApp")))) {
            return true;
        }
        // Reached only when the in-app condition fails. With the defaults, rating counter 0
        // against threshold 2 gives false.
        return (parseBool(getPref(context, PrefKeys.ratingAlertFlagOnOff + "Rating_dialog_show", "Rating_dialog_show"))
                && (parseInt(getPref(context, PrefKeys.ratingInappCounter + "firstactivity", "firstactivity")) >= parseInt(getPref(context, PrefKeys.ratingAlertParseCounter + "Rating_dialog_show", "Rating_dialog_show")))
                && (!parseBool(getPref(context, PrefKeys.ratingAlertFlagShowNever + "ratedialognever", "ratedialognever"))));
    }

    /**
     * The event name is compared without regard to letter case, and names other than the three
     * checked do nothing.
     */
    public static void onLifecycleEvent(String str, Context context) {
        if (str.equalsIgnoreCase("onpause") && bannerView != null) {
            bannerView.b();
        }
        if (str.equalsIgnoreCase("onresume")) {
            if (bannerView != null) {
                bannerView.c();
            }
            // On resume, a purchase recorded under the "InApp" tag hides the banner, even if it
            // was shown before.
            if (bannerView != null && parseBool(getPref(context, PrefKeys.purchaseFlag + "InApp", "InApp"))) {
                bannerView.setVisibility(View.GONE);
            }
        }
        // bannerView is cleared even if the call on it throws. A later refreshBanner or
        // showBannerView must set it again.
        if (str.equalsIgnoreCase("ondestroy")) {
            try {
                if (bannerView != null) {
                    bannerView.a();
                }
            } catch (Exception unused) {
            }
            bannerView = null;
        }
    }

    public static void doNothing() {
    }

    /**
     * Both branches reset the full-screen app counter to -1, so counting starts over. Only the
     * parity of i matters: i = 3 stores OnlyOnce "true", while i = 2 stores "false".
     */
    public static void toggleFullScreenFlag(int i, Context context, String str) {
        if (i % 2 == 0) {
            savePref(context, PrefKeys.fullScreenAppCounter, "-1", str);
            savePref(context, PrefKeys.fullScreenAppOnlyOnce, "false", str);
            return;
        }
        savePref(context, PrefKeys.fullScreenAppCounter, "-1", str);
        savePref(context, PrefKeys.fullScreenAppOnlyOnce, "true", str);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getPref right after sees the new value.
     */
    public static void savePref(Context context, String key, String value, String tag) {
        String key2 = key + tag;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key2, value);
        editor.apply();
    }

    /**
     * Each counter defaults to -1, so the first call stores 0. The caps stop the counters at
     * 100001 for the app counter and at 1001 for the two init counters.
     */
    public static void incrementCounters(Context context, String str) {
        int fullScreenAppCounter = parseInt(getStoredValue(context, PrefKeys.fullScreenAppCounter, str));
        if (fullScreenAppCounter <= 100000) {
            savePref(context, PrefKeys.fullScreenAppCounter, String.valueOf(fullScreenAppCounter + 1), str);
        }
        int fullScreenInitAppCounter = parseInt(getStoredValue(context, PrefKeys.fullScreenInitAppCounter, str));
        if (fullScreenInitAppCounter <= 1000) {
            savePref(context, PrefKeys.fullScreenInitAppCounter, String.valueOf(fullScreenInitAppCounter + 1), str);
        }
        int bannerInitApp = parseInt(getStoredValue(context, PrefKeys.bannerInitApp, str));
        if (bannerInitApp <= 1000) {
            savePref(context, PrefKeys.bannerInitApp, String.valueOf(bannerInitApp + 1), str);
        }
    }

    /**
     * Any exception is swallowed. If showFullScreenAd throws, removeCallbacks is skipped and the
     * pending banner task stays queued.
     */
    public static void finishAdCycle(Context context, int index, String str) {
        try {
            incrementCounters(context, str);
            showFullScreenAd(context, index, str);
            // Removes pendingBannerTask from the handler so that this cycle does not run again
            // from a queued post.
            handler.removeCallbacks(pendingBannerTask);
        } catch (Exception unused) {
        }
    }

    /**
     * Follows one of three paths. On the count-limit path, appCounter is exactly 1000 and OnlyOnce
     * is set. On the time path, the interval has passed since the last interstitial. On the
     * counter path, both counters have reached their thresholds. Each path returns early unless
     * the interstitial exists and its a() returns true, and each path that shows an ad ends in
     * toggleFullScreenFlag.
     */
    public static void showInterstitialIfDue(boolean enabled, int appCounter, int parseCounter, int initAppCounter, int initParseCounter, boolean onlyOnce, Context context, int index, String str) {
        // These two settings are always read under the fixed tag "interstitial_time", not under
        // str. The interval defaults to 60.
        boolean timeFlag = parseBool(AdManager.getStoredValue(context, PrefKeys.showInterstitialAdsTimeFlag, "interstitial_time"));
        int interval = parseInt(AdManager.getStoredValue(context, PrefKeys.showInterstitialAdsTime, "interstitial_time"));
        // The count-limit path keeps index unchanged. Its parity therefore selects the OnlyOnce
        // value written by toggleFullScreenFlag.
        if (enabled && appCounter == 1000 && initAppCounter >= initParseCounter) {
            if (!onlyOnce || interstitial == null || !interstitial.a()) {
                return;
            }
            interstitial.a_5.c();
        } else {
            // Compares epoch seconds. lastInterstitialTime starts at 0 in each process, so 0 + 60
            // is already past and this path passes on the first call when the time flag is on.
            if (enabled && timeFlag && System.currentTimeMillis() / 1000 >= PrefKeys.lastInterstitialTime + interval) {
                if (interstitial == null || !interstitial.a()) {
                    return;
                }
            } else {
                // With the defaults, parseCounter and initParseCounter are -1. After one
                // incrementCounters call, the counters are 0 and pass this check.
                if (!enabled || appCounter < parseCounter || initAppCounter < initParseCounter) {
                    return;
                }
                if (interstitial == null || !interstitial.a()) {
                    return;
                }
            }
            interstitial.a_5.c();
            // The time and counter paths flip the parity before the toggle. For example, index 4
            // becomes 3, so OnlyOnce is stored as "true".
            index--;
        }
        toggleFullScreenFlag(index, context, str);
    }

    /**
     * The banner loads only when enabled is set, the banner flag is on and the banner init counter
     * has reached its threshold. Both of those counters default to -1, so the threshold holds at
     * first. The thread and the pending task below are set up whether or not the banner loads.
     */
    public static void refreshBanner(Context context, int index, boolean enabled, String str) {
        if (enabled && parseBool(getPref(context, PrefKeys.bannerFlagOnOff + str, str)) && parseInt(getPref(context, PrefKeys.bannerInitApp + str, str)) >= parseInt(getPref(context, PrefKeys.bannerInitParse + str, str))) {
            // The context must be an Activity whose layout contains R.id.MainadView, or the cast
            // or the lookup fails.
            bannerView = (AdView) ((Activity) context).findViewById(R.id.MainadView);
            if (isNetworkAvailable(context) && !parseBool(getPref(context, PrefKeys.purchaseFlag + "InApp", "InApp"))) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.a(new c_2.a_2().a());
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
        // BannerPostTask posts pendingBannerTask to the handler 500 ms later, and finishAdCycle
        // then runs the cycle for this index and tag.
        new Thread(new BannerPostTask()).start();
        pendingBannerTask = new AdCycleTask(context, index, enabled, str);
    }

    /**
     * Unlike refreshBanner, this checks only the banner flag, not the init counters, and uses the
     * view passed in.
     */
    public static void showBannerView(Context context, String str, AdView adView) {
        if (parseBool(getPref(context, PrefKeys.bannerFlagOnOff + str, str))) {
            bannerView = adView;
            // A purchase recorded under the "InApp" tag, or no connection, hides the view instead
            // of loading it.
            if (isNetworkAvailable(context) && !parseBool(getPref(context, PrefKeys.purchaseFlag + "InApp", "InApp"))) {
                bannerView.setVisibility(View.VISIBLE);
                e_2 view = bannerView;
                c_2.a_2 builder = new c_2.a_2();
                builder.a.a("YOUR_TEST_DEVICE_ID");
                view.a(builder.a());
            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins the prefix and tag into the full key and passes the tag as well, which lets getPref's
     * prefix + tag comparisons match.
     */
    public static String getStoredValue(Context context, String str, String str2) {
        return AdManager.getPref(context, str + str2, str2);
    }

    /**
     * Does nothing once a purchase is recorded under the "InApp" tag. Otherwise it passes the six
     * full-screen settings stored under str to showInterstitialIfDue.
     */
    public static void showFullScreenAd(Context context, int i, String str) {
        if (!parseBool(getStoredValue(context, PrefKeys.purchaseFlag, "InApp"))) {
            showInterstitialIfDue(parseBool(getStoredValue(context, PrefKeys.fullScreenFlagOnOff, str)), parseInt(getStoredValue(context, PrefKeys.fullScreenAppCounter, str)), parseInt(getStoredValue(context, PrefKeys.fullScreenParseCounter, str)), parseInt(getStoredValue(context, PrefKeys.fullScreenInitAppCounter, str)), parseInt(getStoredValue(context, PrefKeys.fullScreenInitParseCounter, str)), parseBool(getStoredValue(context, PrefKeys.fullScreenAppOnlyOnce, str)), context, i, str);
        }
    }

    /**
     * Skipped once a purchase is recorded. Each call replaces the shared interstitial, so any
     * earlier instance and its callback are no longer used here.
     */
    public static void loadInterstitial(Context context, int index, String tag, String adUnitId) {
        if (!parseBool(getStoredValue(context, PrefKeys.purchaseFlag, "InApp"))) {
            interstitial = new g_2(context);
            interstitial.a(adUnitId);
            try {
                c_2.a_2 builder = new c_2.a_2();
                builder.a.a("YOUR_TEST_DEVICE_ID");
                c_2 request = builder.a();
                // An exception while building or sending the request is swallowed, and the
                // callback below is still attached.
                interstitial.a_5.a(request.a);
            } catch (Exception unused) {
            }
            // The callback carries tag and index, so InterstitialCallback.d can run
            // showInterstitialIfDue with the same arguments.
            interstitial.a(new InterstitialCallback(context, tag, index));
        }
    }

    /**
     * Proceeds only when the in-app condition of shouldShowInappDialog fails. Then it resets the
     * rating counter to 0 if that counter has reached the rating threshold.
     */
    public static void maybeShowRatingDialog(Context context) {
        if ((!parseBool(getStoredValue(context, PrefKeys.inappAlertFlagOnOff, "Inapp_activity_dialog"))) || parseInt(getStoredValue(context, PrefKeys.inappCounter, "firstactivity")) < parseInt(getStoredValue(context, PrefKeys.inappAlertParseCounter, "Inapp_activity_dialog")) || parseBool(getStoredValue(context, PrefKeys.purchaseFlag, "InApp"))) {
            if (parseBool(getStoredValue(context, PrefKeys.ratingAlertFlagOnOff, "Rating_dialog_show")) && parseInt(getStoredValue(context, PrefKeys.ratingInappCounter, "firstactivity")) >= parseInt(getStoredValue(context, PrefKeys.ratingAlertParseCounter, "Rating_dialog_show"))) {
                try {
                    savePref(context, PrefKeys.ratingInappCounter, "0", "firstactivity");
                    parseBool(getStoredValue(context, PrefKeys.ratingAlertFlagShowNever, "ratedialognever"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Records the installed version name under the "version" tag. When flag is true, it also sets
     * userType once from whether that name differs from the one stored on the first run.
     */
    public static void checkAppVersion(Context context, boolean flag) {
        // The set/unset flag defaults to "true" and is then stored as "false". appVersionPrev
        // therefore keeps the version name from the first call only.
        if (parseBool(getStoredValue(context, PrefKeys.appVersionFlagSetUnset, "version"))) {
            try {
                savePref(context, PrefKeys.appVersionPrev, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "version");
                savePref(context, PrefKeys.appVersionFlagSetUnset, "false", "version");
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        try {
            // appVersionNew is refreshed on every call, so it always holds the current version
            // name.
            savePref(context, PrefKeys.appVersionNew, context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "version");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (!flag) {
            return;
        }
        // userType changes only while it is still 0. For example, if the first call has flag true,
        // prev and new both equal the current name, so userType becomes 2 and stays 2 after later
        // updates.
        if (!getStoredValue(context, PrefKeys.appVersionPrev, "version").equals(getStoredValue(context, PrefKeys.appVersionNew, "version"))) {
            if (parseInt(getStoredValue(context, PrefKeys.userType, "version")) == 0) {
                savePref(context, PrefKeys.userType, "1", "version");
            }
        } else if (parseInt(getStoredValue(context, PrefKeys.userType, "version")) == 0) {
            savePref(context, PrefKeys.userType, "2", "version");
        }
    }

    /**
     * The counter defaults to "0", so the first call stores "1".
     */
    public static void incrementFacebookCounter(Context context, String str) {
        savePref(context, PrefKeys.facebookAppCounter, "" + (parseInt(getStoredValue(context, PrefKeys.facebookAppCounter, str)) + 1), str);
    }

    public static void incrementFacebookInitCount(Context context, String str) {
        savePref(context, PrefKeys.facebookInitAppCount, "" + (parseInt(getStoredValue(context, PrefKeys.facebookInitAppCount, str)) + 1), str);
    }
}
