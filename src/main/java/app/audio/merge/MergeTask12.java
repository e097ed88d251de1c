/*
 * Merges exactly twelve audio files into one MP3 on a worker thread. run reads the first twelve
 * entries of inputPaths and builds an ffmpeg command whose whole filter graph comes from the
 * static MergeAudioWithDiffrentCodec.filterGraph. It re-encodes with libmp3lame and writes
 * progress to progressUrl. After ffmpeg returns, it calls requestStop and then sendSuccessFlag.
 * filterGraph and mergeTitle are static shared state, so they must be set before run starts.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeTask12 implements Runnable {

    /**
     * Raw list read only by index. It needs at least twelve String entries or run throws before
     * ffmpeg starts; entries after the twelfth are ignored.
     */
    public final List inputPaths;
    public final String progressUrl;
    public final String outputPath;
    public final Context context;
    @Override
    public void run() {
        String path1 = (String) inputPaths.get(0);
        String path2 = (String) inputPaths.get(1);
        String path3 = (String) inputPaths.get(2);
        String path4 = (String) inputPaths.get(3);
        String path5 = (String) inputPaths.get(4);
        String path6 = (String) inputPaths.get(5);
        String path7 = (String) inputPaths.get(6);
        String path8 = (String) inputPaths.get(7);
        String path9 = (String) inputPaths.get(8);
        String path10 = (String) inputPaths.get(9);
        String path11 = (String) inputPaths.get(10);
        String path12 = (String) inputPaths.get(11);

        // ffmpeg numbers the inputs 0 to 11 in list order. filterGraph is passed unchanged, so it
        // alone must take all twelve audio inputs and lead them to one output. -vn drops any video
        // stream, and -y overwrites an existing outputPath.
        String[] ffmpegCommand = new String[]{
                "-progress", progressUrl,
                "-i", path1,
                "-i", path2,
                "-i", path3,
                "-i", path4,
                "-i", path5,
                "-i", path6,
                "-i", path7,
                "-i", path8,
                "-i", path9,
                "-i", path10,
                "-i", path11,
                "-i", path12,
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph,
                "-vn",
                "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputPath
        };


        boolean result1 = NativeKit.getInstance().runFfmpeg(ffmpegCommand);

        // Both branches call requestStop before sending the flag: 2 when runFfmpeg returns true, 3
        // when it returns false.
        if (result1) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }

    }


    public MergeTask12(List inputPaths, String progressUrl,
                       String outputPath, Context context) {
        this.inputPaths = inputPaths;
        this.progressUrl = progressUrl;
        this.outputPath = outputPath;
        this.context = context;
    }
}
