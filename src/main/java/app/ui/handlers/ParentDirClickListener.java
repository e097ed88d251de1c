/*
 * Moves the file picker up one folder, or closes it when there is no parent. On API 24 and above,
 * reaching "/" stores "/storage" as the saved path and closes the picker. Reaching
 * "/storage/emulated" jumps to "/storage" instead, mirroring how FileItemClickListener maps that
 * entry downward. Every branch that stays open refreshes the list, saves the folder in settings
 * and shows the path label, which is hidden only at "/".
 */
package app.ui.handlers;

import android.view.View;

import java.io.File;

public class ParentDirClickListener implements View.OnClickListener {
    public final FilePickerActivity browser;

    public ParentDirClickListener(FilePickerActivity activity) {
        this.browser = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.browser.currentFolder.getParentFile() == null) {
            this.browser.finish();
        } else if (this.browser.sdkVersion < 24) {
            // Below API 24 the parent is used as is, including "/".
            this.browser.currentFolder = this.browser.currentFolder.getParentFile();
            this.browser.refreshFiles();
            this.browser.settings.setFilePath(this.browser.currentFolder.toString());
            if (this.browser.currentFolder.toString().equals("/")) {
                this.browser.pathText.setVisibility(View.GONE);
            } else {
                this.browser.pathText.setVisibility(View.VISIBLE);
                this.browser.pathText.setText(this.browser.currentFolder.toString());
            }
        } else {
            this.browser.currentFolder = this.browser.currentFolder.getParentFile();
            if (this.browser.currentFolder.toString().equals("/")) {
                // The editor is written directly with commit, so the value is saved synchronously
                // before finish.
                this.browser.settings.editor.putString(this.browser.settings.filePathKey, "/storage").commit();
                this.browser.finish();
            } else if (this.browser.currentFolder.toString().equals("/storage/emulated")) {
                this.browser.currentFolder = new File("/storage");
                this.browser.refreshFiles();
                this.browser.settings.setFilePath(this.browser.currentFolder.toString());
                if (this.browser.currentFolder.toString().equals("/")) {
                    this.browser.pathText.setVisibility(View.GONE);
                } else {
                    this.browser.pathText.setVisibility(View.VISIBLE);
                    this.browser.pathText.setText(this.browser.currentFolder.toString());
                }
            } else {
                this.browser.refreshFiles();
                this.browser.settings.setFilePath(this.browser.currentFolder.toString());
                if (this.browser.currentFolder.toString().equals("/")) {
                    this.browser.pathText.setVisibility(View.GONE);
                } else {
                    this.browser.pathText.setVisibility(View.VISIBLE);
                    this.browser.pathText.setText(this.browser.currentFolder.toString());
                }
            }
        }
    }
}
