/*
 * Merges four audio files into one MP3 with ffmpeg via NativeKit. It builds the filter graph from
 * the shared filterGraph plus a concat suffix, then reports 2 or 3 through sendSuccessFlag.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeFourTracks implements Runnable {
    public final Context context;
    public final String outputPath;
    public final String progressUrl;
    public final List<String> inputPaths;

    public MergeFourTracks(List<String> paths, String url, String outputPath, Context context) {
        this.inputPaths = paths;
        this.progressUrl = url;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // Fewer than four list entries make List.get throw here, before ffmpeg runs and without
        // any flag; extra entries are ignored.
        String permanentPath0 = inputPaths.get(0);
        String permanentPath1 = inputPaths.get(1);
        String permanentPath2 = inputPaths.get(2);
        String permanentPath3 = inputPaths.get(3);

        // The suffix sends [temp0] to [temp3] into concat with n=4 segments, v=0 and a=1, giving
        // one audio stream, so those four labels must already be produced by filterGraph.
        boolean runResult = NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressUrl,
                "-i", permanentPath0,
                "-i", permanentPath1,
                "-i", permanentPath2,
                "-i", permanentPath3,
                "-filter_complex", TextBuilder.buildString(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph, "[temp0][temp1][temp2][temp3]concat=n=4:v=0:a=1"),
                "-vn",
                "-acodec", "libmp3lame", "-metadata", TextBuilder.build("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata",
                "album=AudioMerge", "-y", this.outputPath});

        // Report the outcome: 2 on success, 3 on failure.
        if (runResult) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
        }
    }
}
