/*
 * Foreground service that joins several audio files. onStartCommand takes the file list from the
 * start intent and sums each file's duration in milliseconds into a static total, falling back to
 * a muted MediaPlayer when metadata has none. It reports the total to progressService. It then
 * starts ConcatMergeTask on a new thread with the filepath and audiopath extras and the title from
 * the intent.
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

import app.audio.merge.ConcatMergeTask;

import com.download.freevideotomp3.audioconvert.R;

import java.util.ArrayList;
import java.util.List;

public class mergeAudiosamecodec extends Service{

    public static long  totalDuration;
    public Notification notification;

    /**
     * Shared static list; each start command clears it and then points it at the list from the
     * intent.
     */
    public static List<String> audioList=new ArrayList< String >();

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
        else  {


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, null);
            mBuilder.setContentTitle("Audio Editor");
            mBuilder.setContentText(getString(R.string.audio_genration_text));
            mBuilder.setTicker("Notification!");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setContentIntent(pi);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notification = mBuilder.build();
        }
        // Same foreground notification id 200 as the other foreground services here.
        startForeground(200, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        audioList.clear();
        totalDuration=0;

        String listPath=intent.getStringExtra("filepath");
        String  mPath=intent.getStringExtra("audiopath");


        String title=intent.getStringExtra("song_title");
        audioList=intent.getStringArrayListExtra("audiolist");
        // Starts as "", which Long.parseLong rejects, so a first file whose lookup throws before
        // assignment adds nothing.
        String durationval="";
        // One retriever serves every file and is released once after the loop, with any release
        // error ignored.
        MediaMetadataRetriever mr = new MediaMetadataRetriever();
        for(int i=0; i< audioList.size(); i++) {
            try{

                mr.setDataSource(audioList.get(i));
                durationval = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if(durationval== null)
                {
                    MediaPlayer mp = new MediaPlayer();
                    mp.setDataSource(audioList.get(i));
                    mp.prepare();
                    mp.setVolume(0, 0);
                    mp.start();
                    durationval = mp.getDuration()+"";
                    mp.stop();mp.release();
                }

            } catch(Exception ex){}

            try{
                // E.g. durations "120000" and "95500" give a total of 215500, sent below as the
                // string "215500".
                totalDuration+=Long.parseLong(durationval);
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        try { mr.release(); } catch (Exception ignored) { }
        Intent service=new Intent(mergeAudiosamecodec.this,progressService.class);
        service.putExtra("totaltime",""+ totalDuration);
        startService(service);


        String mUrl = servicestart.getProgressLogPath();

        // The task receives the progress log path, the filepath extra, the title, the audiopath
        // extra and this service.
        new Thread(new ConcatMergeTask(mUrl,listPath,title,mPath,this)).start();
        return START_NOT_STICKY;
    }

    public static void sendFlagToService(final Context T, int flag)
    {
        Intent service = new Intent(T,SucessFlagGetService.class);
        service.putExtra("flag",flag);
        service.putExtra("intent","audio");
        T.startService(service);
    }

    public void shutdown()
    {


        // Stops the service; there is no static instance reference here, so callers need this
        // object.
        stopSelf();


    }
}
