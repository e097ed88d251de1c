/*
 * Merges exactly 49 audio files into one MP3, extending a prepared filter graph with a concat
 * stage that joins 49 labelled streams. run reads list positions 0 to 48 as ffmpeg inputs in
 * order. It appends the labels temp0 to temp48 and a concat filter to the static graph text from
 * MergeAudioWithDiffrentCodec, encodes with libmp3lame and writes outputFile. Completion is
 * reported by requestStop followed by sendSuccessFlag with 2 on success or 3 on failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeAudioWideTask implements Runnable {

    /**
     * Read by index 0 to 48, so it needs at least 49 String elements. A shorter list throws
     * IndexOutOfBoundsException before ffmpeg runs, and extra elements are ignored.
     */
    public final List    paths;
    public final String  progressFile;
    public final String  outputFile;
    public final Context context;

    /**
     * Only stores the references; all list access, and any exception from a bad list, happen later
     * in run.
     */
    public MergeAudioWideTask(List paths, String progressFile,
                              String outputFile, Context context) {
        this.paths        = paths;
        this.progressFile = progressFile;
        this.outputFile   = outputFile;
        this.context      = context;
    }

    @Override
    public void run() {
        // paths.get(k) becomes ffmpeg input k because the -i options below keep list order.
        String path_ = (String) paths.get(0);
        String path_1 = (String) paths.get(1);
        String path_2 = (String) paths.get(2);
        String path_3 = (String) paths.get(3);
        String path_4 = (String) paths.get(4);
        String path_5 = (String) paths.get(5);
        String path_6 = (String) paths.get(6);
        String path_7 = (String) paths.get(7);
        String path_8 = (String) paths.get(8);
        String path_9 = (String) paths.get(9);
        String path_10 = (String) paths.get(10);
        String path_11 = (String) paths.get(11);
        String path_12 = (String) paths.get(12);
        String path_13 = (String) paths.get(13);
        String path_14 = (String) paths.get(14);
        String path_15 = (String) paths.get(15);
        String path_16 = (String) paths.get(16);
        String path_17 = (String) paths.get(17);
        String path_18 = (String) paths.get(18);
        String path_19 = (String) paths.get(19);
        String path_20 = (String) paths.get(20);
        String path_21 = (String) paths.get(21);
        String path_22 = (String) paths.get(22);
        String path_23 = (String) paths.get(23);
        String path_24 = (String) paths.get(24);
        String path_25 = (String) paths.get(25);
        String path_26 = (String) paths.get(26);
        String path_27 = (String) paths.get(27);
        String path_28 = (String) paths.get(28);
        String path_29 = (String) paths.get(29);
        String path_30 = (String) paths.get(30);
        String path_31 = (String) paths.get(31);
        String path_32 = (String) paths.get(32);
        String path_33 = (String) paths.get(33);
        String path_34 = (String) paths.get(34);
        String path_35 = (String) paths.get(35);
        String path_36 = (String) paths.get(36);
        String path_37 = (String) paths.get(37);
        String path_38 = (String) paths.get(38);
        String path_39 = (String) paths.get(39);
        String path_40 = (String) paths.get(40);
        String path_41 = (String) paths.get(41);
        String path_42 = (String) paths.get(42);
        String path_43 = (String) paths.get(43);
        String path_44 = (String) paths.get(44);
        String path_45 = (String) paths.get(45);
        String path_46 = (String) paths.get(46);
        String path_47 = (String) paths.get(47);
        String path_48 = (String) paths.get(48);

        // Unlike MergeAudioTask, the graph text is completed here, so the combined string must
        // parse as one graph in which filterGraph defines the pads temp0 to temp48. The appended
        // concat with n=49, v=0, a=1 takes those 49 audio pads in label order and emits one audio
        // stream with no video. For example, temp0 plays first and temp48 last, so reordering the
        // labels reorders the merged audio. Changing the input count means changing both the label
        // list and n.
        boolean success = NativeKit.getInstance().runFfmpeg(new String[]{
                // Progress info
                "-progress", progressFile,
                "-i", path_,
                "-i", path_1,
                "-i", path_2,
                "-i", path_3,
                "-i", path_4,
                "-i", path_5,
                "-i", path_6,
                "-i", path_7,
                "-i", path_8,
                "-i", path_9,
                "-i", path_10,
                "-i", path_11,
                "-i", path_12,
                "-i", path_13,
                "-i", path_14,
                "-i", path_15,
                "-i", path_16,
                "-i", path_17,
                "-i", path_18,
                "-i", path_19,
                "-i", path_20,
                "-i", path_21,
                "-i", path_22,
                "-i", path_23,
                "-i", path_24,
                "-i", path_25,
                "-i", path_26,
                "-i", path_27,
                "-i", path_28,
                "-i", path_29,
                "-i", path_30,
                "-i", path_31,
                "-i", path_32,
                "-i", path_33,
                "-i", path_34,
                "-i", path_35,
                "-i", path_36,
                "-i", path_37,
                "-i", path_38,
                "-i", path_39,
                "-i", path_40,
                "-i", path_41,
                "-i", path_42,
                "-i", path_43,
                "-i", path_44,
                "-i", path_45,
                "-i", path_46,
                "-i", path_47,
                "-i", path_48,
                // Audio codec settings
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25][temp26][temp27][temp28][temp29][temp30][temp31][temp32][temp33][temp34][temp35][temp36][temp37][temp38][temp39][temp40][temp41][temp42][temp43][temp44][temp45][temp46][temp47][temp48]" + "concat=n=49:v=0:a=1",
                "-vn",
                "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputFile
        });


        // Flag 2 marks success and 3 failure; parsing the string back yields the int that
        // sendSuccessFlag receives.
        String flag = success ? "2" : "3";
        // Both calls run only after ffmpeg has returned, so the output file is already complete or
        // failed when the stop request and flag are sent.
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(context
                , Integer.parseInt(flag));
    }
}
