/*
 * Caches one audio row's widgets so VideoListAdapter can reuse an inflated row through its view
 * tag.
 */
package app.filepicker;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public ImageView icon;
    public ImageView upArrow;
    public TextView name;
    public TextView type, size;
}
