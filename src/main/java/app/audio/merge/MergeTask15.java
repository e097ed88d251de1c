/*
 * Merges exactly fifteen audio files into one MP3 on a worker thread. Unlike the twelve- to
 * fourteen-input tasks, run appends its own concat stage to the shared
 * MergeAudioWithDiffrentCodec.filterGraph. That stage joins labels temp0 to temp14 into a single
 * audio stream, which libmp3lame encodes. When ffmpeg finishes, run calls requestStop and then
 * sendSuccessFlag with 2 or 3.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeTask15 implements Runnable {

/**
 * Needs at least fifteen String paths; get(14) is the last one read.
 */
public final List inputPaths;
public final String progressUrl;
public final String outputPath;
public final Context context;

public MergeTask15(List inputPaths, String progressUrl, String outputPath, Context context) {
        this.inputPaths = inputPaths;
        this.progressUrl = progressUrl;
        this.outputPath = outputPath;
        this.context = context;
        }

public void run() {
        String path1 = (String) inputPaths.get(0);
        String path2 = (String) inputPaths.get(1);
        String path3 = (String) inputPaths.get(2);
        String path4 = (String) inputPaths.get(3);
        String path5 = (String) inputPaths.get(4);
        String path6 = (String) inputPaths.get(5);
        String path7 = (String) inputPaths.get(6);
        String path8 = (String) inputPaths.get(7);
        String path9 = (String) inputPaths.get(8);
        String path10 = (String) inputPaths.get(9);
        String path11 = (String) inputPaths.get(10);
        String path12 = (String) inputPaths.get(11);
        String path13 = (String) inputPaths.get(12);
        String path14 = (String) inputPaths.get(13);
        String path15 = (String) inputPaths.get(14);

        // The graph is filterGraph followed by [temp0]…[temp14] and concat=n=15:v=0:a=1. That
        // means fifteen segments, no video output and one audio output, joined in label order.
        // filterGraph must output exactly those labels, and n must equal the label count. Changing
        // the input count means editing the inputs, the labels and n together.
        String[] ffmpegCommand = new String[]{
        "-progress",
        progressUrl,
        "-i", path1,
        "-i", path2,
        "-i", path3,
        "-i", path4,
        "-i", path5,
        "-i", path6,
        "-i", path7,
        "-i", path8,
        "-i", path9,
        "-i", path10,
        "-i", path11,
        "-i", path12,
        "-i", path13,
        "-i", path14,
        "-i", path15,
        "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph + "[temp0][temp1][temp2][temp3][temp4][temp5][temp6][temp7][temp8][temp9][temp10][temp11][temp12][temp13][temp14]" + "concat=n=15:v=0:a=1",
        "-vn",
        "-acodec", "libmp3lame",
        "-metadata",
        "title=" + MergeAudioWithDiffrentCodec.mergeTitle,
        "-metadata",
        "album=AudioMerge",
        "-y", outputPath
        };


        boolean result1 = NativeKit.getInstance().runFfmpeg(ffmpegCommand);

        // requestStop precedes the flag on both paths; the flag is 2 when runFfmpeg returns true
        // and 3 when it returns false.
        if (result1) {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
        } else {
            MergeAudioWithDiffrentCodec.requestStop();
            MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
        }
        }
        }
