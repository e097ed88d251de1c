/*
 * Merges eleven audio files into one MP3 with a single synchronous ffmpeg run, using the static
 * MergeAudioWithDiffrentCodec.filterGraph exactly as stored. run takes the first eleven list
 * entries as inputs in order and encodes with libmp3lame, tagged with the static mergeTitle and
 * album "AudioMerge". It reports through requestStop and then sendSuccessFlag with 2 for success
 * or 3 for failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class Merge11AudioTask2 implements Runnable{
    public final List files;
    public final String progressFile, outputFile;
    public final Context context;

    public Merge11AudioTask2(List files, String progressFile, String outputFile, Context context) {
        this.files = files;
        this.progressFile = progressFile;
        this.outputFile = outputFile;
        this.context = context;
    }

    @Override
    public void run() {

        // At least eleven String entries are required. Fewer entries throw
        // IndexOutOfBoundsException, a non-String entry throws ClassCastException, and anything
        // after the eleventh is ignored.
        String file1 = (String) files.get(0);
        String file2 = (String) files.get(1);
        String file3 = (String) files.get(2);
        String file4 = (String) files.get(3);
        String file5 = (String) files.get(4);
        String file6 = (String) files.get(5);
        String file7 = (String) files.get(6);
        String file8 = (String) files.get(7);
        String file9 = (String) files.get(8);
        String file10 = (String) files.get(9);
        String file11 = (String) files.get(10);
        // Nothing is appended to the stored graph, so a caller has to build it for all eleven
        // inputs, 0 through 10, including the step that joins them into the output.
        if (NativeKit.getInstance().runFfmpeg(new String[]{
                "-progress", progressFile,
                "-i", file1, "-i", file2, "-i", file3, "-i", file4, "-i", file5,
                "-i", file6, "-i", file7, "-i", file8, "-i", file9, "-i", file10,
                "-i", file11,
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
