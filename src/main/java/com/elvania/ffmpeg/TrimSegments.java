/*
 * Service that trims one audio file. onStartCommand reads the source path, min and max times, a
 * name and a title from the start intent. It measures the source's duration in milliseconds from
 * metadata or, failing that, from a muted MediaPlayer, and reports it to progressService. It then
 * starts TrimAudioTask on a new thread, handing it this service instance along with the raw time
 * strings.
 */
package com.elvania.ffmpeg;

import android.support.v4.app.NotificationCompat;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import app.audio.merge.TrimAudioTask;

import com.download.freevideotomp3.audioconvert.R;

public class TrimSegments extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent intent = new Intent(this, progressShowActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
            mBuilder.setContentTitle("Audio Editor");
            mBuilder.setContentText(getString(R.string.audio_genration_text));
            mBuilder.setTicker("Notification!");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setContentIntent(pi);
            mBuilder.setColor(getResources().getColor(R.color.black_color));
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);

            mBuilder.build();
        }
        else{


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
            mBuilder.setContentTitle("Audio Editor");
            mBuilder.setContentText(getString(R.string.audio_genration_text));
            mBuilder.setTicker("Notification!");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setContentIntent(pi);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.build();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The min and max times go to the task as received, without parsing.
        String mPath=intent.getStringExtra("audiopath");
        String minTime=intent.getStringExtra("mintime");
        String MaxTime=intent.getStringExtra("maxtime");
        String audioName=intent.getStringExtra("audioname");
        String title=intent.getStringExtra("song_name");
        String duration = null;
        try{
            MediaMetadataRetriever mr = new MediaMetadataRetriever();
            // The retriever is released in finally whether or not the source could be read.
            try {
                mr.setDataSource(mPath);
                duration= mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                mr.release();
            }
            if(duration==null)
            {
                // Fallback when metadata has no duration: prepare and briefly start a muted
                // player, read getDuration, then release it in finally.
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(mPath);
                    mp.prepare();
                    mp.setVolume(0, 0);
                    mp.start();
                    duration= mp.getDuration()+"";
                    mp.stop();
                } finally {
                    mp.release();
                }
            }
        }
        catch(Exception ex)
        {
        }



        // If every lookup fails, duration is still null and is sent as the totaltime extra
        // unchanged.
        Intent service=new Intent(TrimSegments.this,progressService.class);
        service.putExtra("totaltime",duration);
        startService(service);


        String progressUrl = servicestart.getProgressLogPath();

        // Arguments go in the order name, min time, progress log path, source path, title, max
        // time, service.
        new Thread(new TrimAudioTask(audioName,minTime, progressUrl,mPath,title,MaxTime, this)).start();
        return START_NOT_STICKY;
    }

    public static void sendFlagToService(final Context T, int flag)
    {
        Intent service = new Intent(T,SucessFlagGetService.class);
        service.putExtra("flag",flag);
        // Tags the result as "video"; the audio services send "audio" instead.
        service.putExtra("intent","video");
        T.startService(service);
    }

    public void shutdown()
    {
        // Public entry point for ending the service from code that holds this instance.
        stopSelf();
    }
}
