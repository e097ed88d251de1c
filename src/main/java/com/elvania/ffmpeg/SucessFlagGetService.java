package com.elvania.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.audio.merge.VideoSettings;

/**
 * Stores the result flag a worker reports (extra "flag": 2 done, 3 failed) into VideoSettings,
 * where the watchdogs of the main process poll it.
 */
public class SucessFlagGetService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VideoSettings.getInstance(this).setState(intent.getIntExtra("flag", 0));
        stopSelf();
        return START_NOT_STICKY;
    }
}
