/*
 * Counts runs that fall on a weekday different from the last counted one and posts a reminder
 * notification once that count reaches seven. All the work happens in onCreate, which reads and
 * updates VideoSettings preferences and then stops the service, so each creation performs one
 * check. showNotification builds an auto-cancelling notification that opens MainActivity.
 */
package com.download.freevideotomp3.audioconvert;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.ui.handlers.VideoSettings;

import java.util.Calendar;

@TargetApi(11)
public class CheckRecentRun extends Service {

    private static Long oneday = 86400000L;
    public static Long checkInterval = 60000L;

    static {
        checkInterval.longValue();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY, asking the system to recreate the service if it is killed after
        // starting.
        return 1;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VideoSettings prefs = VideoSettings.getInstance(this);
        // Nothing is counted or shown unless the enabled flag is stored as true;
        // AutoStartWidgetReceiver calls setEnabled(true) before starting this service.
        if (prefs.preferences.getBoolean(prefs.enabledKey, false)) {
            int frequency = prefs.preferences.getInt(prefs.dayCountKey, 0);
            // At seven counted days the reminder is shown and the count restarts from zero; counts
            // 0 to 6 only increment, and the run that finds 7 notifies instead of counting.
            if (frequency >= 7) {
                showNotification();
                prefs.setDayCount(0);
            } else {
                // Count each new day of the week once
                if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != prefs.preferences.getInt(prefs.weekDayKey, Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1)) {
                    // If no weekday is stored yet, the default of today minus one never equals
                    // today, so the first enabled run counts a day; later runs on the same weekday
                    // as the stored one add nothing until the stored value is replaced.
                    prefs.setDayCount(prefs.preferences.getInt(prefs.dayCountKey, 0) + 1);
                    int e = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                    prefs.editor.putInt(prefs.weekDayKey, e).commit();
                }
            }
        }

        stopSelf();
    }

    @SuppressLint("NewApi")
    @TargetApi(11)
    public void showNotification() {
        int icon = R.mipmap.ic_launcher;
        String tickerText = "Start Creating Awesome Ringtones, Audio Editing, Merging & more...";
        String title = "Audio Editor";
        String description = "Start Creating Awesome Ringtones, Audio Editing, Merging & more...";
        int REQCODE = 131314;
        int NOTIFICATION_ID = 131315;
        Notification notification;
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for this request code and updates its
        // extras instead of creating another one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, REQCODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(description)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(icon)
                .setTicker(tickerText)
                .setWhen(System.currentTimeMillis())
        ;
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // From API 26 on, a notification without a registered channel is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("reminder", title, NotificationManager.IMPORTANCE_DEFAULT));
            notificationBuilder.setChannelId("reminder");
        }

        notification = notificationBuilder.getNotification();

        // The fixed notification ID means a new reminder replaces an earlier one that is still
        // shown.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

}
