package app.ui.handlers;

import android.view.View;

import app.ads.AdManager;

import com.download.freevideotomp3.audioconvert.MixActivity;

// Back click handler. Animates the button, calls the ad manager
// and finishes the activity.
public class MixBackClickListener implements View.OnClickListener {

    public final MixActivity activity;

    public MixBackClickListener(MixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setAnimation only attaches the animation. finish() follows at once.
        v.setAnimation(activity.fadeAnimation);
        // Called before finish(), while the activity is still alive.
        AdManager.refreshBanner(activity, 306, false, "back_mixActivity");
        activity.finish();
    }
}
