package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

public class ShareClickListener2 implements View.OnClickListener {
    public final FilePickerActivity activity;
    public final Dialog dialog;
    public final String path;

    public ShareClickListener2(FilePickerActivity activity, Dialog dialog, String str) {
        this.activity = activity;
        this.dialog = dialog;
        this.path = str;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        File file = new File(this.path.toString());
        Intent intent = new Intent("android.intent.action.SEND").setType("audio/*");
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
        this.activity.startActivity(Intent.createChooser(intent, "Share to"));
    }
}
