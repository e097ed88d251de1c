/*
 * Extracts a time range of a video's audio as MP3 at a caller-given bitrate with one synchronous
 * ffmpeg run. The constructor only stores its arguments. run passes startTime, duration and
 * bitrate to ffmpeg as the given strings and writes progress to progressFile. It then reports
 * through VideoToMp3Service.sendFlagToService with the stored context: flag 2 on success, flag 3
 * on failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.NativeKit;
import com.elvania.ffmpeg.VideoToMp3Service;

public class VideoToMp3BitrateTask implements Runnable{
    public final VideoToMp3Service service;
    public final String progressFile;
    public final String inputFile;
    public final String title;
    public final String startTime;
    public final String duration;
    public final String bitrate;

    public final String outputFile;
    public final Context context;

    public VideoToMp3BitrateTask(VideoToMp3Service service,String progressFile,String inputFile,String title,  String startTime,String duration,String bitrate,String outputFile, Context context){
        this.service =service;
        this.progressFile =progressFile;
        this.inputFile =inputFile;
        this.title =title;
        this.startTime =startTime;
        this.duration =duration;
        this.bitrate=bitrate;
        this.outputFile =outputFile;
        this.context =context;
    }

    @Override
    public void run() {
        // -ss and -t come after -i, so they apply to the output: ffmpeg reads from the start and
        // keeps duration from startTime onward. For example, "00:01:00" and "30" give the
        // minute-one to minute-one-thirty span. bitrate goes straight to -b:a, as in "128k".
        boolean success = NativeKit.getInstance().runFfmpeg(
                new String[]{
                        "-progress", progressFile,
                        "-i", inputFile,
                        "-metadata", "title=" + title,
                        "-metadata", "album=VideoToMp3",
                        "-ss", startTime,
                        "-t", duration,
                        "-vn",
                        "-acodec", "mp3",
                        "-b:a", bitrate,
                        "-y", outputFile
                });
        // Only success calls shutdown on the given service. After a failure only flag 3 is sent,
        // and the service is not shut down here.
        if (success) {
            VideoToMp3Service.sendFlagToService(context,2);
            service.shutdown();

        } else {
            VideoToMp3Service.sendFlagToService(context,3);
        }
    }
}
