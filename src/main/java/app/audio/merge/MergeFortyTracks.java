/*
 * Merges forty audio files into one MP3 by running ffmpeg through NativeKit and reporting the
 * result. run reads the first 40 entries of inputPaths as inputs in list order. It passes the
 * static MergeAudioWithDiffrentCodec.filterGraph as the whole filter graph and sends the outcome
 * through sendSuccessFlag with context. filterGraph and mergeTitle are read at run time, so they
 * must be set before run begins.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * The four fields are assigned once in the constructor; the list is kept by reference, not copied,
 * so later edits to it before run are visible to run.
 */
public final class MergeFortyTracks implements Runnable {
    public final Context context;
    public final String outputPath;
    public final String progressUrl;
    public final List<String> inputPaths;

    /**
     * Arguments arrive as paths, url, outputPath, context. Both middle ones are String, so the
     * compiler cannot catch them being swapped.
     */
    public MergeFortyTracks(List<String> paths, String url, String outputPath, Context context) {
        this.inputPaths = paths;
        this.progressUrl = url;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // A list with fewer than 40 paths makes List.get throw IndexOutOfBoundsException here, so
        // ffmpeg never starts and no flag is sent. Items beyond index 39 are ignored, and index k
        // maps to ffmpeg input k.
        String permanentPath0 = inputPaths.get(0);
        String permanentPath1 = inputPaths.get(1);
        String permanentPath2 = inputPaths.get(2);
        String permanentPath3 = inputPaths.get(3);
        String permanentPath4 = inputPaths.get(4);
        String permanentPath5 = inputPaths.get(5);
        String permanentPath6 = inputPaths.get(6);
        String permanentPath7 = inputPaths.get(7);
        String permanentPath8 = inputPaths.get(8);
        String permanentPath9 = inputPaths.get(9);
        String permanentPath10 = inputPaths.get(10);
        String permanentPath11 = inputPaths.get(11);
        String permanentPath12 = inputPaths.get(12);
        String permanentPath13 = inputPaths.get(13);
        String permanentPath14 = inputPaths.get(14);
        String permanentPath15 = inputPaths.get(15);
        String permanentPath16 = inputPaths.get(16);
        String permanentPath17 = inputPaths.get(17);
        String permanentPath18 = inputPaths.get(18);
        String permanentPath19 = inputPaths.get(19);
        String permanentPath20 = inputPaths.get(20);
        String permanentPath21 = inputPaths.get(21);
        String permanentPath22 = inputPaths.get(22);
        String permanentPath23 = inputPaths.get(23);
        String permanentPath24 = inputPaths.get(24);
        String permanentPath25 = inputPaths.get(25);
        String permanentPath26 = inputPaths.get(26);
        String permanentPath27 = inputPaths.get(27);
        String permanentPath28 = inputPaths.get(28);
        String permanentPath29 = inputPaths.get(29);
        String permanentPath30 = inputPaths.get(30);
        String permanentPath31 = inputPaths.get(31);
        String permanentPath32 = inputPaths.get(32);
        String permanentPath33 = inputPaths.get(33);
        String permanentPath34 = inputPaths.get(34);
        String permanentPath35 = inputPaths.get(35);
        String permanentPath36 = inputPaths.get(36);
        String permanentPath37 = inputPaths.get(37);
        String permanentPath38 = inputPaths.get(38);
        String permanentPath39 = inputPaths.get(39);

        // Unlike the concat suffix built in some sibling runners, filterGraph is passed here
        // exactly as is, so that string alone decides how the 40 inputs are combined into one
        // output. The title metadata is "title=" plus mergeTitle, the album is fixed to
        // AudioMerge, and -y replaces any file already at outputPath.
        boolean runResult = NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressUrl,
                "-i", permanentPath0,
                "-i", permanentPath1,
                "-i", permanentPath2,
                "-i", permanentPath3,
                "-i", permanentPath4,
                "-i", permanentPath5,
                "-i", permanentPath6,
                "-i", permanentPath7,
                "-i", permanentPath8,
                "-i", permanentPath9,
                "-i", permanentPath10,
                "-i", permanentPath11,
                "-i", permanentPath12,
                "-i", permanentPath13,
                "-i", permanentPath14,
                "-i", permanentPath15,
                "-i", permanentPath16,
                "-i", permanentPath17,
                "-i", permanentPath18,
                "-i", permanentPath19,
                "-i", permanentPath20,
                "-i", permanentPath21,
                "-i", permanentPath22,
                "-i", permanentPath23,
                "-i", permanentPath24,
                "-i", permanentPath25,
                "-i", permanentPath26,
                "-i", permanentPath27,
                "-i", permanentPath28,
                "-i", permanentPath29,
                "-i", permanentPath30,
                "-i", permanentPath31,
                "-i", permanentPath32,
                "-i", permanentPath33,
                "-i", permanentPath34,
                "-i", permanentPath35,
                "-i", permanentPath36,
                "-i", permanentPath37,
                "-i", permanentPath38,
                "-i", permanentPath39,
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph, "-vn",
                "-acodec", "libmp3lame", "-metadata", TextBuilder.build("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata",
                "album=AudioMerge", "-y", this.outputPath});

        // Report the outcome: 2 on success, 3 on failure.
        if (runResult) {
            // requestStop comes first on both paths, so the same stop step runs whether the merge
            // succeeded or failed.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
        }
    }
}
