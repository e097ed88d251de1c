/*
 * Merges the first 22 paths of a list into one MP3 file. It builds one ffmpeg argument array and
 * runs it through NativeKit on whichever thread calls run. The constructor only stores its four
 * arguments. run reads them, passes in the shared filter graph and title from
 * MergeAudioWithDiffrentCodec, and then reports the outcome back through that same class.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * 22-Track Audio Concatenation Task
 * Handles audio merging for 22 input files.
 */
public final class ConcatTask22 implements Runnable {

    /**
     * Must hold at least 22 paths. run reads indexes 0 to 21 and throws IndexOutOfBoundsException
     * on a shorter list, and it ignores any entries past index 21.
     */
    public final List<String> inputList;
    public final String progressPath;
    public final String outputPath;
    /**
     * Used only when the result flag is sent after ffmpeg returns.
     */
    public final Context context;

    public ConcatTask22(List<String> list, String progress, String output, Context ctx) {
        this.inputList = list;
        this.progressPath = progress;
        this.outputPath = output;
        this.context = ctx;
    }

    @Override
    public void run() {
        // Preload all 22 file paths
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
        // Each path goes after its own -i, so ffmpeg numbers the inputs 0 to 21 in list order. The
        // -filter_complex value is the shared filterGraph string as it stands, -vn drops video,
        // libmp3lame encodes MP3, and -y overwrites an existing output file.
        String t21 = inputList.get(21);

        // Build and run the ffmpeg command for 22 inputs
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
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph,
                "-vn", "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputPath
        });

        // Both branches call requestStop before sending the flag. Only the flag value differs: 2
        // when runFfmpeg returns true, 3 when it returns false.
        if (success) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
