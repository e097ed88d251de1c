package app.audio.merge;

import android.content.Context;
import android.util.Log;

import app.ui.handlers.AudioFileUtils;
import com.elvania.ffmpeg.AudioPasteProcess;
import com.elvania.ffmpeg.NativeKit;
import com.download.freevideotomp3.audioconvert.MergeActivity;

/**
 * Inserts copyAudioPath into inputPath at endTime using stream copy and the concat demuxer. It
 * picks one of three layouts from endTime and endMillis.
 */
public class AudioPasteTask implements Runnable{

    public final String outputPath;
    public final Context context;
    public final String inputPath;
    public final AudioPasteProcess process;

    public AudioPasteTask(AudioPasteProcess process, String inputPath, String outputPath, Context context) {
        this.process = process;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {

        // endMillis and durationMillis choose the branch and the cut lengths, while endTime is
        // passed to -ss, so both must name the same point.
        long endMillis   = process.endfin;
        long totalMillis = process.dstot;

        // Middle insert: endTime is not zero and lies before the end. For example, durationMillis
        // 10000 and endMillis 4000 give part1 of 4000 ms and part2 of 6000 ms starting at 4000. A
        // null endTime throws NullPointerException here.
        if ((!process.tempEndTime.equals("00:00:00.000")) && (process.endfin < process.dstot)) {

            // The temp parts keep process.fileExtension so the concat entries share a container.
            // Concat with -codec copy also needs matching codec parameters across entries.
            final String progressFile = process.copyAudioPath;
            final String timeRF       = AudioFileUtils.formatDuration(endMillis);
            final String durationRS   = AudioFileUtils.formatDuration(totalMillis - endMillis);

            // part1: file inputPath, kết thúc tại endTime  (giữ phần đầu)
            final String part1 = AudioFileUtils.getTempFilePath("part1", process.fileExtension);
            // part2: file inputPath, bắt đầu từ endTime    (giữ phần sau)
            final String part2 = AudioFileUtils.getTempFilePath("part2", process.fileExtension);
            // output: part1 + paste_audio + part2 ghép lại
            final String mergeList = "file '" + escapeListPath(part1) + "'\nfile '"
                    + escapeListPath(progressFile == null ? part1 : progressFile)
                    + "'\nfile '" + escapeListPath(part2) + "'\n";

            // Paths are single-quoted per concat list syntax, so single quotes inside a path are
            // escaped. If copyAudioPath is null, part1 also fills the middle slot.
            MergeActivity.writeToFile(mergeList);
            // The list is written before any ffmpeg run, and step 3 reads it through this path.
            final String list = MergeActivity.getAudioListPath();

            // Bước 1: Cắt phần ĐẦU (0 → endMillis)
            boolean success = NativeKit.getInstance().runFfmpeg(new String[]{
                    "-i", inputPath,
                    "-t", timeRF,
                    "-vn", "-c:a", "copy", "-y", part1
            });
            if (success) {
                Log.e("Audio Cut Process", "  Trim first part");
            } else {
                Log.e("Audio Cut Process", "fail");
                // On failure the task broadcasts "fail", sends flag 3, terminates and returns, so
                // the final terminate() is not reached a second time.
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "fail", context);
                process.startFlagService(context, 3);
                process.terminate();
                return;
            }

            // Bước 2: Cắt phần SAU (endMillis → cuối file)
            success = NativeKit.getInstance().runFfmpeg(new String[]{
                    "-i", inputPath,
                    "-ss", process.tempEndTime,
                    "-t", durationRS,
                    "-vn", "-c:a", "copy", "-y", part2
            });
            if (success) {
                Log.e("Audio Cut Process", "  Trim second part");
            } else {
                Log.e("Audio Cut Process", "fail");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "fail", context);
                process.startFlagService(context, 3);
                process.terminate();
                return;
            }

            // Bước 3: Ghép lại: part1 + paste_audio + part2
            success = NativeKit.getInstance().runFfmpeg(new String[]{
                    "-f", "concat", "-safe", "0", "-i", list, "-codec", "copy", "-y", outputPath
            });
            // A step 3 failure does not return, so the terminate() at the end runs on both
            // outcomes.
            if (success) {
                Log.e("Audio Cut Process", "success");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "success", context);
                process.startFlagService(context, 2);
            } else {
                Log.e("Audio Cut Process", "fail");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "fail", context);
                process.startFlagService(context, 3);
            }

        } else if (endMillis >= totalMillis) {
            // Trường hợp endTime = cuối file:
            // Chỉ ghép inputPath + pasteAudio
            // (không cần cắt vì paste nằm sau cùng)
            final String progressFile = process.endfin >= process.dstot ? inputPath : process.copyAudioPath;
            final String outputFile = process.endfin >= process.dstot ? process.copyAudioPath : inputPath;

            MergeActivity.writeToFile("file '" + escapeListPath(progressFile) + "'\nfile '" + escapeListPath(outputFile) + "'\n");
            final String list = MergeActivity.getAudioListPath();
            // -f concat (demuxer) + -codec copy = không re-encode
            boolean success = NativeKit.getInstance().runFfmpeg(new String[]{
                    "-f", "concat", "-safe", "0", "-i", list, "-codec", "copy", "-y", outputPath
            });

            if (success) {
                Log.e("Audio Cut Process", "success");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "success", context);
                process.startFlagService(context, 2);
            } else {
                Log.e("Audio Cut Process", "fail");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "fail", context);
                process.startFlagService(context, 3);
            }
        } else {
            // Trường hợp endTime = 00:00:00.000:
            // Chỉ ghép pasteAudio + inputPath
            // (không cần cắt vì paste nằm trước, phần còn lại là toàn bộ inputPath)
            MergeActivity.writeToFile("file '" + escapeListPath(process.copyAudioPath) + "'\nfile '" + escapeListPath(inputPath) + "'\n");
            final String list = MergeActivity.getAudioListPath();
            // -f concat (demuxer) + -codec copy = không re-encode
            boolean success = NativeKit.getInstance().runFfmpeg(new String[]{
                    "-f", "concat", "-safe", "0", "-i", list, "-codec", "copy", "-y", outputPath
            });

            if (success) {
                Log.e("Audio Cut Process", "success");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "success", context);
                process.startFlagService(context, 2);
            } else {
                Log.e("Audio Cut Process", "fail");
                process.broadcastResultAndKill(process.processId, "com.elvania.audio_cut_broadcast", "fail", context);
                process.startFlagService(context, 3);
            }
        }
        // Runs after every branch except the early returns in the middle-insert steps.
        process.terminate();
    }

    private static String escapeListPath(String path) {
        return String.valueOf(path).replace("'", "'\\''");
    }
}
