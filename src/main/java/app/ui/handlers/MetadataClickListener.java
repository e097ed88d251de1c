/*
 * Starts the metadata flow on click: sets the static ListActivity.operation to "metadata", which
 * FilePickerActivity reads to limit files to mp3, then opens SwapMainActivity with the extra
 * key="metadata". Any exception from starting the activity is printed and ignored.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;
import com.download.freevideotomp3.swipetab.SwapMainActivity;

public class MetadataClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MetadataClickListener(MainActivity mainActivity) {
        this.activity=mainActivity;
    }
    @Override
    public void onClick(View view) {
        try{
        ListActivity.operation= "metadata";
        Intent metadataIntent= new Intent(activity, SwapMainActivity.class);
        metadataIntent.putExtra("key", "metadata");
        activity.startActivity(metadataIntent);
    }catch(Exception e){
        e.printStackTrace();
        }
    }
}
