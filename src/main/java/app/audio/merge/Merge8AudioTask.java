/*
 * Merges eight audio files into one MP3 with a single synchronous ffmpeg run, using the static
 * MergeAudioWithDiffrentCodec.filterGraph exactly as stored. run takes the first eight list
 * entries as inputs in order and encodes with libmp3lame, tagged with the static mergeTitle and
 * album "AudioMerge". On either outcome it calls requestStop and then sendSuccessFlag with 2 for
 * success or 3 for failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class Merge8AudioTask implements Runnable {
    public final List files;
    public final String progressFile, outputFile;
    public final Context context;

    public Merge8AudioTask(List files, String progressFile, String outputFile, Context context) {
        this.files = files;
        this.progressFile = progressFile;
        this.outputFile = outputFile;
        this.context = context;
    }

    @Override
    public void run() {
        // The raw list needs at least eight String entries. Fewer entries throw
        // IndexOutOfBoundsException, a non-String entry throws ClassCastException, and the rest
        // are ignored.
        String file1 = (String) files.get(0);
        String file2 = (String) files.get(1);
        String file3 = (String) files.get(2);
        String file4 = (String) files.get(3);
        String file5 = (String) files.get(4);
        String file6 = (String) files.get(5);
        String file7 = (String) files.get(6);
        String file8 = (String) files.get(7);
        // The graph gets nothing appended, so a caller must build it for inputs 0 through 7 before
        // run, including the step that joins them into the output.
        if (NativeKit.getInstance().runFfmpeg(new String[]{
                "-progress", progressFile,
                "-i", file1, "-i", file2, "-i", file3, "-i", file4, "-i", file5, "-i", file6, "-i", file7, "-i", file8,
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph,
                "-vn", "-acodec", "libmp3lame",
                "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
                "-metadata", "album=AudioMerge",
                "-y", outputFile
        })) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);

        }
    }



}
