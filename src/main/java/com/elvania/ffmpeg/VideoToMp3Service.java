/*
 * Service that extracts audio from a video file. It reads paths, title, codec, quality and
 * millisecond start and end times from the start intent, turns the end into a range length,
 * formats both times as HH:mm:ss.SSS text and reports the length to progressService. It then
 * starts one of three tasks on a new thread: a stream copy when the codec text contains "Copy",
 * otherwise a constant-bitrate or a quality-based conversion chosen by the suffix of the quality
 * string.
 */
package com.elvania.ffmpeg;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.audio.merge.VideoToMp3BitrateTask;
import app.audio.merge.VideoToMp3CopyTask;
import app.audio.merge.VideoToMp3QualityTask;
import app.common.text.util.TextBuilder;

public class VideoToMp3Service extends Service
{
    public long startTime = 0, endTime = 0;
    public String inputPath=null;public String endTimeText = null;
    public String outputPath=null;
    public String quality=null;
    public String audioCodec = null;
    public String startTimeText=null;
    public String title=null;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        quality=intent.getStringExtra("quality");
        inputPath=intent.getStringExtra("inputpath");
        title =intent.getStringExtra("title");
        audioCodec = intent.getStringExtra("audiocodec");
        outputPath=intent.getStringExtra("outputpath");
        intent.getStringExtra("copy_flag");
        String startTimeAsString = intent.getStringExtra("sTime");
        try
        {
            // Whole-number strings parse directly; a decimal such as "1500.7" falls back to Double
            // and truncates to 1500. A null or non-numeric value makes the fallback throw too.
            startTime = Long.parseLong(startTimeAsString);
        }catch (NumberFormatException ex)
        {
            startTime = (long)Double.parseDouble(startTimeAsString);
        }


        String endTimeAsString = intent.getStringExtra("eTime");
        try
        {
            endTime = Long.parseLong(endTimeAsString);
        }catch (NumberFormatException ex)
        {
            endTime = (long)Double.parseDouble(endTimeAsString);
        }
        // End becomes the range length: start 5000 and end 65000 give 60000, which formats as
        // "00:01:00.000".
        endTime-=startTime;
        String totalTime=endTime+"";

        startTimeText = formatTime(startTime);
        endTimeText = formatTime(endTime); // duration of the selected range

        Intent service=new Intent(VideoToMp3Service.this,progressService.class);
        service.putExtra("totaltime",totalTime);
        startService(service);

        String progressUrl = servicestart.getProgressLogPath();


        // The audiocodec extra must be present, since contains is called on it directly.
        if (audioCodec.contains("Copy"))
        {
            // stream copy: quality and bitrate are not needed
            startCopyTask(this,inputPath,startTimeText,endTimeText,outputPath,progressUrl,title);
        }
        else
        {
            // Quality has the form "<value>_<mode>", e.g. "192_CBR" gives value "192" and the CBR
            // path; any other mode takes the quality path, and a string without "_" throws
            // ArrayIndexOutOfBoundsException.
            String[] bitrate = quality.split("_");
            if (bitrate[1].equals("CBR"))
            {
                startCbrConversion(this,inputPath,startTimeText,endTimeText,outputPath,progressUrl,bitrate[0],title);
            }else
                {
                startVbrConversion(this,inputPath,startTimeText,endTimeText,outputPath,progressUrl,bitrate[0],title);
            }
            }

        return START_NOT_STICKY;
    }

    public void startCopyTask(Context context,String inputFile,String startTime,String endTime,String outputFile,String progressUrl,String title)
    {
        // Each start method only launches its task on a new thread and returns at once; the
        // service is passed both as itself and as the context argument, which onStartCommand sets
        // to this.
        new Thread(new VideoToMp3CopyTask(this,progressUrl,inputFile,title,startTime,endTime,outputFile,context)).start();
    }

    public void startCbrConversion(Context context,String inputFile,String startTime,String endTime,String outputFile,
                             String progressUrl,String bit_rate,String title)
    {
        new Thread(new VideoToMp3BitrateTask(this,progressUrl,inputFile,title,startTime,endTime,bit_rate,outputFile,context)).start();
    }

    public void startVbrConversion(Context context,String inputFile,String startTime,String endTime,String outputFile,
                             String progressUrl,String quality_value,String title)
    {
        new Thread(new VideoToMp3QualityTask(this,progressUrl,inputFile,title,startTime,endTime,quality_value,outputFile,context)).start();
    }
    public static void sendFlagToService(final Context T, int flag)
    {
        Intent service = new Intent(T,SucessFlagGetService.class);
        service.putExtra("flag",flag);
        service.putExtra("intent","video");
        T.startService(service);
    }

    public void shutdown()
    {
        stopSelf();
    }

     // formats milliseconds as HH:mm:ss.SSS
     public final String formatTime(long timeR)
     {
        // Splits milliseconds by integer division and remainder, e.g. 3723045 gives 1 h, 2 min, 3
        // s and 45 ms, formatted "01:02:03.045"; hours of 100 or more print in full.
        int hours = (int) (timeR / 3600000L);
        long remainder = timeR % 3600000L;
        int minutes = (int) (remainder / 60000L);
        remainder = remainder % 60000L;
        int seconds = (int) (remainder / 1000L);
        long millis = remainder % 1000L;
        String hourText = hours < 10 ? "0" + hours : hours + "";
        String minuteText = (minutes < 10 ? TextBuilder.concat(hourText, ":0") : TextBuilder.concat(hourText, ":")).append(minutes).toString();
        String secondText = (seconds < 10 ? TextBuilder.concat(minuteText, ":0") : TextBuilder.concat(minuteText, ":")).append(seconds).toString();
        String separator;
        // The separator carries the zeros that pad milliseconds to three digits: 5 gives ".005",
        // 45 gives ".045".
        if (millis < 10L)
        {
            separator = ".00";
        }
        else if (millis < 100L)
        {
            separator = ".0";
        }
        else
        {
            separator = ".";
        }
        return TextBuilder.begin(secondText).append(separator).append(millis).toString();
     }

}
