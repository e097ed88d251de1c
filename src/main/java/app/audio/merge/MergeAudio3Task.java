/*
 * Merges the first three paths of a list into one MP3 with a single blocking FFmpeg run, then
 * calls requestStop and sends flag 2 if runFfmpeg returned true, or 3 otherwise.
 */
package app.audio.merge;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;
import app.common.text.util.TextBuilder;

import java.util.List;

public final class MergeAudio3Task implements Runnable{
    public final List inputPaths;
    public final String progressPath;
    public final String outputPath;
    public final android.content.Context context;

    public MergeAudio3Task(List inputPaths,   String progressPath, String outputPath, android.content.Context context) {
        this.inputPaths = inputPaths;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    public void run() {
        // A list with fewer than three elements throws here, before FFmpeg starts; extra elements
        // are ignored.
        String result1 =(String)  this.inputPaths.get(0);
        String result2= (String) this.inputPaths.get(1);
        String result3= (String) this.inputPaths.get(2);
        NativeKit nativekit = NativeKit.getInstance();
        // The arguments run in this order: progress file, three inputs, then filterGraph followed
        // by a concat stage that joins labels temp0 to temp2 as three audio-only segments. After
        // that come MP3 encoding, title and album tags, and -y before the output path.
        String[] ffmpegCommand3 = new String[]{"-progress", this.progressPath, "-i", result1, "-i", result2, "-i", result3, "-filter_complex", TextBuilder.concat(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph, "[temp0][temp1][temp2]concat=n=3:v=0:a=1"), "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", this.outputPath};
        boolean thirdmergeStatus = nativekit.runFfmpeg(ffmpegCommand3);
        if (thirdmergeStatus) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
        }
    }

}
