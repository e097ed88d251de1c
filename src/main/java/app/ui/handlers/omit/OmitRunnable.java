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
     * Every path calls finishProcess exactly once. notifyResult gets 2 where the log says success
     * and 3 where it says fail.
     */
    @Override
    public void run() {
        // Start text "00:00:00.000" selects a single cut from startTime lasting endTime -
        // startTime. For example, 5000 to 12000 keeps 7000.
        if (process.startTimeText.equals("00:00:00.000")) {
            process.startTimeText = AudioFileUtils.formatDuration(process.startTime);
            process.durationText = AudioFileUtils.formatDuration(process.endTime - process.startTime);
            // -c:a copy copies the audio without re-encoding and -vn drops any video. -y
            // overwrites the output, and -progress writes progress to sourcePath.
            boolean  block = NativeKit.getInstance().runFfmpeg(new String[]{"-progress", sourcePath,"-i", inputPath, "-metadata", "title=" + process.title, "-metadata", "album=AudioOmit","-ss", process.startTimeText, "-t", process.durationText, "-vn", "-c:a", "copy", "-y", outputPath});
            if (block) {
                process.finishProcess();
                process.notifyResult(context,2);
                Log.e("Audio Cut Process", "Success");
                return;
            } else {
                Log.e("Audio Cut Process", "fail");
                process.notifyResult(context,3);
            }
        } else if (process.startTime < process.endTime) {
            String firstPartText = AudioFileUtils.formatDuration(process.firstPartDuration);
            String secondPartStartText = process.durationText;
            String secondPartEndText = AudioFileUtils.formatDuration(process.endTime - process.startTime);
            String firstPart = AudioFileUtils.createTempFile("part1", process.context);
            String secondPart = AudioFileUtils.createTempFile("part2", process.context);
            // The list uses concat lines of the form file '<path>'. The order of the lines, first
            // part then second, sets the join order.
            String audioList = "file '" + firstPart + "'\nfile '" + secondPart + "'\n";
            // The list must be written before the concat run reads it from getAudioListPath().
            MergeActivity.writeToFile(audioList);
            String audiolistpath = MergeActivity.getAudioListPath();
            // Each step runs only if the previous one succeeded. The first piece runs from the
            // start for firstPartDuration.
            if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-t", firstPartText, "-vn", "-c:a", "copy", "-y", firstPart})) {
                Log.e("Audio Cut Process", "  Trim first part");
                // The second piece starts at durationText and lasts endTime - startTime.
                if (NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-ss", secondPartStartText, "-t", secondPartEndText, "-vn", "-c:a", "copy", "-y", secondPart})) {
                    Log.e("Audio Cut Process", "  Trim second part");
                    // Only this final run reports progress and writes the title and album
                    // metadata.
                    if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", sourcePath,"-f", "concat", "-i", audiolistpath, "-metadata", "title=" + process.title, "-metadata", "album=AudioOmit", "-codec", "copy", "-y", outputPath})) {
                        Log.e("Audio Cut Process", "Success");
                        process.notifyResult(context,2);
                        process.finishProcess();
                        return;
                    } else {
                        Log.e("Audio Cut Process", "fail");
                        process.notifyResult(context,3);
                        process.finishProcess();
                        return;
                    }
                } else {
                    Log.e("Audio Cut Process", "fail");
                    process.notifyResult(context,3);
                    process.finishProcess();
                    return;
                }
            } else {
                // On failure of the first piece, control falls through to the finishProcess call
                // at the end.
                Log.e("Audio Cut Process", "fail");
                process.notifyResult(context,3);
            }
        } else {
            // When startTime >= endTime, only the audio from 0 for the length startTimeText is
            // kept.
            if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", sourcePath,"-i", inputPath, "-metadata", "title=" + process.title, "-metadata", "album=AudioOmit", "-t", process.startTimeText, "-vn", "-c:a", "copy", "-y", outputPath})) {
                Log.e("Audio Cut Process", "Success");
                process.notifyResult(context,2);
                process.finishProcess();
                return;
            } else {
                Log.e("Audio Cut Process", "fail");
                process.notifyResult(context,3);
            }
        }
        process.finishProcess();
    }
}
