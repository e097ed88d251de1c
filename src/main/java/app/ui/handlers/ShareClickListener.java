package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final AudioListAdapter owner;
    public final Dialog dialog;
    public final String path;

    public ShareClickListener(AudioListAdapter owner, Dialog dialog, String path) {
        this.owner = owner;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        File file = new File(path.toString());
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(owner.activity, "com.download.freevideotomp3.audioconvert.provider", file);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        owner.activity.startActivity(Intent.createChooser(share, "Share to"));
    }
}
