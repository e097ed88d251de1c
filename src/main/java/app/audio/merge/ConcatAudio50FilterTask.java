/*
 * Merges the first 50 paths in inputs with one ffmpeg run that uses
 * MergeAudioWithDiffrentCodec.filterGraph unchanged, with no concat segment added. The result is
 * encoded as MP3 with title and album metadata, and progress goes to progressFile. In both
 * outcomes requestStop runs before sendSuccessFlag, which gets 2 on success or 3 on failure.
 */
package app.audio.merge;

import android.content.Context;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import app.common.text.util.TextBuilder;

import java.util.List;

/**
 * Merges 50 audio files into one MP3 using the shared filter graph as is.
 */
public final class ConcatAudio50FilterTask implements Runnable {
  /**
   * The list must hold at least 50 entries. With fewer, get throws before ffmpeg runs, so neither
   * stop nor flag happens; extra entries are ignored. The list is stored as passed, not copied.
   */
  public final List<String> inputs;
  public final String       progressFile;
  public final String       outputFile;
  public final Context      context;
  
  public ConcatAudio50FilterTask(List<String> inputs, String progressFile, String outputFile, Context context) {
    this.inputs = inputs; this.progressFile = progressFile; this.outputFile = outputFile; this.context = context;
  }
  
  @Override
  public void run() {
    // The fifty paths keep list order, so inputs.get(0) becomes ffmpeg input 0 and inputs.get(49)
    // becomes input 49.
    final String fileA1 = inputs.get(0), fileA2 = inputs.get(1), fileA3 = inputs.get(2), fileA4 = inputs.get(3), fileA5 = inputs.get(4), fileA6 = inputs.get(5), fileA7 = inputs.get(6), fileA8 = inputs.get(7), fileA9 = inputs.get(8), fileA10 = inputs.get(9), fileA11 = inputs.get(10), fileA12 = inputs.get(11), fileA13 = inputs.get(12), fileA14 = inputs.get(13), fileA15 = inputs.get(14), fileA16 = inputs.get(15), fileA17 = inputs.get(16), fileA18 = inputs.get(17), fileA19 = inputs.get(18), fileA20 = inputs.get(19), fileA21 = inputs.get(20), fileA22 = inputs.get(21), fileA23 = inputs.get(22), fileA24 = inputs.get(23), fileA25 = inputs.get(24), fileA26 = inputs.get(25), fileA27 = inputs.get(26), fileA28 = inputs.get(27), fileA29 = inputs.get(28), fileA30 = inputs.get(29), fileA31 = inputs.get(30), fileA32 = inputs.get(31), fileA33 = inputs.get(32), fileA34 = inputs.get(33), fileA35 = inputs.get(34), fileA36 = inputs.get(35), fileA37 = inputs.get(36), fileA38 = inputs.get(37), fileA39 = inputs.get(38), fileA40 = inputs.get(39), fileA41 = inputs.get(40), fileA42 = inputs.get(41), fileA43 = inputs.get(42), fileA44 = inputs.get(43), fileA45 = inputs.get(44), fileA46 = inputs.get(45), fileA47 = inputs.get(46), fileA48 = inputs.get(47), fileA49 = inputs.get(48), fileA50 = inputs.get(49);
     
    // The graph is passed as is, so it has to consume all fifty inputs and yield the output by
    // itself. -vn drops video, libmp3lame encodes MP3, and -y replaces any existing outputFile.
    NativeKit fKit = NativeKit.getInstance(); if (fKit.runFfmpeg(new String[] { "-progress", progressFile, "-i", fileA1, "-i", fileA2, "-i", fileA3, "-i", fileA4, "-i", fileA5, "-i", fileA6, "-i", fileA7, "-i", fileA8, "-i", fileA9, "-i", fileA10, "-i", fileA11, "-i", fileA12, "-i", fileA13, "-i", fileA14, "-i", fileA15, "-i", fileA16, "-i", fileA17, "-i", fileA18, "-i", fileA19, "-i", fileA20, "-i", fileA21, "-i", fileA22, "-i", fileA23, "-i", fileA24, "-i", fileA25, "-i", fileA26, "-i", fileA27, "-i", fileA28, "-i", fileA29, "-i", fileA30, "-i", fileA31, "-i", fileA32, "-i", fileA33, "-i", fileA34, "-i", fileA35, "-i", fileA36, "-i", fileA37, "-i", fileA38, "-i", fileA39, "-i", fileA40, "-i", fileA41, "-i", fileA42, "-i", fileA43, "-i", fileA44, "-i", fileA45, "-i", fileA46, "-i", fileA47, "-i", fileA48, "-i", fileA49, "-i", fileA50, "-filter_complex", MergeAudioWithDiffrentCodec.filterGraph, "-vn", "-acodec", "libmp3lame", "-metadata", TextBuilder.start("title=").append(MergeAudioWithDiffrentCodec.mergeTitle).toString(), "-metadata", "album=AudioMerge", "-y", outputFile })) { /* SUCCESSFUlly */
      MergeAudioWithDiffrentCodec.requestStop();
      MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 2);
      return;
    } /* FAILED */
    // This failure path keeps the same order as success, calling stop and then sending flag 3.
    MergeAudioWithDiffrentCodec.requestStop(); 
    MergeAudioWithDiffrentCodec.sendSuccessFlag(context, 3);
  }
}
