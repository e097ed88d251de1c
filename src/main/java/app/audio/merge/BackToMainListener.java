/*
 * Handles a click on the progress screen. Once the activity's isFinished flag is set, it stores a
 * number in the static AudioFileUtils.tracks chosen from the static ListActivity.operation string,
 * opens SwapMainActivity and finishes the progress activity. Until then it only shows a toast.
 * ListActivity.operation must be set before any click after finishing, since equals is called on
 * it directly.
 */
package app.audio.merge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elvania.ffmpeg.progressShowActivity;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.swipetab.SwapMainActivity;
import app.ui.handlers.AudioFileUtils;

public class BackToMainListener implements View.OnClickListener {
    public final progressShowActivity activity;

    public BackToMainListener(progressShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        progressShowActivity activity = this.activity;
        // This check keeps a click made while work is still running from leaving the screen or
        // changing tracks; such a click falls through to the toast instead.
        if (activity.isFinished) {
            // Select the main screen tab that matches the finished operation
            if (ListActivity.operation.equals("trim")) {
                AudioFileUtils.tracks = 0;
            } else {
                if (ListActivity.operation.equals("add")) {
                    AudioFileUtils.tracks = 2;
                } else if (ListActivity.operation.equals("convertformate")) {
                    AudioFileUtils.tracks = 4;
                } else if (ListActivity.operation.equals("metadata")) {
                    AudioFileUtils.tracks = 3;
                } else if (ListActivity.operation.equals("mixing")) {
                    AudioFileUtils.tracks = 1;
                } else if (ListActivity.operation.equals("split")) {
                    AudioFileUtils.tracks = 7;
                } else if (ListActivity.operation.equals("omit")) {
                    AudioFileUtils.tracks = 6;
                } else if (ListActivity.operation.equals("videotomp3")) {
                    AudioFileUtils.tracks = 5;
                } else {
                    // Any unmatched operation string gets 0, the same as "trim"; for example
                    // "split" stores 7 while an unknown value stores 0.
                    AudioFileUtils.tracks = 0;
                }
            }
            Activity target = this.activity;
            target.startActivity(new Intent(target, SwapMainActivity.class));
            this.activity.finish();
            return;
        }
        Toast.makeText(activity, "Please wait audio is processing...", Toast.LENGTH_LONG).show();
    }
}
