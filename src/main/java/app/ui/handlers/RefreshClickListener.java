/*
 * Reloads the file picker's list for its current folder when the attached view is clicked.
 */
package app.ui.handlers;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final FilePickerActivity browser;

    public RefreshClickListener(FilePickerActivity activity) {
        this.browser = activity;
    }

    @Override
    public void onClick(View view) {
        this.browser.refreshFiles();
    }
}
