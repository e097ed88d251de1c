package app.ui.handlers.omit;

import android.content.Context;
import android.util.Log;

import app.ui.handlers.AudioFileUtils;

import com.elvania.ffmpeg.NativeKit;
import com.download.freevideotomp3.audioconvert.MergeActivity;
import com.download.freevideotomp3.audioconvert.OmitAudio.OmitProcess;

/**
 * Background task that runs the ffmpeg omit/cut operation.
 */
public class OmitRunnable implements Runnable {

    public final OmitProcess process;
    public final String sourcePath;
    public final String inputPath;
    public final String outputPath;
    public final Context context;

    public OmitRunnable(OmitProcess process, String sourcePath, String inputPath, String outputPath, Context context) {
        this.process = process;
        this.sourcePath = sourcePath;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    /**
     * Every path calls stopService exactly once. sendFlag gets 2 where the log says success
     * and 3 where it says fail.
     */
    @Override
    public void run() {
        // Start text "00:00:00.000" (the omitted range starts at zero) keeps a single cut from the
        // range's end maxTimeMs lasting durationMs - maxTimeMs. For example, 5000 to 12000 keeps 7000.
        if (process.minTimeText.equals("00:00:00.000")) {
            process.minTimeText = AudioFileUtils.formatDuration(process.maxTimeMs);
            process.maxTimeText = AudioFileUtils.formatDuration(process.durationMs - process.maxTimeMs);
            // -c:a copy copies the audio without re-encoding and -vn drops any video. -y
            // overwrites the output, and -progress writes progress to sourcePath.
            boolean  block = NativeKit.getInstance().runFfmpeg(new String[]{"-progress", sourcePath,"-i", inputPath, "-metadata", "title=" + process.songName, "-metadata", "album=AudioOmit","-ss", process.minTimeText, "-t", process.maxTimeText, "-vn", "-c:a", "copy", "-y", outputPath});
            if (block) {
                process.stopService();
                process.sendFlag(context,2);
                Log.e("Audio Cut Process", "Success");
                return;
            } else {
                Log.e("Audio Cut Process", "fail");
                process.sendFlag(context,3);
            }
        } else if (process.maxTimeMs < process.durationMs) {
            String firstPartText = AudioFileUtils.formatDuration(process.minTimeMs);
            String secondPartStartText = process.maxTimeText;
            String secondPartEndText = AudioFileUtils.formatDuration(process.durationMs - process.maxTimeMs);
            String firstPart = AudioFileUtils.getTempFilePath("part1", process.extension);
            String secondPart = AudioFileUtils.getTempFilePath("part2", process.extension);
            // The list uses concat lines of the form file '<path>'. The order of the lines, first
            // part then second, sets the join order.
            String audioList = "file '" + firstPart + "'\nfile '" + secondPart + "'\n";
            // The list must be written before the concat run reads it from getAudioListPath().
            MergeActivity.writeToFile(audioList);
            String audiolistpath = MergeActivity.getAudioListPath();
            // Each step runs only if the previous one succeeded. The first piece runs from the
            // start for minTimeMs.
            if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-t", firstPartText, "-vn", "-c:a", "copy", "-y", firstPart})) {
                Log.e("Audio Cut Process", "  Trim first part");
                // The second piece starts at maxTimeText and lasts durationMs - maxTimeMs.
                if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", secondPartStartText, "-t", secondPartEndText, "-vn", "-c:a", "copy", "-y", secondPart})) {
                    Log.e("Audio Cut Process", "  Trim second part");
                    // Only this final run reports progress and writes the title and album
                    // metadata.
                    if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", sourcePath,"-f", "concat", "-safe", "0", "-i", audiolistpath, "-metadata", "title=" + process.songName, "-metadata", "album=AudioOmit", "-codec", "copy", "-y", outputPath})) {
                        Log.e("Audio Cut Process", "Success");
                        process.sendFlag(context,2);
                        process.stopService();
                        return;
                    } else {
                        Log.e("Audio Cut Process", "fail");
                        process.sendFlag(context,3);
                        process.stopService();
                        return;
                    }
                } else {
                    Log.e("Audio Cut Process", "fail");
                    process.sendFlag(context,3);
                    process.stopService();
                    return;
                }
            } else {
                // On failure of the first piece, control falls through to the stopService call
                // at the end.
                Log.e("Audio Cut Process", "fail");
                process.sendFlag(context,3);
            }
        } else {
            // When the omitted range reaches the end (maxTimeMs >= durationMs), only the audio from 0
            // for the length minTimeText is kept.
            if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", sourcePath,"-i", inputPath, "-metadata", "title=" + process.songName, "-metadata", "album=AudioOmit", "-t", process.minTimeText, "-vn", "-c:a", "copy", "-y", outputPath})) {
                Log.e("Audio Cut Process", "Success");
                process.sendFlag(context,2);
                process.stopService();
                return;
            } else {
                Log.e("Audio Cut Process", "fail");
                process.sendFlag(context,3);
            }
        }
        process.stopService();
    }
}
