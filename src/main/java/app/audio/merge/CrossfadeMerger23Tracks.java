/*
 * Builds one ffmpeg argument list that reads twenty-three input paths, runs them through
 * filterGraph followed by a concat of the labels [temp0] to [temp22], encodes the result as MP3
 * with title and album tags, and writes it to outputPath. The constructor only stores its
 * arguments, and all work happens in run. run reads MergeAudioWithDiffrentCodec.filterGraph and
 * mergeTitle at the moment it executes, so both must already hold the values for this job.
 * Whichever boolean runFfmpeg returns, requestStop is called, then sendSuccessFlag gets 2 for true
 * or 3 for false.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * Merges exactly twenty-three inputs into one MP3 with ffmpeg and reports the outcome through
 * MergeAudioWithDiffrentCodec.
 */
public final class CrossfadeMerger23Tracks implements Runnable {
    /**
     * Raw List. run casts each of the first twenty-three elements to String, so a non-String
     * element there throws ClassCastException. Elements after index 22 are never read.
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
     * list before it executes. Nothing is validated here.
     */
    public CrossfadeMerger23Tracks(List list, String str, String str2, Context context) {
        this.inputs = list;
        this.progressPath = str;
        this.outputPath = str2;
        this.context = context;
    }

    public final void run() {
        // Needs at least twenty-three String paths. A shorter list throws IndexOutOfBoundsException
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
        String input19 = (String) this.inputs.get(18);
        String input20 = (String) this.inputs.get(19);
        String input21 = (String) this.inputs.get(20);
        String input22 = (String) this.inputs.get(21);
        String input23 = (String) this.inputs.get(22);
        // run uses the boolean that runFfmpeg returns, so it does not report until ffmpeg has
        // finished with this command.
        NativeKit instance = NativeKit.getInstance();
        // 59 = 2 for -progress + 23 × 2 "-i" pairs + 11 trailing arguments.
        String[] command = new String[59];
        command[0] = "-progress";
        command[1] = this.progressPath;
        // Input k goes at index 2k+1, right after its own -i. For example, input1 is at 3 and
        // input23 is at 47, so ffmpeg numbers the inputs 0 to 22 in list order.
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
        command[38] = "-i";
        command[39] = input19;
        command[40] = "-i";
        command[41] = input20;
        command[42] = "-i";
        command[43] = input21;
        command[44] = "-i";
        command[45] = input22;
        command[46] = "-i";
        command[47] = input23;
        // The first slot after the inputs: 2 + 23 × 2 = 48. Everything from here to index 58 is
        // fixed text or shared static values.
        command[48] = "-filter_complex";
        // filterGraph must define [temp0] to [temp22]. concat joins the 23 segments in label order
        // into one audio stream with no video, so n and the label list must match the input count.
        command[49] = TextBuilder.appendAll(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph, "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22]concat=n=23:v=0:a=1");
        // -vn keeps any video stream out of the output, and libmp3lame encodes the joined audio as
        // MP3.
        command[50] = "-vn";
        command[51] = "-acodec";
        command[52] = "libmp3lame";
        command[53] = "-metadata";
        // The tag is a single array element, so a mergeTitle of Road mix becomes title=Road mix
        // with no quoting needed for the space.
        command[54] = TextBuilder.builderOf("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString();
        command[55] = "-metadata";
        command[56] = "album=AudioMerge";
        // Makes ffmpeg replace an existing file at outputPath instead of prompting about it.
        command[57] = "-y";
        command[58] = this.outputPath;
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
