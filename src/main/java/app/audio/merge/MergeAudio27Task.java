/*
 * Joins the first 27 audio paths of a list into a single MP3 with one FFmpeg call made through
 * NativeKit, then reports whether it worked. Construction just keeps the arguments. run pulls out
 * the paths and fills a 67-element argument array that wraps the shared filterGraph and mergeTitle
 * from MergeAudioWithDiffrentCodec. It calls FFmpeg synchronously on the current thread and ends
 * with requestStop plus a sendSuccessFlag value.
 */
package app.audio.merge;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;
import app.common.text.util.TextBuilder;

import java.util.List;

public final class MergeAudio27Task implements Runnable{


    /**
     * Indices 0 to 26 are read and cast to String. A list shorter than 27 throws
     * IndexOutOfBoundsException, a non-String element throws ClassCastException, and anything
     * after index 26 is never read.
     */
    public final List inputPaths;
    public final String progressPath;
    public final String outputPath;
    /**
     * Only handed to sendSuccessFlag once FFmpeg is done.
     */
    public final android.content.Context context;

    public MergeAudio27Task(List inputPaths, String progressPath, String outputPath, android.content.Context context) {
        this.inputPaths = inputPaths;
        this.progressPath = progressPath;
        this.outputPath = outputPath;
        this.context = context;
    }

    public void run() {
        // Every path is read before FFmpeg starts, so a bad list aborts run here with no FFmpeg
        // call, no requestStop and no flag sent.
        String result1 =(String)  this.inputPaths.get(0);
        String result2= (String) this.inputPaths.get(1) ;
        String result3= (String) this.inputPaths.get(2) ;
        String result4= (String) this.inputPaths.get(3) ;
        String result5= (String) this.inputPaths.get(4) ;
        String result6= (String) this.inputPaths.get(5) ;
        String result7= (String) this.inputPaths.get(6) ;
        String result8= (String) this.inputPaths.get(7) ;
        String result9= (String) this.inputPaths.get(8) ;
        String result10= (String) this.inputPaths.get(9);
        String result11= (String) this.inputPaths.get(10) ;
        String result12= (String) this.inputPaths.get(11) ;
        String result13= (String) this.inputPaths.get(12);
        String result14= (String) this.inputPaths.get(13) ;
        String result15= (String) this.inputPaths.get(14) ;
        String result16= (String) this.inputPaths.get(15) ;
        String result17= (String) this.inputPaths.get(16) ;
        String result18= (String) this.inputPaths.get(17) ;
        String result19= (String) this.inputPaths.get(18);
        String result20= (String) this.inputPaths.get(19) ;
        String result21= (String) this.inputPaths.get(20);
        String result22= (String) this.inputPaths.get(21) ;
        String result23= (String) this.inputPaths.get(22) ;
        String result24= (String) this.inputPaths.get(23) ;
        String result25= (String) this.inputPaths.get(24) ;
        String result26= (String) this.inputPaths.get(25) ;
        String result27= (String) this.inputPaths.get(26);

        NativeKit nativekit = NativeKit.getInstance();
        // 67 slots = 2 for -progress + 27 × 2 for the -i pairs + 11 for the closing options. Input
        // k occupies index 2k+1, which puts result27 at 55 and the filter graph at 57.
        String[] ffmpegCommands1 = new String[67];
        // FFmpeg appends key=value progress records to progressPath during the run.
        ffmpegCommands1[0] = "-progress";
        ffmpegCommands1[1] = this.progressPath;
        // The inputs are numbered 0 to 26 by FFmpeg, following the order of these pairs.
        ffmpegCommands1[2] = "-i";
        ffmpegCommands1[3] = result1;
        ffmpegCommands1[4] = "-i";
        ffmpegCommands1[5] = result2;
        ffmpegCommands1[6] = "-i";
        ffmpegCommands1[7] = result3;
        ffmpegCommands1[8] = "-i";
        ffmpegCommands1[9] = result4;
        ffmpegCommands1[10] = "-i";
        ffmpegCommands1[11] = result5;
        ffmpegCommands1[12] = "-i";
        ffmpegCommands1[13] = result6;
        ffmpegCommands1[14] = "-i";
        ffmpegCommands1[15] = result7;
        ffmpegCommands1[16] = "-i";
        ffmpegCommands1[17] = result8;
        ffmpegCommands1[18] = "-i";
        ffmpegCommands1[19] = result9;
        ffmpegCommands1[20] = "-i";
        ffmpegCommands1[21] = result10;
        ffmpegCommands1[22] = "-i";
        ffmpegCommands1[23] = result11;
        ffmpegCommands1[24] = "-i";
        ffmpegCommands1[25] = result12;
        ffmpegCommands1[26] = "-i";
        ffmpegCommands1[27] = result13;
        ffmpegCommands1[28] = "-i";
        ffmpegCommands1[29] = result14;
        ffmpegCommands1[30] = "-i";
        ffmpegCommands1[31] = result15;
        ffmpegCommands1[32] = "-i";
        ffmpegCommands1[33] = result16;
        ffmpegCommands1[34] = "-i";
        ffmpegCommands1[35] = result17;
        ffmpegCommands1[36] = "-i";
        ffmpegCommands1[37] = result18;
        ffmpegCommands1[38] = "-i";
        ffmpegCommands1[39] = result19;
        ffmpegCommands1[40] = "-i";
        ffmpegCommands1[41] = result20;
        ffmpegCommands1[42] = "-i";
        ffmpegCommands1[43] = result21;
        ffmpegCommands1[44] = "-i";
        ffmpegCommands1[45] = result22;
        ffmpegCommands1[46] = "-i";
        ffmpegCommands1[47] = result23;
        ffmpegCommands1[48] = "-i";
        ffmpegCommands1[49] = result24;
        ffmpegCommands1[50] = "-i";
        ffmpegCommands1[51] = result25;
        ffmpegCommands1[52] = "-i";
        ffmpegCommands1[53] = result26;
        ffmpegCommands1[54] = "-i";
        ffmpegCommands1[55] = result27;
        ffmpegCommands1[56] = "-filter_complex";
        // filterGraph is used as is; no concat stage is appended in this task, so combining the 27
        // inputs rests wholly on that shared string.
        ffmpegCommands1[57] = MergeAudioWithDiffrentCodec.filterGraph;
        // Video is dropped with -vn, and the audio is encoded to MP3 by libmp3lame.
        ffmpegCommands1[58] = "-vn";
        ffmpegCommands1[59] = "-acodec";
        ffmpegCommands1[60] = "libmp3lame";
        ffmpegCommands1[61] = "-metadata";
        // The title is built from the shared mergeTitle; the album value is constant.
        ffmpegCommands1[62] = TextBuilder.newBuilder("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString();
        ffmpegCommands1[63] = "-metadata";
        ffmpegCommands1[64] = "album=AudioMerge";
        // With -y, FFmpeg replaces any file already at outputPath instead of asking.
        ffmpegCommands1[65] = "-y";
        ffmpegCommands1[66] = this.outputPath;

        // Runs to completion on this thread and returns true or false, which picks the flag below.
        boolean thirdmergeStatus = nativekit.runFfmpeg(ffmpegCommands1);


        // requestStop runs on either outcome; the flag is 2 for a true result and 3 for false.
        if (thirdmergeStatus) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
        }else{
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
        }
    }

}
