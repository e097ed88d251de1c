/*
 * Opens AudioActivity for one list row when that row's icon is clicked. The path is looked up in
 * fragment.items at click time, using the position captured when the row was bound, and is passed
 * under the FilePath extra.
 */
package app.media.list;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.mediaplayersample.AudioActivity;

public class PlayClickListener implements View.OnClickListener {
    public final AudioListAdapter adapter;
    public final int position;

    public PlayClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(adapter.fragment.getActivity(), AudioActivity.class);
        myIntent.putExtra("FilePath", adapter.fragment.items.get(position).path);
        adapter.fragment.startActivity(myIntent);
    }
}
