/*
 * Cuts one stretch of audio out of a file with an ffmpeg stream copy and reports the outcome. run
 * builds the ffmpeg arguments from the time strings held on the shared process object. It then
 * branches on the boolean result: it broadcasts success or fail with the process id, starts the
 * flag service with 2 or 3, and on success also calls terminate.
 */
package app.audio.merge;

import android.content.Context;
import android.util.Log;

import com.elvania.ffmpeg.AudioCopyProcess;
import com.elvania.ffmpeg.NativeKit;

public class AudioCutTask implements Runnable {
    /**
     * Supplies tempStartTime, tempEndTime and processId and carries every reporting call, so its
     * time strings must be set before run.
     */
    public final AudioCopyProcess process;
    public final String inputPath;
    public final String outputPath;
    public final Context context;

    public AudioCutTask(AudioCopyProcess process, String inputPath, String outputPath, Context context) {
        this.process = process;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // A zero start time cuts from the beginning, so no -ss is passed.
        if (process.tempStartTime.equals("00:00:00.000")) {
            // -t limits the output length, -vn drops any video stream, -c:a copy keeps the audio
            // packets without re-encoding, and -y overwrites outputPath.
            if (NativeKit.getInstance().runFfmpeg(new String[]{
                    "-i", inputPath,
                    "-t", process.tempEndTime,
                    "-vn", "-c:a", "copy",
                    "-y", outputPath}) == true) {
                process.terminate();
                process.startFlagService(context, 2);
                Log.e("Audio Cut Process", "success");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "success", context);
            } else {
                Log.e("Audio Cut Process", "fail");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "fail", context);
                process.startFlagService(context, 3);
            }
        } else {
            if (NativeKit.getInstance().runFfmpeg(new String[]{
                    "-i", inputPath,
                    "-ss", process.tempStartTime,
                    "-t", process.tempEndTime,
                    "-vn", "-c:a", "copy",
                    "-y", outputPath}) == true) {
                Log.e("Audio Cut Process", "success");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "success", context);
                process.startFlagService(context, 2);
                process.terminate();
            } else {
                Log.e("Audio Cut Process", "fail");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "fail", context);
                process.startFlagService(context, 3);
            }
        }
    }
}
