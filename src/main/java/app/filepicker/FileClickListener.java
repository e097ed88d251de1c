/*
 * Handles taps on the track list by returning the tapped file's path to the calling activity under
 * the "file_path" extra, then closing the picker. The list position indexes picker.files directly,
 * so the adapter must show that same list in the same order. In "trim" mode only a fixed set of
 * audio extensions is accepted; any other file gets a toast and the picker stays open.
 */
package app.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.download.freevideotomp3.NewFilePicker.NewFilePicker;
import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

public class FileClickListener implements AdapterView.OnItemClickListener {
    public final NewFilePicker picker;

    public FileClickListener(NewFilePicker parent) {

        picker = parent;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if("trim".equals(ListActivity.operation))
        {
            String ext=picker.files.get(position).path;
            // Takes the text after the last dot, e.g. "/music/a.b/song.m4a" gives "m4a"; with no
            // dot lastIndexOf is -1, so the whole trimmed path is compared.
            String ext1=ext.trim().substring(ext.trim().lastIndexOf(".")+1, ext.trim().length());

            // The comparison is case-sensitive, so "SONG.MP3" yields "MP3" and is rejected.
            if(ext1.equals("3gpp") || ext1.equals("3gp") || ext1.equals("mp3") || ext1.equals("aac") || ext1.equals("amr") || ext1.equals("m4a") || ext1.equals("wav"))
            {
                Intent intent = new Intent();
                intent.putExtra("file_path", picker.files.get(position).path);
                picker.setResult(Activity.RESULT_OK, intent);
                picker.finish();
            }
            else {
                Toast.makeText(picker, R.string.msg_when_audioformat_not_support, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent intent = new Intent();
            intent.putExtra("file_path", picker.files.get(position).path);
            picker.setResult(Activity.RESULT_OK,intent);
            picker.finish();
        }
    }
}
