/*
 * Foreground service that mixes two audio files at separate volumes. onStartCommand reads two
 * paths, millisecond start and end times, percentage volumes, an output path, a title and a merge
 * mode from the start intent; it stores the times as whole seconds in static fields and turns the
 * volumes into 0–1 factors. It then measures duration with a shared static MediaMetadataRetriever,
 * falling back to a muted MediaPlayer, and reports the total to progressService. The mixing itself
 * runs in MixAudioWithVolumeTask on a new thread, and a static volatile reference to the live
 * instance lets other code stop it through stopRunningInstance.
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

import app.audio.merge.MixAudioWithVolumeTask;

import com.download.freevideotomp3.audioconvert.R;

import java.util.List;
import java.util.Locale;

public class MixAudioWithVolume extends Service {
    public Notification notification;
    public float volume1 , volume2 ;
    public String  outputPath;
    /**
     * Job length in milliseconds sent to progressService; reset to 0 on each start command.
     */
    public static long totalDuration=0;
    public static int startTime1=0,endTime1=0 ;
    public static int startTime2=0,endTime2=0 ;
    public static MediaMetadataRetriever retriever;
    /**
     * Set in onCreate and cleared in onDestroy, so static callers can reach whichever instance is
     * alive.
     */
    private static volatile MixAudioWithVolume runningInstance;
    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        runningInstance = this;
        Intent intent = new Intent(this, progressShowActivity.class);
        // Tapping the notification opens progressShowActivity; FLAG_CANCEL_CURRENT replaces any
        // matching pending intent from an earlier start.
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From Lollipop on, the builder gets the app's notification channel id and an accent
        // color; older versions get neither.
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
        // The same id 200 is used by convertAudioFormat and mergeAudiosamecodec.
        startForeground(200, notification);
    }

    @Override
    public void onDestroy() {
        // Clears the reference only if it still points here, so a newer instance created before
        // this destroy stays reachable.
        if (runningInstance == this) {
            runningInstance = null;
        }
        super.onDestroy();
    }

    public static void stopRunningInstance()
    {
        // Reads the volatile field once, so an onDestroy that clears it in between cannot leave a
        // null to call.
        MixAudioWithVolume instance = runningInstance;
        if (instance != null) {
            instance.shutdown();
        }
    }

    public void shutdown()
    {
        stopSelf();
    }

    public static void sendFlagToService(final Context T, int flag)
    {
        Intent service = new Intent(T,SucessFlagGetService.class);
        service.putExtra("flag",flag);
        service.putExtra("intent","audio");
        T.startService(service);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        List<String> list = intent.getStringArrayListExtra("path");
        String firstVolume=intent.getStringExtra("firstsongvolume");
        String secondVolume=intent.getStringExtra("secondsongvolume");
        String startTime1=intent.getStringExtra("start_time1");
        String startTime2=intent.getStringExtra("start_time2");
        String endTime1=intent.getStringExtra("end_time1");
        String endTime2=intent.getStringExtra("end_time2");

        // Times arrive as millisecond strings and are truncated to whole seconds, e.g. "90500"
        // becomes 90.5 and then 90; a null or non-numeric extra throws here.
        double endTemp1= Double.parseDouble(endTime1);
        endTemp1=endTemp1/1000.00;
        MixAudioWithVolume.endTime1= (int) (endTemp1);

            double endTemp2= Double.parseDouble(endTime2);

        endTemp2=endTemp2/1000.00;
        MixAudioWithVolume.endTime2= (int) (endTemp2);

        double startTemp1= Double.parseDouble(startTime1);
        startTemp1=startTemp1/1000.00;
        MixAudioWithVolume.startTime1= (int) (startTemp1);


        double startTemp2= Double.parseDouble(startTime2);
        startTemp2=startTemp2/1000.00;
        MixAudioWithVolume.startTime2= (int) (startTemp2);

        try{

            this.volume1= Float.parseFloat(firstVolume);
            this.volume2= Float.parseFloat(secondVolume);

            // Percent to factor: "75" gives 0.75, and "33.333" gives 0.33333, rounded to 0.33. If
            // either parse fails, both volumes fall back to 0.5.
            this.volume1 = roundToTwoDecimals(volume1/100.0f);
            this.volume2 = roundToTwoDecimals(volume2/100.0f);

        }catch (Exception ex){
            this.volume1=0.5f;
            this.volume2=0.5f;
        }

        this.outputPath = intent.getStringExtra("outputpath");
        String title=intent.getStringExtra("song_title");
        String mergeType=intent.getStringExtra("mix_according_duration");

        totalDuration=0;
        String tempFirst = list.get(0);
        String tempLast = list.get(1);
        try {
            if (retriever != null) {
                retriever.release();
            }
            retriever = new MediaMetadataRetriever();
            // The previous static retriever is released before a new one is made, so a run holds
            // at most one.
            retriever.setDataSource(list.get(0));
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        }
        for(int i=0;i<2;++i)
        {
            try {
                retriever.setDataSource(list.get(i));
                String durationval= retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if(durationval== null)
                {
                    // When metadata has no duration, a muted MediaPlayer is prepared and briefly
                    // started to read getDuration; finally releases it even if preparing throws.
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        mp.setDataSource(list.get(i));
                        mp.prepare();
                        mp.setVolume(0, 0);
                        mp.start();
                        durationval = mp.getDuration()+"";
                        mp.stop();
                    } finally {
                        mp.release();
                    }
                }
                // A file whose duration cannot be read adds 0. In "longest" mode both durations
                // are summed, e.g. 120000 and 95000 give 215000.
                totalDuration+=Long.parseLong(durationval);
            } catch (Exception ex) {
                totalDuration+=0;
            }
            // only the first file counts unless mixing by the longest duration
            if(!mergeType.equals("longest"))
            {
                break;
            }
        }

        Intent service=new Intent(MixAudioWithVolume.this,progressService.class);
        service.putExtra("totaltime",""+ totalDuration);
        startService(service);
        String mPath = servicestart.getProgressLogPath();
        // The task gets the progress log path and this service; onStartCommand returns at once
        // while mixing continues on the new thread.
        new Thread(new MixAudioWithVolumeTask(mergeType,mPath,tempFirst,tempLast,volume1,volume2,title,outputPath, this)).start();
        // Not sticky: if the process is killed, the system does not restart the service without a
        // new start intent.
        return START_NOT_STICKY;
    }

    public static float roundToTwoDecimals(float i) {
        // Locale.US forces a dot as decimal separator so Float.parseFloat can read the text back;
        // e.g. 0.756 formats as "0.76" and returns 0.76.
        return  Float.parseFloat(String.format(Locale.US, "%.2f", Float.valueOf(i)));
    }
}
