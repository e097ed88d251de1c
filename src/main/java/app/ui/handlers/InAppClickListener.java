/*
 * Opens InAppActivity from MainActivity when the attached view is clicked, with no extras in the
 * intent and no result expected.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.InAppActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;

public class InAppClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public InAppClickListener(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
    }

    @Override
    public void onClick(View view) {
        this.mainActivity.startActivity(new Intent(this.mainActivity, InAppActivity.class));
    }
}
