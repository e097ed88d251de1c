package com.download.freevideotomp3.audioconvert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import app.ui.handlers.VideoSettings;
import device.Start;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The weekly reminder: counts the days the app was not opened and, after seven, posts a notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckRecentRunTest {
    Context app;
    SharedPreferences prefs;

    @Before
    public void freshSettings() {
        // The helper keeps the first caller's context: each test's phone is a new one.
        VideoSettings.instance = null;
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("videosettings", 0);
    }

    /** The reminder's check on a later day (the day it last counted was another weekday). */
    void checkOnAnotherDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        prefs.edit().putInt("weekDay", today % 7 + 1).commit();
        Robolectric.buildService(CheckRecentRun.class).create();
    }

    /** The user path: leaving the main screen starts the reminder; the day counts; after seven counted
     * days the next check posts the notification, which opens the main screen. */
    @Test
    public void leavingTheAppStartsTheReminderWhichNotifiesAfterSevenDays() throws Exception {
        Start phone = Start.boot(null);
        phone.input("back");
        assertTrue(prefs.getBoolean("enable", false));
        assertEquals(1, prefs.getInt("dayCount", 0));

        for (int day = 2; day <= 7; day++) checkOnAnotherDay();
        assertEquals(7, prefs.getInt("dayCount", 0));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());

        checkOnAnotherDay();
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(0, prefs.getInt("dayCount", -1));
    }

    /** Not enabled (the app is open): nothing counts. Boot starts and enables it unless it already runs.
     * A second check on the same weekday does not count again. */
    @Test
    public void onlyANewWeekdayCountsOnceEnabledAndBootStartsItUnlessRunning() {
        Robolectric.buildService(CheckRecentRun.class).create();
        assertEquals(0, prefs.getInt("dayCount", 0));

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, CheckRecentRun.class);
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>(Collections.singletonList(running));
        shadowOf(am).setServices(services);
        new AutoStartWidgetReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFalse(prefs.getBoolean("enable", false));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        shadowOf(am).setServices(new ArrayList<ActivityManager.RunningServiceInfo>());
        new AutoStartWidgetReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(prefs.getBoolean("enable", false));
        assertEquals(CheckRecentRun.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        Robolectric.buildService(CheckRecentRun.class).create();
        Robolectric.buildService(CheckRecentRun.class).create();
        assertEquals(1, prefs.getInt("dayCount", 0));
    }
}
