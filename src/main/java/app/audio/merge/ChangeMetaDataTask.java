/*
 * Rewrites an audio file's tags and attaches a cover image in one ffmpeg run, then reports the
 * outcome and ends the owning context. The constructor only stores its thirteen arguments. run
 * builds the argument array from them and calls the native ffmpeg runner, which blocks until it
 * returns. It then passes flag 2 on success or 3 on failure to
 * ChangeAudioMetaData.startFlagService, and finally calls terminate on the context.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.ChangeAudioMetaData;
import com.elvania.ffmpeg.NativeKit;

public final class ChangeMetaDataTask implements Runnable {

    public final String  progressFile;
    public final String  audioPath;
    public final String  imagePath;
    public final String  title;
    public final String  artist;
    public final String  album;
    public final String  genre;
    public final String  composer;
    public final String  date;
    public final String  track;
    public final String  disc;
    public final String  outputFile;
    public final Context context;

    public ChangeMetaDataTask(String progressFile, String audioPath, String imagePath,
                              String title, String artist, String album, String genre,
                              String composer, String date, String track, String disc,
                              String outputFile, Context context) {
        this.progressFile = progressFile;
        this.audioPath    = audioPath;
        this.imagePath    = imagePath;
        this.title        = title;
        this.artist       = artist;
        this.album        = album;
        this.genre        = genre;
        this.composer     = composer;
        this.date         = date;
        this.track        = track;
        this.disc         = disc;
        this.outputFile   = outputFile;
        this.context      = context;
    }

    @Override
    public void run() {
        // Both inputs are stream-copied, not re-encoded. -map 0:0 keeps only the first stream of
        // the audio input and -map 1:0 only the first stream of the image input. A null tag field
        // is concatenated as the literal text null.
        String [] args = new String[]{
                "-progress", progressFile,
                "-i", audioPath,
                "-i", imagePath,
                "-c", "copy",
                "-map", "0:0",
                "-map", "1:0",
                "-id3v2_version", "3",
                "-metadata", "title=" + title,
                "-metadata", "artist=" + artist,
                "-metadata", "album=" + album,
                "-metadata", "genre=" + genre,
                "-metadata", "composer=" + composer,
                "-metadata", "date=" + date,
                "-metadata", "track=" + track,
                "-metadata", "disc=" + disc,
                "-metadata:s:v", "comment=Cover (Front)",
                "-y", outputFile
        };
        // The cast after this call requires context to be a ChangeAudioMetaData instance. Any
        // other Context throws ClassCastException, but only after the ffmpeg run and the flag call
        // have already happened.
        boolean success = NativeKit.getInstance().runFfmpeg(args);
        // 2 = thành công, 3 = lỗi
        ChangeAudioMetaData.startFlagService(context, success ? 2 : 3);
        ((ChangeAudioMetaData) context).terminate();
    }
}
