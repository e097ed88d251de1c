/*
 * Runs the home screen of an audio editor: onCreate ties each feature tile to its own click
 * listener, starts interstitial and native ad loading, and registers a codec broadcast receiver
 * and a home-key watcher, which onDestroy unregisters. Storage permission results and onResume
 * fill the shared track list in AudioFileUtils through loadAudioList. Static and instance helpers
 * build paths under an AudioEditor folder; below API 19 they switch between secondary and primary
 * storage by free space. A picked recording comes back through onActivityResult, is copied into
 * AudioEditor/Recordings, and is then rescanned. The static instance field set in onCreate
 * supplies the context for deleteMediaFile, deleteTempFiles and scanMediaFile, so those need
 * onCreate to have run first.
 */
package com.download.freevideotomp3.audioconvert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.PrefKeys;
import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.AudioTrack;
import app.ui.handlers.CancelDialogClickListener2;
import app.ui.handlers.ConvertFormatClickListener;
import app.ui.handlers.ConvertFormatListener;
import app.ui.handlers.HighlightTouchListener;
import app.ui.handlers.HomeKeyWatcher;
import app.ui.handlers.InAppClickListener;
import app.ui.handlers.MainMetadataClickListener;
import app.ui.handlers.MainOmitClickListener;
import app.ui.handlers.MainSplitClickListener;
import app.ui.handlers.MediaScanListener3;
import app.ui.handlers.MetadataSwapClickListener;
import app.ui.handlers.MixListener;
import app.ui.handlers.MoreAppClickListener;
import app.ui.handlers.NativeAdBinder;
import app.ui.handlers.OpenMergeListener;
import app.ui.handlers.PermissionDialogListener;
import app.ui.handlers.PermissionState;
import app.ui.handlers.RateClickListener;
import app.ui.handlers.RecordClickListener;
import app.ui.handlers.AppShareClickListener;
import app.ui.handlers.StartupCallback;
import app.ui.handlers.TempCleanupTask;
import app.ui.handlers.TrimButtonListener;
import app.ui.handlers.VideoClickListener;
import app.ui.handlers.VideoSettings;
import app.ui.handlers.AdsLoadListener;
import c.g.b.b.a.b_2;
import c.g.b.b.h.a.Fs;
import c.g.b.b.h.a.Gw;
import c.g.b.b.h.a.It;
import c.g.b.b.h.a.Ps;
import c.g.b.b.h.a.vz;

import com.elvania.ffmpeg.VideoAudioCodecBroadcast;
import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.swipetab.SwapMainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.internal.settings.AdInternalSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Of the listener interfaces, only onAdsLoaded and onAnimationEnd do any work; the other ad and
 * animation callbacks are left empty.
 */
public class MainActivity extends Activity implements NativeAdsManager.Listener, AdListener, Animation.AnimationListener {
    /**
     * Static handle to the latest created activity, assigned in onCreate; the media delete and
     * scan helpers use it instead of this for the content resolver and scanner context.
     */
    public static MainActivity instance;
    public LinearLayout convertLayout = null;
    public LinearLayout inAppLayout;
    public LinearLayout mergeLayout = null;
    public LinearLayout metadataLayout = null;
    public LinearLayout mixingLayout = null;
    public LinearLayout omitLayout = null;
    public LinearLayout rateLayout;
    public LinearLayout shareLayout;
    public LinearLayout splitLayout = null;
    public LinearLayout trimLayout = null;
    /**
     * Holds the HomeKeyWatcher whose receiver is registered on the watcher's own context; a null
     * value means nothing is currently registered.
     */
    public HomeKeyWatcher receiverManager;
    public LinearLayout adsContainer;
    public String adUnitId = "YOUR_ADMOB_AD_UNIT_ID";
    /**
     * VideoSettings singleton, disabled and given a day count of 0 in onCreate, then enabled again
     * in onBackPressed.
     */
    public VideoSettings adController;
    public LinearLayout galleryLayout = null;
    public LinearLayout moreAppLayout;
    public TextView textView;
    public LinearLayout videoToMp3Layout = null;
    /**
     * Field initializers run before onCreate, so this listener receives the activity before any
     * view has been looked up.
     */
    public View.OnClickListener clickListener = new VideoClickListener(this);
    /**
     * Created only on API 26 and above, which is why onDestroy checks both the version and null
     * before unregistering it.
     */
    public VideoAudioCodecBroadcast codecReceiver;

    /**
     * Screen tags; the first entry, "main_Activity", is the tag this activity passes to
     * AdManager.loadInterstitial.
     */
    public static String[] names = new String[]{"main_Activity","list_Activity","player_Activity",
            "mix_Activity", "wave_Activity", "meta_Activity", "merge_Activity", "trim_Fragment",
            "merge_Fragment", "mix_Fragment", "con_Fragment", "tag_Fragment", "pl_Activity",
            "filePicker_Activity","split_Activity","omit_Activity","back_listActivity","back_mergeActivity",
            "back_mixActivity","back_metaActivity","back_progressActivity","back_playerActivity","back_plActivity",
            "back_waveActivity","back_fileActivity", "back_my_gallery","merge_two_Activity",
            "Video_To_Mp3_Activity","back_VideoToMp3Activity","video_Gallery_Activity","back_videoGalleryActivity"};
    /**
     * Its rationaleShown flag is set true when a storage denial comes back without a rationale and
     * false once permission is granted.
     */
    public PermissionState permissionHelper;
    /**
     * When true, onResume checks storage permission again, loads the audio list if it is now
     * granted, and clears the flag.
     */
    public boolean pendingPermission = false;
    public static LinearLayout nativeAdContainer;
    /**
     * Static intent that onRequestPermissionsResult starts once storage permission is granted.
     */
    public static Intent pendingIntent;

    /**
     * Requests one native ad and keeps the manager in SwapMainActivity's static field, so load
     * results go to AdsLoadListener rather than to this class's onAdsLoaded.
     */
    public void loadNativeAds(Context context) {

        AdInternalSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        SwapMainActivity.nativeAdsManager = new NativeAdsManager(context, "YOUR_PLACEMENT_ID", 1);
        SwapMainActivity.nativeAdsManager.setListener(new AdsLoadListener(this));
        SwapMainActivity.nativeAdsManager.loadAds();

    }

    /**
     * super.onBackPressed runs first; the service scan afterwards makes sure CheckRecentRun is
     * started only when no running service already has that class name.
     */
    public void onBackPressed() {
        super.onBackPressed();
            adController.setEnabled(true);

            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager
                    .getRunningServices(Integer.MAX_VALUE)) {
                if (CheckRecentRun.class.getName().equals(
                        service.service.getClassName())) {
                    return;
                }
            }
            startService(new Intent(this, CheckRecentRun.class));

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Records the current time in whole seconds as the last interstitial time; any
            // exception is swallowed so setup carries on.
            PrefKeys.lastInterstitialTime = System.currentTimeMillis() / 1000;
        } catch (Exception e) {
        }
        setContentView(R.layout.new_main_activity);
        // Loads the main-screen interstitial; onResume builds another loader only when
        // AdManager.getAd() returns null.
        app.ui.handlers.AdManager adManager = new app.ui.handlers.AdManager(MainActivity.this, getResources().getString(R.string.interstitial_main));
        adManager.loadAd();

        this.trimLayout = (LinearLayout) findViewById(R.id.trim);
        this.mergeLayout = (LinearLayout) findViewById(R.id.mearge);
        this.convertLayout = (LinearLayout) findViewById(R.id.convert_formate);
        this.mixingLayout = (LinearLayout) findViewById(R.id.mixing);
        this.metadataLayout = (LinearLayout) findViewById(R.id.metadata);
        this.galleryLayout = (LinearLayout) findViewById(R.id.my_gallery);
        this.videoToMp3Layout = (LinearLayout)findViewById(R.id.videotomp3);
        this.moreAppLayout = (LinearLayout)findViewById(R.id.more_app);
        this.shareLayout = (LinearLayout) findViewById(R.id.linear_share);
        this.inAppLayout = (LinearLayout)findViewById(R.id.linear_inapp);
        this.omitLayout = (LinearLayout)findViewById(R.id.omit_liner);
        this.splitLayout = (LinearLayout)findViewById(R.id.split_liner);
        this.rateLayout = (LinearLayout)findViewById(R.id.rate);
        adsContainer = (LinearLayout)findViewById(R.id.ads_container);
        videoToMp3Layout.setOnClickListener(clickListener);

        nativeAdContainer = (LinearLayout)findViewById(R.id.nativeAdContainer);
        try {
            Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/confortbold.ttf");

        } catch (Exception e) {
        }

            try{

              // Registers the receiver only on API 26 and above, using the same condition
              // onDestroy checks before it unregisters.
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  codecReceiver = new VideoAudioCodecBroadcast();
                  registerReceiver(codecReceiver, new IntentFilter("com.elvania.videoToAudioCodecBroadcast"));

              }


            }catch(Exception e){

            }


        // The returned network state is not used here.
        AdManager.isNetworkAvailable(MainActivity.this);

        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.white));

        It.a().a(this, "YOUR_ADMOB_APP_ID", null);
        app.ui.handlers.AdManager.adListener = It.a().a(this);

        Ps loaderBuilder = Fs.a.c_4.a(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID", new vz());
        NativeAdBinder nativeAdBinder = new NativeAdBinder(this, colorDrawable);
        try {
            loaderBuilder.a(new Gw(nativeAdBinder));
        } catch (RemoteException remoteException) {
            Log.w("Ads", "Failed to add google native ad listener", remoteException);
        }
        // builder stays null if either the listener step or the build step throws RemoteException,
        // and the request below is then skipped.
        b_2 builder = null;
        try {
            builder = new b_2(this, loaderBuilder.za());
        } catch (RemoteException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
        }
        if (builder != null) {
            builder.a(new c.g.b.b.a.c_2.a_2().a());
        }

        this.adController = VideoSettings.getInstance(this);
        // Native ads load only when the stored purchase value is not true, a network is available,
        // and the stored facebookTrimmed value parses as true.
        if (!AdManager.parseBool(AdManager.getStoredValue(this, PrefKeys.purchaseFlag, "InApp")) && AdManager.isNetworkAvailable(MainActivity.this) &&
                AdManager.parseBool(AdManager.getStoredValue(this, PrefKeys.facebookTrimmed, "facebookTrimmed"))) {
            loadNativeAds(MainActivity.this);
        }


        // Must be set before the helpers that use instance run, including deleteTempFiles if
        // TempCleanupTask calls it.
        instance = this;
        // Setting this arms the query-timing block in onStart, which runs once and then clears the
        // flag.
        AdManager.adsEnabled = true;
        try {
            // An exception from either call is printed and onCreate continues to the listener
            // setup.
            AdManager.loadInterstitial(this, 102, "main_Activity", this.adUnitId);
            AdManager.checkAppVersion(this, true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
         this.adController.setEnabled(false);
        this.adController.setDayCount(0);
        try {
            LinearLayout trim = this.trimLayout;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every tile listener receives this activity, so the screens it opens are reached through
        // these handler classes.
        this.trimLayout.setOnClickListener(new TrimButtonListener(this));
        this.mergeLayout.setOnClickListener(new OpenMergeListener(this));
        this.convertLayout.setOnClickListener(new ConvertFormatListener(this));
        this.mixingLayout.setOnClickListener(new MixListener(this));
        this.metadataLayout.setOnClickListener(new MainMetadataClickListener(this));
        this.omitLayout.setOnClickListener(new MainOmitClickListener(this));
        this.splitLayout.setOnClickListener(new MainSplitClickListener(this));
        this.galleryLayout.setOnClickListener(new MetadataSwapClickListener(this));
        this.moreAppLayout.setOnClickListener(new MoreAppClickListener(this));
        this.shareLayout.setOnClickListener(new AppShareClickListener(this));
        this.rateLayout.setOnClickListener(new RateClickListener(this));
        this.inAppLayout.setOnClickListener(new InAppClickListener(this));


        // TempCleanupTask runs on a plain background thread that nobody joins, so onCreate returns
        // while it may still be working.
        Thread bgCleaner = new Thread(new TempCleanupTask(this));
        bgCleaner.start();

        // Stop a previous watcher before registering a new one
        try {
            // Unregisters any watcher left over before a new one is built, so the same activity
            // never holds two registered home-key receivers.
            if (this.receiverManager != null) {
                if (this.receiverManager.receiver != null) {
                    this.receiverManager.context.unregisterReceiver(this.receiverManager.receiver);
                }
                this.receiverManager = null;
            }
        } catch (Exception e3) {
        }
        this.receiverManager = new HomeKeyWatcher(this);
        this.receiverManager.listener = new StartupCallback(this);
        // The receiver is an inner-class instance of the watcher, so it is created through
        // receiverManager.new and is bound to that watcher.
        this.receiverManager.receiver = this.receiverManager.new HomeKeyReceiver();
        if (this.receiverManager.receiver != null) {
            this.receiverManager.context.registerReceiver(this.receiverManager.receiver, this.receiverManager.filter);
        }



    }

    /**
     * Unregisters both receivers before super.onDestroy; all exceptions are swallowed, so a
     * receiver that was never registered does not stop destruction.
     */
    public void onDestroy() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && codecReceiver != null) {
                unregisterReceiver(codecReceiver);
            }
            if (this.receiverManager != null) {
                if (this.receiverManager.receiver != null) {
                    this.receiverManager.context.unregisterReceiver(this.receiverManager.receiver);
                }
                this.receiverManager = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Handles only request code 1; a grant result of 0 is PERMISSION_GRANTED, and an empty result
     * array counts as a denial.
     */
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length <= 0 || grantResults[0] != 0) {
                    // A true rationale check means the user may still be asked again, so the
                    // dialog gets explainReason true; otherwise rationaleShown is marked and the
                    // dialog gets false.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        showPermissionDialog(this, getString(R.string.allow_permission), getString(R.string.storage_permission_required), true);
                        break;
                    }
                    this.permissionHelper.rationaleShown = true;
                    showPermissionDialog(this, getString(R.string.allow_permission), getString(R.string.storage_permission_required), false);
                } else {
                    this.permissionHelper.rationaleShown = false;
                    try {
                        // If startActivity throws, for example because pendingIntent was never
                        // set, loadAudioList is skipped and nothing is reported.
                        startActivity(pendingIntent);
                        loadAudioList();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                break;
        }
    }

    /**
     * Offers the rating dialog only when a network is available, and does so before super.onStart.
     */
    public void onStart() {
        if(AdManager.isNetworkAvailable(MainActivity.this))
        {
            AdManager.maybeShowRatingDialog(MainActivity.this);
        }
        super.onStart();
        String[] screens = names;

        if(AdManager.adsEnabled)
        {
            // Both stored values must be numeric text, because Long.parseLong throws
            // NumberFormatException and nothing here catches it.
            long querryShownFlag = Long.parseLong( AdManager.getStoredValue(this, PrefKeys.queryFlagFireTime, "Query"));
            // The stored interval is in hours and is turned into milliseconds; a stored "2" gives
            // 2 × 60 × 60 × 1000 = 7,200,000 ms.
            long querryInterval = Long.parseLong(AdManager.getStoredValue(this, PrefKeys.queryFlagTime,"Query")) * 60 * 60 * 1000;

            long timeStamp = System.currentTimeMillis() - (querryShownFlag);
            // Takes the absolute value, so a fire time stored in the future is treated as that far
            // in the past.
            if (timeStamp < 0) {
                timeStamp = timeStamp * (-1);
            }
            // Falls back to 13 if the package lookup fails, which makes the version test below
            // pass.
            int appVersion = 13;
            try {
                PackageManager m = getPackageManager();
                appVersion = m.getPackageInfo(getPackageName(), 0).versionCode;

            } catch (Exception e) {

            }
            if (!AdManager.parseBool(AdManager.getStoredValue(this, PrefKeys.queryFlagOnOff, "Query")) || appVersion < 13
                    || timeStamp >= querryInterval)
            {
                 AdManager.doNothing();
            }

            // Cleared so this block runs only on the first onStart after onCreate sets adsEnabled.
            AdManager.adsEnabled = false;

        }
    }

    /**
     * Builds a dialog the user cannot dismiss by tapping outside it; the neutral button goes to
     * CancelDialogClickListener2 and the positive button passes explainReason on to
     * PermissionDialogListener. A null title leaves the dialog without one.
     */
    public void showPermissionDialog(Activity activity, String title, CharSequence message, boolean explainReason) {
        AlertDialog.Builder alertbuilder = new AlertDialog.Builder(activity);
        if (title != null) {
            alertbuilder.setTitle(title);
        }

        alertbuilder.setMessage(message);
        String cancelLabel = getString(R.string.cancel_button_text);
        CancelDialogClickListener2 cancelListener = new CancelDialogClickListener2(this);
        alertbuilder.setNeutralButton(cancelLabel, cancelListener);
        alertbuilder.setPositiveButton(getString(R.string.ok_button_text), new PermissionDialogListener(this, explainReason, activity));
        alertbuilder.setCancelable(false);
        alertbuilder.create().show();
    }


    private ConvertFormatClickListener convertFormatClickListener = new ConvertFormatClickListener(this);
    public static NativeAd nativeAd = null;
    public static NativeAdsManager adsManager = null;
    private int[] nativeImages = new int[]{R.drawable.imagea,R.drawable.imageb,R.drawable.imagec};

    private RecordClickListener recordClickListener = new RecordClickListener(this);

    /**
     * Returns the path of a hidden ".def.png" inside the AudioEditor folder and creates that
     * folder when it is missing.
     */
    public static String getDefaultImagePath() {
        File back1 = null;
        // From API 19 on, primary external storage is always used and SECONDARY_STORAGE is
        // ignored.
        if (Build.VERSION.SDK_INT >= 19) {
            back1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor");
            if (!back1.exists()) {
                back1.mkdirs();
            }
        } else {
            // Fall back to primary storage when the secondary card is low on space or not writable
            if (System.getenv("SECONDARY_STORAGE") != null) {
                back1 = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor");
                File ext = new File(System.getenv("SECONDARY_STORAGE"));
                // If the secondary card reports 100,000,000 bytes free, that is below the
                // 150,000,000 threshold, so primary storage is used instead.
                if (ext.getFreeSpace() < 150000000L) {
                    back1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor");
                    if (!back1.exists()) {
                        back1.mkdirs();
                    }
                } else if (!back1.exists() && !back1.mkdirs()) {
                    back1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor");
                    if (!back1.exists()) {
                        back1.mkdirs();
                    }
                }
            } else {
                back1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor");
                if (!back1.exists()) {
                    back1.mkdirs();
                }
            }
        }
        // The returned path points at the image file itself, not at the folder; the file is not
        // created here.
        return back1.getAbsolutePath() + "/.def.png";
    }

    /**
     * The first nextNativeAd result is discarded, then up to nativeAdCount more are taken; only
     * ads with both an advertiser name and a call-to-action are kept, so the list can end up
     * shorter than that count.
     */
    public void onAdsLoaded() {

        adsManager.nextNativeAd();
        // The shared list is cleared before refilling, so ads from an earlier load never mix with
        // new ones.
        AudioFileUtils.nativeAds.clear();
        for (int i = 0; i < AudioFileUtils.nativeAdCount; i++) {
            NativeAd ad = adsManager.nextNativeAd();
            if (ad != null && ad.getAdvertiserName() != null && ad.getAdCallToAction() != null) {
                AudioFileUtils.nativeAds.add(ad);
            }
        }
        if (!AdManager.parseBool(AdManager.getStoredValue(MainActivity.this, PrefKeys.purchaseFlag, "InApp"))) {
            AdManager.isNetworkAvailable(this);
        }
    }

    public static boolean fileExists(String name, String output) {
        // From API 19 on, only primary storage is checked; for name "Trim" and output "song" the
        // path ends in /AudioEditor/Trim/song.mp3.
        if (Build.VERSION.SDK_INT >= 19) {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            stringBuilder2.append("/AudioEditor/");
            stringBuilder2.append(name);
            stringBuilder2.append("/");
            stringBuilder2.append(output);
            stringBuilder2.append(".mp3");
            return new File(stringBuilder2.toString()).exists();
        }
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        stringBuilder3.append("/AudioEditor/");
        stringBuilder3.append(name);
        stringBuilder3.append("/");
        stringBuilder3.append(output);
        stringBuilder3.append(".mp3");
        String path = stringBuilder3.toString();
        // Below API 19 the secondary card is checked when SECONDARY_STORAGE is set and still has at
        // least 150,000,000 bytes (about 143 MiB) free. Otherwise the existence check runs on
        // primary storage.
        if (System.getenv("SECONDARY_STORAGE") != null && new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() >= 150000000L) {
            return new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/" + name + "/" + output + ".mp3").exists();
        }
        return new File(path).exists();
    }

    /**
     * Removes the hidden and visible default images, the two merge text files and the two progress
     * log files. Each group has its own try block, so a failure in one group does not skip the
     * others.
     */
    public void deleteTempFiles() {
        try {
            File end = new File(getDefaultImagePath());
            // The sibling file is "def.png" without the leading dot, in the same folder as
            // ".def.png".
            File start1 = new File(end.getParent().toString() + "/def.png");
            if (end.exists()) {
                end.delete();
                // Image files also lose their MediaStore row matched on the _data path; the text
                // files further down are only deleted and rescanned.
                instance.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{end.toString()});
                scanMediaFile(end.toString());
            }
            if (start1.exists()) {
                start1.delete();
                instance.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{start1.toString()});
                scanMediaFile(start1.toString());
            }
        } catch (Exception e) {
        }
        try {
            File fileEnd = new File(MergeActivity.getAudioListPath());
            File fileStart = new File(fileEnd.getParent().toString() + "/mAudio.txt");
            if (fileEnd.exists()) {
                fileEnd.delete();
                scanMediaFile(fileEnd.toString());
            }
            if (fileStart.exists()) {
                fileStart.delete();
                scanMediaFile(fileStart.toString());
            }
        } catch (Exception e2) {
        }
        try {
            File logEnd = new File(servicestart.getProgressLogPath());
            File logStart = new File(logEnd.getParent().toString() + "/AudEditor.txt");
            if (logEnd.exists()) {
                logEnd.delete();
                scanMediaFile(logEnd.toString());
            }
            if (logStart.exists()) {
                logStart.delete();
                scanMediaFile(logStart.toString());
            }
        } catch (Exception e3) {
        }
    }

    public void onAdError(AdError adError) {
    }

    /**
     * Static binder that requires container to carry the ids of the ad_unit_mediaview layout. The
     * call-to-action text is set even when the button is made invisible, and only that button is
     * registered as clickable, along with the media and icon views.
     */
    public static void bindNativeAdViews(NativeAd ad, View container) {
        AdIconView nativeAdImage = (AdIconView) container.findViewById(R.id.native_ad_icon);
        MediaView nativeAdMedia = (MediaView) container.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) container.findViewById(R.id.nativeAdSocialContext);
        TextView nativeAdBody = (TextView) container.findViewById(R.id.nativeAdBody);
        TextView buttonHeaderText = (TextView) container.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) container.findViewById(R.id.nativeAdCallToAction);
        TextView nativeAdTitle = (TextView) container.findViewById(R.id.native_ad_title);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        int i = ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE;
        nativeAdCallToAction.setVisibility(i);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        buttonHeaderText.setText(ad.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList();
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(container, nativeAdMedia, nativeAdImage, clickableViews);
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    /**
     * On API 23 and above, a pending request is satisfied if either READ or WRITE external storage
     * is granted (checkSelfPermission returns 0).
     */
    public void onResume() {
        super.onResume();
        if (this.pendingPermission && Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            if (permission == 0 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                loadAudioList();
                this.pendingPermission = false;
            }
        }
        if (app.ui.handlers.AdManager.getAd() == null) {
            app.ui.handlers.AdManager adManager = new app.ui.handlers.AdManager(MainActivity.this, getResources().getString(R.string.interstitial_main));
            adManager.loadAd();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request 1111 carries a picked audio file; a null data intent or any other request code is
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1111&& data != null) {
            try {
                String old = getRealPathFromUri(this, data.getData());
                File file = new File(old);
                // The extension is the text after the last dot, so "/sdcard/rec/voice.m4a" gives
                // "m4a"; a path with no dot makes lastIndexOf return -1, and the whole path is
                // used as the extension.
                String newPath = getRecordingPath("AERecord" + System.currentTimeMillis(), old.trim().substring(old.trim().lastIndexOf(".") + 1, old.trim().length()));
                copyFile(file, new File(newPath));
                // The original is deleted only when the copy's length equals the source's length,
                // so a short or failed copy leaves the source in place.
                if (file.exists() && new File(newPath).length() == file.length()) {

                    deleteMediaFile(old);
                }
                scanMediaFile(newPath);
                Toast.makeText(this, R.string.msg_after_record, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                // Any failure in resolving, copying or scanning skips the toast.
                try {
                    throw null;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
        }
    }

    /**
     * Reads the _data column of the first row for the given content Uri; the cursor is closed in
     * finally even when a step throws.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = new String[]{"_data"};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String string = cursor.getString(column_index);
            return string;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the same storage choice as getDefaultImagePath, but with the folder
     * AudioEditor/Recordings, and returns <folder>/<suffix>.<ext> without creating the file.
     */
    public final String getRecordingPath(String suffix, String ext) {
        File back = null;
        if (Build.VERSION.SDK_INT >= 19) {
            back = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor/Recordings");
            if (!back.exists()) {
                back.mkdirs();
            }
        } else {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                back = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Recordings");
                File ext2 = new File(System.getenv("SECONDARY_STORAGE"));
                if (ext2.getFreeSpace() < 150000000L) {
                    back = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor/Recordings");
                    if (!back.exists()) {
                        back.mkdirs();
                    }
                } else if (!back.exists() && !back.mkdirs()) {
                    back = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor/Recordings");
                    if (!back.exists()) {
                        back.mkdirs();
                    }
                }
            } else {
                back = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AudioEditor/Recordings");
                if (!back.exists()) {
                    back.mkdirs();
                }
            }
        }

        return back.getAbsolutePath() + "/" + suffix + "." + ext;
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Fills the static track list, stores its size narrowed to short in selectedType (sizes above
     * 32767 wrap), then counts tracks per folder. On an exception the fields already set keep
     * their new values.
     */
    public void loadAudioList() {
        try {
            AudioFileUtils.trackList = AudioTrack.getAllTracks(this);
            AudioFileUtils.selectedType = (short) AudioFileUtils.trackList.size();
            AudioTrack.countTracksPerFolder(this);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The MediaStore audio row matching the path is deleted whether or not File.delete succeeds.
     */
    public void deleteMediaFile(String path) {
        File f = new File(path);
        f.delete();
        instance.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Shows textView once the animation this activity listens to has finished.
     */
    public void onAnimationEnd(Animation animation) {
        this.textView.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }


    /**
     * The touch highlight comes from HighlightTouchListener; the lint suppression applies because
     * an OnTouchListener is set without a performClick override here.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    public void buttonEffect(View btn_click) {
        btn_click.setOnTouchListener(new HighlightTouchListener(MainActivity.this));
    }

    /**
     * Copies the whole source through file channels starting at position 0. A missing source does
     * nothing, and every exception is swallowed, so callers must check the result themselves, as
     * onActivityResult does by comparing lengths.
     */
    public void copyFile(File sourceFile, File destFile) {
        try {
            if (sourceFile.exists()) {
                FileChannel src = new FileInputStream(sourceFile).getChannel();
                FileChannel dst = null;
                try {
                    dst = new FileOutputStream(destFile).getChannel();
                    // transferFrom may move fewer bytes than src.size(); the length check in
                    // onActivityResult is what catches a short copy.
                    if (!(dst == null || src == null)) {
                        dst.transferFrom(src, 0, src.size());
                    }
                } finally {
                    if (src != null) {
                        try {
                            src.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (dst != null) {
                        try {
                            dst.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Inflates ad_unit_mediaview and tries to add an AdChoicesView. If that throws, the ad is
     * bound and shown from the catch block, and the code then falls through to bind again when the
     * ad has an advertiser name and a call-to-action. Each path finishes by replacing everything
     * in ads_container with this one view.
     */
    public void showNativeAd(NativeAd nativeAd) {
        View adView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ad_unit_mediaview, null);

        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = null;
        try {
            adChoicesView = new AdChoicesView(this, (NativeAdBase) nativeAd, true);
            try {
                adChoicesContainer.addView(adChoicesView);
            } catch (Exception E) {
                E.printStackTrace();
                bindNativeAdViews(nativeAd, adView);
                adsContainer = (LinearLayout) findViewById(R.id.ads_container);
                adsContainer.setVisibility(View.VISIBLE);
                adsContainer.removeAllViews();
                adsContainer.addView(adView);
            }
        } catch (Exception E) {
            E.printStackTrace();
            bindNativeAdViews(nativeAd, adView);
            adsContainer = (LinearLayout) findViewById(R.id.ads_container);
            adsContainer.setVisibility(View.VISIBLE);
            adsContainer.removeAllViews();
            adsContainer.addView(adView);
        }
        if (nativeAd != null) {
            if (nativeAd.getAdvertiserName() != null && nativeAd.getAdCallToAction() != null) {
                bindNativeAdViews(nativeAd, adView);
            }

        }
        adsContainer = (LinearLayout) findViewById(R.id.ads_container);
        adsContainer.setVisibility(View.VISIBLE);
        // Removing all children first keeps exactly one ad view in the container each time this
        // runs.
        adsContainer.removeAllViews();
        adsContainer.addView(adView);
    }

    /**
     * Asks the media scanner to index the trimmed path; a null MIME array lets the scanner infer
     * the type from the extension. Completion goes to MediaScanListener3, and any exception is
     * ignored.
     */
    public void scanMediaFile(String path) {

        try {
            MediaScannerConnection.scanFile(instance, new String[]{path.trim()}, null, new MediaScanListener3(this));
        } catch (Exception e) {
        }
    }
}
