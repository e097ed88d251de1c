/*
 * Foreground service that converts one audio file to the format named by the output path's
 * extension. onStartCommand stores the source extension and its bitrate metadata in static fields,
 * then reads the duration with the same retriever or a muted MediaPlayer. It reports that duration
 * to progressService and starts AudioConvertTask on a new thread. Like MixAudioWithVolume, it
 * keeps a static volatile reference to its live instance so stopRunningInstance can end it from
 * static code.
 */
package com.elvania.ffmpeg;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import app.audio.merge.AudioConvertTask;

import com.download.freevideotomp3.audioconvert.R;

public class convertAudioFormat extends Service{
    /**
     * Holds the source's bitrate metadata value as a long, or 0 when it is missing or unreadable.
     */
    public static long duration;
    public static String audioExtension = "";
    public static MediaMetadataRetriever retriever;
    private static volatile convertAudioFormat runningInstance;
    public Notification notification;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        runningInstance = this;
        Intent intent = new Intent(this, progressShowActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Lollipop and later get the notification channel id and accent color; startForeground
        // with id 200 keeps the service in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, servicestart.NOTIFICATION_CHANNEL_ID);
            mBuilder.setContentTitle("Audio Editor");
            mBuilder.setContentText(getString(R.string.audio_genration_text));
            mBuilder.setTicker("Notification!");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setContentIntent(pi);
            mBuilder.setColor(getResources().getColor(R.color.black_color));
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);

            notification = mBuilder.build();
        }
        else{


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
            mBuilder.setContentTitle("Audio Editor");
            mBuilder.setContentText(getString(R.string.audio_genration_text));
            mBuilder.setTicker("Notification!");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setContentIntent(pi);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notification = mBuilder.build();
        }
        startForeground(200, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String audioPath=intent.getStringExtra("audiopath");

        String outputPath=intent.getStringExtra("outputpath");
        // Text after the last dot of the trimmed path, e.g. "/music/out.m4a" gives "m4a"; with no
        // dot, lastIndexOf returns -1 and the whole trimmed path is used.
        String  mediaType=outputPath.trim().substring(outputPath.trim().lastIndexOf(".") + 1, outputPath.trim().length());
        String title=intent.getStringExtra("song_title");

        try{
            audioExtension=audioPath.trim().substring(audioPath.trim().lastIndexOf(".") + 1, audioPath.trim().length());
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(audioPath);
            // Missing bitrate metadata yields null, which parseLong rejects, so the catch sets 0.
            duration= Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE ));

        }
        catch(Exception ex)
        {
            duration=0;
        }

        String durationval= null;
        try{
            // The same retriever is reused for the duration, and finally releases it after both
            // reads, even if they fail.
            durationval= retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if(durationval== null)
            {
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(audioPath);
                mp.prepare();
                mp.setVolume(0, 0);
                mp.start();
                durationval = mp.getDuration()+"";
                mp.stop();mp.release();
            }

        }catch(Exception ex){}
        finally {
            try { retriever.release(); } catch (Exception ignored) { }
        }



        Intent service=new Intent(convertAudioFormat.this,progressService.class);
        // If the duration cannot be read, durationval stays null and is sent unchanged.
        service.putExtra("totaltime",durationval);
        startService(service);
        String mPath = servicestart.getProgressLogPath();
        // The task receives the target extension, progress log path, source path, title, output
        // path and this service.
        new Thread(new AudioConvertTask(mediaType,mPath,audioPath,title,outputPath,this)).start();
        return  START_NOT_STICKY;
    }

    public static void sendFlagToService(final Context T, int flag)
    {
        Intent service = new Intent(T,SucessFlagGetService.class);
        service.putExtra("flag",flag);
        service.putExtra("intent","audio");
        T.startService(service);
    }

    @Override
    public void onDestroy() {
        // Clears the shared reference only if it still points to this instance, so a newer
        // instance stays reachable.
        if (runningInstance == this) {
            runningInstance = null;
        }
        super.onDestroy();
    }

    public static void stopRunningInstance()
    {
        // A single read of the volatile field avoids a null call if onDestroy clears it meanwhile.
        convertAudioFormat instance = runningInstance;
        if (instance != null) {
            instance.shutdown();
        }
    }

    public void shutdown()
    {
        stopSelf();
    }




}
