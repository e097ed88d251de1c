/*
 * Joins the first 43 paths in a list, in order, into one MP3 by running a single ffmpeg command
 * through NativeKit, while ffmpeg writes progress to progressPath. The constructor stores its
 * arguments and nothing more, and run builds the command, runs it synchronously on the calling
 * thread and reports the result. The filter string appends a 43-segment concat stage to the shared
 * MergeAudioWithDiffrentCodec.filterGraph. On either outcome run calls requestStop first, then
 * sends flag 2 for a true result from runFfmpeg or 3 for false.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * Concatenates 43 audio inputs into a single MP3 with ffmpeg and reports
 * the outcome (2 on success, 3 on failure).
 */
public final class MergeAudioTask43 implements Runnable {
    /**
     * Ordered input paths. run reads indexes 0 to 42 and casts each to String. A list of 42 or
     * fewer throws IndexOutOfBoundsException before ffmpeg starts, and extra entries are ignored.
     */
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    /**
     * Plain assignments with no checks or copying, so the list is read only when run executes.
     */
    public MergeAudioTask43(List list, String progressPath, String outputPath, Context context) {
        this.inputs = list;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // The entry at list index k becomes ffmpeg input k, and that numbering is what the filter
        // graph refers to.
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
        String input24 = (String) this.inputs.get(23);
        String input25 = (String) this.inputs.get(24);
        String input26 = (String) this.inputs.get(25);
        String input27 = (String) this.inputs.get(26);
        String input28 = (String) this.inputs.get(27);
        String input29 = (String) this.inputs.get(28);
        String input30 = (String) this.inputs.get(29);
        String input31 = (String) this.inputs.get(30);
        String input32 = (String) this.inputs.get(31);
        String input33 = (String) this.inputs.get(32);
        String input34 = (String) this.inputs.get(33);
        String input35 = (String) this.inputs.get(34);
        String input36 = (String) this.inputs.get(35);
        String input37 = (String) this.inputs.get(36);
        String input38 = (String) this.inputs.get(37);
        String input39 = (String) this.inputs.get(38);
        String input40 = (String) this.inputs.get(39);
        String input41 = (String) this.inputs.get(40);
        String input42 = (String) this.inputs.get(41);
        String input43 = (String) this.inputs.get(42);
        // filterGraph is followed by [temp0] to [temp42] and concat=n=43:v=0:a=1, which joins 43
        // audio-only segments into one audio stream in the order the labels appear. filterGraph
        // must produce each of those 43 labels, and n must match their count. -vn drops video,
        // libmp3lame encodes MP3, the title tag comes from mergeTitle, album is fixed, and -y
        // overwrites outputPath without a prompt.
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", input1, "-i", input2, "-i", input3, "-i", input4, "-i", input5, "-i", input6, "-i", input7, "-i", input8, "-i", input9, "-i", input10, "-i", input11, "-i", input12, "-i", input13, "-i", input14, "-i", input15, "-i", input16, "-i", input17, "-i", input18, "-i", input19, "-i", input20, "-i", input21, "-i", input22, "-i", input23, "-i", input24, "-i", input25, "-i", input26, "-i", input27, "-i", input28, "-i", input29, "-i", input30, "-i", input31, "-i", input32, "-i", input33, "-i", input34, "-i", input35, "-i", input36, "-i", input37, "-i", input38, "-i", input39, "-i", input40, "-i", input41, "-i", input42, "-i", input43, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25][temp26][temp27][temp28][temp29][temp30][temp31][temp32][temp33][temp34][temp35][temp36][temp37][temp38][temp39][temp40][temp41][temp42]concat=n=43:v=0:a=1", "-vn", "-acodec", "libmp3lame", "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle, "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            // requestStop comes before flag 2, matching the failure path, and the return prevents
            // flag 3 from being sent as well.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        // Reached only when runFfmpeg returns false. An exception thrown earlier leaves both calls
        // unmade, so no flag is sent.
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
