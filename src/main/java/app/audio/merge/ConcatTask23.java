/*
 * Merges the first 23 paths of a list into one MP3 file with a single ffmpeg run through NativeKit
 * on the calling thread. The constructor just stores the list, the progress path, the output path
 * and the Context. run turns them into an argument array, using the filter graph and title held in
 * MergeAudioWithDiffrentCodec, and then sends that class a result flag.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * 23-Track Audio Concatenation Task
 * Handles audio merging for 23 input files.
 */
public final class ConcatTask23 implements Runnable {

    /**
     * Needs at least 23 entries. run reads indexes 0 to 22 and fails with
     * IndexOutOfBoundsException on a shorter list, and it never reads later entries.
     */
    public final List<String> inputList;
    /**
     * Given to ffmpeg's -progress option, which writes key=value progress lines to this path while
     * encoding runs.
     */
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public ConcatTask23(List<String> list, String progress, String output, Context ctx) {
        this.inputList = list;
        this.progressPath = progress;
        this.outputPath = output;
        this.context = ctx;
    }

    @Override
    public void run() {
        // Preload all 23 file paths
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
        // The order of the -i arguments fixes the ffmpeg input numbers 0 to 22 to the list order.
        // The filter graph is passed exactly as MergeAudioWithDiffrentCodec holds it. The output
        // is audio only (-vn), MP3 via libmp3lame, and overwritten if it already exists (-y).
        String t22 = inputList.get(22);

        // Build and run the ffmpeg command for 23 inputs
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
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph,
                "-vn", "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputPath
        });

        // requestStop runs on both outcomes. Flag 2 marks a true return from runFfmpeg and flag 3
        // a false one.
        if (success) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
