/*
 * Checks, with one ffmpeg run, whether the first five seconds of a video's audio can be copied
 * unchanged into outputPath. Success broadcasts "sucess" with "mp3"; any failure broadcasts "fall"
 * with "copy_not_allow", and no other format is tried.
 */
package app.audio.merge;

import com.elvania.ffmpeg.CheckAudioCodecInsideVideo;
import com.elvania.ffmpeg.NativeKit;

public class ExtractMp3Task implements Runnable {
    public final CheckAudioCodecInsideVideo video;
    public final String inputPath;
    public final String outputPath;

    public ExtractMp3Task(CheckAudioCodecInsideVideo video, String inputPath, String outputPath) {
        this.video = video;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        // -vn drops the video stream, so only the copied audio reaches the file.
        boolean success = NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", outputPath});
        if (success) {
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "mp3", video.getApplicationContext());
        } else {
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "fall", "copy_not_allow", video.getApplicationContext());
        }
    }
}
