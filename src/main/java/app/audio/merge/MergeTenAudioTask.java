/*
 * Joins ten audio files into one MP3 through ffmpeg. Unlike the smaller counts, it does not use
 * the shared filterGraph alone: it appends a concat stage to it, so the shared graph only has to
 * prepare each input. Progress goes to progressPath; after ffmpeg returns, requestStop is called
 * and sendSuccessFlag reports 2 for success or 3 for failure.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeTenAudioTask implements Runnable {
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeTenAudioTask(List inputs, String progressPath, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // Ten String paths are required at indexes 0 to 9; a shorter list throws
        // IndexOutOfBoundsException.
        String input0 = (String) this.inputs.get(0);
        String input1 = (String) this.inputs.get(1);
        String input2 = (String) this.inputs.get(2);
        String input3 = (String) this.inputs.get(3);
        String input4 = (String) this.inputs.get(4);
        String input5 = (String) this.inputs.get(5);
        String input6 = (String) this.inputs.get(6);
        String input7 = (String) this.inputs.get(7);
        String input8 = (String) this.inputs.get(8);
        String input9 = (String) this.inputs.get(9);
        // concat=n=10:v=0:a=1 joins [temp0] through [temp9] end to end as audio only, so
        // filterGraph must produce exactly those ten labels, for example one per input.
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", input0, "-i", input1, "-i", input2, "-i", input3, "-i", input4, "-i", input5, "-i", input6, "-i", input7, "-i", input8, "-i", input9, "-filter_complex", TextBuilder.concat(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph, "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9]concat=n=10:v=0:a=1"), "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
