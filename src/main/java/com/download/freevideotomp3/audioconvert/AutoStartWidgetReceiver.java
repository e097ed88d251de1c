/*
 * After the device finishes booting, starts the CheckRecentRun service with its setting enabled,
 * unless the system already lists that service as running.
 */
package com.download.freevideotomp3.audioconvert;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.ui.handlers.VideoSettings;

import java.util.Iterator;

public class AutoStartWidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            VideoSettings prefs = VideoSettings.getInstance(context);
            ActivityManager manager = (ActivityManager) context.getSystemService("activity");

            // Integer.MAX_VALUE asks for every running service, and the scan stops at the first
            // one whose class name matches CheckRecentRun.
            Iterator it = manager.getRunningServices(Integer.MAX_VALUE).iterator();
            boolean isRunning = false;
            while (true) {
                if (it.hasNext()) {
                    if (CheckRecentRun.class.getName().equals(((ActivityManager.RunningServiceInfo) it.next()).service.getClassName())) {
                        isRunning = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Only when no match was found is the enabled setting switched on and the service
            // started, so a running instance is not started again.
            if (!isRunning) {
                prefs.setEnabled(true);
                context.startService(new Intent(context, CheckRecentRun.class));
            }
        }
    }
}
