/*
 * Merges thirteen audio files into one MP3 with a single synchronous ffmpeg run. The filter graph
 * is the static MergeAudioWithDiffrentCodec.filterGraph with a thirteen-way concat appended. run
 * takes the first thirteen list entries as inputs in order and encodes with libmp3lame, tagged
 * with the static mergeTitle and album "AudioMerge". On either outcome it calls requestStop first
 * and then sendSuccessFlag with 2 for success or 3 for failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class Merge13AudioTask implements Runnable{
    public final List files;
    public final String progressFile, outputFile;
    public final Context context;

    public Merge13AudioTask(List files, String progressFile, String outputFile, Context context) {
        this.files = files;
        this.progressFile = progressFile;
        this.outputFile = outputFile;
        this.context = context;
    }

    @Override
    public void run() {
        // The raw list needs at least thirteen String entries. Fewer entries throw
        // IndexOutOfBoundsException, a non-String entry throws ClassCastException, and entries
        // past the thirteenth are ignored.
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
        String file12 = (String) files.get(11);
        String file13 = (String) files.get(12);

        // The appended stage joins the labels [temp0] to [temp12] with concat n=13, v=0 and a=1,
        // producing one audio stream. The stored graph has to define every one of those labels;
        // for example, file13 is input 12 and must end up as [temp12].
        if (NativeKit.getInstance().runFfmpeg(new String[]{
                "-progress", progressFile,
                "-i", file1, "-i", file2, "-i", file3, "-i", file4, "-i", file5,
                "-i", file6, "-i", file7, "-i", file8, "-i", file9, "-i", file10,
                "-i", file11, "-i", file12, "-i", file13,
                "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12]concat=n=13:v=0:a=1",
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
