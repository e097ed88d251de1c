/*
 * Merges six audio files into one MP3 with a single synchronous ffmpeg run. The filter graph is
 * the static MergeAudioWithDiffrentCodec.filterGraph with a six-way concat appended. run takes the
 * first six list entries as inputs in order and encodes with libmp3lame, tagged with the static
 * mergeTitle and album "AudioMerge". It then calls requestStop and sendSuccessFlag with 2 for
 * success or 3 for failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class Merge6AudioTask implements Runnable{
    public final List files;
    public final String progressFile, outputFile;
    public final Context context;

    public Merge6AudioTask(List files, String progressFile, String outputFile, Context context) {
        this.files = files;
        this.progressFile = progressFile;
        this.outputFile = outputFile;
        this.context = context;
    }

    @Override
    public void run() {
        // The raw list needs at least six String entries. Fewer entries throw
        // IndexOutOfBoundsException, a non-String entry throws ClassCastException, and extra
        // entries are ignored.
        String file1 = (String) files.get(0);
        String file2 = (String) files.get(1);
        String file3 = (String) files.get(2);
        String file4 = (String) files.get(3);
        String file5 = (String) files.get(4);
        String file6 = (String) files.get(5);
        // The appended concat with n=6, v=0 and a=1 reads the labels [temp0] to [temp5], so the
        // stored graph must produce each of them, for example file6 (input 5) as [temp5].
        if (NativeKit.getInstance().runFfmpeg(new String[]{"-progress", progressFile,
                "-i", file1, "-i", file2, "-i", file3, "-i", file4, "-i", file5, "-i", file6,
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5]concat=n=6:v=0:a=1",
                "-vn", "-acodec", "libmp3lame", "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge", "-y", outputFile})) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);

        }
    }
}
