/*
 * Copies the first twenty seconds of the input's audio into outputPath without re-encoding, and
 * only logs whether ffmpeg succeeded under the tag "Splite"; the process argument is not kept.
 */
package app.audio.merge;

import android.util.Log;

import com.elvania.ffmpeg.NativeKit;
import com.elvania.ffmpeg.NewSpliteProcess;

public class SplitAudioTask implements Runnable {
    public final String inputPath;
    public final String outputPath;

    public SplitAudioTask(NewSpliteProcess process, String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }

    @Override
    public void run() {
        boolean success = NativeKit.getInstance().runFfmpeg(new String[]{"-i", inputPath, "-t", "00:00:20", "-c:a", "copy", "-y", outputPath});
        Log.e("Splite", success ? "Sucess" : "fail");
    }
}
