/*
 * Lets the user edit tag fields and album art for the song held in ListActivity.metaSong. onCreate
 * first copies a bundled default cover image to MainActivity.getDefaultImagePath(). It then fills
 * the edit fields from the file's embedded tags through MediaMetadataRetriever, falling back to
 * metaSong's own fields, and shows any embedded picture. A picked image returns through
 * onActivityResult, which downsamples it, rotates it by its EXIF orientation, scales it to
 * 250×250, saves it with saveThumbnail and records the saved path in imagePath. Save, cancel and
 * image buttons go to handler classes given this activity; checkFreeSpace, its low-space dialog
 * and scanMedia are separate public operations.
 */
package com.download.freevideotomp3.audioconvert;

import android.support.v7.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ads.AdManager;
import app.ui.handlers.ClearImageClickListener;
import app.ui.handlers.DialogDismissClickListener;
import app.ui.handlers.MediaScanListener2;
import app.ui.handlers.MetaInputCloseClickListener;
import app.ui.handlers.MetaInputFinishClickListener;
import app.ui.handlers.MetaSaveClickListener;
import app.ui.handlers.PickImageClickListener;
import app.ui.handlers.StorageSettingsClickListener2;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class MetaInputActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public Button selectImageButton, removeImageButton, cancelButton;
    public EditText titleEdit, trackNoEdit, discNoEdit, composerEdit, yearEdit, artistEdit, albumEdit, genreEdit;
    /**
     * Request code matched in onActivityResult. It is static and non-final, so changing it changes
     * which result is accepted.
     */
    public static int pickImageRequest = 1;
    /**
     * Empty until an image is picked. After that it holds the path of the saved 250×250 JPEG, and
     * it is restored to its previous value if processing fails.
     */
    public String imagePath = "";
    public ImageView doneView, albumArtView;
    public boolean hasEnoughSpace;
    /**
     * Created in onCreate and released once all tag reads are done.
     */
    public MediaMetadataRetriever retriever;
    /**
     * Raw bytes of the file's embedded cover, or null when the file has none.
     */
    public byte[] embeddedPicture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metadata_input);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setNavigationOnClickListener(new MetaInputFinishClickListener(this));
        doneView = (ImageView) findViewById(R.id.meta_done);
        titleEdit = (EditText) findViewById(R.id.meta_title);
        artistEdit = (EditText) findViewById(R.id.meta_artist);
        albumEdit = (EditText) findViewById(R.id.meta_albume);
        genreEdit = (EditText) findViewById(R.id.meta_gemre);
        composerEdit = (EditText) findViewById(R.id.meta_composer);
        yearEdit = (EditText) findViewById(R.id.meta_year);
        trackNoEdit = (EditText) findViewById(R.id.meta_trackno);
        discNoEdit = (EditText) findViewById(R.id.meta_diskno);
        selectImageButton = (Button) findViewById(R.id.select_image);
        removeImageButton = (Button) findViewById(R.id.remove_emage);
        Button saveButton = (Button) findViewById(R.id.metadata_save);
        cancelButton = (Button) findViewById(R.id.metadata_cancel);
        albumArtView = (ImageView) findViewById(R.id.album_art_image);

        // Copy the bundled default album art to its file path
        try {
            // Depends on MainActivity.instance being set. If it is not, the outer catch swallows
            // the error and the default art is not copied.
            Resources res =  MainActivity.instance.getResources();
            InputStream in_s = res.openRawResource(R.raw.dafault_albume_art);
            try{
                // The buffer is sized by available() and filled by a single read. Any failure is
                // ignored silently, so a missing default image goes unnoticed.
                byte[] b = new byte[in_s.available()];
                in_s.read(b);
                in_s.close();
                FileOutputStream out = new FileOutputStream(MainActivity.getDefaultImagePath());
                out.write(b);
                out.flush();
                out.close();

            }catch(IOException e){
            }
        }
        catch(Exception e){
        }

        AdManager.refreshBanner(MetaInputActivity.this, 114, false, "meta_Activity");
        new Random().nextInt(2);
        AdView mAdView = (AdView) findViewById(R.id.MainadView);
        AdManager.showBannerView(this, "meta_Activity", mAdView);

        // If setDataSource fails, for example on a bad path, the error is swallowed. The
        // extractMetadata calls below then throw, which leads to the fallback in the outer catch.
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(ListActivity.metaSong.path);

        } catch (Exception e) {
        }
        try {
            // The title comes from metaSong, not from the file's tags, and is cut to its first 20
            // characters. A 25-character title keeps characters 0 to 19.
            if (ListActivity.metaSong.title.length() < 20) {
                titleEdit.setText(ListActivity.metaSong.title);
            } else {
                titleEdit.setText(ListActivity.metaSong.title.substring(0, 20));
            }
            // Artist and album prefer the file's tags and fall back to metaSong. Genre, composer
            // and year stay blank when the tag is absent.
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) != null) {
                artistEdit.setText(("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)));
            } else {
                artistEdit.setText(ListActivity.metaSong.artist);
            }
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM) != null) {
                albumEdit.setText(("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)));
            } else {
                albumEdit.setText(ListActivity.metaSong.album);
            }
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE) != null) {
                genreEdit.setText(("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE)));
            }
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER) != null) {
                composerEdit.setText(("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER)));
            }
            if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR) != null) {
                yearEdit.setText(("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR)));
            }

            try {
                // Only when reading the tag throws is metaSong.trackNumber used; an absent tag
                // leaves the field blank.
                if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER) != null) {
                    trackNoEdit.setText(("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER)));
                }
            } catch (Exception e) {
                trackNoEdit.setText(String.valueOf(ListActivity.metaSong.trackNumber));
            }

            try {
                if (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER) != null) {
                    discNoEdit.setText(("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER)));
                } else {
                    // Disc number defaults to "1" when the tag is absent.
                    discNoEdit.setText("1");
                }
            } catch (Exception e) {
            }

            try {
                // When there is no embedded picture, reading its length throws a
                // NullPointerException, which is caught, so the image view keeps its layout image.
                embeddedPicture = retriever.getEmbeddedPicture();
                Bitmap songImage = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length);
                albumArtView.setImageBitmap(songImage);
            } catch (Exception e) {

            }

            // Release happens once, after every read.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // On failure, release is tried again and artist and album come from metaSong.
                // Because of the "" + concatenation, a null value shows as the text "null".
                retriever.release();
                artistEdit.setText("" + ListActivity.metaSong.artist);
                albumEdit.setText("" + ListActivity.metaSong.album);
            } catch (Exception ee) {

            }
        }

        doneView.setOnClickListener(new MetaSaveClickListener(this));
        cancelButton.setOnClickListener(new MetaInputCloseClickListener(this));
        selectImageButton.setOnClickListener(new PickImageClickListener(this));
        removeImageButton.setOnClickListener(new ClearImageClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Acts only on the image-pick request, with RESULT_OK and non-null data.
            if (requestCode == pickImageRequest && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column.
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                }
                // Kept so the catch below can restore the old path. That catch also covers a null
                // cursor, which throws at getColumnIndex.
                String previousImagePath = imagePath;
                try {
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();
                    //original measurements
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the dimensions, without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    int orininalHeight = options.outHeight;
                    int originalWidth = options.outWidth;
                    int inSampleSize = 1;

                    // Images larger than 250 in either dimension are subsampled by their smaller
                    // side divided by 250, rounded. For 3000×2000 that is 2000/250 = 8, and for
                    // 1000×300 it is 1.2, rounded to 1. A 2000×100 image gives 0, which
                    // BitmapFactory treats as 1.
                    if (orininalHeight > 250 || originalWidth > 250) {
                        float smaller = 0;
                        if (originalWidth > orininalHeight) {
                            smaller = orininalHeight;
                        } else {
                            smaller = originalWidth;
                        }
                        inSampleSize = Math.round(smaller / 250);
                    }
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    Bitmap thumbnail = BitmapFactory.decodeFile(imagePath, options);
                    int orientation = 0;
                    Matrix matrix = new Matrix();
                    try {
                        ExifInterface exif = new ExifInterface(imagePath);
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                    } catch (IOException e) {

                    }
                    int rotate = 0;
                    // Maps the EXIF orientation codes 6, 3 and 8 to clockwise rotations of 90, 180
                    // and 270 degrees. Undefined, normal and mirrored codes get no rotation.
                    switch (orientation) {

                        case 0:
                            rotate = 0;
                            break;
                        case 6:
                            rotate = 90;
                            break;
                        case 3:
                            rotate = 180;
                            break;
                        case 8:
                            rotate = 270;
                            break;
                        default:
                            rotate = 0;
                    }
                    matrix.postRotate(rotate);
                    // Scaling to 250×250 comes before the rotation, so the aspect ratio is not
                    // kept, and rotating the square leaves it at 250×250.
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, 250, 250, true);
                    thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight(), matrix, true);
                    // songId 1 always produces Image2.jpg, so each new pick overwrites the
                    // previous thumbnail.
                    imagePath = saveThumbnail(thumbnail, 1);
                    int width = thumbnail.getWidth();
                    int height = thumbnail.getHeight();
                    int newWidth = 250;
                    int newHeight = 250;
                    // The thumbnail is already 250×250 here, so both factors are 1.0 and the
                    // bitmap shown has the same size as the one saved.
                    float scaleWidth = ((float) newWidth) / width;
                    float scaleHeight = ((float) newHeight) / height;
                    // create a matrix for the manipulation
                    Matrix matrix1 = new Matrix();
                    // resize the bit map
                    matrix1.postScale(scaleWidth, scaleHeight);

                    // recreate the new Bitmap
                    Bitmap resizedBitmap;
                    resizedBitmap = Bitmap.createBitmap(thumbnail, 0, 0, width, height,
                            matrix1, false);
                    albumArtView.setImageBitmap(resizedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while decoding or saving restores the earlier path and closes
                    // the cursor if it is still open.
                    imagePath = previousImagePath;
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Writes a JPEG at quality 90 into the hidden .videdit folder on external storage, named Image
     * plus songId + 1; for example, songId 1 gives Image2.jpg. The path is returned even when the
     * write failed.
     */
    public String saveThumbnail(Bitmap src, long songId) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/.videdit");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        try {
            File myimagefile = new File(myDir, "Image" + (songId + 1) + ".jpg");
            FileOutputStream out = new FileOutputStream(myimagefile);
            src.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imagePath = root + "/.videdit/Image" + (songId + 1) + ".jpg";
        return imagePath;
    }

    /**
     * Asks the media scanner to index the path. Passing null for MIME types lets the scanner infer
     * the type from the file extension, and completion is reported to MediaScanListener2. Errors
     * are ignored.
     */
    public void scanMedia(String path) {
        try {
            MediaScannerConnection.scanFile(
                    MainActivity.instance,
                    new String[]{path},
                    null,
                    new MediaScanListener2(this));
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // The ad refresh runs before the default back handling closes the screen.
        AdManager.refreshBanner(MetaInputActivity.this, 308, false, "back_metaActivity");
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.onLifecycleEvent("onpause", this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdManager.onLifecycleEvent("ondestroy", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.onLifecycleEvent("onresume", this);
    }

    // Needs more than 30 MB free; otherwise asks the user to make space.
    public void checkFreeSpace() {
        // Starts false, so a failed check or an unset SECONDARY_STORAGE below API 19 leaves it
        // false without a dialog.
        hasEnoughSpace = false;
        // Same structure as the merge screen's check, but the thresholds are 30 MiB through StatFs
        // and 30,000,000 bytes for the secondary volume.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                long megAvailable = bytesAvailable / 1048576;
                // For example, 8,192 blocks of 4096 bytes is exactly 32 MB after dividing by
                // 1048576, so the check passes.
                if (megAvailable > 30) {
                    hasEnoughSpace = true;
                } else {
                    hasEnoughSpace = false;
                    showLowMemoryDialog();
                }
            } catch (Exception e) {
                hasEnoughSpace = false;
            }

        } else if (System.getenv("SECONDARY_STORAGE") != null) {
            File dir = new File(System.getenv("SECONDARY_STORAGE") + "/AudioEditor/MetadataChanged");
            long externalEmulAvailable = new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace();
            if (externalEmulAvailable > 30000000) {
                hasEnoughSpace = true;
            } else {
                try {
                    // If the secondary volume is too small, primary external storage decides the
                    // result.
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                    long megAvailable = bytesAvailable / 1048576;
                    if (megAvailable > 30) {
                        hasEnoughSpace = true;
                    } else {
                        hasEnoughSpace = false;
                        showLowMemoryDialog();
                    }
                } catch (Exception e) {
                    hasEnoughSpace = false;
                }

            }
        }
    }
    public void showLowMemoryDialog(){
        final Dialog memoryAlertDialog = new Dialog(MetaInputActivity.this);
        memoryAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only the two buttons, whose handlers both receive the dialog, act on
        // it.
        memoryAlertDialog.setCancelable(false);
        memoryAlertDialog.setContentView(R.layout.memory_alert_dialog);

        LinearLayout cancel = (LinearLayout)memoryAlertDialog.findViewById(R.id.cancel_memory_aleart);
        LinearLayout goto_settings = (LinearLayout)memoryAlertDialog.findViewById(R.id.create_space);

        goto_settings.setOnClickListener(new StorageSettingsClickListener2(this, memoryAlertDialog));
        cancel.setOnClickListener(new DialogDismissClickListener(this, memoryAlertDialog));
        memoryAlertDialog.show();
    }
}
