package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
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
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        owner.activity.startActivity(Intent.createChooser(share, "Share to"));
    }
}
