/*
 * Builds one ffmpeg argument list that reads eighteen input paths, applies
 * MergeAudioWithDiffrentCodec.filterGraph unchanged, encodes the result as MP3 with title and
 * album tags, and writes it to outputPath. The constructor only stores its arguments, and run does
 * all the work. run reads filterGraph and mergeTitle at the moment it executes, so both must be
 * set first. Whichever boolean runFfmpeg returns, requestStop is called, then sendSuccessFlag gets
 * 2 for true or 3 for false.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * Merges exactly eighteen inputs into an MP3 with ffmpeg and reports the outcome through
 * MergeAudioWithDiffrentCodec.
 */
public final class MergeTask182 implements Runnable {
    /**
     * Raw List. run casts each of the first eighteen elements to String, so a non-String element
     * there throws ClassCastException. Elements after index 17 are never read.
     */
    public final List inputs;
    /**
     * Passed to ffmpeg's -progress option, which writes periodic progress reports to this path
     * while it encodes.
     */
    public final String progressPath;
    /**
     * The last argument, so it is ffmpeg's output file. Because of -y, an existing file at this
     * path is overwritten.
     */
    public final String outputPath;
    /**
     * Used only as the first argument to sendSuccessFlag after ffmpeg returns.
     */
    public final Context context;

    /**
     * Keeps the caller's list reference rather than a copy, so run sees any change made to the
     * list before it executes.
     */
    public MergeTask182(List list, String str, String str2, Context context) {
        this.inputs = list;
        this.progressPath = str;
        this.outputPath = str2;
        this.context = context;
    }

    public final void run() {
        // Needs at least eighteen String paths. A shorter list throws IndexOutOfBoundsException
        // before ffmpeg runs, and no flag is sent.
        String input1 = (String) this.inputs.get(0);
        String input2 = (String) this.inputs.get(1);
        String input3 = (String) this.inputs.get(2);
        String input4 = (String) this.inputs.get(3);
        String input5 = (String) this.inputs.get(4);
        String input6 = (String) this.inputs.get(5);
        String input7 = (String) this.inputs.get(6);
        String input8 = (String) this.inputs.get(7);
        String input9 = (String) this.inputs.get(8);
        String input10 = (String) this.inputs.get(9);
        String input11 = (String) this.inputs.get(10);
        String input12 = (String) this.inputs.get(11);
        String input13 = (String) this.inputs.get(12);
        String input14 = (String) this.inputs.get(13);
        String input15 = (String) this.inputs.get(14);
        String input16 = (String) this.inputs.get(15);
        String input17 = (String) this.inputs.get(16);
        String input18 = (String) this.inputs.get(17);
        // run uses the boolean that runFfmpeg returns, so it does not report until ffmpeg has
        // finished with this command.
        NativeKit instance = NativeKit.getInstance();
        // 49 = 2 for -progress + 18 × 2 "-i" pairs + 11 trailing arguments.
        String[] command = new String[49];
        command[0] = "-progress";
        command[1] = this.progressPath;
        // Input k goes at index 2k+1, right after its own -i. For example, input1 is at 3 and
        // input18 is at 37, so ffmpeg numbers the inputs 0 to 17 in list order.
        command[2] = "-i";
        command[3] = input1;
        command[4] = "-i";
        command[5] = input2;
        command[6] = "-i";
        command[7] = input3;
        command[8] = "-i";
        command[9] = input4;
        command[10] = "-i";
        command[11] = input5;
        command[12] = "-i";
        command[13] = input6;
        command[14] = "-i";
        command[15] = input7;
        command[16] = "-i";
        command[17] = input8;
        command[18] = "-i";
        command[19] = input9;
        command[20] = "-i";
        command[21] = input10;
        command[22] = "-i";
        command[23] = input11;
        command[24] = "-i";
        command[25] = input12;
        command[26] = "-i";
        command[27] = input13;
        command[28] = "-i";
        command[29] = input14;
        command[30] = "-i";
        command[31] = input15;
        command[32] = "-i";
        command[33] = input16;
        command[34] = "-i";
        command[35] = input17;
        command[36] = "-i";
        command[37] = input18;
        // The first slot after the inputs: 2 + 18 × 2 = 38.
        command[38] = "-filter_complex";
        // Passed as is with no concat suffix, so the graph text alone decides how the eighteen
        // inputs are joined.
        command[39] = MergeAudioWithDiffrentCodec.filterGraph;
        // -vn keeps any video stream out of the output, and libmp3lame encodes the audio as MP3.
        command[40] = "-vn";
        command[41] = "-acodec";
        command[42] = "libmp3lame";
        command[43] = "-metadata";
        // The tag is a single array element, so a mergeTitle of Road mix becomes title=Road mix
        // with no quoting needed for the space.
        command[44] = TextBuilder.builderOf("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString();
        command[45] = "-metadata";
        command[46] = "album=AudioMerge";
        // Makes ffmpeg replace an existing file at outputPath instead of prompting about it.
        command[47] = "-y";
        command[48] = this.outputPath;
        // The boolean from runFfmpeg is the only test of success. The output file itself is not
        // inspected.
        if (instance.runFfmpeg(command)) {
            // requestStop runs before the flag is sent, on this path and on the failure path
            // below.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        // Reached only when runFfmpeg returned false. It makes the same stop request, then sends 3
        // instead of 2.
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
