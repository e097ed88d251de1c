/*
 * Extracts a time range of a video's audio as MP3 at a caller-given variable-bitrate quality with
 * one synchronous ffmpeg run. The constructor only stores its arguments. run passes startTime,
 * duration and quality to ffmpeg as the given strings and writes progress to progressFile. It then
 * reports flag 2 on success or 3 on failure through VideoToMp3Service.sendFlagToService with the
 * stored context.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.NativeKit;
import com.elvania.ffmpeg.VideoToMp3Service;

public class VideoToMp3QualityTask implements Runnable{
    public final VideoToMp3Service service;
    public final String progressFile;
    public final String inputFile;
    public final String title;
    public final String startTime;
    public final String duration;
    public final String quality;
    public final String outputFile;
    public final Context context;

    public VideoToMp3QualityTask(VideoToMp3Service service,String progressFile,String inputFile,String title,  String startTime,String duration,String quality,String outputFile, Context context){
        this.service =service;
        this.progressFile =progressFile;
        this.inputFile =inputFile;
        this.title =title;
        this.startTime =startTime;
        this.duration =duration;
        this.quality =quality;
        this.outputFile =outputFile;
        this.context =context;
    }

    @Override
    public void run() {
        // quality goes to -q:a, which sets a variable-bitrate quality level instead of the fixed
        // -b:a bitrate. -ss and -t follow -i, so they trim the output: a startTime of "10" with a
        // duration of "20" keeps seconds 10 to 30.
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
                        "-q:a", quality,
                        "-y", outputFile
                });
        // Only the success path calls shutdown on the given service. On failure, flag 3 is sent
        // and the service is left as it is.
        if (success) {
            VideoToMp3Service.sendFlagToService(context,2);
            service.shutdown();

        } else {
            VideoToMp3Service.sendFlagToService(context,3);
        }
    }
}
