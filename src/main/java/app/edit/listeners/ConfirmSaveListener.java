/*
 * Handles OK on the overwrite confirmation that appears when the chosen name already exists. It
 * first runs the ad step, then, if storage has room, starts the trim service and closes both the
 * list screen and the editor. The chain owner.owner.activity reaches the editor activity through
 * FilenameConfirmListener and SaveAsClickListener.
 */
package app.edit.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ui.handlers.AdManager;
import app.ui.handlers.AudioFileUtils;
import c.g.b.b.h.a._c;

import com.elvania.ffmpeg.servicestart;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.wave2.RingdroidEditActivity;

public class ConfirmSaveListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FilenameConfirmListener owner;

    @Override
    public void onClick(View view) {
        // checkFreeSpace sets hasFreeSpace, which is read below, so it must run first.
        this.owner.owner.activity.checkFreeSpace();
        // Show the ad if it is ready, otherwise request a new one
        c.g.b.b.a.g.a_2 adObj = null;
        c.g.b.b.a.g.a_2 ad = AdManager.adListener;
        // adObj is set only in this first branch, so the b() call below runs only when this
        // condition holds; otherwise a request is built and passed along with the fixed string.
        if (ad != null && ((_c) ad).a() && !AdManager.adLoaded) {
            AdManager.adLoaded = false;
            adObj = AdManager.adListener;
        } else if (ad != null) {
            c.g.b.b.a.c_2 request = new c.g.b.b.a.c_2.a_2().a();
            ((_c) AdManager.adListener).a("ca-app-pub-0000000000000000/0000000000", request);
        }

        if (adObj != null) {
            ((_c) adObj).b();
        }
        // When space is short nothing happens and the confirmation dialog stays open.
        if (this.owner.owner.activity.hasFreeSpace) {
            // The start and end extras are the millisecond strings that SaveAsClickListener stored
            // before the save dialog was shown.
            Intent mservice = new Intent(this.owner.owner.activity, servicestart.class);
            mservice.putExtra("startTime", "" + RingdroidEditActivity.startTimeText);
            mservice.putExtra("endTime", "" + RingdroidEditActivity.endTimeText);
            mservice.putExtra("audioUrl", this.owner.owner.activity.audioPath);
            mservice.putExtra("song_name", this.owner.owner.activity.outputName);
            mservice.putExtra("flag", "trim");
            try {
                com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity.savedName = null;
                // The label is picked by the type index that SpinnerSelectionListener stored. An
                // out-of-range index throws here, before startService, and the catch below then
                // leaves the service unstarted.
                com.download.freevideotomp3.waveformseekbar.RingdroidEditActivity.savedName = AudioFileUtils.typeLabels[ListActivity.mixState];
                this.owner.owner.activity.startService(mservice);
                this.dialog.dismiss();
                // Both screens are closed only after the service has started; a failure in any of
                // these steps is only printed.
                ListActivity.instance.finish();
                this.owner.owner.activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ConfirmSaveListener(FilenameConfirmListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
