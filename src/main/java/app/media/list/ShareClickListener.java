/*
 * Shares the last tapped file through the system chooser as an audio SEND intent. The File is
 * built from fragment.fileUri's string, which ItemClickListener parsed from the plain path, so
 * that string is a filesystem path.
 */
package app.media.list;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.download.freevideotomp3.audioconvert.R;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final ItemClickListener itemListener;
    public final Dialog dialog;

    public ShareClickListener(ItemClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog!=null)
            dialog.dismiss();
        File file = new File(itemListener.fragment.fileUri.toString());
        Intent share = new Intent("android.intent.action.SEND").setType("audio/*");
        Uri uri;
        // From API 24 a file URI passed to another app is rejected, so a FileProvider content URI
        // is used and the receiver gets read permission. The authority must match a FileProvider
        // the app declares, and the file must lie under its configured paths, or getUriForFile
        // throws.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(itemListener.fragment.getContext(), "com.download.freevideotomp3.audioconvert.provider", file);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        share.putExtra("android.intent.extra.STREAM", uri);
        itemListener.fragment.startActivity(Intent.createChooser(share, itemListener.fragment.getResources().getString(R.string.share_to_text)));
    }
}
