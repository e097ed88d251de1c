/*
 * Shows one row per folder with the folder's name, its full path and a count, built from a map of
 * folder path to count. The constructor copies paths and counts into parallel lists. Rows are then
 * looked up by position, and FolderClickListener reads paths directly at the tapped position.
 */
package app.filepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.download.freevideotomp3.audioconvert.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FolderListAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public List<String> paths;
    public List<Integer> counts;

    public FolderListAdapter(Map<String, Integer> pathMap, Context context) {

        // keySet and values of the same unchanged map iterate in matching order, so paths.get(i)
        // pairs with counts.get(i).
        paths = new ArrayList<String>(pathMap.keySet());
        counts = new ArrayList<Integer>(pathMap.values());

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /**
     * getItem returns null and getItemId returns 0; callers read the public paths list instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        FolderViewHolder holder;

        // Only a new row is inflated and gets its widget lookups cached in a holder; a recycled
        // row reuses the holder stored in its tag.
        if(view == null){
            holder = new FolderViewHolder();
            view = inflater.inflate(R.layout.new_file_list_item, viewGroup, false);
            holder.icon = (ImageView) view.findViewById(R.id.file_icon);
            holder.folderName = (TextView) view.findViewById(R.id.folder_name);
            holder.folderPath = (TextView) view.findViewById(R.id.folder_path);
            holder.folderCount = (TextView) view.findViewById(R.id.folder_count);
            view.setTag(holder);
        }
        else
            holder = (FolderViewHolder) view.getTag();

        File file = new File(paths.get(pos));
        // getName gives the last path segment, e.g. "/storage/emulated/0/Music" shows "Music".
        holder.folderName.setText(file.getName());
        holder.folderPath.setText(paths.get(pos));
        holder.folderCount.setText(counts.get(pos).toString());
        holder.icon.setBackgroundResource(R.drawable.m_folder);

        return view;
    }

    class FolderViewHolder{
        public ImageView icon;
        public TextView folderCount;
        public TextView folderName;
        public TextView folderPath;
    }
}
