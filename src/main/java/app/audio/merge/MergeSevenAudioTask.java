/*
 * Joins seven audio files into one MP3 by running ffmpeg with the filter graph stored in
 * MergeAudioWithDiffrentCodec and tagging the result with mergeTitle and album "AudioMerge".
 * Progress is written to progressPath; once ffmpeg finishes, requestStop is called and
 * sendSuccessFlag sends 2 on success or 3 on failure.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeSevenAudioTask implements Runnable {
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeSevenAudioTask(List inputs, String progressPath, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // Indexes 0 through 6 are read and cast to String, so the list needs at least seven path
        // strings; a shorter list throws IndexOutOfBoundsException.
        String input0 = (String) this.inputs.get(0);
        String input1 = (String) this.inputs.get(1);
        String input2 = (String) this.inputs.get(2);
        String input3 = (String) this.inputs.get(3);
        String input4 = (String) this.inputs.get(4);
        String input5 = (String) this.inputs.get(5);
        String input6 = (String) this.inputs.get(6);
        // Input order here fixes the stream numbers 0 to 6 that the shared filterGraph refers to;
        // -y overwrites an existing output file.
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", input0, "-i", input1, "-i", input2, "-i", input3, "-i", input4, "-i", input5, "-i", input6, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph, "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
