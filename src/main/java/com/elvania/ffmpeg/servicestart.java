/*
 * Runs a foreground Android service that takes one audio job per start intent, picked by its
 * "flag" extra, and hands it to a separate worker service. onStartCommand resets the shared
 * progress state, creates a hidden progress log, reads the job's extras into fields, builds an
 * output path under an AudioEditor folder and calls the matching start method. Each start method
 * forwards the extras and that path to its worker, opens progressShowActivity, publishes the path
 * in SharedAudioState.path and starts a watcher thread that is given this service. parseProgress
 * and progressShowingText read the log back into static state for the progress display.
 */
package com.elvania.ffmpeg;

import android.support.v4.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import app.audio.merge.ServiceWatchdog;
import app.audio.merge.ServiceWatchdog2;
import app.audio.merge.ServiceWatchdogAlt;
import app.audio.merge.ServiceWatchdogRetry;
import app.audio.merge.AudioProcessWatcher;
import app.audio.merge.Service1ProcessWatcher;
import app.audio.merge.ServiceWatchdog3;
import app.audio.merge.ServiceWatchdogRetry2;
import app.audio.merge.ScanCompletionListener;
import app.audio.merge.SharedAudioState;
import app.audio.merge.VideoSettings;

import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.MergeActivity;
import com.download.freevideotomp3.audioconvert.OmitAudio.OmitProcess;
import com.download.freevideotomp3.audioconvert.R;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

public class servicestart extends Service {

    /**
     * Job inputs copied from intent extras by onStartCommand. They are instance fields that
     * persist between start commands, so a branch that does not reassign one leaves the value from
     * an earlier job. Several start methods read these fields directly instead of their own
     * parameters.
     */
    public String songName;
    public long endTime;
    /**
     * Static, so it can be polled without a reference to this service. onStartCommand sets it
     * false, and only parseProgress sets it true, when the log's final line contains progress=end.
     */
    public static boolean isFinished;
    public long startTime;
    public String startTimeText;
    public String endTimeText;
    public String audioUrl;
    public String audioPath;
    public  String filePath="";
    public String firstSongVolume;
    public List<String> mixPaths;
    public int workerPid;
    public String outputPath;
    public String albumName;
    public String title;
    public String artistName;
    public String imageUrl;
    public String  genre;
    public String  year;
    public String  track;
    public String  disk;
    /**
     * In the mixing branch this holds the "secondsongvolume" extra, which is forwarded to
     * MixAudioWithVolume under that same key.
     */
    public String outputCodec;
    public String flag="";
    public int passCount=0;

    /**
     * Static and shared with getMergedPath and getMetadataPath, which append it to the file name.
     * The omit, trim, merge, changemetadata, mixing and dmerge branches reassign it before they
     * build their paths. The convertformate and videotomp3 branches do not touch it, so it keeps
     * whatever an earlier job left.
     */
    public static String audioExtension = "mp3";

    /**
     * Latest out_time_ms value as text, written by parseProgress and read by progressShowingText.
     * onStartCommand resets it to "00", which parses to 0 and so shows 0 percent until the first
     * successful log read.
     */
    public static String currentTimeMs ="00";

    /**
     * Obtained from VideoSettings.getInstance on each start command. onStartCommand sets its state
     * to 23 before dispatching the job and to 1 afterwards.
     */
    public VideoSettings progressTracker;
    /** The channel registered in onCreate; the worker services started from here post on it too. */
    public static final String NOTIFICATION_CHANNEL_ID = "com.example.simpleapp";

    public servicestart() {
        new ArrayList<>();
    }

    /**
     * Reads the whole progress log and keeps the split of the last line that contains out_time_ms,
     * so a line "out_time_ms=4500000" leaves currentTimeMs as "4500000". It then empties the log
     * through clearProgressLog, so the next call sees only newer lines. After the loop, line holds
     * the file's final line, and isFinished becomes true only if that line contains progress=end.
     * Every failure is swallowed. A missing file, or a log with no out_time_ms line (split stays
     * one element, so split[1] throws), leaves currentTimeMs unchanged and the log uncleared.
     */
    public static void parseProgress(String filePath) {
        String line="";
        try {
            String[] split = {""};
            System.gc();
            Scanner s = new Scanner(new File(filePath));
            while (s.hasNextLine()) {
                line = s.nextLine();
                if (line.contains("out_time_ms")) {
                    split = line.split("=");
                }
            }
            s.close();
            currentTimeMs = split[1]; //out_time_ms
            String progressValue = currentTimeMs;
            String progressCopy = currentTimeMs;
          clearProgressLog();
            if (line.contains("progress=end")) {
                isFinished = true;
            }
        } catch (Exception ex) {

        }
    }
    /*
        Returns the progress in percent, computed from the last out_time_ms value and the total duration.
         */
    public static double progressShowingText() {
        double elapsed;
        long total;
        try {
            elapsed = Double.parseDouble(currentTimeMs);
            total = Long.parseLong(progressService.totalDuration);
        } catch (Exception e) {
            return 0;
        }
        // Treats currentTimeMs as a unit a thousand times finer than totalDuration. An out_time_ms
        // of 30000000 against a totalDuration of "60000" gives 30000000 / 60000 * 100 = 50000,
        // then / 1000 = 50 percent. A null or non-numeric value in either returns 0 through the
        // catch. A totalDuration of 0 is not caught, and the double division yields Infinity or
        // NaN.
        return (elapsed / (double)total * 100d) / 1000d;
    }
    /**
     * Makes sure the AudioEditor folder exists, using the same volume rule as getProgressLogPath
     * and the output folders. From API 19 it uses primary external storage. Below that, it prefers
     * the volume named by the SECONDARY_STORAGE environment variable when that variable is set and
     * the volume has at least 150,000,000 bytes free. With less free space, or when the folder
     * cannot be created there, it falls back to primary storage. The chosen folder is not
     * returned.
     */
    public static void ensureAppDirectory() {
        File novideoDir;
        if (Build.VERSION.SDK_INT >= 19) {
             novideoDir = new File(""+ Environment.getExternalStorageDirectory() + "/AudioEditor");
            if (!novideoDir.exists()) {
                novideoDir.mkdirs();
            }
        } else {
            if (System.getenv("SECONDARY_STORAGE")!= null)
            {
                novideoDir =  new File(""+ System.getenv("SECONDARY_STORAGE") + "/AudioEditor");
                File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));

                // 150*1000*1000 is 150,000,000, which still fits in an int, and it widens to long
                // for the comparison with getFreeSpace.
                if(sdCardDirectory.getFreeSpace() < (150*1000*1000))
                {
                    novideoDir = new File(""+ Environment.getExternalStorageDirectory() + "/AudioEditor");
                    if (!novideoDir.exists()) {
                        novideoDir.mkdirs();
                    }
                }
                else
                {
                    // The empty then-branch keeps an existing or newly made folder on the
                    // secondary volume; only a failed mkdirs moves it to primary storage.
                    if (novideoDir.exists() || novideoDir.mkdirs()) {
                    }

                    else
                    {
                        novideoDir = new File(""+ Environment.getExternalStorageDirectory() + "/AudioEditor");
                        if (!novideoDir.exists()) {
                            novideoDir.mkdirs();
                        }
                    }
                }
            }
            else
            {
                 novideoDir = new File(""+ Environment.getExternalStorageDirectory() + "/AudioEditor");
                if (!novideoDir.exists()) {
                    novideoDir.mkdirs();
                }
            }
        }    }
    /**
     * Truncates the progress log to zero length: a PrintWriter opened on a File creates or
     * truncates it, and print("") adds nothing. Resolving the path also creates the AudioEditor
     * folder. Failures are printed and otherwise ignored, so in that case the log keeps its old
     * lines.
     */
    public static void clearProgressLog() {
        PrintWriter writer;
        try {
            writer = new PrintWriter(new File(getProgressLogPath()));
            writer.print("");
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the volume choice of ensureAppDirectory step for step, so the log sits in the folder
     * that method would pick at the same moment.
     */
    public static String getProgressLogPath() {
        File progressDir;
        if (Build.VERSION.SDK_INT >= 19) {
            progressDir = new File("" + Environment.getExternalStorageDirectory() + "/AudioEditor");
            if (!progressDir.exists()) {
                progressDir.mkdirs();
            }
        } else {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                progressDir = new File("" + System.getenv("SECONDARY_STORAGE") + "/AudioEditor");
                File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));

                if (sdCardDirectory.getFreeSpace() < (150 * 1000 * 1000)) {
                    progressDir = new File("" + Environment.getExternalStorageDirectory() + "/AudioEditor");
                    if (!progressDir.exists()) {
                        progressDir.mkdirs();
                    }
                } else {
                    if (progressDir.exists() || progressDir.mkdirs()) {
                    } else {
                        progressDir = new File("" + Environment.getExternalStorageDirectory() + "/AudioEditor");
                        if (!progressDir.exists()) {
                            progressDir.mkdirs();
                        }
                    }
                }
            } else {
                progressDir = new File("" + Environment.getExternalStorageDirectory() + "/AudioEditor");
                if (!progressDir.exists()) {
                    progressDir.mkdirs();
                }
            }
        }
        // The leading dot makes this a hidden file. Calling this method also creates the folder.
        // parseProgress, clearProgressLog and createProgressLog all resolve the path through this
        // rule, so they reach the same file.
        return progressDir.getAbsolutePath() + "/" + ".AudEditor.txt";
    }
    /**
     * createNewFile makes an empty log only if none exists and returns false otherwise. An
     * IOException reaches the caller, which in onStartCommand prints it and carries on with the
     * job.
     */
    public void createProgressLog() throws IOException {
        File f = new File(getProgressLogPath());
        f.createNewFile();
    }

    /**
     * Promotes the service to the foreground when it is created, so this runs once per service
     * instance, not once per job.
     */
    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();

        Intent notificationIntent = new Intent(this, progressShowActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new NotificationCompat.Builder(this, null);
            builder.setContentTitle("Audio Editor");
            builder.setContentText(getString(R.string.audio_genration_text));
            builder.setTicker("Notification!");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            builder.setColor(getResources().getColor(R.color.black_color));
            builder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            builder = new NotificationCompat.Builder(this, null);
            builder.setContentTitle("Audio Editor");
            builder.setContentText(getString(R.string.audio_genration_text));
            builder.setTicker("Notification!");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        builder.build();
        // From Android O a notification needs a channel. Here the channel is registered with
        // IMPORTANCE_NONE and an ongoing notification with id 2 is posted through startForeground.
        // Older versions call startForeground with id 1 and a bare Notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Background Service", NotificationManager.IMPORTANCE_NONE);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
             NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setSmallIcon(R.drawable.ic_os_notification_fallback_white_24dp);
            notificationBuilder.setContentTitle("App is running in background");
            notificationBuilder.setPriority(1);
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            startForeground(2, notificationBuilder.build());

        }
        else {
            startForeground(1, new Notification());

        }
    }

    /**
     * Handles one job per start intent. It first resets isFinished and currentTimeMs and makes
     * sure the progress log and folder exist, so the previous job's state is not read as this
     * one's. The "flag" extra then selects a branch; a flag matching none of them starts nothing.
     * Each branch sets outputPath before its start method, because those methods send
     * this.outputPath to the worker and to SharedAudioState. START_NOT_STICKY means a killed
     * service is not recreated with a null intent unless start intents are still pending.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        isFinished = false;
        progressTracker = VideoSettings.getInstance(this);
      progressTracker.setState(23);
        currentTimeMs = "00";
        try {
            // getProgressLogPath creates the folder itself, so the log can be created before
            // ensureAppDirectory runs. createNewFile leaves an existing log as it is; parseProgress
            // is what empties it.
            createProgressLog();
            ensureAppDirectory();
        } catch (IOException e) {
            e.printStackTrace();
        }
        flag=intent.getStringExtra("flag");
        if(flag.equals("omit")){
             audioUrl=intent.getStringExtra("audioUrl");
             songName=intent.getStringExtra("song_name");
            try {
                // Time extras are tried as whole numbers first, then fall back to a decimal parse
                // truncated toward zero, so "1500.7" becomes 1500. A missing extra makes
                // Long.parseLong throw NumberFormatException, which sends it to the fallback,
                // where Double.parseDouble(null) throws NullPointerException out of
                // onStartCommand.
                startTime = Long.parseLong(intent.getStringExtra("startTime"));
            } catch (NumberFormatException e) {
                startTime = (long)Double.parseDouble(intent.getStringExtra("startTime"));
            }
            try
            {
                endTime = Long.parseLong(intent.getStringExtra("endTime"));
            } catch (NumberFormatException ex) {
                endTime = (long)Double.parseDouble(intent.getStringExtra("endTime"));

            }
            // Omit passes the raw millisecond values as text, for example "61500" and "125000";
            // trim formats them instead.
            startTimeText=""+startTime;
            endTimeText=""+endTime;
            // The extension is whatever follows the last dot of the trimmed source path, so
            // "/music/clip.3gpp" gives "3gpp", which is then mapped to "3gp". With no dot,
            // lastIndexOf returns -1, so the whole trimmed path becomes the extension.
            audioExtension = audioUrl.trim().substring(audioUrl.trim().lastIndexOf(".") + 1, audioUrl.trim().length());
            if(audioExtension.equals("3gpp")){
                audioExtension=null;
                audioExtension="3gp";
            }
            File outputDir;
            String anme =songName;
            // Same volume rule as ensureAppDirectory, with the Omited subfolder. The output file
            // is the song name plus the source's extension.
            if (Build.VERSION.SDK_INT >= 19) {
                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Omited");
                if(!outputDir.exists()){
                    outputDir.mkdirs();
                }
            } else {
                if( System.getenv("SECONDARY_STORAGE") != null){
                    outputDir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Omited");
                    File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                    if(sdCardDirectory.getFreeSpace() < (150*1000*1000)) {
                        outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Omited");
                        if (!outputDir.exists()) {
                            outputDir.mkdirs();
                        }
                    }
                    else{
                        if (!outputDir.exists()) {
                            if(outputDir.mkdirs()){

                            }else{
                                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Omited");
                                if(!outputDir.exists()){
                                    outputDir.mkdirs();
                                }
                            }
                        }
                    }

                }
                else
                {
                    outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Omited");
                    if(!outputDir.exists()){
                        outputDir.mkdirs();
                    }
                }
            }
            outputPath=outputDir.getAbsolutePath()+"/"+anme+"."+audioExtension;
            // startOmit reads startTimeText, endTimeText, audioUrl and outputPath from the fields
            // set above rather than from its arguments, so these assignments must come first.
            startOmit(startTimeText, endTimeText, audioUrl, songName);

        }
        else if(flag.equals("trim")){
            audioUrl=intent.getStringExtra("audioUrl");
            songName=intent.getStringExtra("song_name");
            try {
                startTime = Long.parseLong(intent.getStringExtra("startTime"));
            } catch (NumberFormatException e) {
                startTime = (long)Double.parseDouble(intent.getStringExtra("startTime"));
            }
            try
            {
                endTime = Long.parseLong(intent.getStringExtra("endTime"));
            } catch (NumberFormatException ex) {
                endTime = (long)Double.parseDouble(intent.getStringExtra("endTime"));

            }
            // Trim sends a start point and a length, not an end point. Start 61500 and end 125000
            // give a length of 63500, formatted below as "00:01:01.500" and "00:01:03.500".
            endTime=endTime-startTime;
            startTimeText=formatTimestamp(startTime);
            endTimeText=formatTimestamp(endTime);
            audioExtension = audioUrl.trim().substring(audioUrl.trim().lastIndexOf(".") + 1, audioUrl.trim().length());
            if(audioExtension.equals("3gpp"))
            {
                audioExtension=null;
                audioExtension="3gp";
            }
            File outputDir;
            String anme =songName;
            // Same storage rule as the omit branch, with the Trimmed subfolder.
            if (Build.VERSION.SDK_INT >= 19) {
                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Trimmed");
                if(!outputDir.exists()){
                    outputDir.mkdirs();
                }
            } else {
                if( System.getenv("SECONDARY_STORAGE") != null){
                    outputDir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Trimmed");
                    File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                    if(sdCardDirectory.getFreeSpace() < (150*1000*1000)) {
                        outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Trimmed");
                        if (!outputDir.exists()) {
                            outputDir.mkdirs();
                        }
                    }
                    else{
                        if (!outputDir.exists()) {
                            if(outputDir.mkdirs()){

                            }else{
                                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Trimmed");
                                if(!outputDir.exists()){
                                    outputDir.mkdirs();
                                }
                            }
                        }
                    }

                }
                else
                {
                    outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Trimmed");
                    if(!outputDir.exists()){
                        outputDir.mkdirs();
                    }
                }
            }
            outputPath=outputDir.getAbsolutePath()+"/"+anme+"."+audioExtension;
            startTrim(startTimeText, endTimeText, audioUrl, songName);
        }
        else if(flag.equals("merge")){
            songName=intent.getStringExtra("song_name");
            filePath=intent.getStringExtra("filepath");
            audioExtension=intent.getStringExtra("mext");
            if(audioExtension.equals("3gpp")){
                audioExtension=null;
                audioExtension="3gp";
            }

            // getMergedPath appends the static audioExtension, so the extension from "mext" has to
            // be set, and 3gpp mapped to 3gp, before this call.
            outputPath=getMergedPath(songName);
             // The "filepath" and "audiolist" extras go to the worker as given. songName becomes
             // both the output file name and the song_title extra.
             startMerge(filePath, songName, intent.getStringArrayListExtra("audiolist"));
        }
        else if(flag.equals("changemetadata")){
            try{
                albumName=intent.getStringExtra("albumname");
                title=intent.getStringExtra("title");
                artistName=intent.getStringExtra("artistname");
                audioPath=intent.getStringExtra("audiopath");
                // If audiopath is missing, trim throws and the catch prints the error. In that
                // case audioExtension stays "mp3", and outputPath, imageUrl and the tags after it
                // are not read in this call, so they keep their earlier values.
                audioExtension="mp3";
                audioExtension = audioPath.trim().substring(audioPath.trim().lastIndexOf(".") + 1, audioPath.trim().length());
                // getMetadataPath reads the static audioExtension, so the extension taken from
                // audiopath is set first. Title "Song" with source "a.flac" gives
                // MetadataChanged/Song.flac.
                outputPath=getMetadataPath(title);

                imageUrl=intent.getStringExtra("imageurl");
                genre=intent.getStringExtra("genere");
                year=intent.getStringExtra("year");
                track=intent.getStringExtra("track");
                disk=intent.getStringExtra("disk");

            }catch (Exception ex){
                ex.printStackTrace();
            }


            // The worker is started only when imageUrl is non-null, whether it came from this
            // intent or remains from an earlier job. The composer tag is read straight from the
            // intent and not stored in a field.
            if(audioExtension!=null){
                if( imageUrl!=null){
                    startMetadataChange(audioPath, imageUrl, title, artistName, albumName, outputPath, genre, intent.getStringExtra("composer"), year, track, disk);
                }
            }

        }
        else if(flag.equals("convertformate")){
            audioPath=intent.getStringExtra("audiopath");
            // The target format from the "formate" extra is used only as the output extension;
            // audioExtension is left unchanged in this branch.
            String formatty=intent.getStringExtra("formate");
            title=intent.getStringExtra("title");
            File outputDir;
            String anme =title;
            if (Build.VERSION.SDK_INT >= 19) {
                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Format Conversion");
                if(!outputDir.exists()){
                    outputDir.mkdirs();
                }
            } else {
                if( System.getenv("SECONDARY_STORAGE") != null){
                    outputDir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Format Conversion");
                    File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                    if(sdCardDirectory.getFreeSpace() < (150*1000*1000)) {
                        outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Format Conversion");
                        if (!outputDir.exists()) {
                            outputDir.mkdirs();
                        }
                    }
                    else{
                        if (!outputDir.exists()) {
                            if(outputDir.mkdirs()){

                            }else{
                                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Format Conversion");
                                if(!outputDir.exists()){
                                    outputDir.mkdirs();
                                }
                            }
                        }
                    }

                }
                else
                {
                    outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Format Conversion");
                    if(!outputDir.exists()){
                        outputDir.mkdirs();
                    }
                }
            }
            // Title "Song" and format "wav" give .../Format Conversion/Song.wav.
            // startFormatConversion receives this full path as its second argument.
            outputPath=outputDir.getAbsolutePath()+"/"+anme+"."+formatty;
            startFormatConversion(audioPath, outputPath, title);
        }
        else if(flag.equals("mixing")){
            // Mixed output is always named with .mp3. The "outputpath" extra is only a file name:
            // it becomes both the local songName, which shadows the field, and the name part of
            // outputPath.
            audioExtension="mp3";
            mixPaths=intent.getStringArrayListExtra("path");
            firstSongVolume=intent.getStringExtra("firstsongvolume");
            outputCodec=intent.getStringExtra("secondsongvolume");
            String songName=intent.getStringExtra("outputpath");
            String mixacordingcheckbox=intent.getStringExtra("mix_according_duration");
            String startTime1=intent.getStringExtra("start_time1");
            String startTime2=intent.getStringExtra("start_time2");
            String endTime1=intent.getStringExtra("end_time1");
            String endTime2=intent.getStringExtra("end_time2");
            String outName=intent.getStringExtra("outputpath");


            File outputDir;
            String anme =outName;
            if (Build.VERSION.SDK_INT >= 19) {
                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Mixed");
                if(!outputDir.exists()){
                    outputDir.mkdirs();
                }
            } else {
                if( System.getenv("SECONDARY_STORAGE") != null){
                    outputDir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Mixed");
                    File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                    if(sdCardDirectory.getFreeSpace() < (150*1000*1000)) {
                        outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Mixed");
                        if (!outputDir.exists()) {
                            outputDir.mkdirs();
                        }
                    }
                    else{
                        if (!outputDir.exists()) {
                            if(outputDir.mkdirs()){

                            }else{
                                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Mixed");
                                if(!outputDir.exists()){
                                    outputDir.mkdirs();
                                }
                            }
                        }
                    }

                }
                else
                {
                    outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Mixed");
                    if(!outputDir.exists()){
                        outputDir.mkdirs();
                    }
                }
            }
            outputPath=outputDir.getAbsolutePath()+"/"+anme+"."+audioExtension;
            // mixPaths comes from getStringArrayListExtra, which returns an ArrayList, so the cast
            // inside startMixing holds for this caller.
            startMixing(mixPaths, firstSongVolume, outputCodec, outputPath, songName, mixacordingcheckbox, startTime1, startTime2, endTime1, endTime2);
        }
        else if (flag.equals("dmerge")) {
             List<String> audios = intent.getStringArrayListExtra("audiolist");
            String transition = intent.getStringExtra("transition");
            // audioExtension is fixed to mp3 before getMergedPath reads it, so a multi-merge lands
            // in Merged/<outputpath>.mp3. The same "outputpath" extra is passed on as the title.
            audioExtension="mp3";
                    outputPath=getMergedPath(intent.getStringExtra("outputpath"));
                    startMultiMerge(audios,transition,intent.getStringExtra("outputpath"));

        }
        else if(flag.equals("videotomp3")){
            // This local flag shadows the field. Having matched this branch, it holds
            // "videotomp3", and it is forwarded to the worker as copy_flag.
            String flag = intent.getStringExtra("flag");
            String input = intent.getStringExtra("inputpath");
            String tit = intent.getStringExtra("title");
            String codec = intent.getStringExtra("audiocodec");
            String bitRate = intent.getStringExtra("quality");
            String startTime = intent.getStringExtra("sTime");
            String endTime = intent.getStringExtra("eTime");
            String conditional="mp3";
            // without "Copy" the output is always mp3
            String outputExtension="mp3";
            // When the codec choice contains "Copy", the extension follows
            // VideoAudioCodecBroadcast.audioCodec, with mp3 used when that is null.
            if(VideoAudioCodecBroadcast.audioCodec!=null){

                conditional=VideoAudioCodecBroadcast.audioCodec;
            }
            if (codec.contains("Copy")) {
                // Codec names containing none of the known tokens become mp3. Each match replaces
                // the string with a bare token that none of the later checks match, so the first
                // matching check decides. A name containing both "mp3" and "amr" yields mp3, and
                // "aac" yields m4a.
                if (!(conditional.contains("mp3") || conditional.contains("m4a") || conditional.contains("aac") || conditional.contains("wav") || conditional.contains("3gp") || conditional.contains("amr"))) {
                    conditional = "mp3";
                }
                if (conditional.contains("mp3")) {
                    conditional="mp3";
                }
                if (conditional.contains("m4a")) {
                    conditional="m4a";
                }
                if (conditional.contains("aac")) {
                 conditional="m4a";
                }
                if (conditional.contains("wav")) {
                    conditional="wav";
                }
                if (conditional.contains("3gp")) {
                    conditional="3gp";
                }
                if (conditional.contains("amr")) {
                    conditional="amr";
                }
                outputExtension=conditional;
            }
            File outputDir;
            String anme =tit;
            // Same storage rule as the other branches, with the VideoToMp3 subfolder.
            if (Build.VERSION.SDK_INT >= 19) {
                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/VideoToMp3");
                if(!outputDir.exists()){
                    outputDir.mkdirs();
                }
            } else {
                if( System.getenv("SECONDARY_STORAGE") != null){
                    outputDir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/VideoToMp3");
                    File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                    if(sdCardDirectory.getFreeSpace() < (150*1000*1000)) {
                        outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/VideoToMp3");
                        if (!outputDir.exists()) {
                            outputDir.mkdirs();
                        }
                    }
                    else{
                        if (!outputDir.exists()) {
                            if(outputDir.mkdirs()){

                            }else{
                                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/VideoToMp3");
                                if(!outputDir.exists()){
                                    outputDir.mkdirs();
                                }
                            }
                        }
                    }

                }
                else
                {
                    outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/VideoToMp3");
                    if(!outputDir.exists()){
                        outputDir.mkdirs();
                    }
                }
            }
            outputPath=outputDir.getAbsolutePath()+"/"+anme+"."+outputExtension;
            outputPath=null;
            // The final path is VideoToMp3/<title>.<outputExtension>. startVideoToMp3 reads it
            // from the field, not from a parameter.
            outputPath = outputDir.getAbsolutePath() + "/" + tit + "." + outputExtension;
            startVideoToMp3(input, startTime, endTime, flag, codec, bitRate, tit);
        }

            // Runs after every branch, including an unrecognised flag. The job itself goes on in
            // the worker service after onStartCommand returns.
            progressTracker.setState(1);


        return START_NOT_STICKY;
    }
    /**
     * Formats milliseconds as HH:MM:SS without a fractional part, taking minutes and seconds as
     * remainders of the larger units: 3723045 ms gives "01:02:03". Hours are not wrapped at 24, so
     * 90000000 ms gives "25:00:00".
     */
    public static String formatDuration(long totalms) {
        return String.format("%02d:%02d:%02d",  TimeUnit.MILLISECONDS.toHours(totalms),

                TimeUnit.MILLISECONDS.toMinutes(totalms) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalms)),

                TimeUnit.MILLISECONDS.toSeconds(totalms) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalms))
        );
    }

    // Formats milliseconds as HH:MM:SS.mmm
    public final String formatTimestamp(long millis) {
        // Splits by integer division and remainder: 3723045 ms gives 1 hour, 2 minutes, 3 seconds
        // and 45 ms, printed as "01:02:03.045". The separator choice pads milliseconds to three
        // digits, and hours of 100 or more print all their digits.
        int hours = (int) (millis / 3600000L);
        long afterHours = millis % 3600000L;
        int minutes = (int) (afterHours / 60000L);
        long afterMinutes = afterHours % 60000L;
        int seconds = (int) (afterMinutes / 1000L);
        long milliseconds = afterMinutes % 1000L;
        String text;
        if (hours < 10) {
            text = "0" + hours;
        } else {
            text = hours + "";
        }
        text = text + (minutes < 10 ? ":0" : ":") + minutes;
        text = text + (seconds < 10 ? ":0" : ":") + seconds;
        String separator;
        if (milliseconds < 10L) {
            separator = ".00";
        } else if (milliseconds < 100L) {
            separator = ".0";
        } else {
            separator = ".";
        }
        return text + separator + milliseconds;
    }

//MIXING
    public void startMixing(List<String> audioPaths, String firstSongVolume, String secondSongVolume, String outputPath, String songName, String mixacordingcheckbox, String startTime1, String startTime2, String endTime1, String endTime2) {

        // Starts MixAudioWithVolume with the mix settings; prefixing the time extras with "" turns
        // a null into the text "null". The worker gets the outputPath parameter, while
        // SharedAudioState.path takes the outputPath field. onStartCommand passes the field
        // itself, so both match there.
        Intent motoIntent = new Intent( this,  MixAudioWithVolume.class);
        motoIntent.putExtra("firstsongvolume", firstSongVolume);
        motoIntent.putExtra("secondsongvolume", secondSongVolume);
        motoIntent.putExtra("song_title", songName);
        motoIntent.putStringArrayListExtra("path", (ArrayList<String>)audioPaths);
        motoIntent.putExtra("outputpath", outputPath);
        motoIntent.putExtra("mix_according_duration", mixacordingcheckbox);
        motoIntent.putExtra("start_time1", ""+startTime1);
        motoIntent.putExtra("start_time2", ""+startTime2);
        motoIntent.putExtra("end_time1", ""+endTime1);
        motoIntent.putExtra("end_time2", ""+endTime2);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service, which has no task
        // of its own; every start method does the same.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        SharedAudioState.path=this.outputPath;
        // The watcher thread starts last, after the worker and the progress screen, with a
        // reference to this service. Each start method pairs its worker with its own watcher
        // class.
        new Thread(new ServiceWatchdog2(this)).start();
    }
//MERGE_MULTIPLE
    public void startMultiMerge(List<String> audios, String transition, String title) {

        // Sends the clip list, transition and title to MergeAudioWithDiffrentCodec together with
        // the outputPath field, which getMergedPath must already have set. ServiceWatchdog3
        // watches this job.
        Intent motoIntent = new Intent( this,  MergeAudioWithDiffrentCodec.class);
        motoIntent.putStringArrayListExtra("audiolist", (ArrayList<String>)audios);
        motoIntent.putExtra("transition", transition);
        motoIntent.putExtra("outputpath", outputPath);
        motoIntent.putExtra("title", title);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        SharedAudioState.path=this.outputPath;
        new Thread(new ServiceWatchdog3(this)).start();
    }
//VIDEOTOMP3
    public void startVideoToMp3(String input, String startTime, String endTime, String copyFlag, String codec, String quality, String songTitle) {

        // Forwards the extraction settings to VideoToMp3Service. The output location comes from
        // the outputPath field, so it must be set before this call. Times and copyFlag are sent as
        // text, with null becoming "null".
        Intent motoIntent = new Intent( this,  VideoToMp3Service.class);
        motoIntent.putExtra("inputpath", input);
        motoIntent.putExtra("title", songTitle);
        motoIntent.putExtra("audiocodec", codec);
        motoIntent.putExtra("quality", quality);
        motoIntent.putExtra("sTime",""+startTime);
        motoIntent.putExtra("eTime",""+endTime);
        motoIntent.putExtra("copy_flag",""+copyFlag);
        motoIntent.putExtra("outputpath",outputPath);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        SharedAudioState.path=this.outputPath;
        new Thread(new ServiceWatchdogRetry2(this)).start();
    }
//ChangeAudioMetaData
    public void startMetadataChange(String audioPath, String imageUrl, String title, String artistName, String albumName, String outputPath, String genre, String composer, String year, String track, String disk) {

        // Passes every tag, the source, the cover image location and the output path to
        // ChangeAudioMetaData. The outputPath parameter goes to the worker and the field goes to
        // SharedAudioState.path; onStartCommand passes the field, so both name the same file.
        Intent motoIntent = new Intent( this,  ChangeAudioMetaData.class);
        motoIntent.putExtra("albumname", albumName);
        motoIntent.putExtra("title", title);
        motoIntent.putExtra("artistname", artistName);
        motoIntent.putExtra("genere", genre);
        motoIntent.putExtra("composer", composer);
        motoIntent.putExtra("year", year);
        motoIntent.putExtra("track", track);
        motoIntent.putExtra("disk", disk);
        motoIntent.putExtra("audiopath", audioPath);
        motoIntent.putExtra("imageurl", imageUrl);
        motoIntent.putExtra("outputpath", outputPath);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        SharedAudioState.path=this.outputPath;
        new Thread(new ServiceWatchdogRetry(this)).start();
    }
//CONVERTFORMATE
    public void startFormatConversion(String audioPath, String audioName, String songTitle) {

        // The second parameter is the full output path, not a name, and is sent as "outputpath".
        // SharedAudioState.path gets the outputPath field, which onStartCommand has set to the
        // same value.
        Intent motoIntent = new Intent( this,  convertAudioFormat.class);
        motoIntent.putExtra("audiopath", audioPath);
        motoIntent.putExtra("song_title", songTitle);
        motoIntent.putExtra("outputpath", audioName);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         startActivity(i);
        SharedAudioState.path=this.outputPath;
        new Thread(new ServiceWatchdog(this)).start();
    }
//OMIT
    public void startOmit(String str, String et, String audioPath, String songName) {
        // Of its parameters only songName is read. The worker gets startTimeText, endTimeText,
        // audioUrl and outputPath from the fields, so a caller must fill those first. A null
        // audioUrl is sent as the text "null".
        Intent motoIntent = new Intent( this,  OmitProcess.class);
        motoIntent.putExtra("mintime", startTimeText);
        motoIntent.putExtra("maxtime", endTimeText);
        motoIntent.putExtra("audiopath", ""+audioUrl);
        motoIntent.putExtra("outputpath",outputPath);
        motoIntent.putExtra("song_name",songName);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        String currentAudioPath=this.audioPath;
        SharedAudioState.path=this.outputPath;
        new Thread(new AudioProcessWatcher(this)).start();
    }
//TRIM
    public void startTrim(String str, String et, String audioPath, String songName) {
        // Like startOmit, it takes the times, source and output path from the fields. The output
        // path goes to TrimSegments under the "audioname" key, and the times are the HH:MM:SS.mmm
        // start and length set in onStartCommand.
        Intent motoIntent = new Intent( this,  TrimSegments.class);
        motoIntent.putExtra("mintime", startTimeText);
        motoIntent.putExtra("maxtime", endTimeText);
        motoIntent.putExtra("audiopath", ""+audioUrl);
        motoIntent.putExtra("audioname", outputPath);
        motoIntent.putExtra("song_name",songName);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        String currentAudioPath=this.audioPath;
        SharedAudioState.path=this.outputPath;
        new Thread(new Service1ProcessWatcher(this)).start();
    }
//MERGE
    public void startMerge(String str, String et, ArrayList<String> mylist) {

        // The first parameter becomes the "filepath" extra and the second the song title. The
        // output path from getMergedPath travels under the "audiopath" key, and ServiceWatchdogAlt
        // watches the job.
        Intent motoIntent = new Intent( this,  mergeAudiosamecodec.class);
        motoIntent.putExtra("filepath", str);
        motoIntent.putExtra("audiopath", outputPath);
        motoIntent.putExtra("song_title", et);
        motoIntent.putStringArrayListExtra("audiolist",mylist);
        startService(motoIntent);
        Intent i = new Intent(this, progressShowActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        String currentAudioPath=this.audioPath;
        SharedAudioState.path=this.outputPath;
        new Thread(new ServiceWatchdogAlt(this)).start();
    }
//OTHER_FUNCTION
    public static void clearMergeLog() {
        // Empties the file at MergeActivity.getAudioListPath() the same way clearProgressLog
        // empties the progress log, creating the file if it is absent. Errors are printed and
        // ignored.
        PrintWriter writer;
        try {
            writer = new PrintWriter(new File(MergeActivity.getAudioListPath()));
            writer.print("");
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds <Merged folder>/<audioName>.<audioExtension> and creates the folder on the volume
     * chosen by the usual API-level and free-space rule. It depends on the static audioExtension,
     * so the caller sets that first: name "Mix" with "m4a" gives .../AudioEditor/Merged/Mix.m4a. A
     * null name becomes the text "null" in the path.
     */
    public static String getMergedPath(String audioName) {
        File outputDir;
        if (Build.VERSION.SDK_INT >= 19) {
            outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Merged");
            if(!outputDir.exists()){
                outputDir.mkdirs();
            }
        } else {
            if( System.getenv("SECONDARY_STORAGE") != null){
                outputDir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/Merged");
                File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                if(sdCardDirectory.getFreeSpace() < (150*1000*1000)) {
                    outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Merged");
                    if (!outputDir.exists()) {
                        outputDir.mkdirs();
                    }
                }
                else{
                    if (!outputDir.exists()) {
                        if(outputDir.mkdirs()){

                        }else{
                            outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Merged");
                            if(!outputDir.exists()){
                                outputDir.mkdirs();
                            }
                        }
                    }
                }

            }
            else
            {
                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/Merged");
                if(!outputDir.exists()){
                    outputDir.mkdirs();
                }
            }
        }
        return outputDir.getAbsolutePath() + "/" + audioName + "." + audioExtension;

    }
    /**
     * Same construction as getMergedPath but under MetadataChanged; the extension is the one
     * onStartCommand took from the source file.
     */
    @TargetApi(9)
    public static String  getMetadataPath(String audioName) {
        File outputDir;
        if (Build.VERSION.SDK_INT >= 19) {
            outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/MetadataChanged");
            if(!outputDir.exists()){
                outputDir.mkdirs();
            }
        } else {
            if( System.getenv("SECONDARY_STORAGE") != null){
                outputDir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/MetadataChanged");
                File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                if(sdCardDirectory.getFreeSpace() < (150*1000*1000)) {
                    outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/MetadataChanged");
                    if (!outputDir.exists()) {
                        outputDir.mkdirs();
                    }
                }
                else{
                    if (!outputDir.exists()) {
                        if(outputDir.mkdirs()){

                        }else{
                            outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/MetadataChanged");
                            if(!outputDir.exists()){
                                outputDir.mkdirs();
                            }
                        }
                    }
                }

            }
            else
            {
                outputDir = new File(Environment.getExternalStorageDirectory() + "/AudioEditor/MetadataChanged");
                if(!outputDir.exists()){
                    outputDir.mkdirs();
                }
            }
        }
        return outputDir.getAbsolutePath() + "/" + audioName + "." + audioExtension;
    }
    /**
     * Returning null means clients cannot bind; jobs arrive only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Asks the media scanner to index one file so it shows up in media apps, using
     * MainActivity.instance as the context. A null MIME type lets the scanner infer it from the
     * extension. Completion goes to a ScanCompletionListener built with this service and the
     * untrimmed path. Any exception, such as a null path failing trim, is swallowed.
     */
    public void scanMediaFile(String singleFilePath) {
        try {
            MediaScannerConnection
                    .scanFile(MainActivity.instance,
                            new String[]{singleFilePath.trim()},
                            null,
                            new ScanCompletionListener(this,singleFilePath));
        } catch (Exception ignored) {
        }
    }

}
