/*
 * Converts one audio file with the native ffmpeg runner and picks the encoder from the target
 * format: AAC for "m4a" or "aac", and libmp3lame for anything else. The constructor only stores
 * its arguments. All work happens in run, which builds an argument array, runs it synchronously
 * through NativeKit, and then calls convertAudioFormat.sendFlagToService with 2 on success or 3 on
 * failure, followed by stopRunningInstance. run also reads two static fields on
 * convertAudioFormat, the source extension and duration, and may clear them, so they must be set
 * before run starts.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.NativeKit;
import com.elvania.ffmpeg.convertAudioFormat;

public final class AudioConvertTask implements Runnable{
        public final String format;
        public final String progressFile;
        public final String inputFile;
        public final String title;
        public final String outputFile;
        public final Context context;

        public AudioConvertTask(String format,String progressFile, String inputFile,String title, String outputFile, Context context) {
            this.inputFile = inputFile;
            this.outputFile = outputFile;
            this.title = title;
            this.progressFile = progressFile;
            this.format = format;
            this.context = context;
        }

        @Override
        public void run() {
            // format must not be null, because equals is called on it directly. The match is
            // case-sensitive, so any other value, "M4A" included, falls through to the libmp3lame
            // branch.
            if (format.equals("m4a") || format.equals("aac")) {
                // Long mp3 sources are encoded without the fixed 32k bitrate; the stored source info is reset first.
                if (convertAudioFormat.audioExtension.equals("mp3") && convertAudioFormat.duration > 100000L) {
                    // The clearing happens before ffmpeg runs, so the shared fields are reset
                    // whether the encode then succeeds or fails. A later task reads "" and 0 here
                    // unless a caller sets them again.
                    convertAudioFormat.duration = 0L;
                    convertAudioFormat.audioExtension = "";
                    // This command passes no -b:a, so the AAC encoder uses its own default bitrate
                    // instead of 32k. -vn drops any video stream, -progress writes ffmpeg's
                    // progress report to progressFile, and -y overwrites an existing outputFile.
                    if(NativeKit.getInstance().runFfmpeg(new String[]{
                            "-progress", progressFile,
                            "-i", inputFile,
                            "-vn",
                            "-c:a", "aac",
                            "-strict", "experimental",
                            "-metadata", "title=" + title,
                            "-metadata", "album=Audioconvert",
                            "-y", outputFile
                    })) {
                        convertAudioFormat.sendFlagToService(context, 2);
                        convertAudioFormat.stopRunningInstance();
                    } else {
                        convertAudioFormat.sendFlagToService(context, 3);
                        convertAudioFormat.stopRunningInstance();

                    }
                }else {
                    // Both commands encode AAC at a fixed 32k. Only the m4a command passes -vn;
                    // for "aac", stream selection is left to ffmpeg's defaults.
                    boolean success = format.equals("m4a")
                            ? NativeKit.getInstance().runFfmpeg(new String[]{
                            "-progress", progressFile,
                            "-i", inputFile,
                            "-vn",
                            "-c:a", "aac",
                            "-strict", "experimental",
                            "-b:a", "32k",
                            "-metadata", "title=" + title,
                            "-metadata", "album=Audioconvert",
                            "-y", outputFile
                    })
                            : NativeKit.getInstance().runFfmpeg(new String[]{
                            "-progress", progressFile,
                            "-i", inputFile,
                            "-c:a", "aac",
                            "-strict", "experimental",
                            "-b:a", "32k",
                            "-metadata", "title=" + title,
                            "-metadata", "album=Audioconvert",
                            "-y", outputFile
                    });
                    // The result is reported first and stopRunningInstance is called afterwards,
                    // in the same order on both outcomes.
                    if (success) {
                        convertAudioFormat.sendFlagToService(context,2);
                        convertAudioFormat.stopRunningInstance();

                    } else {
                        convertAudioFormat.sendFlagToService(context,3);
                        convertAudioFormat.stopRunningInstance();

                    }

                }
            } else {
                // Every format other than m4a and aac is encoded with libmp3lame at its default
                // settings. This path has no length check and does not reset the static fields.
                boolean success = NativeKit.getInstance().runFfmpeg(new String[]{
                        "-progress", progressFile,
                        "-i", inputFile,
                        "-vn",
                        "-acodec", "libmp3lame",
                        "-metadata", "title=" + title,
                        "-metadata", "album=Audioconvert",
                        "-y", outputFile
                });
                if (success) {
                    convertAudioFormat.sendFlagToService(context,2);
                    convertAudioFormat.stopRunningInstance();

                } else {
                    convertAudioFormat.sendFlagToService(context,3);
                    convertAudioFormat.stopRunningInstance();

                }
            }
        }
}
