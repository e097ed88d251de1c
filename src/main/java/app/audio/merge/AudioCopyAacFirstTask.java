/*
 * Pulls the first five seconds of a video's audio by stream copy through the NativeKit ffmpeg
 * runner, trying outputPath first and then a second path built from the video with "amr". The
 * first run that succeeds sends one "sucess" broadcast naming its codec label. If neither run
 * succeeds, a single "fall" broadcast with "copy_not_allow" goes out instead.
 */
package app.audio.merge;

import com.elvania.ffmpeg.CheckAudioCodecInsideVideo;
import com.elvania.ffmpeg.NativeKit;

import app.common.text.util.TextBuilder;

/**
 * Copies the first five seconds of the audio track without re-encoding, reporting AAC first and falling back to AMR.
 */
public class AudioCopyAacFirstTask implements Runnable {
  public final CheckAudioCodecInsideVideo video;
  public final String                     inputPath, outputPath;
  
  public AudioCopyAacFirstTask(CheckAudioCodecInsideVideo video, String inputPath, String outputPath) {
    this.video = video; this.inputPath = inputPath; this.outputPath = outputPath;
  }
  
  @Override
  public void run() {
    // state stays -1 until a run succeeds: 0 for outputPath, 1 for the fallback. Only -1 reaches
    // the failure broadcast, so after any success no failure is reported.
    int state = -1; NativeKit fKit = NativeKit.getInstance();
    // -ss 00:00:00 with -t 00:00:05 keeps seconds zero to five, -vn drops video, -acodec copy
    // avoids re-encoding, and -y overwrites the target.
    if (fKit.runFfmpeg(new String[] { "-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", outputPath })) {
        video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "aac", video.getApplicationContext()); state = 0;
    } else {
        final String output = TextBuilder.joinWithVideo(new StringBuilder(), "", video, "amr");
        if (fKit.runFfmpeg(new String[] { "-i", inputPath, "-ss", "00:00:00", "-t", "00:00:05", "-vn", "-acodec", "copy", "-y", output })) { 
            video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "sucess", "amr", video.getApplicationContext()); state = 1;
        }
    } if (state == -1) {
        video.broadcastResultAndKill(video.processId, "com.elvania.videoToAudioCodecBroadcast", "fall", "copy_not_allow", video.getApplicationContext());
    }
  }
}
