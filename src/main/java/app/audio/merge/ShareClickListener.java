package app.audio.merge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.elvania.ffmpeg.progressShowActivity;
import com.download.freevideotomp3.audioconvert.R;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final progressShowActivity activity;

    public ShareClickListener(progressShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Guards against sharing before the output exists, since SharedAudioState.path is read
        // only after this check.
        if (!activity.isFinished) {
            // Show message if processing not complete
            Toast.makeText(activity, "Please wait audio is processing...", Toast.LENGTH_LONG).show();
            return;
        }

        // Create file object from path
        String filePath = SharedAudioState.path.toString();
        File shareFile = new File(filePath);

        // Prepare share intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
                .setType("audio/*");

        // Add file URI to intent
        Uri fileUri = Uri.fromFile(shareFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // Launch share chooser
        activity.startActivity(Intent.createChooser(
                shareIntent,
                activity.getString(R.string.share_to_text)
        ));
    }
}
