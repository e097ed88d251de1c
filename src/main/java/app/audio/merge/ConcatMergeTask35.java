/*
 * Builds and runs one ffmpeg command that joins exactly 35 audio inputs into a single MP3 file.
 * The constructor stores the input list, progress target, output path and Android context. run()
 * reads list items 0 to 34 and passes each as an -i input, appends a 35-way concat stage to the
 * shared MergeAudioWithDiffrentCodec.filterGraph, and runs the command through the NativeKit
 * singleton. Whatever runFfmpeg returns, run() calls requestStop and then sends flag 2 for true or
 * 3 for false through sendSuccessFlag.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import app.common.text.util.TextBuilder;

import java.util.List;

public final class ConcatMergeTask35 implements Runnable {
    /**
     * Raw list read by index in run(). It needs at least 35 elements, each a String ffmpeg can
     * open, and any elements after index 34 are ignored.
     */
    public final List inputs;
    /**
     * Used as the value of ffmpeg's -progress option, which is where ffmpeg writes its periodic
     * key=value progress reports.
     */
    public final String progressUrl;
    /**
     * Last argument of the command. Because -y comes before it, ffmpeg overwrites an existing file
     * at this path instead of asking.
     */
    public final String outputPath;
    public final Context context;

    public ConcatMergeTask35(List inputs, String progressUrl, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressUrl = progressUrl;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // If the list has fewer than 35 items, get() throws IndexOutOfBoundsException, and a
        // non-String item throws ClassCastException. Either happens before ffmpeg starts, so
        // neither requestStop nor any flag is reached.
        String first = (String) inputs.get(0);
        String second = (String) inputs.get(1);
        String third = (String) inputs.get(2);
        String fourth = (String) inputs.get(3);
        String fifth = (String) inputs.get(4);
        String sixth = (String) inputs.get(5);
        String seventh = (String) inputs.get(6);
        String eighth = (String) inputs.get(7);
        String ninth = (String) inputs.get(8);
        String tenth = (String) inputs.get(9);
        String eleventh = (String) inputs.get(10);
        String twelfth = (String) inputs.get(11);
        String thirteenth = (String) inputs.get(12);
        String fourteenth = (String) inputs.get(13);
        String fifteenth = (String) inputs.get(14);
        String sixteenth = (String) inputs.get(15);
        String seventeenth = (String) inputs.get(16);
        String eighteenth = (String) inputs.get(17);
        String nineteenth = (String) inputs.get(18);
        String twentieth = (String) inputs.get(19);
        String twentyFirst = (String) inputs.get(20);
        String twentySecond = (String) inputs.get(21);
        String twentyThird = (String) inputs.get(22);
        String twentyFourth = (String) inputs.get(23);
        String twentyFifth = (String) inputs.get(24);
        String twentySixth = (String) inputs.get(25);
        String twentySeventh = (String) inputs.get(26);
        String twentyEighth = (String) inputs.get(27);
        String twentyNinth = (String) inputs.get(28);
        String thirtieth = (String) inputs.get(29);
        String thirtyFirst = (String) inputs.get(30);
        String thirtySecond = (String) inputs.get(31);
        String thirtyThird = (String) inputs.get(32);
        String thirtyFourth = (String) inputs.get(33);
        String thirtyFifth = (String) inputs.get(34);
        NativeKit nativeKit = NativeKit.getInstance();

        // List position k becomes ffmpeg input k, so the list order sets the order in which the
        // clips are joined. The concat stage reads pads [temp0] to [temp34] with n=35:v=0:a=1,
        // giving one audio stream and no video, so filterGraph must output every one of those 35
        // labels. Counting 2 progress arguments, 35 × 2 input arguments and 11 tail arguments
        // gives 83 entries.
        String[] command = new String[]{
                "-progress", progressUrl, "-i", first, "-i", second, "-i", third, "-i", fourth, "-i", fifth, "-i", sixth, "-i", seventh, "-i",
                eighth, "-i", ninth, "-i", tenth, "-i", eleventh, "-i", twelfth, "-i", thirteenth, "-i", fourteenth, "-i", fifteenth, "-i",
                sixteenth, "-i", seventeenth, "-i", eighteenth, "-i", nineteenth, "-i", twentieth, "-i", twentyFirst, "-i", twentySecond,
                "-i", twentyThird, "-i", twentyFourth, "-i", twentyFifth, "-i", twentySixth, "-i", twentySeventh, "-i", twentyEighth,
                "-i", twentyNinth, "-i", thirtieth, "-i", thirtyFirst, "-i", thirtySecond, "-i", thirtyThird, "-i", thirtyFourth, "-i",
                thirtyFifth, "-filter_complex", TextBuilder.append(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph,
                "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25][temp26][temp27][temp28][temp29][temp30][temp31][temp32][temp33][temp34]concat=n=35:v=0:a=1"),
                "-vn", "-acodec", "libmp3lame", "-metadata",
                TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(),
                "-metadata", "album=AudioMerge", "-y", outputPath
        };
        // Both branches call requestStop before sendSuccessFlag, so the stop step runs whether or
        // not ffmpeg succeeded. Only the flag value differs: 2 when runFfmpeg returns true and 3
        // when it returns false.
        if (nativeKit.runFfmpeg(command)) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
