/*
 * Runs one ffmpeg call that feeds 44 audio files through the filter graph held in
 * MergeAudioWithDiffrentCodec and encodes the result as MP3 at outputPath. The graph and title are
 * read from static fields inside run, not at construction, so changes made to them after the task
 * is built still take effect. After the call, run requests a stop on that class and sends flag 2
 * or 3 through it.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeAudioFilterTask implements Runnable {
    public final String progressPath;
    public final String outputPath;
    /**
     * This list is read by index 0 to 43. A list shorter than 44 throws IndexOutOfBoundsException
     * before ffmpeg starts, a longer list has its tail ignored, and each element is cast to
     * String.
     */
    public final List inputPaths;
    public final Context context;

    public MergeAudioFilterTask(List inputPaths, String progressPath, String outputPath, Context context) {
        this.inputPaths = inputPaths;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    // Merges 44 inputs into one MP3 and reports 2 on success, 3 on failure.
    @Override public void run() {
        // -progress writes ffmpeg's progress report to progressPath, -vn drops video, the album
        // tag is always AudioMerge, and -y replaces an existing output file.
        if (NativeKit.getInstance().runFfmpeg(new String[]{
                "-progress", progressPath,
                "-i", (String) inputPaths.get(0), "-i", (String) inputPaths.get(1), "-i", (String) inputPaths.get(2), "-i", (String) inputPaths.get(3),
                "-i", (String) inputPaths.get(4), "-i", (String) inputPaths.get(5), "-i", (String) inputPaths.get(6), "-i", (String) inputPaths.get(7),
                "-i", (String) inputPaths.get(8), "-i", (String) inputPaths.get(9), "-i", (String) inputPaths.get(10), "-i", (String) inputPaths.get(11),
                "-i", (String) inputPaths.get(12), "-i", (String) inputPaths.get(13), "-i", (String) inputPaths.get(14), "-i", (String) inputPaths.get(15),
                "-i", (String) inputPaths.get(16), "-i", (String) inputPaths.get(17), "-i", (String) inputPaths.get(18), "-i", (String) inputPaths.get(19),
                "-i", (String) inputPaths.get(20), "-i", (String) inputPaths.get(21), "-i", (String) inputPaths.get(22), "-i", (String) inputPaths.get(23),
                "-i", (String) inputPaths.get(24), "-i", (String) inputPaths.get(25), "-i", (String) inputPaths.get(26), "-i", (String) inputPaths.get(27),
                "-i", (String) inputPaths.get(28), "-i", (String) inputPaths.get(29), "-i", (String) inputPaths.get(30), "-i", (String) inputPaths.get(31),
                "-i", (String) inputPaths.get(32), "-i", (String) inputPaths.get(33), "-i", (String) inputPaths.get(34), "-i", (String) inputPaths.get(35),
                "-i", (String) inputPaths.get(36), "-i", (String) inputPaths.get(37), "-i", (String) inputPaths.get(38), "-i", (String) inputPaths.get(39),
                "-i", (String) inputPaths.get(40), "-i", (String) inputPaths.get(41), "-i", (String) inputPaths.get(42), "-i", (String) inputPaths.get(43),
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph,
                "-vn",
                "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y",
                outputPath}) == true) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        }
        else
        {
            MergeAudioWithDiffrentCodec.requestStop();
            // Failure sends 3 after the same stop request as success, so the two outcomes differ
            // only in the flag value.
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
