/*
 * Starts mixing from the track list once two songs are chosen. It reads both paths from
 * ListActivity's static firstSong and secondSong and passes them to MixActivity as the "s1" and
 * "s2" extras. Before launching, it starts the first song in MixActivity's static firstPlayer.
 * With fewer than two songs, a centered toast is shown instead.
 */
package app.ui.handlers;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MixActivity;
import com.download.freevideotomp3.audioconvert.R;

public class MixButtonListener implements View.OnClickListener {
    public final ListActivity activity;

    public MixButtonListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (ListActivity.firstSong != null && ListActivity.secondSong != null) {
                String pathSong1 = ListActivity.firstSong.path;
                String pathSong2 = ListActivity.secondSong.path;
                Intent intent = new Intent(activity, MixActivity.class);
                intent.putExtra("s1", pathSong1);
                intent.putExtra("s2", pathSong2);

                try {
                    // MediaPlayer.create returns null when the file cannot be opened. The
                    // resulting exception is logged, and MixActivity still starts, just without a
                    // running first player.
                    MixActivity.firstPlayer = MediaPlayer.create(activity, Uri.parse(pathSong1));
                    MixActivity.firstPlayer.start();
                    // Volume is 1 − log(50)/log(100) ≈ 1 − 0.849 = 0.151, applied to both
                    // channels.
                    float volume = (float) (1 - (Math.log(50) / Math.log(100)));
                    MixActivity.firstPlayer.setVolume(volume, volume);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.startActivity(intent);
            } else {
                Toast toast = Toast.makeText(activity, R.string.mix_button_toast_alert_when_one_song_selected, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
