/*
 * Joins audio files without re-encoding, as a Runnable for a worker thread. run hands ffmpeg a
 * concat list file and waits for the boolean result. It reports that result through
 * mergeAudiosamecodec.sendFlagToService, then shuts the service down. The context must be a
 * mergeAudiosamecodec, because run casts it.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.NativeKit;
import com.elvania.ffmpeg.mergeAudiosamecodec;

public final class ConcatMergeTask implements Runnable {
    public final  String progressUrl;
    public final  String concatListPath;
    public final  String title;
    public final  String outputPath;
    public final  Context context;

    public ConcatMergeTask(String progressUrl, String concatListPath, String title, String outputPath, Context context) {
        this.progressUrl = progressUrl;
        this.concatListPath = concatListPath;
        this.title = title;

        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // -f concat with -safe 0 reads the list at concatListPath and accepts any path in it.
        // -codec copy joins the streams as they are, so every listed file must share one codec and
        // format.
        boolean result = NativeKit.getInstance().runFfmpeg(
                new String[]{"-progress",
                        progressUrl,
                        "-f",
                "concat",
                "-safe",
                "0",
                "-i",
                concatListPath,
                "-codec",
                "copy",
                "-metadata",
                "title=" + title,
                "-metadata",
                "album=AudioMerge",
                "-y", outputPath
        }
        );

        // Flag 2 is sent when runFfmpeg returns true and 3 otherwise; shutdown then runs in both
        // cases, after the flag.
        if (result) {
            mergeAudiosamecodec.sendFlagToService(context, 2);
        } else {
            mergeAudiosamecodec.sendFlagToService(context, 3);
        }


        ((mergeAudiosamecodec) context).shutdown();
    }
}
