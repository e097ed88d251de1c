package app.split;

import android.content.Context;
import android.util.Log;

import app.ui.handlers.AudioFileUtils;

import com.elvania.ffmpeg.NativeKit;
import com.download.freevideotomp3.audioconvert.SplitAudio.SplitProcess;

/**
 * Cuts one audio file into two at a chosen point using the native ffmpeg wrapper, copying the
 * audio stream without re-encoding. It reads the split point, duration, song name and extension
 * from the SplitProcess service and writes two timestamped output paths back into it. The second
 * cut runs only if the first succeeded, and each finished file is scanned. The outcome is reported
 * as "success" or "fail" through the service, and stopSplitting is called last.
 */
public class SplitRunnable implements Runnable {
    public final Context context;
    public final String inputPath;
    public final SplitProcess process;

    public SplitRunnable(SplitProcess service, String audioPath, Context ctx) {
        process = service;
        inputPath = audioPath;
        context = ctx;
    }

    @Override
    public void run() {
        Log.e("Splite", "calling run method");
        // Worked example: with startMs 60000 and durationMs 180000, part one runs from 00:00:00
        // for 60000 ms, and part two starts at 60000 ms and runs for 120000 ms.
        String firstTime = AudioFileUtils.formatDuration(process.startMs);
        String secondTime = AudioFileUtils.formatDuration(process.durationMs - process.startMs);
        boolean success = false;

        // The current millis after "(1)" or "(2)" give repeated splits of the same song distinct
        // file names.
        process.firstOutput = SplitProcess.buildOutputPath(process.songName + "(1)" + System.currentTimeMillis(), process.extension);
        process.secondOutput = SplitProcess.buildOutputPath(process.songName + "(2)" + System.currentTimeMillis(), process.extension);

        // First part: from the beginning up to the split point
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-metadata", "title=" + process.songName + "split(1)",
                "-metadata", "album=AudioSplit", "-ss", "00:00:00", "-t", firstTime, "-vn", "-c:a", "copy", "-y", process.firstOutput})) {
            // The first part is scanned before the second cut starts, so it is indexed even if the
            // second cut fails.
            process.scanMediaFile(process.firstOutput);
            // Second part: from the split point to the end
            if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-metadata", "title=" + process.songName + "split(2)",
                    "-metadata", "album=AudioSplit", "-ss", firstTime, "-t", secondTime, "-vn", "-c:a", "copy", "-y", process.secondOutput})) {
                process.scanMediaFile(process.secondOutput);
                success = true;
            }
        }
        // Both outcomes use the action string that SplitClickListener's receiver is registered
        // for.
        if (success) process.sendResultAndKill(process.pid, "com.elvania.commonbroadcast", "success", context);
        else process.sendResultAndKill(process.pid, "com.elvania.commonbroadcast", "fail", context);
        // stopSplitting runs after the result is sent, whichever way the split ended.
        process.stopSplitting();
    }
}
