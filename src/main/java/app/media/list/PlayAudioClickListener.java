/*
 * Opens AudioActivity for the last tapped file by passing fragment.selectedPath under the FilePath
 * extra, first closing the action dialog if there is one.
 */
package app.media.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

public class PlayAudioClickListener implements View.OnClickListener {
    public final ItemClickListener itemListener;
    public final Dialog dialog;

    public PlayAudioClickListener(ItemClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog!=null)
            dialog.dismiss();
        Intent myIntent = new Intent(itemListener.fragment.getActivity(), AudioActivity.class);
        // selectedPath was set by ItemClickListener when the dialog opened, so it names the row
        // this dialog belongs to.
        myIntent.putExtra("FilePath", itemListener.fragment.selectedPath);
        itemListener.fragment.startActivity(myIntent);
    }
}
