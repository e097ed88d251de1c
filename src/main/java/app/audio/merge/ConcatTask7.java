/*
 * Joins the first seven paths of a list into one MP3 file with a single NativeKit ffmpeg run on
 * the calling thread. The shared filterGraph is followed by a seven-way concat, and requestStop
 * plus a result flag are sent at the end.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * 7-Track Audio Concatenation Task
 * Handles audio merging for 7 input files.
 */
public final class ConcatTask7 implements Runnable {

    /**
     * Needs at least 7 paths. Index 6 is the last one read, and a shorter list throws
     * IndexOutOfBoundsException.
     */
    public final List<String> inputList;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public ConcatTask7(List<String> list, String progress, String output, Context ctx) {
        this.inputList = list;
        this.progressPath = progress;
        this.outputPath = output;
        this.context = ctx;
    }

    @Override
    public void run() {
        // Preload all 7 file paths
        String t00 = inputList.get(0);
        String t01 = inputList.get(1);
        String t02 = inputList.get(2);
        String t03 = inputList.get(3);
        String t04 = inputList.get(4);
        String t05 = inputList.get(5);
        // concat=n=7 joins [temp0] to [temp6] in list order into one audio stream. Each label must
        // come out of filterGraph.
        String t06 = inputList.get(6);

        // Build and run the ffmpeg concat command for 7 inputs
        boolean success = NativeKit.getInstance().runFfmpeg(new String[]{
                "-progress", progressPath,
                "-i", t00,
                "-i", t01,
                "-i", t02,
                "-i", t03,
                "-i", t04,
                "-i", t05,
                "-i", t06,
                "-filter_complex",
                MergeAudioWithDiffrentCodec.filterGraph +
                        "[temp0][temp1][temp2][temp3][temp4][temp5][temp6]concat=n=7:v=0:a=1",
                "-vn", "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputPath
        });

        // Flag 2 marks success and flag 3 failure. requestStop runs first on both paths.
        if (success) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
