/*
 * Returns the stored path to the caller of the file picker as the "file_path" extra, the same key
 * FileItemClickListener uses, then closes the picker.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

public class ResultClickListener implements View.OnClickListener {
    public final FilePickerActivity activity;
    public final String filePath;

    public ResultClickListener(FilePickerActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("file_path", this.filePath);
        // -1 is Activity.RESULT_OK.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
