/*
 * Cuts a selected span out of one audio file with ffmpeg stream copy and reports the outcome
 * through the shared AudioCutProcess. run picks one of three cases from the process's selection
 * fields: the selection starts at zero, the selection sits in the middle, or the selection reaches
 * the end. Each case runs one to three ffmpeg commands. It then broadcasts "success" or "fail" on
 * the audio-cut action and sets flag 2 or 3 through startFlagService. terminate is called on every
 * path except the shared failure path at the end.
 */
package app.audio.merge;

import android.content.Context;
import android.util.Log;

import com.elvania.ffmpeg.AudioCutProcess;
import com.elvania.ffmpeg.NativeKit;
import com.download.freevideotomp3.audioconvert.MergeActivity;

import app.ui.handlers.AudioFileUtils;

/**
 * run reads the selection fields on process and, in the start-at-zero case, overwrites its
 * tempStartTime and tempEndTime.
 */
public class AudioCutRunnable implements Runnable {
    public final Context context;
    public final String inputPath;
    public final AudioCutProcess process;
    public final String outputPath;

    public AudioCutRunnable(AudioCutProcess audioCutProcess, String str, String str2, Context context2) {
        this.process = audioCutProcess;
        this.inputPath = str;
        this.outputPath = str2;
        this.context = context2;
    }

    @Override
    public void run() {
        AudioCutProcess audioCutProcess = this.process;
        String str2 = "success";
        String str3 = "Audio Cut Process";
        // The first case is chosen by an exact string match on the formatted start, so any other
        // spelling of zero falls through to the later tests. Example: a total of 60 with endfin 20
        // seeks to 20 and copies 40, dropping 0 to 20.
        if (audioCutProcess.tempStartTime.equals("00:00:00.000")) {
            // Selection starts at zero: keep only the part after the selection end
            audioCutProcess.tempStartTime = AudioFileUtils.formatDuration(audioCutProcess.endfin);
            audioCutProcess.tempEndTime = AudioFileUtils.formatDuration(audioCutProcess.dstot - audioCutProcess.endfin);
            // -c:a copy copies audio packets without re-encoding, -vn drops any video stream and
            // -y overwrites an existing output.
            if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", this.inputPath, "-ss", audioCutProcess.tempStartTime, "-t", audioCutProcess.tempEndTime, "-vn", "-c:a", "copy", "-y", this.outputPath})) {
                audioCutProcess.terminate();
                audioCutProcess.startFlagService(this.context, 2);
                Log.e(str3, str2);
                audioCutProcess.broadcastResultAndKill(audioCutProcess.processId, "com.elvania.audio_cut_broadcast", str2, this.context);
                return;
            }
        } else if (audioCutProcess.endfin < audioCutProcess.dstot) {
            // Selection in the middle: trim both outer parts and concatenate them
            String formatDuration = AudioFileUtils.formatDuration(audioCutProcess.startfin);
            String formatDuration2 = AudioFileUtils.formatDuration(audioCutProcess.dstot - audioCutProcess.endfin);
            String tempFilePath = AudioFileUtils.getTempFilePath("part1", audioCutProcess.fileExtension);
            String tempFilePath2 = AudioFileUtils.getTempFilePath("part2", audioCutProcess.fileExtension);
            // The list file must exist before the concat run reads it, and it names the two temp
            // files in play order, part1 then part2.
            MergeActivity.writeToFile("file '" + tempFilePath + "'\n" + "file '" + tempFilePath2 + "'\n");
            String audioListPath = MergeActivity.getAudioListPath();
            NativeKit instance = NativeKit.getInstance();
            String str4 = "fail";
            // Part one keeps 0 up to startfin. Example: dstot 60, startfin 10 and endfin 20 give
            // part one from 0 to 10 and a part two 40 long.
            if (instance.runFfmpeg(new String[]{"-i", this.inputPath, "-t", formatDuration, "-vn", "-c:a", "copy", "-y", tempFilePath})) {
                Log.e(str3, "  Trim first part");
                // Part two seeks to the process's existing tempEndTime string, not to a value
                // formatted from endfin, and copies dstot minus endfin from there.
                if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", this.inputPath, "-ss", audioCutProcess.tempEndTime, "-t", formatDuration2, "-vn", "-c:a", "copy", "-y", tempFilePath2})) {
                    Log.e(str3, "  Trim second part");
                    // -safe 0 lets the concat demuxer accept the absolute temp paths in the list,
                    // and -codec copy joins the parts without re-encoding.
                    if (NativeKit.getInstance().runFfmpeg(new String[]{"-f", "concat", "-safe", "0", "-i", audioListPath, "-codec", "copy", "-y", this.outputPath})) {
                        Log.e(str3, str2);
                        audioCutProcess.broadcastResultAndKill(audioCutProcess.processId, "com.elvania.audio_cut_broadcast", str2, this.context);
                        audioCutProcess.startFlagService(this.context, 2);
                        audioCutProcess.terminate();
                        return;
                    }
                    // Each failed step reports fail, sets flag 3 and terminates at once, so later
                    // steps never run on a missing part.
                    Log.e(str3, str4);
                    audioCutProcess.broadcastResultAndKill(audioCutProcess.processId, "com.elvania.audio_cut_broadcast", str4, this.context);
                    audioCutProcess.startFlagService(this.context, 3);
                    audioCutProcess.terminate();
                    return;
                }
                Log.e(str3, str4);
                audioCutProcess.broadcastResultAndKill(audioCutProcess.processId, "com.elvania.audio_cut_broadcast", str4, this.context);
                audioCutProcess.startFlagService(this.context, 3);
                audioCutProcess.terminate();
                return;
            }
            Log.e(str3, str4);
            audioCutProcess.broadcastResultAndKill(audioCutProcess.processId, "com.elvania.audio_cut_broadcast", str4, this.context);
            audioCutProcess.startFlagService(this.context, 3);
            audioCutProcess.terminate();
            return;
        } else if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", this.inputPath, "-t", audioCutProcess.tempStartTime, "-vn", "-c:a", "copy", "-y", this.outputPath})) {
            // Selection reaches the end: keep only the part before the selection start
            Log.e(str3, str2);
            audioCutProcess.broadcastResultAndKill(audioCutProcess.processId, "com.elvania.audio_cut_broadcast", str2, this.context);
            audioCutProcess.startFlagService(this.context, 2);
            audioCutProcess.terminate();
            return;
        }
        // This is the shared failure path for the first and third cases, and it reports without
        // calling terminate.
        String str5 = "fail";
        Log.e(str3, str5);
        audioCutProcess.broadcastResultAndKill(audioCutProcess.processId, "com.elvania.audio_cut_broadcast", str5, this.context);
        audioCutProcess.startFlagService(this.context, 3);
    }
}
