/*
 * Extracts a time range of a video's audio with one synchronous ffmpeg run and copies the audio
 * stream instead of re-encoding it. The constructor only stores its arguments. run passes
 * startTime and duration to ffmpeg unchanged and writes progress to progressFile. It then reports
 * flag 2 on success or 3 on failure through VideoToMp3Service.sendFlagToService.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.NativeKit;
import com.elvania.ffmpeg.VideoToMp3Service;

public class VideoToMp3CopyTask implements Runnable{
    public final VideoToMp3Service service;
    public final String progressFile;
    public final String inputFile;
    public final String title;
    public final String startTime;
    public final String duration;
    public final String outputFile;
    public final Context context;

    public VideoToMp3CopyTask(VideoToMp3Service service,String progressFile,String inputFile,String title,  String startTime,String duration,String outputFile, Context context){
        this.service =service;
        this.progressFile =progressFile;
        this.inputFile =inputFile;
        this.title =title;
        this.startTime =startTime;
        this.duration =duration;
        this.outputFile =outputFile;
        this.context =context;
    }

    @Override
    public void run() {
        // -acodec copy keeps the source audio codec, so outputFile gets whatever codec the video
        // carries, and the run fails if the output container cannot hold it. Because -ss and -t
        // follow -i and no re-encode happens, the cut lands on packet boundaries rather than exact
        // times.
        boolean success = NativeKit.getInstance().runFfmpeg(
                new String[]{
                        "-progress", progressFile,
                        "-i", inputFile,
                        "-metadata", "title=" + title,
                        "-metadata", "album=VideoToMp3",
                        "-ss", startTime,
                        "-t", duration,
                        "-vn",
                        "-acodec", "copy",
                        "-y", outputFile
                });
        // shutdown on the service is reached only after success. A failed run sends flag 3 and
        // leaves the service running.
        if (success) {
            VideoToMp3Service.sendFlagToService(context,2);
            service.shutdown();

        } else {
            VideoToMp3Service.sendFlagToService(context,3);
        }
    }
}
