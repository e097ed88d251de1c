/*
 * Merges 37 audio paths, list entries 0 to 36, into one MP3 at outputPath with one blocking ffmpeg
 * call through NativeKit. The static filterGraph and mergeTitle of MergeAudioWithDiffrentCodec
 * supply the filter graph and the title tag. After the call, requestStop runs and sendSuccessFlag
 * reports the outcome to context.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * Differs from the 36-input task only by the extra input36 argument. The class count, the list
 * length and the graph contents must all agree.
 */
public final class AudioMerge37Task implements Runnable{
    /**
     * The list is held by reference, not copied. It needs at least 37 String entries, and extra
     * entries are never read.
     */
    public final List items;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public AudioMerge37Task(List items, String progressPath, String outputPath, Context context){
        this.items=items;
        this.progressPath=progressPath;
        this.outputPath=outputPath;
        this.context=context;
    }
    /**
     * A short list throws IndexOutOfBoundsException, and a non-String entry throws
     * ClassCastException. Either happens while the inputs are being read, before ffmpeg runs, so
     * no flag reaches context.
     */
    @Override
    public void run(){
        String input0=(String)items.get(0);
        String input1=(String)items.get(1);
        String input2=(String)items.get(2);
        String input3=(String)items.get(3);
        String input4=(String)items.get(4);
        String input5=(String)items.get(5);
        String input6=(String)items.get(6);
        String input7=(String)items.get(7);
        String input8=(String)items.get(8);
        String input9=(String)items.get(9);
        String input10=(String)items.get(10);
        String input11=(String)items.get(11);
        String input12=(String)items.get(12);
        String input13=(String)items.get(13);
        String input14=(String)items.get(14);
        String input15=(String)items.get(15);
        String input16=(String)items.get(16);
        String input17=(String)items.get(17);
        String input18=(String)items.get(18);
        String input19=(String)items.get(19);
        String input20=(String)items.get(20);
        String input21=(String)items.get(21);
        String input22=(String)items.get(22);
        String input23=(String)items.get(23);
        String input24=(String)items.get(24);
        String input25=(String)items.get(25);
        String input26=(String)items.get(26);
        String input27=(String)items.get(27);
        String input28=(String)items.get(28);
        String input29=(String)items.get(29);
        String input30=(String)items.get(30);
        String input31=(String)items.get(31);
        String input32=(String)items.get(32);
        String input33=(String)items.get(33);
        String input34=(String)items.get(34);
        String input35=(String)items.get(35);
        // This 37th path is the only extra read compared with the 36-input task. Its ffmpeg input
        // index is 36.
        String input36=(String)items.get(36);
        NativeKit fmpeg=NativeKit.getInstance();
        // The 37 -i pairs keep list order, so ffmpeg input index matches list index. filterGraph
        // is used as is, with no labels appended, so it must itself route every input to the
        // encoded output. -y replaces any file already at outputPath.
        boolean result=fmpeg.runFfmpeg(new String[]{"-progress", progressPath, "-i", input0, "-i", input1,
                "-i", input2, "-i", input3, "-i", input4, "-i", input5,
                "-i", input6, "-i", input7, "-i", input8, "-i", input9,
                "-i", input10, "-i", input11, "-i", input12, "-i", input13,
                "-i", input14, "-i", input15, "-i", input16, "-i", input17,
                "-i", input18, "-i", input19, "-i", input20, "-i", input21,
                "-i", input22, "-i", input23, "-i", input24, "-i", input25,
                "-i", input26, "-i", input27, "-i", input28, "-i", input29,
                "-i", input30, "-i", input31, "-i", input32, "-i", input33,
                "-i", input34, "-i", input35,"-i",input36,
                "-filter_complex",MergeAudioWithDiffrentCodec.filterGraph ,
                "-vn", "-acodec", "libmp3lame", "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle, "-metadata", "album=" + "AudioMerge", "-y", this.outputPath});
        // result code reported back: 2 on success, 3 on failure
        if(result){
            // Both branches call requestStop before reporting, so the stop request never depends
            // on whether the merge worked.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context,2);
        }
        else{
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context,3);
        }
    }
}
