/*
 * Merges the first 48 entries of inputs into one MP3 with a single ffmpeg run, appending a concat
 * stage to the shared filter graph. Progress lines go to progressPath. The outcome is reported
 * through MergeAudioWithDiffrentCodec, with requestStop first and then flag 2 on success or flag 3
 * on failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeAudio48Runnable implements Runnable {
    public final Context context;
    public final List<String> inputs;
    public final String outputPath;
    public final String progressPath;

    /**
     * inputs needs at least 48 paths, since a shorter list makes get throw before ffmpeg starts;
     * extra entries are ignored.
     */
    public MergeAudio48Runnable(List<String> list, String str, String str2, Context context2) {
        this.inputs = list;
        this.progressPath = str;
        this.outputPath = str2;
        this.context = context2;
    }

    @Override
    public void run() {
        // The appended text takes labels temp0 through temp47, which filterGraph has to produce,
        // and feeds them into concat with n=48, v=0 and a=1. That means 48 segments, no video and
        // one audio output, encoded with libmp3lame; -y overwrites outputPath.
        boolean runFfmpeg = NativeKit.getInstance().runFfmpeg(new String[]{"-progress", this.progressPath, "-i", this.inputs.get(0), "-i", this.inputs.get(1), "-i", this.inputs.get(2), "-i", this.inputs.get(3), "-i", this.inputs.get(4), "-i", this.inputs.get(5), "-i", this.inputs.get(6), "-i", this.inputs.get(7), "-i", this.inputs.get(8), "-i", this.inputs.get(9), "-i", this.inputs.get(10), "-i", this.inputs.get(11), "-i", this.inputs.get(12), "-i", this.inputs.get(13), "-i", this.inputs.get(14), "-i", this.inputs.get(15), "-i", this.inputs.get(16), "-i", this.inputs.get(17), "-i", this.inputs.get(18), "-i", this.inputs.get(19), "-i", this.inputs.get(20), "-i", this.inputs.get(21), "-i", this.inputs.get(22), "-i", this.inputs.get(23), "-i", this.inputs.get(24), "-i", this.inputs.get(25), "-i", this.inputs.get(26), "-i", this.inputs.get(27), "-i", this.inputs.get(28), "-i", this.inputs.get(29), "-i", this.inputs.get(30), "-i", this.inputs.get(31), "-i", this.inputs.get(32), "-i", this.inputs.get(33), "-i", this.inputs.get(34), "-i", this.inputs.get(35), "-i", this.inputs.get(36), "-i", this.inputs.get(37), "-i", this.inputs.get(38), "-i", this.inputs.get(39), "-i", this.inputs.get(40), "-i", this.inputs.get(41), "-i", this.inputs.get(42), "-i", this.inputs.get(43), "-i", this.inputs.get(44), "-i", this.inputs.get(45), "-i", this.inputs.get(46), "-i", this.inputs.get(47), "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25][temp26][temp27][temp28][temp29][temp30][temp31][temp32][temp33][temp34][temp35][temp36][temp37][temp38][temp39][temp40][temp41][temp42][temp43][temp44][temp45][temp46][temp47]concat=n=48:v=0:a=1", "-vn", "-acodec", "libmp3lame", "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle, "-metadata", "album=AudioMerge", "-y", this.outputPath});
        // requestStop runs on both outcomes before sendSuccessFlag is called.
        if (runFfmpeg) {
            MergeAudioWithDiffrentCodec.requestStop();
            Context context2 = this.context;
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context2, 2);
            return;
        }
        MergeAudioWithDiffrentCodec.requestStop();
        Context context3 = this.context;
        MergeAudioWithDiffrentCodec.sendSuccessFlag(context3, 3);
    }
}
