/*
 * Concatenates exactly 8 audio files into one MP3 with ffmpeg. It appends a concat stage over
 * [temp0] to [temp7] (n=8, audio only) to the static filterGraph, then calls requestStop and sends
 * a result flag.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

import app.common.text.util.TextBuilder;

public final class ConcatTask8 implements Runnable {
    /**
     * Only indices 0 to 7 are read; a shorter list throws IndexOutOfBoundsException, and
     * non-String entries fail the cast.
     */
    public final List inputPaths;
    /**
     * Target of ffmpeg's -progress reports.
     */
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public ConcatTask8(List inputPaths, String progressPath, String outputPath, Context context) {
        this.inputPaths = inputPaths;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    /**
     * Labels [temp0] to [temp7] must be produced by the filterGraph prefix, and -y overwrites an
     * existing output file.
     */
    @Override
    public void run() {
        String path0 = (String) this.inputPaths.get(0);
        String path1 = (String) this.inputPaths.get(1);
        String path2 = (String) this.inputPaths.get(2);
        String path3 = (String) this.inputPaths.get(3);
        String path4 = (String) this.inputPaths.get(4);
        String path5 = (String) this.inputPaths.get(5);
        String path6 = (String) this.inputPaths.get(6);
        String path7 = (String) this.inputPaths.get(7);
        // Result flag 2 marks a finished merge, 3 a failed one
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", path0, "-i", path1, "-i", path2, "-i", path3, "-i", path4, "-i", path5, "-i", path6, "-i", path7, "-filter_complex", TextBuilder.join(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph, "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7]concat=n=8:v=0:a=1"), "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.create("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            // Stop is requested on both outcomes, before the flag.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
