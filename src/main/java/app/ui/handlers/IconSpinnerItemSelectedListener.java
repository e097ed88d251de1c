/*
 * Stores the chosen spinner index in ListActivity.mixState and hides two icon views inside the
 * selected item's view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.AdapterView;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;
import com.download.freevideotomp3.audioconvert.VideoToMp3Activity;

public class IconSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public IconSpinnerItemSelectedListener(VideoToMp3Activity videoToMp3Activity) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // MergeDialogClickListener later uses this value as an index into
        // AudioFileUtils.typeLabels, so it must stay within that array's range.
        ListActivity.mixState = (short) position;
        view.findViewById(R.id.spiner_icon).setVisibility(View.GONE);
        view.findViewById(R.id.icon).setVisibility(View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
