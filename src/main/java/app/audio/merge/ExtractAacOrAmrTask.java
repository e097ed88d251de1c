/*
 * Tests whether a video's audio can be stream-copied, first into the caller's outputPath (reported
 * as "aac") and then into an amr path built from the video object. Each attempt copies only the
 * first five seconds with video dropped, and the first success broadcasts "sucess" with its format
 * name and returns. If both fail, "fall" with "copy_not_allow" is broadcast.
 */
package app.audio.merge;

import com.elvania.ffmpeg.CheckAudioCodecInsideVideo;
import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.NativeKit;

public class ExtractAacOrAmrTask implements Runnable {
    public final CheckAudioCodecInsideVideo video;
    public final String inputPath;
    public final String outputPath;

    public ExtractAacOrAmrTask(CheckAudioCodecInsideVideo video, String inputPath, String outputPath) {
        this.video = video;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        boolean success = NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", outputPath});
        if (success) {
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "aac", video.getApplicationContext());
            return;
        }

        // Reached only after the first copy failed; the amr extension gives ffmpeg a different
        // container for the same audio.
        String amrPath = TextBuilder.buildOutputPath(new StringBuilder(), "", video, "amr");
        success = NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", amrPath});
        if (success) {
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "amr", video.getApplicationContext());
            return;
        }

        video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "fall", "copy_not_allow", video.getApplicationContext());
    }
}
