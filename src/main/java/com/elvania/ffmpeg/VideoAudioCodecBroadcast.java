/*
 * Receives a codec probe result: when status is "sucess" (ignoring case), it stores the reported
 * audio codec in a shared static field, otherwise it resets the field to null; either way it
 * dismisses the shared progress dialog if one exists.
 */
package com.elvania.ffmpeg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.handlers.AudioFileUtils;

public class VideoAudioCodecBroadcast extends BroadcastReceiver {
    public static String audioCodec = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getStringExtra("status").equalsIgnoreCase("sucess"))
        {
           audioCodec = intent.getStringExtra("audio_codec");

            if(AudioFileUtils.progressDialog!= null) AudioFileUtils.progressDialog.dismiss();
        }
        else {
            audioCodec = null;
            if(AudioFileUtils.progressDialog!= null) AudioFileUtils.progressDialog.dismiss();
        }
    }
}
