/*
 * Joins the first 9 paths in a list into one MP3 with a single ffmpeg run through NativeKit. A
 * concat stage for 9 segments is appended to the shared filterGraph. run then calls requestStop
 * and sends flag 2 on a true result or 3 on false.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * Concatenates 9 audio inputs into a single MP3 with ffmpeg and reports
 * the outcome (2 on success, 3 on failure).
 */
public final class MergeAudioTask9 implements Runnable {
    /**
     * Only indexes 0 to 8 are read, each cast to String. Fewer than 9 entries throws before ffmpeg
     * runs and no flag is sent.
     */
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeAudioTask9(List list, String progressPath, String outputPath, Context context) {
        this.inputs = list;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        String input1 = (String) this.inputs.get(0);
        String input2 = (String) this.inputs.get(1);
        String input3 = (String) this.inputs.get(2);
        String input4 = (String) this.inputs.get(3);
        String input5 = (String) this.inputs.get(4);
        String input6 = (String) this.inputs.get(5);
        String input7 = (String) this.inputs.get(6);
        String input8 = (String) this.inputs.get(7);
        String input9 = (String) this.inputs.get(8);
        // concat=n=9:v=0:a=1 joins [temp0] to [temp8] in order into one audio stream. filterGraph
        // must define all nine labels, and -y overwrites outputPath.
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", input1, "-i", input2, "-i", input3, "-i", input4, "-i", input5, "-i", input6, "-i", input7, "-i", input8, "-i", input9, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8]concat=n=9:v=0:a=1", "-vn", "-acodec", "libmp3lame", "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle, "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
