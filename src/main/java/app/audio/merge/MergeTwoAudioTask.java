/*
 * Joins two audio files into one MP3 through ffmpeg, with the filter graph and title taken from
 * MergeAudioWithDiffrentCodec and album set to "AudioMerge". Progress goes to progressPath; after
 * ffmpeg returns, requestStop is called and sendSuccessFlag reports 2 on success or 3 on failure.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeTwoAudioTask implements Runnable {
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeTwoAudioTask(List inputs, String progressPath, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // Needs at least two String entries; any beyond index 1 are ignored.
        String input0 = (String) this.inputs.get(0);
        String input1 = (String) this.inputs.get(1);
        // The shared filterGraph must be set for two inputs before run.
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", input0, "-i", input1, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph, "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
