/*
 * Concatenates 40 audio files, list entries 0 to 39, into one MP3 at outputPath with one blocking
 * ffmpeg call through NativeKit. The -filter_complex value is the shared static filterGraph
 * followed by a concat stage over labels temp0 to temp39. The streams with those labels must
 * therefore come from filterGraph. Once runFfmpeg returns, requestStop runs and sendSuccessFlag
 * tells context whether the merge worked.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

/**
 * Handles exactly 40 inputs. Changing the count means changing the list reads, the -i pairs, the
 * label list and n together.
 */
public final class AudioMerge40Task implements Runnable{
    /**
     * The caller's list is kept as is, not copied. Positions 0 to 39 must hold Strings, and later
     * positions are ignored.
     */
    public final List items;
    public final String progressPath;
    public final String outputPath;
    public final Context context;

    public AudioMerge40Task(List items, String progressPath, String outputPath, Context context){
        this.items=items;
        this.progressPath=progressPath;
        this.outputPath=outputPath;
        this.context=context;
    }
    /**
     * Any failure to read the 40 paths ends run by exception before ffmpeg starts, so no status
     * flag is sent. A list of 39 entries, for example, throws IndexOutOfBoundsException at index
     * 39.
     */
    @Override
    public void run(){
        String input0 = (String)this.items.get(0);
        String input1 = (String)this.items.get(1);
        String input2 = (String)this.items.get(2);
        String input3 = (String)this.items.get(3);
        String input4 = (String)this.items.get(4);
        String input5 = (String)this.items.get(5);
        String input6 = (String)this.items.get(6);
        String input7 = (String)this.items.get(7);
        String input8 = (String)this.items.get(8);
        String input9 = (String)this.items.get(9);
        String input10 = (String)this.items.get(10);
        String input11 = (String)this.items.get(11);
        String input12 = (String)this.items.get(12);
        String input13 = (String)this.items.get(13);
        String input14 = (String)this.items.get(14);
        String input15 = (String)this.items.get(15);
        String input16 = (String)this.items.get(16);
        String input17 = (String)this.items.get(17);
        String input18 = (String)this.items.get(18);
        String input19 = (String)this.items.get(19);
        String input20 = (String)this.items.get(20);
        String input21 = (String)this.items.get(21);
        String input22 = (String)this.items.get(22);
        String input23 = (String)this.items.get(23);
        String input24 = (String)this.items.get(24);
        String input25 = (String)this.items.get(25);
        String input26 = (String)this.items.get(26);
        String input27 = (String)this.items.get(27);
        String input28 = (String)this.items.get(28);
        String input29 = (String)this.items.get(29);
        String input30 = (String)this.items.get(30);
        String input31 = (String)this.items.get(31);
        String input32 = (String)this.items.get(32);
        String input33 = (String)this.items.get(33);
        String input34 = (String)this.items.get(34);
        String input35 = (String)this.items.get(35);
        String input36 = (String)this.items.get(36);
        String input37 = (String)this.items.get(37);
        String input38 = (String)this.items.get(38);
        // This 40th path, ffmpeg input index 39, is the one extra input compared with the 39-input
        // task.
        String input39 = (String)this.items.get(39);
        NativeKit fmpeg = NativeKit.getInstance();
        // Each of the 40 paths gets its own -i in list order. The appended concat lists 40 labels,
        // [temp0] to [temp39], which is why n=40. With v=0:a=1 it joins 40 single-audio segments
        // in label order into one audio stream. That stream is encoded with libmp3lame, and -vn
        // drops any video. If the label count and n disagree, or a label is not produced by
        // filterGraph, ffmpeg refuses the graph.
        boolean result = fmpeg.runFfmpeg(
                new String[] {"-progress", this.progressPath, "-i", input0, "-i", input1,
                        "-i", input2, "-i", input3, "-i", input4, "-i", input5,
                        "-i", input6, "-i", input7, "-i", input8, "-i", input9,
                        "-i", input10, "-i", input11, "-i", input12, "-i", input13,
                        "-i", input14, "-i", input15, "-i", input16, "-i", input17,
                        "-i", input18, "-i", input19, "-i", input20, "-i", input21,
                        "-i", input22, "-i", input23, "-i", input24, "-i", input25,
                        "-i", input26, "-i", input27, "-i", input28, "-i", input29,
                        "-i", input30, "-i", input31, "-i", input32, "-i", input33,
                        "-i", input34, "-i", input35, "-i", input36, "-i", input37,
                        "-i", input38, "-i", input39, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14][temp15][temp16][temp17][temp18][temp19][temp20][temp21][temp22][temp23][temp24][temp25][temp26][temp27][temp28][temp29][temp30][temp31][temp32][temp33][temp34][temp35][temp36][temp37][temp38][temp39]concat=n=40:v=0:a=1",
                        "-vn", "-acodec", "libmp3lame", "-metadata", "title=" + MergeAudioWithDiffrentCodec.mergeTitle, "-metadata", "album=AudioMerge", "-y", this.outputPath
                });
        // result code reported back: 2 on success, 3 on failure
        if(result) {
            // requestStop runs before the flag on both branches, so reporting does not change
            // whether the stop request is made.
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context,2);
        }
        else{
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context,3);
        }
    }
}
