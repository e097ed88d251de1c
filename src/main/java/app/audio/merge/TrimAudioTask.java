/*
 * Cuts a segment of duration length out of an audio file with an ffmpeg stream copy, tagging the
 * output with the given title and album "AudioTrim" and writing progress to progressPath. On
 * success it sends flag 2 and shuts the TrimSegments context down; on failure it sends flag 3 and
 * leaves that context running.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.NativeKit;
import com.elvania.ffmpeg.TrimSegments;

public final class TrimAudioTask implements Runnable {
    public final String outputPath;
    public final String startTime;
    public final String progressPath;
    public final String inputPath;
    public final String title;
    public final String duration;
    public final Context context;

    public TrimAudioTask(String outputPath, String startTime, String progressPath, String inputPath, String title, String duration, Context context) {
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.progressPath = progressPath;
        this.inputPath = inputPath;
        this.title = title;
        this.duration = duration;
        this.context = context;
    }

    @Override
    public void run() {
        String outputPath = this.outputPath;
        boolean success;

        // A trim from the very beginning skips the seek argument
        if (this.startTime.equals("00:00:00.000")) {
            // The check is an exact string match, so a start written as "00:00:00" takes the other
            // branch and passes -ss 00:00:00.
            success = NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", this.inputPath, "-metadata", TextBuilder.newBuilder("title=").append(this.title).toString(), "-metadata", "album=AudioTrim", "-t", this.duration, "-vn", "-c:a", "copy", "-y", outputPath});
            if (success) {
                // The context must be a TrimSegments instance; otherwise the cast that follows
                // throws ClassCastException after flag 2 has already been sent.
                TrimSegments.sendFlagToService(this.context, 2);
                ((TrimSegments) this.context).shutdown();
                return;
            }
        } else {
            // -ss after -i seeks on the output side, so ffmpeg reads from the start and discards
            // audio until startTime; -t then counts duration from that point.
            success = NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", this.inputPath, "-metadata", TextBuilder.newBuilder("title=").append(this.title).toString(), "-metadata", "album=AudioTrim", "-ss", this.startTime, "-t", this.duration, "-vn", "-c:a", "copy", "-y", outputPath});
            if (success) {
                TrimSegments.sendFlagToService(this.context, 2);
                ((TrimSegments) this.context).shutdown();
                return;
            }
        }

        // Reached from either branch when ffmpeg fails; no shutdown follows here.
        TrimSegments.sendFlagToService(this.context, 3);
    }
}
