/*
 * Click handler that passes the clicked view to AudioListAdapter.showOptions, so what the options
 * show is decided in the adapter.
 */
package app.ui.handlers;

import android.view.View;

public class DelegatingClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;

    public DelegatingClickListener(AudioListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showOptions(v);
    }
}
