/*
 * Foreground service that takes one omit job from its start intent and hands it to a background
 * worker. onCreate builds a notification and calls startForeground. onStartCommand then reads the
 * source path, selection times, output path and song name, parses the times and the source's
 * duration, and calls startOmit. startOmit measures the duration again, starts progressService
 * with it as totaltime, and runs OmitRunnable on a new thread with servicestart's progress log
 * path. sendFlag sends a status to SucessFlagGetService, and stopProcess stops this service.
 */
package com.download.freevideotomp3.audioconvert.OmitAudio;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import app.ui.handlers.AudioFileUtils;
import app.ui.handlers.omit.OmitRunnable;

import com.elvania.ffmpeg.SucessFlagGetService;
import com.elvania.ffmpeg.progressService;
import com.elvania.ffmpeg.progressShowActivity;
import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.R;

public class OmitProcess extends Service {
    public String audioPath;
    /**
     * These are millisecond values and their text forms. The *Text fields first hold the raw
     * intent strings and are overwritten with formatted durations in onStartCommand.
     */
    public long durationMs = 0;
    public String durationText = null;
    public String extension = "";
    public String minTimeText = "";
    public long minTimeMs = 0;
    public String maxTimeText = "";
    public long maxTimeMs = 0;
    public String outputPath = "";
    public String songName;
    public Notification notification;

    @Override
    public void onCreate() {
        super.onCreate();

        Notification notification;
        Intent intent = new Intent(this, progressShowActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches differ only in the black colour resource and servicestart's channel on API
        // 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, servicestart.NOTIFICATION_CHANNEL_ID);
            mBuilder.setContentTitle("Audio Editor");
            mBuilder.setContentText(getString(R.string.audio_genration_text));
            mBuilder.setTicker("Notification!");
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setColor(getResources().getColor(R.color.black_color));
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notification = mBuilder.build();
        } else {
            NotificationCompat.Builder mBuilder2 = new NotificationCompat.Builder(this, (String) null);
            mBuilder2.setContentTitle("Audio Editor");
            mBuilder2.setContentText(getString(R.string.audio_genration_text));
            mBuilder2.setTicker("Notification!");
            mBuilder2.setWhen(System.currentTimeMillis());
            mBuilder2.setContentIntent(contentIntent);
            mBuilder2.setSmallIcon(R.mipmap.ic_launcher);
            notification = mBuilder2.build();
        }

        this.notification = notification;

        // Notification id 200 ties this service to the notification; tapping the notification
        // opens progressShowActivity.
        startForeground(200, this.notification);
    }

    public void stopProcess() {
        stopService();
    }

    /**
     * Starts SucessFlagGetService with the given status under "flag" and tags the request with
     * "video" under "intent".
     */
    public void sendFlag(Context mContext, int status) {
        Intent intert = new Intent(mContext, SucessFlagGetService.class);
        intert.putExtra("flag", status);
        intert.putExtra("intent", "video");
        mContext.startService(intert);
    }

    /**
     * onStartCommand passes the source audio as outPath and the output path as videoPath, so the
     * duration is read from the source. If both the metadata and the MediaPlayer fail, the error
     * is ignored and totaltime is sent as null.
     */
    public void startOmit(String outPath, Context context, String videoPath) {
        String duration = null;
        try {
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            try {
                metaRetriver.setDataSource(outPath);
                duration = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                metaRetriver.release();
            }
            if (duration == null) {
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(outPath);
                mp.prepare();
                mp.setVolume(0.0f, 0.0f);
                mp.start();
                duration = mp.getDuration() + "";
                mp.stop();
                mp.release();
            }
        } catch (Exception e) {
        }
        Intent Progressintent = new Intent(context, progressService.class);
        Progressintent.putExtra("totaltime", duration);
        context.startService(Progressintent);
        new Thread(new OmitRunnable(this, servicestart.getProgressLogPath(), outPath, videoPath, context)).start();
    }

    public void stopService() {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.audioPath = intent.getStringExtra("audiopath");
        this.minTimeText = intent.getStringExtra("mintime");
        this.maxTimeText = intent.getStringExtra("maxtime");
        this.outputPath = intent.getStringExtra("outputpath");
        this.songName = intent.getStringExtra("song_name");
        // The extension is the text after the last dot of the trimmed path; for example, song.3gpp
        // gives 3gpp, which is stored as 3gp. With no dot, lastIndexOf gives -1 and the whole
        // trimmed path is taken.
        this.extension = this.audioPath.trim().substring(this.audioPath.trim().lastIndexOf(".") + 1, this.audioPath.trim().length());
        if (this.extension.equals("3gpp")) {
            this.extension = null;
            this.extension = "3gp";
        }
        // Times parse as whole milliseconds and fall back to a double for decimal text; 1500.0
        // truncates to 1500. maxtime is parsed only inside this block, so without mintime both
        // millisecond fields stay 0.
        if(minTimeText != null)
        {
            try {
                this.minTimeMs = Long.parseLong(this.minTimeText);
            } catch (NumberFormatException e) {
                this.minTimeMs = (long) Double.parseDouble(this.minTimeText);
            }
            try {
                this.maxTimeMs = Long.parseLong(this.maxTimeText);
            } catch (NumberFormatException e2) {
                this.maxTimeMs = (long) Double.parseDouble(this.maxTimeText);
            }
            this.minTimeText = "" + AudioFileUtils.formatDuration(this.minTimeMs);
            this.maxTimeText = "" + AudioFileUtils.formatDuration(this.maxTimeMs);

        }
        try {
            // Duration from the metadata, or from a muted MediaPlayer when the metadata lacks it
            MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
            try {
                metaRetriver.setDataSource(this.audioPath);
                this.durationText = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                metaRetriver.release();
            }
            if (this.durationText == null) {
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(this.audioPath);
                mp.prepare();
                mp.setVolume(0.0f, 0.0f);
                mp.start();
                this.durationText = mp.getDuration() + "";
                mp.stop();
                mp.release();
            }
            try {
                // The text is formatted from the full length, and only then is 500 ms taken off
                // durationMs. For "180000", durationText holds the formatted 180000 ms and
                // durationMs becomes 179500.
                this.durationMs = Long.parseLong(this.durationText);
                this.durationText = "" + AudioFileUtils.formatDuration(this.durationMs);
                this.durationMs -= 500;
            } catch (NumberFormatException e3) {
                this.durationMs = (long) Double.parseDouble(this.durationText);
                this.durationText = "" + AudioFileUtils.formatDuration(this.durationMs);
                this.durationMs -= 500;
            }
        } catch (Exception e4) {
        }
        // Any failure in the duration block is ignored and the job still starts.
        startOmit(this.audioPath, this, this.outputPath);
        // 2 is START_NOT_STICKY: if the process is killed, the system does not recreate the
        // service unless a new start intent arrives.
        return 2;
    }
}
