/*
 * Joins three audio files into one MP3 by running ffmpeg with the filter graph held in
 * MergeAudioWithDiffrentCodec, tagging it with mergeTitle and album "AudioMerge". Progress is
 * written to progressPath; when ffmpeg returns, requestStop runs, then sendSuccessFlag sends 2 on
 * success or 3 on failure.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeThreeAudioTask implements Runnable {
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeThreeAudioTask(List inputs, String progressPath, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // Three String paths are read from indexes 0 to 2; a shorter list throws
        // IndexOutOfBoundsException.
        String input0 = (String) this.inputs.get(0);
        String input1 = (String) this.inputs.get(1);
        String input2 = (String) this.inputs.get(2);
        // filterGraph is used unchanged and must match these three inputs.
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", input0, "-i", input1, "-i", input2, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph, "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
