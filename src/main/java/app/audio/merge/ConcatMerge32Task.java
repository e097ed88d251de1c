/*
 * Runs one ffmpeg job that merges exactly 32 audio files into one MP3 at outputPath, working as a
 * Runnable whose constructor only stores its four arguments. run takes list entries 0 to 31 as
 * input paths and adds a concat stage for 32 streams after the shared filterGraph from
 * MergeAudioWithDiffrentCodec. It runs the command on the NativeKit singleton. Whatever the
 * outcome, it then calls requestStop followed by sendSuccessFlag, with code 2 when ffmpeg reports
 * success and 3 otherwise.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * ConcatMerge32 Background Task
 */

public final class ConcatMerge32Task implements Runnable {

    /**
     * Indices 0 to 31 must each hold a String, since run casts them. A longer list is accepted,
     * but its extra paths are not used.
     */
    public final List inputPaths;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public ConcatMerge32Task(List inputPaths, String progressPath, String outputPath, Context context) {
        this.inputPaths = inputPaths;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // With fewer than 32 entries, get throws IndexOutOfBoundsException at the first missing
        // index, and run ends before any stop request or flag.
        String input0 = (String) inputPaths.get(0);
        String input1 = (String) inputPaths.get(1);
        String input2 = (String) inputPaths.get(2);
        String input3 = (String) inputPaths.get(3);
        String input4 = (String) inputPaths.get(4);
        String input5 = (String) inputPaths.get(5);
        String input6 = (String) inputPaths.get(6);
        String input7 = (String) inputPaths.get(7);
        String input8 = (String) inputPaths.get(8);
        String input9 = (String) inputPaths.get(9);
        String input10 = (String) inputPaths.get(10);
        String input11 = (String) inputPaths.get(11);
        String input12 = (String) inputPaths.get(12);
        String input13 = (String) inputPaths.get(13);
        String input14 = (String) inputPaths.get(14);
        String input15 = (String) inputPaths.get(15);
        String input16 = (String) inputPaths.get(16);
        String input17 = (String) inputPaths.get(17);
        String input18 = (String) inputPaths.get(18);
        String input19 = (String) inputPaths.get(19);
        String input20 = (String) inputPaths.get(20);
        String input21 = (String) inputPaths.get(21);
        String input22 = (String) inputPaths.get(22);
        String input23 = (String) inputPaths.get(23);
        String input24 = (String) inputPaths.get(24);
        String input25 = (String) inputPaths.get(25);
        String input26 = (String) inputPaths.get(26);
        String input27 = (String) inputPaths.get(27);
        String input28 = (String) inputPaths.get(28);
        String input29 = (String) inputPaths.get(29);
        String input30 = (String) inputPaths.get(30);
        String input31 = (String) inputPaths.get(31);
        NativeKit instance = NativeKit.getInstance();
        // Each of the 32 paths becomes an -i input, numbered 0 to 31 in list order, and progress
        // lines go to progressPath. After the shared filterGraph, concat=n=32:v=0:a=1 consumes
        // [temp0] through [temp31], so the graph must produce exactly those labels; a mismatch
        // between n and the label list makes ffmpeg reject the graph. The output is video-free MP3
        // with title and album tags, and -y overwrites an existing file.
        String[] filterCmd = new String[]{"-progress", this.progressPath, "-i", input0, "-i", input1, "-i", input2, "-i", input3, "-i", input4, "-i", input5, "-i", input6, "-i", input7, "-i", input8, "-i", input9, "-i", input10, "-i", input11, "-i", input12, "-i", input13, "-i", input14, "-i", input15, "-i", input16, "-i", input17, "-i", input18, "-i", input19, "-i", input20, "-i", input21, "-i", input22, "-i", input23, "-i", input24, "-i", input25, "-i", input26, "-i", input27, "-i", input28, "-i", input29, "-i", input30, "-i", input31,
                "-filter_complex", TextBuilder.concat(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph, "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25][temp26][temp27][temp28][temp29][temp30][temp31]concat=n=32:v=0:a=1"),
                "-vn",
                "-acodec", "libmp3lame",
                "-metadata", TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(),
                "-metadata", "album=AudioMerge",
                "-y", this.outputPath};

        // requestStop is called before the flag on both paths. Code 2 follows a true result from
        // runFfmpeg, and code 3 follows a false result.
        if (instance.runFfmpeg(filterCmd)) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
        }
    }
}
