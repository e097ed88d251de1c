/*
 * Shares one audio file through the system chooser after closing the dialog. From API 24 the file
 * is wrapped in a content URI from FileProvider with the app's authority, and the chosen target
 * gets temporary read permission. Earlier versions send a plain file URI. getUriForFile throws if
 * the path lies outside the provider's configured roots.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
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
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this.activity, "com.download.freevideotomp3.audioconvert.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra("android.intent.extra.STREAM", uri);
        this.activity.startActivity(Intent.createChooser(intent, "Share to"));
    }
}
