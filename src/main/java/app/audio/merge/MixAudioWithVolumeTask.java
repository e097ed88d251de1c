/*
 * Mixes two audio files into one stereo MP3, trimming each input and scaling its loudness before
 * ffmpeg's amix combines them. Trim bounds come from static fields of MixAudioWithVolume, while
 * volumes, title and output path are passed in. After ffmpeg returns, sendFlagToService sends 2
 * for success or 3 for failure, and stopRunningInstance is then called on both paths.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;
import com.elvania.ffmpeg.MixAudioWithVolume;
import com.elvania.ffmpeg.NativeKit;

public final class MixAudioWithVolumeTask implements Runnable {
    /**
     * Only the exact value "longest" makes the mix run as long as the longer trimmed input; any
     * other string gives shortest, and null throws at the equals call.
     */
    public final String durationMode;
    public final String progressPath;
    public final String firstInput;
    public final String secondInput;
    /**
     * Linear gain factors appended straight into the volume filter: 0.5f becomes "volume=0.5",
     * halving that input's amplitude, while 1.0f leaves it unchanged.
     */
    public final float firstVolume;
    public final float secondVolume;
    public final String title;
    public final String outputPath;
    public final Context context;

    public MixAudioWithVolumeTask(String durationMode, String progressPath, String firstInput, String secondInput, float firstVolume,
                                  float secondVolume, String title, String outputPath, Context context) {
        this.durationMode = durationMode;
        this.progressPath = progressPath;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstVolume = firstVolume;
        this.secondVolume = secondVolume;
        this.title = title;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // The two graphs differ only in amix duration. atrim cuts each input to start:end,
        // asetpts=PTS-STARTPTS resets its timestamps to zero so both pieces start together, each
        // then passes through volume, and amix merges [a0] and [a1] into [out], which -map selects
        // and -ac 2 makes stereo.
        boolean success = this.durationMode.equals("longest") ?
                NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", this.firstInput, "-i", this.secondInput, "-filter_complex",
                        TextBuilder.newBuilder("[0:a]atrim=").append(MixAudioWithVolume.startTime1).append(":").append(MixAudioWithVolume.endTime1).append(",asetpts=PTS-STARTPTS[aud1];" +
                                "[1:a]atrim=").append(MixAudioWithVolume.startTime2).append(":").append(MixAudioWithVolume.endTime2).append(",asetpts=PTS-STARTPTS[aud2];" +
                                "[aud1]volume=").append(this.firstVolume).append("[a0];[aud2]volume=").append(this.secondVolume).append("[a1];" +
                                "[a0][a1]amix=inputs=2:duration=longest[out]").toString(),
                        "-map", "[out]", "-vn", "-acodec", "libmp3lame", "-ac", "2", "-metadata", TextBuilder.newBuilder("title=").append(this.title).toString(),
                        "-metadata", "album=AudioMix", "-y", this.outputPath}) :
                NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", this.firstInput, "-i", this.secondInput, "-filter_complex",
                        TextBuilder.newBuilder("[0:a]atrim=").append(MixAudioWithVolume.startTime1).append(":").append(MixAudioWithVolume.endTime1).append(",asetpts=PTS-STARTPTS[aud1];" +
                                "[1:a]atrim=").append(MixAudioWithVolume.startTime2).append(":").append(MixAudioWithVolume.endTime2).append(",asetpts=PTS-STARTPTS[aud2];" +
                                "[aud1]volume=").append(this.firstVolume).append("[a0];[aud2]volume=").append(this.secondVolume).append("[a1];" +
                                "[a0][a1]amix=inputs=2:duration=shortest[out]").toString(),
                        "-map", "[out]", "-vn", "-acodec", "libmp3lame", "-ac", "2", "-metadata", TextBuilder.newBuilder("title=").append(this.title).toString(),
                        "-metadata", "album=AudioMix", "-y", this.outputPath});

        if (success) {
            MixAudioWithVolume.sendFlagToService(this.context, 2);
        } else {
            MixAudioWithVolume.sendFlagToService(this.context, 3);
        }

        // Runs after the flag is sent, whatever the result.
        MixAudioWithVolume.stopRunningInstance();
    }
}
