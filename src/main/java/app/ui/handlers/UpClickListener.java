package app.ui.handlers;

import android.view.View;

/**
 * Forwards a tap on a row's select icon to the picker's option dialog.
 */
public class UpClickListener implements View.OnClickListener {
    public final FilePickerActivity.FileAdapter adapter;
    public UpClickListener(FilePickerActivity.FileAdapter fileAdapter) {
       this.adapter=fileAdapter;
    }
    @Override
    public void onClick(View view) {
        // The adapter was created with the picker activity as its context
        ((FilePickerActivity) adapter.getContext()).listDalogOpration(view);

    }
}
