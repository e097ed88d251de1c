/*
 * Runs a single ffmpeg command over exactly 33 audio inputs and produces one MP3 file. The shared
 * MergeAudioWithDiffrentCodec.filterGraph is used unchanged as the whole -filter_complex value, so
 * that graph alone must combine the 33 inputs. The command runs on the NativeKit singleton. Its
 * boolean result chooses flag 2 or 3 for sendSuccessFlag, and requestStop is called before the
 * flag is sent on either path.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import app.common.text.util.TextBuilder;

import java.util.List;

public final class MergeTaskFilter33 implements Runnable {
    /**
     * Only indices 0 to 32 are read, so the list needs at least 33 String items. Extra items have
     * no effect.
     */
    public final List inputs;
    /**
     * Passed after -progress, so ffmpeg writes its progress reports to this target during the run.
     */
    public final String progressUrl;
    /**
     * Last argument of the command. With -y, ffmpeg overwrites an existing file here rather than
     * prompting.
     */
    public final String outputPath;
    public final Context context;

    public MergeTaskFilter33(List inputs, String progressUrl, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressUrl = progressUrl;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // A list shorter than 33 throws IndexOutOfBoundsException here, and a non-String element
        // throws ClassCastException. Both stop run() before ffmpeg starts, so sendSuccessFlag is
        // never reached.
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
        NativeKit nativeKit = NativeKit.getInstance();

        // List item k becomes ffmpeg input k, so any input index used inside filterGraph must lie
        // between 0 and 32. Two progress arguments, 33 pairs of -i and path, and 11 tail arguments
        // give 79 entries. -vn drops video, and libmp3lame encodes MP3 with the title and album
        // metadata.
        String[] command = new String[]{
                "-progress", progressUrl, "-i", first, "-i", second, "-i", third, "-i", fourth, "-i", fifth, "-i", sixth, "-i", seventh, "-i",
                eighth, "-i", ninth, "-i", tenth, "-i", eleventh, "-i", twelfth, "-i", thirteenth, "-i", fourteenth, "-i", fifteenth, "-i",
                sixteenth, "-i", seventeenth, "-i", eighteenth, "-i", nineteenth, "-i", twentieth, "-i", twentyFirst, "-i", twentySecond,
                "-i", twentyThird, "-i", twentyFourth, "-i", twentyFifth, "-i", twentySixth, "-i", twentySeventh, "-i", twentyEighth,
                "-i", twentyNinth, "-i", thirtieth, "-i", thirtyFirst, "-i", thirtySecond, "-i", thirtyThird, "-filter_complex",
                MergeAudioWithDiffrentCodec.filterGraph, "-vn", "-acodec", "libmp3lame", "-metadata",
                TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(),
                "-metadata", "album=AudioMerge", "-y", outputPath
        };
        // Both outcomes call requestStop first. The flag then records the result: 2 when runFfmpeg
        // returns true and 3 when it returns false.
        if (nativeKit.runFfmpeg(command)) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
    }
}
