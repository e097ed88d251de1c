/*
 * Merges exactly 30 audio inputs into one MP3 with ffmpeg. Here the whole -filter_complex value is
 * the static MergeAudioWithDiffrentCodec.filterGraph, with no concat stage appended as in the
 * ConcatTask classes. That static graph must therefore both reference the 30 inputs and produce
 * the single output. run reads inputPaths 0 to 29 as -i inputs and encodes with libmp3lame. It
 * then calls requestStop and sends the result flag to the stored Context.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

import app.common.text.util.TextBuilder;

public final class MergeTask30 implements Runnable {
    /**
     * The first 30 entries must exist and be Strings; later entries are ignored.
     */
    public final List inputPaths;
    /**
     * ffmpeg writes key=value progress reports here because of the -progress option.
     */
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeTask30(List inputPaths, String progressPath, String outputPath, Context context) {
        this.inputPaths = inputPaths;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    /**
     * filterGraph and mergeTitle are static and read at this moment, so they must describe this
     * 30-input merge when run is called; ffmpeg fails if the graph references an input index
     * beyond 29.
     */
    @Override
    public void run() {
        // A list of fewer than 30 throws IndexOutOfBoundsException in one of these calls, before
        // ffmpeg runs.
        String path0 = (String) this.inputPaths.get(0);
        String path1 = (String) this.inputPaths.get(1);
        String path2 = (String) this.inputPaths.get(2);
        String path3 = (String) this.inputPaths.get(3);
        String path4 = (String) this.inputPaths.get(4);
        String path5 = (String) this.inputPaths.get(5);
        String path6 = (String) this.inputPaths.get(6);
        String path7 = (String) this.inputPaths.get(7);
        String path8 = (String) this.inputPaths.get(8);
        String path9 = (String) this.inputPaths.get(9);
        String path10 = (String) this.inputPaths.get(10);
        String path11 = (String) this.inputPaths.get(11);
        String path12 = (String) this.inputPaths.get(12);
        String path13 = (String) this.inputPaths.get(13);
        String path14 = (String) this.inputPaths.get(14);
        String path15 = (String) this.inputPaths.get(15);
        String path16 = (String) this.inputPaths.get(16);
        String path17 = (String) this.inputPaths.get(17);
        String path18 = (String) this.inputPaths.get(18);
        String path19 = (String) this.inputPaths.get(19);
        String path20 = (String) this.inputPaths.get(20);
        String path21 = (String) this.inputPaths.get(21);
        String path22 = (String) this.inputPaths.get(22);
        String path23 = (String) this.inputPaths.get(23);
        String path24 = (String) this.inputPaths.get(24);
        String path25 = (String) this.inputPaths.get(25);
        String path26 = (String) this.inputPaths.get(26);
        String path27 = (String) this.inputPaths.get(27);
        String path28 = (String) this.inputPaths.get(28);
        // After the last input come -vn to drop video, MP3 encoding, title and album metadata, and
        // -y to overwrite outputPath.
        String path29 = (String) this.inputPaths.get(29);
        // Result flag 2 marks a finished merge, 3 a failed one
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", path0, "-i", path1, "-i", path2, "-i", path3, "-i", path4, "-i", path5, "-i", path6, "-i", path7, "-i", path8, "-i", path9, "-i", path10, "-i", path11, "-i", path12, "-i", path13, "-i", path14, "-i", path15, "-i", path16, "-i", path17, "-i", path18, "-i", path19, "-i", path20, "-i", path21, "-i", path22, "-i", path23, "-i", path24, "-i", path25, "-i", path26, "-i", path27, "-i", path28, "-i", path29, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph, "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.create("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", this.outputPath})) {
            // requestStop is called on success and on failure alike, always before
            // sendSuccessFlag.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
            return;
        }
        // runFfmpeg returned false.
        MergeAudioWithDiffrentCodec.requestStop();
        MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
    }
}
