/*
 * Merges the first 46 entries of inputs into one MP3 with a single ffmpeg run. run fills a fixed
 * 105-slot argument array in this order: the progress target, 46 input pairs, the shared filter
 * graph, MP3 encoding and metadata, then the output path. The outcome goes back through
 * MergeAudioWithDiffrentCodec: requestStop first, then sendSuccessFlag with 2 on success or 3 on
 * failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * The list must hold at least 46 paths, or get throws IndexOutOfBoundsException before ffmpeg
 * starts; entries past index 45 are ignored.
 */
public final class MergeAudio46Runnable implements Runnable {
    public final Context context;
    public final List<String> inputs;
    public final String outputPath;
    /**
     * This is the target for ffmpeg's -progress option, which writes key=value progress lines
     * there while the merge runs.
     */
    public final String progressPath;

    public MergeAudio46Runnable(List<String> list, String str, String str2, Context context2) {
        this.inputs = list;
        this.progressPath = str;
        this.outputPath = str2;
        this.context = context2;
    }

    @Override
    public void run() {
        // The size works out as 105 = 2 progress slots + 46 × 2 input slots + 11 trailing slots,
        // and every slot is filled, so none stays null.
        String[] strArr = new String[105];
        String str = "-progress";
        strArr[0] = str;
        strArr[1] = this.progressPath;
        // Input i sits at index 2i+3 with its -i flag at 2i+2; for example, input 45 lands at
        // index 93.
        strArr[2] = "-i";
        strArr[3] = this.inputs.get(0);
        strArr[4] = "-i";
        strArr[5] = this.inputs.get(1);
        strArr[6] = "-i";
        strArr[7] = this.inputs.get(2);
        strArr[8] = "-i";
        strArr[9] = this.inputs.get(3);
        strArr[10] = "-i";
        strArr[11] = this.inputs.get(4);
        strArr[12] = "-i";
        strArr[13] = this.inputs.get(5);
        strArr[14] = "-i";
        strArr[15] = this.inputs.get(6);
        strArr[16] = "-i";
        strArr[17] = this.inputs.get(7);
        strArr[18] = "-i";
        strArr[19] = this.inputs.get(8);
        strArr[20] = "-i";
        strArr[21] = this.inputs.get(9);
        strArr[22] = "-i";
        strArr[23] = this.inputs.get(10);
        strArr[24] = "-i";
        strArr[25] = this.inputs.get(11);
        strArr[26] = "-i";
        strArr[27] = this.inputs.get(12);
        strArr[28] = "-i";
        strArr[29] = this.inputs.get(13);
        strArr[30] = "-i";
        strArr[31] = this.inputs.get(14);
        strArr[32] = "-i";
        strArr[33] = this.inputs.get(15);
        strArr[34] = "-i";
        strArr[35] = this.inputs.get(16);
        strArr[36] = "-i";
        strArr[37] = this.inputs.get(17);
        strArr[38] = "-i";
        strArr[39] = this.inputs.get(18);
        strArr[40] = "-i";
        strArr[41] = this.inputs.get(19);
        strArr[42] = "-i";
        strArr[43] = this.inputs.get(20);
        strArr[44] = "-i";
        strArr[45] = this.inputs.get(21);
        strArr[46] = "-i";
        strArr[47] = this.inputs.get(22);
        strArr[48] = "-i";
        strArr[49] = this.inputs.get(23);
        strArr[50] = "-i";
        strArr[51] = this.inputs.get(24);
        strArr[52] = "-i";
        strArr[53] = this.inputs.get(25);
        strArr[54] = "-i";
        strArr[55] = this.inputs.get(26);
        strArr[56] = "-i";
        strArr[57] = this.inputs.get(27);
        strArr[58] = "-i";
        strArr[59] = this.inputs.get(28);
        strArr[60] = "-i";
        strArr[61] = this.inputs.get(29);
        strArr[62] = "-i";
        strArr[63] = this.inputs.get(30);
        strArr[64] = "-i";
        strArr[65] = this.inputs.get(31);
        strArr[66] = "-i";
        strArr[67] = this.inputs.get(32);
        strArr[68] = "-i";
        strArr[69] = this.inputs.get(33);
        strArr[70] = "-i";
        strArr[71] = this.inputs.get(34);
        strArr[72] = "-i";
        strArr[73] = this.inputs.get(35);
        strArr[74] = "-i";
        strArr[75] = this.inputs.get(36);
        strArr[76] = "-i";
        strArr[77] = this.inputs.get(37);
        strArr[78] = "-i";
        strArr[79] = this.inputs.get(38);
        strArr[80] = "-i";
        strArr[81] = this.inputs.get(39);
        strArr[82] = "-i";
        strArr[83] = this.inputs.get(40);
        strArr[84] = "-i";
        strArr[85] = this.inputs.get(41);
        strArr[86] = "-i";
        strArr[87] = this.inputs.get(42);
        strArr[88] = "-i";
        strArr[89] = this.inputs.get(43);
        strArr[90] = "-i";
        strArr[91] = this.inputs.get(44);
        strArr[92] = "-i";
        strArr[93] = this.inputs.get(45);
        // filterGraph is passed as it stands, with no concat label chain appended, unlike the 47-
        // and 48-input variants.
        strArr[94] = "-filter_complex";
        strArr[95] = MergeAudioWithDiffrentCodec.filterGraph;
        strArr[96] = "-vn";
        // libmp3lame re-encodes the merged audio to MP3, and -vn leaves out any video stream.
        strArr[97] = "-acodec";
        strArr[98] = "libmp3lame";
        strArr[99] = "-metadata";
        // The title is read from the static mergeTitle when run builds the array, not when the
        // runnable was created.
        strArr[100] = "title=" + MergeAudioWithDiffrentCodec.mergeTitle;
        strArr[101] = "-metadata";
        strArr[102] = "album=AudioMerge";
        strArr[103] = "-y";
        strArr[104] = this.outputPath;
        // Stop is requested on both outcomes before the flag is sent; flag 2 means success and
        // flag 3 means failure.
        if (NativeKit.getInstance().runFfmpeg(strArr)) {
            MergeAudioWithDiffrentCodec.requestStop();
            Context context2 = this.context;
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context2, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        Context context3 = this.context;
        MergeAudioWithDiffrentCodec.sendSuccessFlag(context3, 3);
    }
}
