/*
 * Joins two input files with ffmpeg: the shared graph prefix plus a concat of [temp0] and [temp1],
 * encoded as MP3 with title and album tags and written to the output path. Progress goes to the
 * progress path. Once NativeKit's runFfmpeg returns, requestStop is called and sendSuccessFlag
 * reports 2 on success or 3 on failure.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeTwoTask implements Runnable {
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeTwoTask(List list, String str, String str2, Context context) {
        this.inputs = list;
        this.progressPath = str;
        this.outputPath = str2;
        this.context = context;
    }

    public final void run() {
        String input1 = (String) this.inputs.get(0);
        String input2 = (String) this.inputs.get(1);
        NativeKit instance = NativeKit.getInstance();
        // The array has 18 slots. The -progress pair comes first, then a -y at index 2, two "-i"
        // pairs at indices 3 to 6, and the filter, codec, tag, second -y and output slots.
        String[] command = new String[18];
        command[0] = "-progress";
        command[1] = this.progressPath;
        command[2] = "-y";
        command[3] = "-i";
        command[4] = input1;
        command[5] = "-i";
        command[6] = input2;
        command[7] = "-filter_complex";
        // concat with n=2 needs the prefix to define [temp0] and [temp1]; the labels are joined in
        // that order into a single audio stream.
        command[8] = MergeAudioWithDiffrentCodec.filterGraph+"[temp0][temp1]concat=n=2:v=0:a=1";
        command[9] = "-vn";
        command[10] = "-acodec";
        command[11] = "libmp3lame";
        command[12] = "-metadata";
        command[13] = TextBuilder.builderOf("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString();
        command[14] = "-metadata";
        command[15] = "album=AudioMerge";
        command[16] = "-y";
        command[17] = this.outputPath;
        if (instance.runFfmpeg(command)) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
