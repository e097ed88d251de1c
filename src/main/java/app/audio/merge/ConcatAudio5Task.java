/*
 * Merges the first 5 paths in inputs with one ffmpeg run. The shared filterGraph is followed by a
 * concat step over five labelled audio streams, and the result is encoded as MP3 with title and
 * album metadata while progress goes to progressFile. Either way requestStop runs before
 * sendSuccessFlag, which gets 2 on success or 3 on failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import app.common.text.util.TextBuilder;

import java.util.List;

/**
 * Merges 5 audio files into one MP3, appending the concat filter for 5 inputs to the shared filter graph.
 */
public final class ConcatAudio5Task implements Runnable {
  public final List<String> inputs;
  public final String       progressFile;
  public final String       outputFile;
  public final Context      context;
  
  public ConcatAudio5Task(List<String> inputs, String progressFile, String outputFile, Context context) {
    this.inputs = inputs; this.progressFile = progressFile; this.outputFile = outputFile; this.context = context;
  }
  
  @Override
  public void run() {
    // Fewer than five entries make get throw before ffmpeg runs, and then no flag is sent; extra
    // entries are ignored.
    final String fileA1 = inputs.get(0), fileA2 = inputs.get(1), fileA3 = inputs.get(2), fileA4 = inputs.get(3), fileA5 = inputs.get(4);
     
    // The concat step reads temp0 through temp4 with n=5, v=0 and a=1. filterGraph has to define
    // those five labels for the graph to build.
    NativeKit fKit = NativeKit.getInstance(); if (fKit.runFfmpeg(new String[] { "-progress", progressFile, "-i", fileA1, "-i", fileA2, "-i", fileA3, "-i", fileA4, "-i", fileA5, "-filter_complex", TextBuilder.join(new StringBuilder(), MergeAudioWithDiffrentCodec.filterGraph, "[temp0][temp1][temp2][temp3][temp4]concat=n=5:v=0:a=1"), "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.start("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", outputFile })) { /* SUCCESSFUlly */
      MergeAudioWithDiffrentCodec.requestStop();
      MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
      return;
    } /* FAILED */
    MergeAudioWithDiffrentCodec.requestStop(); 
    MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
  }
}
