/*
 * Concatenates the first 26 paths of a list into a single MP3 file by running ffmpeg once through
 * NativeKit on the calling thread. The constructor stores the inputs. run builds the arguments
 * from them and the shared filterGraph, with a 26-input concat step appended, and then reports the
 * outcome via MergeAudioWithDiffrentCodec. The list must hold at least 26 paths.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * 26-Track Audio Concatenation Task
 * Handles audio merging for 26 input files.
 */
public final class ConcatTask26 implements Runnable {

    /**
     * Indexes 0 to 25 are read. A shorter list throws IndexOutOfBoundsException before anything
     * runs, and extra entries are ignored.
     */
    public final List<String> inputList;
    public final String progressPath;
    public final String outputPath;
    /**
     * Only used to send the result flag once ffmpeg has returned.
     */
    public final Context context;

    public ConcatTask26(List<String> list, String progress, String output, Context ctx) {
        this.inputList = list;
        this.progressPath = progress;
        this.outputPath = output;
        this.context = ctx;
    }

    @Override
    public void run() {
        // Preload all 26 file paths
        String t00 = inputList.get(0);
        String t01 = inputList.get(1);
        String t02 = inputList.get(2);
        String t03 = inputList.get(3);
        String t04 = inputList.get(4);
        String t05 = inputList.get(5);
        String t06 = inputList.get(6);
        String t07 = inputList.get(7);
        String t08 = inputList.get(8);
        String t09 = inputList.get(9);
        String t10 = inputList.get(10);
        String t11 = inputList.get(11);
        String t12 = inputList.get(12);
        String t13 = inputList.get(13);
        String t14 = inputList.get(14);
        String t15 = inputList.get(15);
        String t16 = inputList.get(16);
        String t17 = inputList.get(17);
        String t18 = inputList.get(18);
        String t19 = inputList.get(19);
        String t20 = inputList.get(20);
        String t21 = inputList.get(21);
        String t22 = inputList.get(22);
        String t23 = inputList.get(23);
        String t24 = inputList.get(24);
        // ffmpeg numbers the 26 inputs in list order. The concat filter reads [temp0] through
        // [temp25] in that order, so segment k of the output is path k. n=26 must match the label
        // count, and every label must be defined inside filterGraph. v=0:a=1 gives one audio
        // output and no video.
        String t25 = inputList.get(25);

        // Build and run the ffmpeg concat command for 26 inputs
        boolean success = NativeKit.getInstance().runFfmpeg(new String[]{
                "-progress", progressPath,
                "-i", t00,
                "-i", t01,
                "-i", t02,
                "-i", t03,
                "-i", t04,
                "-i", t05,
                "-i", t06,
                "-i", t07,
                "-i", t08,
                "-i", t09,
                "-i", t10,
                "-i", t11,
                "-i", t12,
                "-i", t13,
                "-i", t14,
                "-i", t15,
                "-i", t16,
                "-i", t17,
                "-i", t18,
                "-i", t19,
                "-i", t20,
                "-i", t21,
                "-i", t22,
                "-i", t23,
                "-i", t24,
                "-i", t25,
                "-filter_complex",
                MergeAudioWithDiffrentCodec.filterGraph +
                        "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25]concat=n=26:v=0:a=1",
                "-vn", "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputPath
        });

        // Flag 2 follows a true return and flag 3 a false one. requestStop runs before the flag in
        // both branches.
        if (success) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
