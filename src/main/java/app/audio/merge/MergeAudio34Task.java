/*
 * Merges the first 34 audio paths of a list into one MP3 file with a single ffmpeg run, then
 * reports the outcome through static calls on MergeAudioWithDiffrentCodec. The constructor only
 * stores its four arguments, and run() does all the work. It pairs each path with -i, adds the
 * filter graph and title read from that helper's static fields at run time, and hands the array to
 * the NativeKit singleton. Afterwards requestStop is called, then sendSuccessFlag with 2 if
 * runFfmpeg returned true or 3 otherwise.
 */
package app.audio.merge;

import android.content.Context;

import app.common.text.util.TextBuilder;

import com.elvania.ffmpeg.MergeAudioWithDiffrentCodec;
import com.elvania.ffmpeg.NativeKit;

import java.util.List;

public final class MergeAudio34Task implements Runnable {
   public MergeAudio34Task(List inputs, String progressPath, String outputPath, Context context) {
      this.inputs = inputs;
      this.progressPath = progressPath;
      this.outputPath = outputPath;
      this.context = context;
   }

   @Override
   public void run() {
      // Indexes 0 to 33 are read in order, which fixes the ffmpeg input order. A list shorter than
      // 34 throws IndexOutOfBoundsException before ffmpeg starts, entries past 33 are ignored, and
      // a non-String element throws ClassCastException.
      String input0 = (String)this.inputs.get(0);
      String input1 = (String)this.inputs.get(1);
      String input2 = (String)this.inputs.get(2);
      String input3 = (String)this.inputs.get(3);
      String input4 = (String)this.inputs.get(4);
      String input5 = (String)this.inputs.get(5);
      String input6 = (String)this.inputs.get(6);
      String input7 = (String)this.inputs.get(7);
      String input8 = (String)this.inputs.get(8);
      String input9 = (String)this.inputs.get(9);
      String input10 = (String)this.inputs.get(10);
      String input11 = (String)this.inputs.get(11);
      String input12 = (String)this.inputs.get(12);
      String input13 = (String)this.inputs.get(13);
      String input14 = (String)this.inputs.get(14);
      String input15 = (String)this.inputs.get(15);
      String input16 = (String)this.inputs.get(16);
      String input17 = (String)this.inputs.get(17);
      String input18 = (String)this.inputs.get(18);
      String input19 = (String)this.inputs.get(19);
      String input20 = (String)this.inputs.get(20);
      String input21 = (String)this.inputs.get(21);
      String input22 = (String)this.inputs.get(22);
      String input23 = (String)this.inputs.get(23);
      String input24 = (String)this.inputs.get(24);
      String input25 = (String)this.inputs.get(25);
      String input26 = (String)this.inputs.get(26);
      String input27 = (String)this.inputs.get(27);
      String input28 = (String)this.inputs.get(28);
      String input29 = (String)this.inputs.get(29);
      String input30 = (String)this.inputs.get(30);
      String input31 = (String)this.inputs.get(31);
      String input32 = (String)this.inputs.get(32);
      String input33 = (String)this.inputs.get(33);
      NativeKit kit = NativeKit.getInstance();
      String progressFlag = "-progress";
      // -progress makes ffmpeg write periodic key=value progress reports to this path during the
      // run.
      String progress = this.progressPath;
      String inputFlag0 = "-i";
      String inputFlag1 = "-i";
      String inputFlag2 = "-i";
      String inputFlag3 = "-i";
      String inputFlag4 = "-i";
      String inputFlag5 = "-i";
      String inputFlag6 = "-i";
      String inputFlag7 = "-i";
      String inputFlag8 = "-i";
      String inputFlag9 = "-i";
      String inputFlag10 = "-i";
      String inputFlag11 = "-i";
      String inputFlag12 = "-i";
      String inputFlag13 = "-i";
      String inputFlag14 = "-i";
      String inputFlag15 = "-i";
      String inputFlag16 = "-i";
      String inputFlag17 = "-i";
      String inputFlag18 = "-i";
      String inputFlag19 = "-i";
      String inputFlag20 = "-i";
      String inputFlag21 = "-i";
      String inputFlag22 = "-i";
      String inputFlag23 = "-i";
      String inputFlag24 = "-i";
      String inputFlag25 = "-i";
      String inputFlag26 = "-i";
      String inputFlag27 = "-i";
      String inputFlag28 = "-i";
      String inputFlag29 = "-i";
      String inputFlag30 = "-i";
      String inputFlag31 = "-i";
      String inputFlag32 = "-i";
      String inputFlag33 = "-i";
      String filterFlag = "-filter_complex";
      // The graph is used exactly as stored, with nothing appended, so any input index it names
      // must lie between 0 and 33. It is read when run() executes, so the value last set before
      // then is the one used.
      String filter = MergeAudioWithDiffrentCodec.filterGraph;
      // -vn drops video streams such as embedded cover art, leaving audio only.
      String noVideoFlag = "-vn";
      String codecFlag = "-acodec";
      String codec = "libmp3lame";
      String titleFlag = "-metadata";
      String title = MergeAudioWithDiffrentCodec.mergeTitle;
      String titleTag = TextBuilder.newBuilder("title=").append(title).toString();
      String albumFlag = "-metadata";
      String albumTag = "album=AudioMerge";
      // -y overwrites an existing output file instead of stopping at a prompt.
      String overwriteFlag = "-y";
      String output = this.outputPath;
      // -progress is a global option and may lead. The options after the filter are output
      // options, which ffmpeg applies to the next output named, so they must stay before output,
      // which comes last. The array holds 2 + 34 × 2 + 11 = 81 entries.
      String[] args = new String[]{progressFlag, progress, inputFlag0, input0, inputFlag1, input1, inputFlag2, input2, inputFlag3, input3, inputFlag4, input4, inputFlag5, input5, inputFlag6, input6, inputFlag7, input7, inputFlag8, input8, inputFlag9, input9, inputFlag10, input10, inputFlag11, input11, inputFlag12, input12, inputFlag13, input13, inputFlag14, input14, inputFlag15, input15, inputFlag16, input16, inputFlag17, input17, inputFlag18, input18, inputFlag19, input19, inputFlag20, input20, inputFlag21, input21, inputFlag22, input22, inputFlag23, input23, inputFlag24, input24, inputFlag25, input25, inputFlag26, input26, inputFlag27, input27, inputFlag28, input28, inputFlag29, input29, inputFlag30, input30, inputFlag31, input31, inputFlag32, input32, inputFlag33, input33, filterFlag, filter, noVideoFlag, codecFlag, codec, titleFlag, titleTag, albumFlag, albumTag, overwriteFlag, output};
      // Only the returned boolean decides the outcome; the written file itself is not checked
      // here.
      boolean success = kit.runFfmpeg(args);
      if(success) {
         MergeAudioWithDiffrentCodec.requestStop();
         MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 2);
      } else {
         MergeAudioWithDiffrentCodec.requestStop();
         MergeAudioWithDiffrentCodec.sendSuccessFlag(this.context, 3);
      }
   }

   /**
    * Held by reference as given, not copied, so the list's contents when run() starts decide which
    * paths are merged.
    */
   public final List inputs;
   public final String outputPath;
   public final String progressPath;
   public final Context context;
}
