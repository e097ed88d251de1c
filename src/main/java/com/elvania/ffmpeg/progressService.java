package com.elvania.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the total duration of the running job (ms as text, extra "totaltime") where
 * servicestart.progressShowingText reads it. Runs in the main process.
 */
public class progressService extends Service {
    public static String totalDuration;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        totalDuration = intent.getStringExtra("totaltime");
        stopSelf();
        return START_NOT_STICKY;
    }
}
