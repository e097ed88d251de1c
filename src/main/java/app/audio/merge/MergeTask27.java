/*
 * Runs one FFmpeg job that concatenates exactly 27 audio files into one MP3 and reports the
 * result. After the constructor stores its arguments, run() builds the argument list from the
 * first 27 inputs and the progress path. It extends the shared filterGraph with a concat step over
 * 27 labeled streams and runs everything through NativeKit.runFfmpeg. requestStop is called before
 * sendSuccessFlag on both outcomes.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeTask27 implements Runnable {
    /**
     * Entries 0 to 26 are cast to String and used as inputs. A list shorter than 27 throws
     * IndexOutOfBoundsException when run() starts, and later entries are ignored.
     */
    public final List inputs;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public MergeTask27(List inputs, String progressPath, String outputPath, Context context) {
        this.inputs = inputs;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    @Override
    public void run() {
        // The list order fixes FFmpeg's input numbering, from input 0 for string1 to input 26 for
        // string27.
        String string1 = (String)this.inputs.get(0);
        String string2 = (String)this.inputs.get(1);
        String string3 = (String)this.inputs.get(2);
        String string4 = (String)this.inputs.get(3);
        String string5 = (String)this.inputs.get(4);
        String string6 = (String)this.inputs.get(5);
        String string7 = (String)this.inputs.get(6);
        String string8 = (String)this.inputs.get(7);
        String string9 = (String)this.inputs.get(8);
        String string10 = (String)this.inputs.get(9);
        String string11 = (String)this.inputs.get(10);
        String string12 = (String)this.inputs.get(11);
        String string13 = (String)this.inputs.get(12);
        String string14 = (String)this.inputs.get(13);
        String string15 = (String)this.inputs.get(14);
        String string16 = (String)this.inputs.get(15);
        String string17 = (String)this.inputs.get(16);
        String string18 = (String)this.inputs.get(17);
        String string19 = (String)this.inputs.get(18);
        String string20 = (String)this.inputs.get(19);
        String string21 = (String)this.inputs.get(20);
        String string22 = (String)this.inputs.get(21);
        String string23 = (String)this.inputs.get(22);
        String string24 = (String)this.inputs.get(23);
        String string25 = (String)this.inputs.get(24);
        String string26 = (String)this.inputs.get(25);
        String string27 = (String)this.inputs.get(26);
        NativeKit kit = NativeKit.getInstance();
        // Size 67 is 2 for -progress and its path, 54 for 27 pairs of -i and a path, and 11 for
        // the filter, codec, metadata, -y and output slots.
        String[] args = new String[67];
        args[0] = "-progress";
        args[1] = this.progressPath;
        args[2] = "-i";
        args[3] = string1;
        args[4] = "-i";
        args[5] = string2;
        args[6] = "-i";
        args[7] = string3;
        args[8] = "-i";
        args[9] = string4;
        args[10] = "-i";
        args[11] = string5;
        args[12] = "-i";
        args[13] = string6;
        args[14] = "-i";
        args[15] = string7;
        args[16] = "-i";
        args[17] = string8;
        args[18] = "-i";
        args[19] = string9;
        args[20] = "-i";
        args[21] = string10;
        args[22] = "-i";
        args[23] = string11;
        args[24] = "-i";
        args[25] = string12;
        args[26] = "-i";
        args[27] = string13;
        args[28] = "-i";
        args[29] = string14;
        args[30] = "-i";
        args[31] = string15;
        args[32] = "-i";
        args[33] = string16;
        args[34] = "-i";
        args[35] = string17;
        args[36] = "-i";
        args[37] = string18;
        args[38] = "-i";
        args[39] = string19;
        args[40] = "-i";
        args[41] = string20;
        args[42] = "-i";
        args[43] = string21;
        args[44] = "-i";
        args[45] = string22;
        args[46] = "-i";
        args[47] = string23;
        args[48] = "-i";
        args[49] = string24;
        args[50] = "-i";
        args[51] = string25;
        args[52] = "-i";
        args[53] = string26;
        args[54] = "-i";
        args[55] = string27;
        args[56] = "-filter_complex";
        // Appends a concat filter that takes the labels [temp0] through [temp26], which the shared
        // filterGraph must produce, and joins them end to end into one audio-only stream (v=0
        // video, a=1 audio). The number of labels and n=27 must both match the 27 inputs.
        args[57] = (new StringBuilder()).append(MergeAudioWithDiffrentCodec.filterGraph).append("[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25][temp26]concat=n=27:v=0:a=1").toString();
        // -vn excludes video, and libmp3lame encodes the concatenated audio as MP3.
        args[58] = "-vn";
        args[59] = "-acodec";
        args[60] = "libmp3lame";
        args[61] = "-metadata";
        // The title is taken from the shared mergeTitle when run() executes, not at construction.
        args[62] = (new StringBuilder()).append("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString();
        args[63] = "-metadata";
        args[64] = "album=AudioMerge";
        // -y overwrites any file already at outputPath.
        args[65] = "-y";
        args[66] = this.outputPath;
        Context ctx;
        // runFfmpeg blocks until the job ends. true leads to flag 2 and false to flag 3, and
        // requestStop runs first in both cases.
        if (kit.runFfmpeg(args)) {
            MergeAudioWithDiffrentCodec.requestStop();
            ctx = this.context;
            MergeAudioWithDiffrentCodec.sendSuccessFlag(ctx, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            ctx = this.context;
            MergeAudioWithDiffrentCodec.sendSuccessFlag(ctx, 3);
        }

    }
}
