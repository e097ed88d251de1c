/*
 * Concatenates the first 25 paths of a list into a single MP3 file. It runs ffmpeg once through
 * NativeKit on the thread that calls run. The stored list, progress path and output path become
 * the argument array, with the shared filterGraph extended by a 25-way concat step. The run ends
 * by calling requestStop and sending a result flag through MergeAudioWithDiffrentCodec with the
 * stored Context.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * 25-Track Audio Concatenation Task
 * Handles audio merging for 25 input files.
 */
public final class ConcatTask25 implements Runnable {

    /**
     * Must contain at least 25 paths, or run throws IndexOutOfBoundsException at the first missing
     * index. Entries after index 24 are not used.
     */
    public final List<String> inputList;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public ConcatTask25(List<String> list, String progress, String output, Context ctx) {
        this.inputList = list;
        this.progressPath = progress;
        // Passed last with -y, so an existing file at this path is replaced.
        this.outputPath = output;
        this.context = ctx;
    }

    @Override
    public void run() {
        // Preload all 25 file paths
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
        // Input order sets the segment order: path k becomes ffmpeg input k and is expected to
        // reach the concat step as [tempk]. The concat filter needs n=25 to match its 25 labels.
        // With v=0:a=1 it emits one audio stream and no video, and libmp3lame then encodes it.
        String t24 = inputList.get(24);

        // Build and run the ffmpeg concat command for 25 inputs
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
                "-filter_complex",
                MergeAudioWithDiffrentCodec.filterGraph +
                        "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24]concat=n=25:v=0:a=1",
                "-vn", "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputPath
        });

        // Flag 2 reports a true result from runFfmpeg and flag 3 a false one. requestStop is
        // called first in either case.
        if (success) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
