/*
 * Runs a single ffmpeg job over exactly 43 audio inputs and encodes the result as MP3 at
 * outputPath, using MergeAudioWithDiffrentCodec.filterGraph unchanged as the whole
 * -filter_complex. The object only holds the list, progress path, output path and context until
 * run() is called. run() pulls the 43 paths, passes them as inputs in list order to
 * NativeKit.runFfmpeg and then, whatever the result, calls requestStop followed by sendSuccessFlag
 * with 2 on true and 3 on false.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class FilterAudio43Task implements Runnable {

    /**
     * Raw list read by index and cast to String, entries 0 to 42; it is not copied, so the
     * caller's edits before run() are visible.
     */
    public final List inputs;

    /**
     * Given to ffmpeg as -progress, so progress lines are written to this path during encoding.
     */
    public final String progressPath;

    public final String outputPath;

    /**
     * Only consumed by sendSuccessFlag.
     */
    public final Context context;

    public FilterAudio43Task(List inputs, String progressPath, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // Each get throws IndexOutOfBoundsException if the list is too short; with 40 entries, for
        // example, the read at index 40 fails and ffmpeg never runs.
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
        String input10 = (String) this.inputs.get(10);
        String input11 = (String) this.inputs.get(11);
        String input12 = (String) this.inputs.get(12);
        String input13 = (String) this.inputs.get(13);
        String input14 = (String) this.inputs.get(14);
        String input15 = (String) this.inputs.get(15);
        String input16 = (String) this.inputs.get(16);
        String input17 = (String) this.inputs.get(17);
        String input18 = (String) this.inputs.get(18);
        String input19 = (String) this.inputs.get(19);
        String input20 = (String) this.inputs.get(20);
        String input21 = (String) this.inputs.get(21);
        String input22 = (String) this.inputs.get(22);
        String input23 = (String) this.inputs.get(23);
        String input24 = (String) this.inputs.get(24);
        String input25 = (String) this.inputs.get(25);
        String input26 = (String) this.inputs.get(26);
        String input27 = (String) this.inputs.get(27);
        String input28 = (String) this.inputs.get(28);
        String input29 = (String) this.inputs.get(29);
        String input30 = (String) this.inputs.get(30);
        String input31 = (String) this.inputs.get(31);
        String input32 = (String) this.inputs.get(32);
        String input33 = (String) this.inputs.get(33);
        String input34 = (String) this.inputs.get(34);
        String input35 = (String) this.inputs.get(35);
        String input36 = (String) this.inputs.get(36);
        String input37 = (String) this.inputs.get(37);
        String input38 = (String) this.inputs.get(38);
        String input39 = (String) this.inputs.get(39);
        String input40 = (String) this.inputs.get(40);
        String input41 = (String) this.inputs.get(41);
        // Index 42 is the last one read; any entry at 43 or beyond is left out of the command.
        String input42 = (String) this.inputs.get(42);

        // Input k is list entry k, so filterGraph must be written for these 43 inputs in this
        // order; nothing here adds labels or a concat step. The output has no video (-vn), MP3
        // audio (libmp3lame), a title from mergeTitle read at run time, a fixed album tag, and -y
        // overwrites any existing outputPath.
        if (NativeKit.getInstance().runFfmpeg(new String[]{
                "-progress", this.progressPath,
                "-i", input0,
                "-i", input1,
                "-i", input2,
                "-i", input3,
                "-i", input4,
                "-i", input5,
                "-i", input6,
                "-i", input7,
                "-i", input8,
                "-i", input9,
                "-i", input10,
                "-i", input11,
                "-i", input12,
                "-i", input13,
                "-i", input14,
                "-i", input15,
                "-i", input16,
                "-i", input17,
                "-i", input18,
                "-i", input19,
                "-i", input20,
                "-i", input21,
                "-i", input22,
                "-i", input23,
                "-i", input24,
                "-i", input25,
                "-i", input26,
                "-i", input27,
                "-i", input28,
                "-i", input29,
                "-i", input30,
                "-i", input31,
                "-i", input32,
                "-i", input33,
                "-i", input34,
                "-i", input35,
                "-i", input36,
                "-i", input37,
                "-i", input38,
                "-i", input39,
                "-i", input40,
                "-i", input41,
                "-i", input42,
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph,
                "-vn",
                "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", this.outputPath})) {
            // runFfmpeg returned true; stop request first, then flag 2.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);

        } else {

            // runFfmpeg returned false; same order with flag 3.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);

        }
    }
}
