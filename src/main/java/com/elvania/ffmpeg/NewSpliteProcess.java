/*
 * Service that runs SplitAudioTask on a new thread for the audio path in its start intent, writing
 * to a temporary mp3 path; binding throws UnsupportedOperationException.
 */
package com.elvania.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.audio.merge.SplitAudioTask;
import app.common.text.util.TextBuilder;
import app.ui.handlers.AudioFileUtils;

public class NewSpliteProcess extends Service{
    public String audioPath;
    public String outputPath;
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        audioPath = intent.getStringExtra("audiopath");
        // The current millisecond time after the "cuttest" prefix gives each run its own file
        // name.
        outputPath = AudioFileUtils.getTempFilePath(TextBuilder.begin("cuttest").append(System.currentTimeMillis()).toString(),"mp3");
        new Thread(new SplitAudioTask(this,audioPath,outputPath)).start();
        return START_NOT_STICKY;
    }
}
