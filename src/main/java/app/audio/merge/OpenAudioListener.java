/*
 * On click, opens AudioActivity with the path read from SharedAudioState.path as the "FilePath"
 * extra. Any exception from building or starting the intent is printed and swallowed, so the
 * progress screen simply stays as it is.
 */
package app.audio.merge;

import android.content.Intent;
import android.view.View;

import com.elvania.ffmpeg.progressShowActivity;
import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

public class OpenAudioListener implements View.OnClickListener {
    public final progressShowActivity activity;

    public OpenAudioListener(progressShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        progressShowActivity activity = this.activity;
        String filePath = SharedAudioState.path;
        try {
            Intent intent = new Intent(activity, AudioActivity.class);
            intent.putExtra("FilePath", filePath);
            this.activity.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
