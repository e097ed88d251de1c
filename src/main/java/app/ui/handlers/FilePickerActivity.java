/*
 * Shows a browsable list of one folder's entries, filtered by suffix lists chosen from
 * ListActivity.operation or from intent extras, and lets the user open an options dialog for each
 * file. onCreate picks the start directory from the static currentDir, the saved FilePathSettings
 * path and the SDK level, then binds the files list to a FileAdapter. refreshFiles, run on every
 * onResume, refills that same list in place from currentFolder, drops hidden entries unless
 * allowed, sorts folders first and notifies the adapter. A file row's select icon carries its
 * position as a tag, and listDalogOpration maps that position back into visibleFiles to build the
 * options dialog.
 */
package app.ui.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AdManager;
import app.common.text.util.TextBuilder;

import com.download.freevideotomp3.audioconvert.ListActivity;
import com.download.freevideotomp3.audioconvert.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FilePickerActivity extends Activity {
    /**
     * Static, so a value written here is seen by every later instance in the same process;
     * onCreate compares it with "/" to decide whether to read the saved path.
     */
    public static String currentDir = "/";
    public FileAdapter adapter;
    public Button backButton;
    public File currentFolder;
    /**
     * Name suffixes without a dot, tested with endsWith; null or empty makes ExtensionFilter
     * accept every name.
     */
    public String[] extensions;
    /**
     * The adapter keeps this exact list, so refreshFiles must clear and refill it rather than
     * assign a new one, or the ListView would stop seeing updates.
     */
    public ArrayList<File> files;
    public ListView listView;
    public TextView pathText;
    public TextView emptyText;
    public Button scanButton;
    public FilePathSettings settings;
    /**
     * Set from the show_hidden_files extra; when false, refreshFiles drops entries whose
     * File.isHidden() is true.
     */
    public boolean showHidden = false;
    public int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Refers to the same list object as files once refreshFiles has run, and is null before then;
     * positions stored in row tags index into it.
     */
    public ArrayList<File> visibleFiles;

    public FilePickerActivity() {
        new HashMap<>();
    }

    /**
     * Accepts every directory so folders stay browsable, and filters plain files by suffix.
     */
    private class ExtensionFilter implements FilenameFilter {
        public String[] extensions;

        public ExtensionFilter(String[] strArr) {
            this.extensions = strArr;
        }

        /**
         * Example with extensions {"mp3"}: "song.mp3" matches and returns true, "clip.wav" falls
         * through the loop and returns false, and a subfolder returns true before any suffix test.
         * The match is a plain endsWith on the name, so case matters and "SONG.MP3" is rejected.
         */
        public boolean accept(File file, String str) {
            if (new File(file, str).isDirectory()) {
                return true;
            }
            if (this.extensions != null && this.extensions.length > 0) {
                for (String endsWith : this.extensions) {
                    if (str.endsWith(endsWith)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Binds each File to a file_list_item row showing its name, a file or folder icon, and a
     * select icon for files only.
     */
    class FileAdapter extends ArrayAdapter<File> {
        public List<File> items;

        public FileAdapter(Context context, List<File> list) {
            super(context, R.layout.file_list_item, 16908308, list);
            this.items = list;
        }

        /**
         * Uses the view-holder pattern: a new row is inflated and its holder stored as the view's
         * tag, while a recycled row reuses that holder. The select icon's listener is attached
         * only at inflation, so the position tag must be rewritten on every call, or a recycled
         * row would open the dialog for the item it showed before.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHolder itemViewHolder;
            if (view == null) {
                itemViewHolder = new ItemViewHolder();
                view = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.file_list_item, viewGroup, false);
                itemViewHolder.selectIcon=(ImageView) view.findViewById(R.id.up);
                itemViewHolder.icon = (ImageView) view.findViewById(R.id.file_picker_image);
                itemViewHolder.text = (TextView) view.findViewById(R.id.file_picker_text);
                view.setTag(itemViewHolder);
                itemViewHolder.selectIcon.setOnClickListener(new UpClickListener(this));
            } else {
                itemViewHolder = (ItemViewHolder) view.getTag();
            }

            itemViewHolder.selectIcon.setTag(Integer.valueOf(i));
            File file = (File) this.items.get(i);
            itemViewHolder.text.setSingleLine(true);
            itemViewHolder.text.setText(file.getName());
            // Only regular files get a visible select icon; folders hide it with GONE, so it takes
            // no space and cannot be tapped.
            if (file.isFile()) {
                itemViewHolder.icon.setImageResource(R.drawable.song_file);
                if (itemViewHolder.selectIcon != null) {
                    itemViewHolder.selectIcon.setVisibility(View.VISIBLE);
                }
            } else {
                itemViewHolder.icon.setImageResource(R.drawable.song_folder);
                if (itemViewHolder.selectIcon != null) {
                    itemViewHolder.selectIcon.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }

    /**
     * Orders directories before files, then by name ignoring case.
     */
    private class FileComparator implements Comparator<File> {
        public FileComparator(FileItemClickListener fileItemClickListener) {
        }

        /**
         * Example: a folder "Zed" sorts before a file "a.mp3" despite the name order, while files
         * "b.mp3" and "A.mp3" compare by name and put A.mp3 first. An entry that is neither file
         * nor directory, such as one deleted since listing, falls through to the name comparison.
         */
        public int compare(File file, File file2) {
            if (file == file2) {
                return 0;
            }
            if (file.isDirectory() && file2.isFile()) {
                return -1;
            }
            if (file.isFile() && file2.isDirectory()) {
                return 1;
            }
            return file.getName().compareToIgnoreCase(file2.getName());
        }
    }

    /**
     * Every field refreshFiles reads (currentFolder, extensions, adapter, emptyText, lineUp,
     * lineDown) must be assigned here, because onResume runs next and calls refreshFiles.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.file_list_activity);

        AdManager.refreshBanner(this, 128, true, "filePicker_Activity");

        this.listView = (ListView) findViewById(R.id.file_listview);
        this.backButton = (Button) findViewById(R.id.back_from_file);
        this.scanButton = (Button) findViewById(R.id.scan_file);
        this.settings = FilePathSettings.getInstance(this);
        this.pathText = (TextView) findViewById(R.id.show_dir);
        this.emptyText = (TextView) findViewById(R.id.show_nofile);
        this.lineUp = (View) findViewById(R.id.line_up);
        this.lineDown = (View) findViewById(R.id.line_down);
        // On API 24+ start from /storage unless a directory is already set
        if (sdkVersion < 24 || !currentDir.equals("/")) {

            // Below API 24, or once the static path has moved off "/", the saved path is used. When
            // nothing was saved, the static path stays ("/" below API 24).
            currentDir = this.settings.prefs.getString(this.settings.filePathKey, currentDir);
        } else {
            currentDir = "/storage";
        }
        // Each of the five operations sets its own suffix list and shows currentDir in pathText
        // unless it is the root "/"; any other operation leaves extensions null, so every file is
        // accepted unless the intent supplies a list.
        if (ListActivity.operation.equals("trim")) {
            this.extensions = new String[]{"mp3", "m4a", "aac", "3gp", "amr", "3gpp","wav"};
            if (!currentDir.equals("/")) {
                this.pathText.setText(currentDir);
                this.pathText.setVisibility(View.VISIBLE);
            } else {
                this.pathText.setVisibility(View.GONE);
            }

        } else if (ListActivity.operation.equals("add")) {
            this.extensions = new String[]{"mp3", "m4a", "aac", "3gp", "amr","wav", "3gpp"};

            if (!currentDir.equals("/")) {
                this.pathText.setText(currentDir);
                this.pathText.setVisibility(View.VISIBLE);
            } else {
                this.pathText.setVisibility(View.GONE);

            }
        } else if (ListActivity.operation.equals("convertformate")) {
            this.extensions = new String[]{"mp3", "m4a", "aac", "3gp", "amr","wav", "3gpp"};

            if (!currentDir.equals("/")) {
                this.pathText.setText(currentDir);
                this.pathText.setVisibility(View.VISIBLE);
            } else {
                this.pathText.setVisibility(View.GONE);

            }
        } else if (ListActivity.operation.equals("metadata")) {
            // Metadata mode lists only names ending in mp3.
            this.extensions = new String[]{"mp3"};
            if (!currentDir.equals("/")) {
                this.pathText.setText(currentDir);
                this.pathText.setVisibility(View.VISIBLE);
            } else {
                this.pathText.setVisibility(View.GONE);

            }
        } else if (ListActivity.operation.equals("mixing")) {
            this.extensions = new String[]{"mp3", "m4a", "aac", "3gp", "amr","wav", "3gpp"};
            if (!currentDir.equals("/")) {
                this.pathText.setText(currentDir);
                this.pathText.setVisibility(View.VISIBLE);
            } else {
                this.pathText.setVisibility(View.GONE);

            }
        }
        // A file_path extra read below replaces this as the folder to list, while pathText keeps
        // the currentDir text set above.
        this.currentFolder = new File(currentDir);
        this.files = new ArrayList();
        // The adapter wraps the still-empty files list, which refreshFiles fills from onResume.
        this.adapter = new FileAdapter(this, this.files);
        this.listView.setAdapter(this.adapter);
        if (getIntent().hasExtra("file_path")) {
            this.currentFolder = new File(getIntent().getStringExtra("file_path"));
        }
        if (getIntent().hasExtra("show_hidden_files")) {
            this.showHidden = getIntent().getBooleanExtra("show_hidden_files", false);
        }

        // When present, this list replaces the per-operation suffixes chosen above.
        if (getIntent().hasExtra("accepted_file_extensions")) {
            ArrayList stringArrayListExtra = getIntent().getStringArrayListExtra("accepted_file_extensions");
            this.extensions = (String[]) stringArrayListExtra.toArray(new String[stringArrayListExtra.size()]);
        }
        // Row taps go to FileItemClickListener, the back button to ParentDirClickListener and the
        // scan button to RefreshClickListener.
        this.listView.setOnItemClickListener(new FileItemClickListener(this));
        try{
            Button button = backButton;
        }catch (Exception e){
        }
        backButton.setOnClickListener(new ParentDirClickListener(this));

        try{
            Button button = scanButton;
        }catch (Exception e){
        }
        scanButton.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Builds a titleless confirm dialog whose OK button gets a ConfirmActionListener holding the
     * path and the dialog, and whose cancel button gets a DismissDialogClickListener2 holding the
     * dialog.
     */
    public void showDeleteDialog(final String filepath) {
        Dialog dialog = new Dialog(FilePickerActivity.this, R.style.CustomStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_delete_alert);

        final Button cancel = (Button) dialog.findViewById(R.id.cf_cancel);
        Button ok = (Button) dialog.findViewById(R.id.cf_ok);
        ok.setOnClickListener(new ConfirmActionListener(this, filepath, dialog));
        cancel.setOnClickListener(new DismissDialogClickListener2(this, dialog));
        dialog.show();

    }

    /**
     * Rebuilds the listing from currentFolder. listFiles returns null when the folder is not a
     * readable directory, which leaves the list empty and shows emptyText instead of failing.
     */
    public void refreshFiles() {
        this.files.clear();
        File[] listFiles = this.currentFolder.listFiles(new ExtensionFilter(this.extensions));
        if (listFiles != null && listFiles.length > 0) {
            for (File file : listFiles) {
                if (!file.isHidden() || this.showHidden) {
                    this.files.add(file);
                }
            }
            // Sorting runs only when entries were returned; an empty list needs none.
            Collections.sort(this.files, new FileComparator(null));
        }
        // Assigns the same list, not a copy, so adapter positions index visibleFiles directly.
        this.visibleFiles = this.files;
        // An empty result shows emptyText and lineDown, and a non-empty one hides both; lineUp is
        // hidden in every case.
        if (this.visibleFiles.size() > 0) {
            this.emptyText.setVisibility(View.GONE);
            lineDown.setVisibility(View.GONE);

        } else {
            this.emptyText.setVisibility(View.VISIBLE);
            lineDown.setVisibility(View.VISIBLE);

        }
        this.lineUp.setVisibility(View.GONE);
        // Needed after the in-place change so the ListView redraws from the adapter's list.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Separator views looked up in onCreate; refreshFiles sets their visibility.
     */
    public View lineUp;
    public View lineDown;

    /**
     * The dialog is shown first and its text views filled afterwards, which works because the
     * views exist once setContentView has run.
     */
    public void showFileDetails(String fPath, final int position) {
        Dialog dailog;
        File mF = new File(fPath);
        dailog = new Dialog(FilePickerActivity.this, R.style.CustomStyle);
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailog.setContentView(R.layout.dialog_detail);
        dailog.show();
        TextView fileTitle = (TextView) dailog.findViewById(R.id.dialog_file_title);
        TextView fileType = (TextView) dailog.findViewById(R.id.dialog_file_type);
        TextView fileSize = (TextView) dailog.findViewById(R.id.dialog_file_size);
        TextView filePath = (TextView) dailog.findViewById(R.id.dialog_file_path);
        // Text after the last dot of the trimmed path, so "/music/a.song.mp3" gives "mp3". With no
        // dot, lastIndexOf gives -1, the start becomes 0 and the whole path is used.
        final String ext = fPath.trim().substring(fPath.trim().lastIndexOf(".")+1, fPath.trim().length());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // setDataSource or extraction can throw for files the retriever cannot read; a missing
        // title and an exception both fall back to the same placeholder text, and the finally
        // block releases the retriever in every case.
        try {
            retriever.setDataSource(fPath);
            String dlnaFeatures =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            if (dlnaFeatures != null) {
                fileTitle.setText("Title: " + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            } else {
                fileTitle.setText("Title: Unknown Titte");
            }
        } catch (Exception e) {
            fileTitle.setText("Title: Unknown Titte");
        } finally {
            releaseRetriever(retriever);
        }
        // The size text comes from AudioFileUtils.formatFileSize for the File.
        fileSize.setText(TextBuilder.create("Size: ").append(AudioFileUtils.formatFileSize(mF)).toString());
        fileType.setText("Type: " + ext);
        filePath.setText("Path: " + fPath);

    }

    /**
     * Called by UpClickListener with the tapped select icon, whose Integer tag written in getView
     * is the row position in visibleFiles; refreshFiles must have run first or visibleFiles is
     * null.
     */
    public void listDalogOpration(View view) {
        int position = ((Integer) view.getTag()).intValue();
        final String fPath = ((File) this.visibleFiles.get(position)).getAbsolutePath();
        final Dialog d = new Dialog(this, R.style.CustomStyle);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.input_dialog_option);
        LinearLayout edit = (LinearLayout) d.findViewById(R.id.list_dialog_edit);
        LinearLayout detail = (LinearLayout) d.findViewById(R.id.list_dialog_detail_info);
        LinearLayout share = (LinearLayout) d.findViewById(R.id.list_dialog_share);
        LinearLayout delete = (LinearLayout) d.findViewById(R.id.list_dialog_delete);
        TextView title = (TextView) d.findViewById(R.id.list_dialog_title);
        ImageView icon = (ImageView) d.findViewById(R.id.list_option_icon);
        TextView dTitle = (TextView) d.findViewById(R.id.list_option_name);
        // Same title lookup as in showFileDetails, using the bare title or the placeholder as the
        // dialog heading.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(fPath);
            String dlnaFeatures =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            if (dlnaFeatures != null) {
                title.setText("" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
            } else {
                title.setText("Unknown Titte");
            }
        } catch (Exception e) {
            title.setText("Unknown Titte");
        } finally {
            releaseRetriever(retriever);
        }
        // The header icon and label name the current operation; an unrecognised operation leaves
        // the layout's defaults.
        if (ListActivity.operation.equals("trim")) {
            icon.setImageResource(R.drawable.d_trim);
            dTitle.setText(R.string.main_activity_trim_button);
        }
        else if (ListActivity.operation.equals("add")) {
            icon.setImageResource(R.drawable.d_merge);
            dTitle.setText(R.string.add_audio_button_text);
        }
        else if (ListActivity.operation.equals("convertformate")) {
            icon.setImageResource(R.drawable.d_convert);
            dTitle.setText(R.string.main_activity_convert_button);
        }
        else if (ListActivity.operation.equals("metadata")) {
            icon.setImageResource(R.drawable.d_tag);
            dTitle.setText(R.string.main_activity_tag_button);
        }
        else if (ListActivity.operation.equals("mixing")) {
            icon.setImageResource(R.drawable.d_mix);
            dTitle.setText(R.string.main_activity_mix_button);
        }

        // Edit gets a ResultClickListener, details a ConfirmClickListener with the dialog and
        // position, share a ShareClickListener2 and delete a SelectFileClickListener, each holding
        // the path. If any step throws, such as on a missing view, the stack trace is printed and
        // the dialog is not shown.
        try {
            edit.setOnClickListener(new ResultClickListener(this, fPath));
            detail.setOnClickListener(new ConfirmClickListener(this, d, fPath, position));
            share.setOnClickListener(new ShareClickListener2(this, d, fPath));
            delete.setOnClickListener(new SelectFileClickListener(this, d, fPath));
            d.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swallows any exception from release so cleanup in the finally blocks cannot replace the
     * title already set.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Refreshes the banner before closing; finish and the super call both end the activity.
        AdManager.refreshBanner(FilePickerActivity.this, 318, false, "back_fileActivity");
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Lifecycle events are forwarded to AdManager before the framework handling.
        AdManager.onLifecycleEvent("ondestroy", this);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        AdManager.onLifecycleEvent("onpause", this);
        super.onPause();

    }

    @Override
    public void onResume() {
        // Reloads the listing each time the activity comes to the foreground, including right
        // after onCreate.
        refreshFiles();
        AdManager.onLifecycleEvent("onresume", this);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
