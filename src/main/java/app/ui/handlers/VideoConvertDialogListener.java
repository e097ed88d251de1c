/*
 * Handles the confirm button of the video-to-audio naming dialog, checking the trimmed name in
 * order. An empty or leading-dot name only raises a toast. A name that already exists in the
 * VideoToMp3 folder opens an overwrite prompt whose Ok and Cancel listeners take this object as
 * their source of state. Any other name starts servicestart with a videotomp3 request.
 * ConvertConfirmClickListener repeats that start path, so the extras built here must stay in step
 * with it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;
import com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity;

/**
 * Handles the confirm button of the video conversion dialog.
 * Validates the file name, asks before overwriting an existing file
 * and otherwise starts the MP3 conversion service.
 */
public class VideoConvertDialogListener implements DialogInterface.OnClickListener {

    /**
     * These fields are public because ConvertConfirmClickListener reads activity, spinner, path
     * and the times after this method returns.
     */
    public final VideoToMp3Activity activity;
    public final EditText text;
    public final Spinner spinner;
    public final String path;
    public final long startTime;
    public final long endTime;

    public VideoConvertDialogListener(VideoToMp3Activity activity, EditText text, Spinner spinner, String path, long startTime, long endTime) {
        this.activity = activity;
        this.text = text;
        this.spinner = spinner;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.fileName = text.getText().toString();
        // Trimming first means a name made only of spaces counts as empty.
        activity.fileName = activity.fileName.trim();
        RingdroidEditActivity.savedName = null;
        RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];

        // The branches run in order, e.g. "  .mp3" trims to ".mp3", passes the length check and
        // hits the leading-dot toast.
        if (activity.fileName.length() <= 0) {
            Toast.makeText(activity, R.string.filename_input_alert, Toast.LENGTH_SHORT).show();
        } else if (activity.fileName.charAt(0) == '.') {
            Toast.makeText(activity, R.string.filename_special_char_alert, Toast.LENGTH_SHORT).show();
        } else if (MainActivity.fileExists("VideoToMp3", activity.fileName)) {
            // The overwrite prompt receives this listener and the naming dialog, so its Ok button
            // can run the same conversion and close both.
            Dialog alert = new Dialog(activity, R.style.CustomStyle);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setContentView(R.layout.alert);
            Button cancelButton = (Button) alert.findViewById(R.id.cf_cancel);
            Button okButton = (Button) alert.findViewById(R.id.cf_ok);
            okButton.setOnClickListener(new ConvertConfirmClickListener(this, alert, dialog));
            cancelButton.setOnClickListener(new DismissDialogClickListener(this, alert));
            alert.show();
        } else {
            RingdroidEditActivity.savedName = null;
            RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];
            activity.audioCodec = spinner.getSelectedItem().toString();

            // Quality indexes 0 and 7 are mapped to 3 before getQuality, matching the confirm
            // listener.
            if (VideoToMp3Activity.qualityIndex == 0 || VideoToMp3Activity.qualityIndex == 7) {
                VideoToMp3Activity.qualityIndex = 3;
            }

            activity.quality = activity.getQuality(VideoToMp3Activity.qualityIndex);

            Intent videoTomp3 = new Intent(activity, servicestart.class);
            videoTomp3.putExtra("flag", "videotomp3");
            videoTomp3.putExtra("inputpath", path);
            videoTomp3.putExtra("title", activity.fileName);
            videoTomp3.putExtra("audiocodec", activity.audioCodec);
            videoTomp3.putExtra("quality", activity.quality);
            videoTomp3.putExtra("sTime", "" + startTime);
            videoTomp3.putExtra("eTime", "" + endTime);
            // The service is started before the activity finishes, so the conversion request is
            // issued before this screen closes.
            activity.startService(videoTomp3);
            dialog.dismiss();
            activity.finish();
        }
    }
}
