/*
 * Opens the file list for the format-conversion flow. Before starting ListActivity it sets the
 * static ListActivity.operation to "convertformate", which FileItemClickListener reads to decide
 * whether a chosen file is returned. The same value also travels as the "key" extra, and any
 * failure to start is only printed.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.MainActivity;

public class ConvertFormatClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ConvertFormatClickListener(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.mainActivity, ListActivity.class);
            ListActivity.operation = "convertformate";
            intent.putExtra("key", "convertformate");
            this.mainActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
