/*
 * Runs one FFmpeg job that merges exactly 24 audio files into a single MP3 and reports how it
 * ended. The constructor only stores its four arguments. run() turns the first 24 list entries
 * into -i options, adds the shared filter graph and title from MergeAudioWithDiffrentCodec, and
 * passes the array to NativeKit.runFfmpeg. It then calls requestStop and sends a status code
 * through sendSuccessFlag.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeTask24 implements Runnable {
    /**
     * Raw list of input paths, and run() casts the first 24 entries to String. A shorter list
     * throws IndexOutOfBoundsException, a non-String entry throws ClassCastException, and entries
     * after index 23 are ignored.
     */
    public final List inputs;
    /**
     * Path passed to FFmpeg's -progress option, which writes key=value progress records there
     * while the job runs.
     */
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeTask24(List inputs, String progressPath, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // List order becomes FFmpeg input order: string1 is input 0 and string24 is input 23,
        // which is the numbering the filter graph refers to.
        String string1 = (String)this.inputs.get(0);
        String string2 = (String)this.inputs.get(1);
        String string3 = (String)this.inputs.get(2);
        String string4 = (String)this.inputs.get(3);
        String string5 = (String)this.inputs.get(4);
        String string6 = (String)this.inputs.get(5);
        String string7 = (String)this.inputs.get(6);
        String string8 = (String)this.inputs.get(7);
        String string9 = (String)this.inputs.get(8);
        String string10 = (String)this.inputs.get(9);
        String string11 = (String)this.inputs.get(10);
        String string12 = (String)this.inputs.get(11);
        String string13 = (String)this.inputs.get(12);
        String string14 = (String)this.inputs.get(13);
        String string15 = (String)this.inputs.get(14);
        String string16 = (String)this.inputs.get(15);
        String string17 = (String)this.inputs.get(16);
        String string18 = (String)this.inputs.get(17);
        String string19 = (String)this.inputs.get(18);
        String string20 = (String)this.inputs.get(19);
        String string21 = (String)this.inputs.get(20);
        String string22 = (String)this.inputs.get(21);
        String string23 = (String)this.inputs.get(22);
        String string24 = (String)this.inputs.get(23);
        NativeKit kit = NativeKit.getInstance();
        // Size 61 is 2 slots for -progress and its path, 48 for 24 pairs of -i and a path, and 11
        // for the filter, codec, metadata, -y and output entries.
        String[] args = new String[61];
        args[0] = "-progress";
        args[1] = this.progressPath;
        args[2] = "-i";
        args[3] = string1;
        args[4] = "-i";
        args[5] = string2;
        args[6] = "-i";
        args[7] = string3;
        args[8] = "-i";
        args[9] = string4;
        args[10] = "-i";
        args[11] = string5;
        args[12] = "-i";
        args[13] = string6;
        args[14] = "-i";
        args[15] = string7;
        args[16] = "-i";
        args[17] = string8;
        args[18] = "-i";
        args[19] = string9;
        args[20] = "-i";
        args[21] = string10;
        args[22] = "-i";
        args[23] = string11;
        args[24] = "-i";
        args[25] = string12;
        args[26] = "-i";
        args[27] = string13;
        args[28] = "-i";
        args[29] = string14;
        args[30] = "-i";
        args[31] = string15;
        args[32] = "-i";
        args[33] = string16;
        args[34] = "-i";
        args[35] = string17;
        args[36] = "-i";
        args[37] = string18;
        args[38] = "-i";
        args[39] = string19;
        args[40] = "-i";
        args[41] = string20;
        args[42] = "-i";
        args[43] = string21;
        args[44] = "-i";
        args[45] = string22;
        args[46] = "-i";
        args[47] = string23;
        args[48] = "-i";
        args[49] = string24;
        args[50] = "-filter_complex";
        // The filter graph is used as-is, so it must already describe how all 24 inputs combine
        // into one audio output.
        args[51] = MergeAudioWithDiffrentCodec.filterGraph;
        args[52] = "-vn";
        args[53] = "-acodec";
        args[54] = "libmp3lame";
        args[55] = "-metadata";
        // The title is read from the shared mergeTitle when run() executes, not when the task is
        // constructed.
        args[56] = (new StringBuilder()).append("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString();
        args[57] = "-metadata";
        args[58] = "album=AudioMerge";
        args[59] = "-y";
        args[60] = this.outputPath;
        Context ctx;
        // runFfmpeg blocks this thread until FFmpeg finishes. A true result sends status 2 and
        // false sends status 3, and both branches call requestStop first.
        if (kit.runFfmpeg(args)) {
            MergeAudioWithDiffrentCodec.requestStop();
            ctx = this.context;
            MergeAudioWithDiffrentCodec.sendSuccessFlag(ctx, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            ctx = this.context;
            MergeAudioWithDiffrentCodec.sendSuccessFlag(ctx, 3);
        }

    }
}
