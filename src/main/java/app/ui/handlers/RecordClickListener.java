/*
 * On click, launches a sound recorder through the MediaStore RECORD_SOUND intent action for a
 * result with request code 1111. If no app handles it, the exception is caught and printed.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.download.freevideotomp3.audioconvert.MainActivity;

public class RecordClickListener implements View.OnClickListener{
    public final MainActivity activity;
    public RecordClickListener(MainActivity mainActivity){
        this.activity=mainActivity;
    }
    @Override
    public void onClick(View view){
        try {
            activity.startActivityForResult(new Intent("android.provider.MediaStore.RECORD_SOUND"), 1111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
