/*
 * Holds the prefixes of the SharedPreferences keys that AdManager builds, each joined to a tag
 * such as "InApp" or "version". Their default values are kept in AdManager.getPref, not here. It
 * also holds lastInterstitialTime, an in-memory timestamp in epoch seconds.
 */
package app.ads;

public class PrefKeys {

    /**
     * Not persisted, so it starts at 0 in each process. InterstitialCallback.a sets it to the
     * current second.
     */
    public static long lastInterstitialTime;

    /**
     * These flags default to "true" in getPref, the multi-add counter defaults to "20", and the
     * four app and fire counters default to "0".
     */
    public static String facebookInputGallery = "FaceboookInputGallery";
    public static String facebookInputGalleryMultiAddCounter = "FaceboookInputGalleryMultiAddCounter";
    public static String facebookInputGalleryMultiAddTrueFalse = "FaceboookInputGalleryMultiAddTrueFalse";
    public static String facebookAppCounter = "FaceboookAppCounter";
    public static String facebookInitAppCount = "FaceboookInitAppCount";
    public static String facebookFireCounter = "FaceboookFireCounter";
    public static String facebookInitFireCount = "FaceboookInitFireCount";
    /**
     * This flag defaults to "false". The reload and no-ads flags below default to "true".
     */
    public static String facebookOutVideoGallery = "facebookout_video_gallery";

    public static String facebookReloadReqCount = "facebook_reload_req_count";
    public static String facebookNoAdsLoadCount = "facebook_no_ads_load_count";

    /**
     * Defaults to "0". checkAppVersion sets it to 1 when the version changed and to 2 when it did
     * not, and only while it is still 0.
     */
    public static String userType = "userType";

    public static String facebookTrimmed = "facebookTrimmed";
    public static String facebookMerged = "facebookMerged";
    public static String facebookRecordings = "facebookRecordings";
    public static String facebookAudioConverted = "facebookAudioConverted";
    public static String facebookMixed = "facebookMixed";
    public static String facebookTagEditor = "facebookTagEditor";
    public static String facebookProgressActivity = "Facebook_Progress_Activity";
    public static String facebookTransparentActivity = "facebookTransparentActivity";

    /**
     * Both version names default to "0", read under the "version" tag. The set/unset flag defaults
     * to "true" and lets the previous version be captured once.
     */
    public static String appVersionNew = "appVersionNew";
    public static String appVersionPrev = "appVersionPrev";
    public static String appVersionFlagSetUnset = "appVersionflagSetUnset";

    /**
     * The in-app flag defaults to "true", the threshold to "5", and the show-never flag to
     * "false". The visit counter defaults to "0" and is read under the "firstactivity" tag.
     */
    public static String inappAlertFlagOnOff = "InappAleart_Flag_ON_OFF";
    public static String inappAlertParseCounter = "InappAleart_ParseCounter";
    public static String inappAlertFlagShowNever = "InappAleart_Flag_show_never";
    public static String inappCounter = "Inapp_counter";

    /**
     * The rating counter defaults to "0" and the threshold to "2". It shows when the flag is on
     * and the counter has reached the threshold.
     */
    public static String ratingInappCounter = "Rating_InappCounter";
    public static String ratingAlertFlagOnOff = "RatingAleart_Flag_ON_OFF";
    public static String ratingAlertFlagShowNever = "RatingAleart_Flag_show_never";
    public static String ratingAlertParseCounter = "RatingAleart_ParseCounter";
    /**
     * The two banner init values default to "-1", so the banner threshold holds before any
     * increment. The banner flag defaults to "true".
     */
    public static String bannerInitApp = "Banner_Init_App";
    public static String bannerInitParse = "Banner_Init_Parse";
    public static String bannerFlagOnOff = "Banner_Flag_ON_OFF";
    /**
     * All four full-screen counters default to "-1". incrementCounters raises the app and init-app
     * counters, and toggleFullScreenFlag resets the app counter.
     */
    public static String fullScreenParseCounter = "FullScreen_ParseCounter";
    public static String fullScreenAppCounter = "FullScreen_AppCounter";
    public static String fullScreenInitParseCounter = "FullScreen_Init_ParseCounter";
    public static String fullScreenInitAppCounter = "FullScreen_Init_AppCounter";

    /**
     * Both default to "false". OnlyOnce is rewritten by toggleFullScreenFlag from the parity of
     * the index.
     */
    public static String fullScreenFlagOnOff = "FullScreen_Flag_ON_OFF";
    public static String fullScreenAppOnlyOnce = "FullScreen_App_OnlyOnce";

    /**
     * Defaults to "false" and is always read under the "InApp" tag. When true, it suppresses the
     * banner and the interstitial.
     */
    public static String purchaseFlag = "purchaseFlag";

    /**
     * The query flag defaults to "false", and both times default to "0".
     */
    public static String queryFlagOnOff = "QueryFlag_ON_OFF";
    public static String queryFlagFireTime = "QueryFlag_FireTme";
    public static String queryFlagTime = "QueryFlag_Time";

    /**
     * The feature flag defaults to "false", the app counter to "0", and the parse counter to "2".
     */
    public static String purchaseFeatureFlagOnOff = "Purchage_Feature_flag_ON_OFF";
    public static String purchaseAppCounter = "PurchageAppCounter";
    public static String purchaseParseCounter = "PurchageParseCounter";

    /**
     * This key and Local below both default to "5".
     */
    public static String firebaseRepeat = "FirebaseRepeate";

    public static String localFlag = "Local";

    /**
     * The interval, in seconds, defaults to "60" and the flag to "true". Both are read under the
     * fixed "interstitial_time" tag.
     */
    public static String showInterstitialAdsTime = "show_interstitial_ads_time";
    public static String showInterstitialAdsTimeFlag = "show_interstitial_ads_time_flag";

}
