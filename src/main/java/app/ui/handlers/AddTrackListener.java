/*
 * Launches the track picker from the merge screen so the user can add one more track to the merge
 * list. The launch is marked as an "add" operation in two ways: through the static
 * ListActivity.operation field and through the "key" extra.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MergeActivity;

public class AddTrackListener implements View.OnClickListener {
    public final MergeActivity activity;

    public AddTrackListener(MergeActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    String operation = "add";
    ListActivity.operation = operation;
    Intent i1 = new Intent(activity, ListActivity.class);
    i1.putExtra("key", "add");
    // Request code 2 is handed back to MergeActivity's onActivityResult along with the picker's
    // result.
    activity.startActivityForResult(i1, 2);
    }
}
