/*
 * Runs the conversion after the user confirms an overwrite. It reads the codec and quality through
 * the VideoConvertDialogListener it wraps, starts the servicestart service with a videotomp3
 * request, then finishes the activity and closes both dialogs. It repeats the start path of
 * VideoConvertDialogListener.onClick, so the extras in the two places must stay in step.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Confirms that the user wants to overwrite an existing file.
 * Proceeds with the FFmpeg conversion service.
 */
public class ConvertConfirmClickListener implements View.OnClickListener {
    public final VideoConvertDialogListener wrapper;
    public final Dialog dialog;
    public final DialogInterface dialogInterface;

    public ConvertConfirmClickListener(VideoConvertDialogListener wrapper, Dialog dialog, DialogInterface dialogInterface) {
        this.wrapper = wrapper;
        this.dialog = dialog;
        this.dialogInterface = dialogInterface;
    }

    @Override
    public void onClick(View v) {
        RingdroidEditActivity.savedName = null;
        // The label is looked up by the shared ListActivity.mixState index, which a spinner
        // listener writes; an index outside typeLabels throws.
        RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];
        wrapper.activity.audioCodec = wrapper.spinner.getSelectedItem().toString();

        // Quality indexes 0 and 7 are replaced by 3 before the lookup, so getQuality never
        // receives them from here.
        if (VideoToMp3Activity.qualityIndex == 0 || VideoToMp3Activity.qualityIndex == 7) {
            VideoToMp3Activity.qualityIndex = 3;
        }

        wrapper.activity.quality = wrapper.activity.getQuality(VideoToMp3Activity.qualityIndex);

        Intent videoTomp3 = new Intent(wrapper.activity, servicestart.class);
        videoTomp3.putExtra("flag", "videotomp3");
        videoTomp3.putExtra("inputpath", wrapper.path);
        videoTomp3.putExtra("title", wrapper.activity.fileName);
        videoTomp3.putExtra("audiocodec", wrapper.activity.audioCodec);
        videoTomp3.putExtra("quality", wrapper.activity.quality);
        // Start and end times travel as decimal strings, e.g. 1500 becomes "1500".
        videoTomp3.putExtra("sTime", "" + wrapper.startTime);
        videoTomp3.putExtra("eTime", "" + wrapper.endTime);
        wrapper.activity.startService(videoTomp3);
        wrapper.activity.finish();
        // The overwrite prompt and the dialog interface that opened it are both dismissed.
        dialog.dismiss();
        dialogInterface.dismiss();
    }
}
