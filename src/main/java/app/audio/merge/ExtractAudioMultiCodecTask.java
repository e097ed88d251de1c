/*
 * Finds a container that accepts the video's audio track unchanged by running ffmpeg stream copies
 * of the first five seconds against up to three output files. The caller's outputPath is tried
 * first and reported as "aac", then paths with mp3 and wav extensions built by TextBuilder from
 * the video object. Each success broadcasts "sucess" with the matching name and returns at once,
 * so later formats are tried only after earlier ones fail; after three failures "fall" with
 * "copy_not_allow" is broadcast.
 */
package app.audio.merge;

import com.elvania.ffmpeg.CheckAudioCodecInsideVideo;
import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.NativeKit;

public class ExtractAudioMultiCodecTask implements Runnable {
    public final CheckAudioCodecInsideVideo video;
    public final String inputPath;
    public final String outputPath;

    public ExtractAudioMultiCodecTask(CheckAudioCodecInsideVideo video, String inputPath, String outputPath) {
        this.video = video;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        // -ss 00:00:00 with -t 00:00:05 limits each probe to the first five seconds, keeping the
        // test short.
        boolean success = NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", outputPath});
        if (success) {
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "aac", video.getApplicationContext());
            return;
        }

        String mp3Path = TextBuilder.buildOutputPath(new StringBuilder(), "", video, "mp3");
        success = NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", mp3Path});
        if (success) {
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "mp3", video.getApplicationContext());
            return;
        }

        String wavPath = TextBuilder.buildOutputPath(new StringBuilder(), "", video, "wav");
        success = NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", wavPath});
        if (success) {
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "wav", video.getApplicationContext());
            return;
        }

        video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "fall", "copy_not_allow", video.getApplicationContext());
    }
}
