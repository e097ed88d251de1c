/*
 * Runnable whose run calls updatePlaybackProgress on the MixActivity given to the constructor.
 */
package app.ui.handlers;

import com.download.freevideotomp3.audioconvert.MixActivity;

public class MixRefreshTask implements Runnable {
    public final MixActivity mixActivity;

    public MixRefreshTask(MixActivity mixActivity) {
        this.mixActivity = mixActivity;
    }

    @Override
    public void run() {
        mixActivity.updatePlaybackProgress();
    }
}
