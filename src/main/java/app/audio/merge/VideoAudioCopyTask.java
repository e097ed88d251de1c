/*
 * Stream-copies the first five seconds of a video's audio into outputFile with one synchronous
 * ffmpeg run and reports whether that worked. Reporting goes through the
 * CheckAudioCodecInsideVideo instance given to the constructor: broadcastResultAndKill receives
 * its processId, a fixed broadcast action, its application context and a status pair that depends
 * on the outcome.
 */
package app.audio.merge;

import com.elvania.ffmpeg.CheckAudioCodecInsideVideo;
import com.elvania.ffmpeg.NativeKit;

public class VideoAudioCopyTask implements Runnable{
    public final CheckAudioCodecInsideVideo video;
    public final String inputFile;
    public final String outputFile;

    public VideoAudioCopyTask(CheckAudioCodecInsideVideo video,String inputFile,String outputFile){
        this.video=video;
        this.inputFile=inputFile;
        this.outputFile=outputFile;
    }
    @Override
    public void run() {
        // With -ss and -t placed after -i, only the first five seconds are written. -acodec copy
        // keeps the source codec without re-encoding, so ffmpeg fails if the outputFile container
        // cannot hold that codec. No -progress file is written.
        boolean success = NativeKit.getInstance().runFfmpeg(
                new String[]{
                        "-i", inputFile,
                        "-ss", "00:00:00",
                        "-t", "00:00:05",
                        "-vn",
                        "-acodec", "copy",
                        "-y", outputFile
                }
        );


        // Success sends the pair "sucess" and "wma", and failure sends "fall" and
        // "copy_not_allow". Both use the same action string and process id.
        if (success) {
            video.broadcastResultAndKill(video.processId,
                    "com.elvania.videoToAudioCodecBroadcast",
                    "sucess",
                    "wma",
                    video.getApplicationContext());

        } else {
            video.broadcastResultAndKill(video.processId,
                    "com.elvania.videoToAudioCodecBroadcast",
                    "fall",
                    "copy_not_allow",
                    video.getApplicationContext());
        }
    }
}
